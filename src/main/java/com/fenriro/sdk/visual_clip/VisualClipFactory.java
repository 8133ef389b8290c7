/*
 * Static entry point that hands the search path, metalib file path and listener straight to the
 * native proxy factory.
 */
package com.fenriro.sdk.visual_clip;

public abstract class VisualClipFactory {
    /**
     * Creates a native-backed VisualClip instance.
     */
    public static VisualClip create(final String searchPath,
                                    final String metalibFilePath,
                                    final VisualClipListener listener) {
        return VisualClip.CppProxy.create(searchPath, metalibFilePath, listener);
    }
}
