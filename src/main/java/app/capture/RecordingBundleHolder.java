/*
 * MaskEffects implementation with no state; its constructor builds a Bundle it does not keep.
 */
package app.capture;

import android.os.Bundle;

import app.camera.ui.MaskEffects;

public final class RecordingBundleHolder implements MaskEffects {
    public RecordingBundleHolder() {
        new Bundle();
    }
}
