// AppCompatSpinner's package-private internal popup (getInternalPopup(), a SpinnerPopup), reached from
// the spinner's own package for the restored-state layout listener (GlobalLayoutDispatcher, case 0):
// whether the popup shows, and AppCompatSpinner.showPopup()'s show with the given text direction and
// alignment. No reflection: the spinner's getter is package-private, not private.
package androidx.appcompat.widget;

public final class SpinnerPopupAccess {
    private SpinnerPopupAccess() {}

    public static boolean isShowing(AppCompatSpinner spinner) {
        return spinner.getInternalPopup().isShowing();
    }

    public static void show(AppCompatSpinner spinner, int textDirection, int textAlignment) {
        spinner.getInternalPopup().show(textDirection, textAlignment);
    }
}
