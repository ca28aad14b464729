// Stand-in for the Google Mobile Ads SDK's ad request builder (obfuscated AdRequest.Builder; not
// served here). The kind is the builder's obfuscated variant; it carries nothing here.
package za;

public final class c_2 {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }
}
