// Stand-in for an ad SDK's event payload, handed with its event name to the SDK's event handler
// (dramerex.fv0) by VoiceResultRunnable case 3.
package unnamed

class AdEventData
