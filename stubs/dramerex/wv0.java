// Stand-in for an obfuscated web-request library's response (status, reason, headers, body),
// as read by AppUtils.toWebResourceResponse.
package dramerex;

import java.util.Map;

public final class wv0 {
    public int a;
    public String b;
    public Map<String, String> c;
    public Body d;

    public static final class Body {
        public byte[] a;
    }
}
