/*
 * Single callback the app-open ad flow fires once the ad is over.
 */
package callbacks;

/** Told when an app-open ad is over (closed, failed to show), so the caller can go on. */
public interface OnShowAdCompleteListener {
    void onShowAdComplete();
}
