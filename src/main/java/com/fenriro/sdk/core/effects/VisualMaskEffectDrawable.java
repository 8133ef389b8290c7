package com.fenriro.sdk.core.effects;

import android.net.Uri;

/**
 * A visual effect drawn by the AR effect player from the mask at getEffectUri.
 */
public interface VisualMaskEffectDrawable extends VisualEffectDrawable {
    Uri getEffectUri();

    String getName();
}
