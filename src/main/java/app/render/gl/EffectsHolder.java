/*
 * Owns a PlaneUploader and a FrameRenderer built with false, both created at construction; release
 * frees the uploader first, then the renderer.
 */
package app.render.gl;

import app.audio.mixer.Releasable;

import render.blur.BlurPass;
import render.blur.FrameRenderer;
import render.blur.PlaneUploader;

public final class EffectsHolder implements Releasable {

    public final PlaneUploader renderer = new PlaneUploader();

    public final FrameRenderer effect = new FrameRenderer(false);

    @Override
    public final void release() {
        renderer.release();
        effect.release();
    }
}
