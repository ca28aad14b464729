// Stand-in for an obfuscated ad SDK's event handler: takes an event name with its data, a flag,
// a value and a raw payload (VoiceResultRunnable case 3). No ad network here: events are dropped.
package dramerex;

public class fv0 {
    public void a(String eventName, unnamed.AdEventData eventData, boolean flag, String eventValue, byte[] payload) {
    }
}
