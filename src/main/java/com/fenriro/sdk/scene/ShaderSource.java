/*
 * Holds a vertex and fragment shader source pair as an immutable value, with getters and a text
 * form.
 */
package com.fenriro.sdk.scene;

import androidx.annotation.Keep;

/** Helper for shader text */
@Keep
public final class ShaderSource {
    
    /** Vertex shader source */
    final String vs;
    
    /** Fragment shader source */
    final String fs;
    
    public ShaderSource(
        String vs,
        String fs)
    {
        this.vs = vs;
        this.fs = fs;
    }
    
    public String getFs() {
        return fs;
    }

    public String getVs() {
        return vs;
    }

    @Override
    public String toString() {
        // For vs "a" and fs "b" this yields ShaderSource{vs=a,fs=b}; a null field prints as null.
        return "ShaderSource{" +
                "vs=" + vs +
                ",fs=" + fs +
                "}";
    }

}
