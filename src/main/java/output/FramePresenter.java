/*
 * A closeable sink that a GlFrameRenderer hands each frame to through present2.
 */
package output;

import app.gl.GlFrameRenderer;

import java.io.Closeable;

public interface FramePresenter extends Closeable {
    void present2(GlFrameRenderer glFrameRenderer);
}
