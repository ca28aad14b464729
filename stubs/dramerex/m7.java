// Stand-in for a protobuf-lite enum of the ads SDK (dramerex.m7, an ad format) whose number map
// AdFormatParser reads. No ad SDK protos are linked: the map is empty, so every number is invalid.
package dramerex;

import java.util.Collections;
import java.util.Map;

public final class m7 {
    public static Map<Integer, m7> a() {
        return Collections.emptyMap();
    }
}
