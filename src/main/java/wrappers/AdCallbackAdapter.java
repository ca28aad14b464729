/*
 * Implements the show-complete listener with an empty body, so the end of an ad starts no further
 * work here; kind and target stay as public final fields for callers.
 */
package wrappers;

import callbacks.OnShowAdCompleteListener;

/**
 * Kind 5: what the app-open manager does once an ad it showed on return to the app is over -
 * nothing more; the next load is started by the ad's own callback.
 */
public final class AdCallbackAdapter implements OnShowAdCompleteListener {
    public final int kind;
    public final Object target;

    public AdCallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onShowAdComplete() {
    }
}
