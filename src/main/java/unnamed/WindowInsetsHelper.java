/*
 * Runs a view's system-window inset computation on plain Rects: rect goes in as the insets and
 * comes back as what remains, while rect2 receives the view's local insets.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.NonNull;

public abstract class WindowInsetsHelper {
    public static void computeInsets(@NonNull View view, @NonNull Rect rect, @NonNull Rect rect2) {
        WindowInsets.Builder builder = new WindowInsets.Builder();
        builder.setSystemWindowInsets(Insets.of(rect));
        android.graphics.Insets systemWindowInsets = view.computeSystemWindowInsets(builder.build(), rect2).getSystemWindowInsets();
        rect.set(systemWindowInsets.left, systemWindowInsets.top, systemWindowInsets.right, systemWindowInsets.bottom);
    }
}
