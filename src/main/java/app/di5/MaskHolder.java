/*
 * Holds a fixed two-element set of crop modes, built on construction.
 */
package app.di5;

import java.util.Set;

import app.camera3.CropMode;
import app.camera3.ThumbCropMode;
import common.Build;

public final class MaskHolder {
    public final Set masks = Build.setOf(new CropMode[]{ThumbCropMode.centerCrop, ThumbCropMode.fitCenter});
}
