/*
 * Opens the private SharedPreferences file named CAMERA_PREFERENCE once, at construction, and
 * exposes it through a final field.
 */
package app.camera.ui;

import android.content.Context;
import android.content.SharedPreferences;

public final class CameraPreferences {

    public final SharedPreferences preferences;

    public CameraPreferences(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("CAMERA_PREFERENCE", 0);
        pe.p0_2.w(sharedPreferences, "context.getSharedPrefere…ontext.MODE_PRIVATE\n    )");
        this.preferences = sharedPreferences;
    }
}
