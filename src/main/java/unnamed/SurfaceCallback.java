/*
 * Declares callbacks for surface events from both a SurfaceHolder and a SurfaceTexture: creation,
 * redraw requests, format or size changes, frame updates and texture destruction. Only the
 * destruction callback returns a result.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

public interface SurfaceCallback {

    public void onSurfaceCreated(SurfaceHolder holder);

    public void onSurfaceRedrawNeeded(SurfaceHolder holder);

    public void onSurfaceChanged(SurfaceHolder holder, int format, int width,
                                 int height);

    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
                                            int height);

    public void onSurfaceTextureUpdated(SurfaceTexture surface);

    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface);
}
