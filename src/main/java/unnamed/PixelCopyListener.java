/*
 * Routes a PixelCopy completion to one of two handlers chosen by kind. Kind 0 passes the Function1
 * callback, the Bitmap and the copy result code to PixelCopyHandler.onCopyResult. Any other kind
 * passes its objects to com.inmobi.media.zg.a. source and target are cast only when the callback
 * fires, so their types must match kind.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import kotlin.jvm.functions.Function1;

public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final int kind;
    public final Object source;
    public final Object target;

    public PixelCopyListener(int kind, Object source, Object target) {
        this.kind = kind;
        this.source = source;
        this.target = target;
    }

    @Override // android.view.PixelCopy.OnPixelCopyFinishedListener
    public final void onPixelCopyFinished(int copyResult) {
        int kind = this.kind;
        Object target = this.target;
        Object source = this.source;
        switch (kind) {
            case 0:
                PixelCopyHandler.onCopyResult((Function1) source, (Bitmap) target, copyResult);
                return;
            default:
                com.inmobi.media.zg.a((ConcatState) source, (com.inmobi.media.zg) target, copyResult);
                return;
        }
    }
}
