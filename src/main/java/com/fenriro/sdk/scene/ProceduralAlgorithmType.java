/*
 * Lists the procedural algorithm kinds a procedural texture can report.
 */
package com.fenriro.sdk.scene;

import androidx.annotation.Keep;

/** Enum proceduralAlgorithmType */
@Keep
public enum ProceduralAlgorithmType {
    CAMERA_COMPOSER,
}
