/*
 * Owns the GPU resources for a multi-level blur. These are a pass list built from two program
 * slots (the first filled only for external input), an input FrameRenderer, and ten framebuffers
 * created on demand. getLevelTexture sizes each level from the chain's width and height, and
 * release frees everything.
 */
package render.blur;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import app.audio.mixer.Releasable;
import gl.Framebuffer;

public final class BlurChain implements Releasable {
    public final FrameRenderer input;
    public final int height;
    public final ArrayList<BlurProgram> passes;
    public final float[] scratch;
    public final Framebuffer[] textures;
    public static final LinkedHashMap cache = new LinkedHashMap();
    /**
     * Math.ceil(5.0f) is 5, giving five sizes and ten framebuffer slots.
     */
    public static final int LEVEL_COUNT = (int) ((float) Math.ceil(5.0f));

    public BlurChain(int width, int height, boolean external) {
        this.width = width;
        this.height = height;
        BlurProgram[] programs = new BlurProgram[2];
        programs[0] = external ? new BlurProgram(external) : null;
        programs[1] = new BlurProgram(false);
        this.passes = nf.l_2.e1(programs);
        this.input = new FrameRenderer(false);
        int count = LEVEL_COUNT * 2;
        Framebuffer[] levels = new Framebuffer[count];
        for (int i = 0; i < count; i++) {
            levels[i] = null;
        }
        this.textures = levels;
        this.scratch = new float[2];
    }

    public final Framebuffer getLevelTexture(int level) {
        Framebuffer framebuffer = this.textures[level];
        // every two levels share a size, each pair half of the one before
        int scale = (int) Math.pow(2.0d, (level / 2) + 1);
        int levelWidth = this.width / scale;
        int levelHeight = this.height / scale;
        // A missing or wrong-sized framebuffer is released and replaced, so the returned level
        // matches the size computed here.
        boolean sizeMatches = (framebuffer == null || framebuffer.width != levelWidth) ? false
                : framebuffer.height == levelHeight;
        if (!sizeMatches) {
            if (framebuffer != null) {
                framebuffer.release();
            }
            Framebuffer[] framebufferArr = this.textures;
            framebufferArr[level] = Framebuffer.create(levelWidth, levelHeight);
        }
        Framebuffer framebuffer2 = this.textures[level];
        if (framebuffer2 != null) {
            return framebuffer2;
        }
        throw new IllegalArgumentException("Required value was null.".toString());
    }

    @Override // app.audio.mixer.Releasable
    public final void release() {
        Framebuffer[] framebufferArr = this.textures;
        int length = framebufferArr.length;
        for (int i = 0; i < length; i++) {
            Framebuffer framebuffer = framebufferArr[i];
            if (framebuffer != null) {
                framebuffer.release();
            }
            // Slots are cleared so a later getLevelTexture call creates new framebuffers instead
            // of handing back released ones.
            framebufferArr[i] = null;
        }
        Iterator<BlurProgram> it = this.passes.iterator();
        while (it.hasNext()) {
            it.next().release();
        }
        this.input.release();
    }

    public final int width;
}
