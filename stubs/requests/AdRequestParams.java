// Stand-in for the Google Mobile Ads SDK's ad request (obfuscated AdRequest; not served here):
// requestData is the built request the loaders take.
package requests;

public final class AdRequestParams {
    public final Object requestData;

    public AdRequestParams(Object builder) {
        this.requestData = builder;
    }
}
