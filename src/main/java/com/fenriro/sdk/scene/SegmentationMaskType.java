/*
 * Names the segmentation mask kinds, from background and body regions down to facial parts such as
 * eyes, lips and brows.
 */
package com.fenriro.sdk.scene;

import androidx.annotation.Keep;

/** Segmentation mask types */
@Keep
public enum SegmentationMaskType {
    BACKGROUND,
    HAIR,
    SKIN,
    LIPS,
    TEETH,
    L_EYE,
    R_EYE,
    L_EYE_PUPIL,
    R_EYE_PUPIL,
    L_EYE_CORNEOSCLERA,
    R_EYE_CORNEOSCLERA,
    LIPS_SHINING,
    OCCLUSION,
    BODY,
    HAIR_STRAND,
    NECK,
    L_BROW,
    R_BROW,
    NAILS, 
    FACE,
    FACE_SKIN,
}
