/*
 * Callbacks from a timeline of text effects: selection, removal, a ready thumbnail with its
 * appearance, and reset.
 */
package app.editor;

import android.graphics.Bitmap;

import app.effects6.TextEffect;
import app.jallalio.style.AppearanceParams;

public interface TimelineListener {
    void onItemSelected(TextEffect textEffect);

    void onItemRemoved(TextEffect textEffect);

    void onThumbnailReady(Bitmap bitmap, AppearanceParams appearanceParams, float value);

    void onReset();
}
