/*
 * Bundles the render state (blending mode, depth write and test, color write, back faces,
 * coverage) into one value set only by the constructor.
 */
package com.fenriro.sdk.scene;

import androidx.annotation.Keep;

/** Render state structure */
@Keep
public final class State {
    
    /** Blending mode */
    final BlendingMode blending;
    
    /** Enables writing to depth buffer */
    final boolean zWrite;
    
    /** Enables comparison depth when check values */
    final boolean zTest;
    
    /** Enables writing to color buffers */
    final boolean colorWrite;
    
    /** Back faces flag */
    final boolean backFaces;
    
    /** Enables coverage mask */
    final boolean coverage;
    
    /**
     * Five booleans sit side by side, so swapping two of them still compiles; callers must keep
     * zWrite, zTest, colorWrite, backFaces and coverage in that sequence.
     */
    public State(
        BlendingMode blending,
        boolean zWrite,
        boolean zTest,
        boolean colorWrite,
        boolean backFaces,
        boolean coverage)
    {
        this.blending = blending;
        this.zWrite = zWrite;
        this.zTest = zTest;
        this.colorWrite = colorWrite;
        this.backFaces = backFaces;
        this.coverage = coverage;
    }
    
    public boolean getBackFaces() {
        return backFaces;
    }

    public BlendingMode getBlending() {
        return blending;
    }

    public boolean getColorWrite() {
        return colorWrite;
    }

    public boolean getCoverage() {
        return coverage;
    }

    public boolean getZTest() {
        return zTest;
    }

    public boolean getZWrite() {
        return zWrite;
    }

    @Override
    public String toString() {
        // Lists fields in declaration order, such as zWrite=true,zTest=false, with blending shown
        // through BlendingMode's own string form.
        return "State{" +
                "blending=" + blending +
                ",zWrite=" + zWrite +
                ",zTest=" + zTest +
                ",colorWrite=" + colorWrite +
                ",backFaces=" + backFaces +
                ",coverage=" + coverage +
                "}";
    }

}
