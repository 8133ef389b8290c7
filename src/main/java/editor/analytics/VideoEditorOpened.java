/*
 * Analytics event marking that the video editor was opened from a given AppScreen;
 * CameraEffectsEventMapper turns its entry point into a lowercase "entry_point" property.
 */
package editor.analytics;

import app.camera2.AppScreen;

import app.editor4.EffectUtils;

import reporting.AnalyticsEvent;

public final class VideoEditorOpened implements AnalyticsEvent {

    public final AppScreen entryPoint;

    public VideoEditorOpened(AppScreen entryPoint) {
        EffectUtils.checkParameterNotNull(entryPoint, "entryPoint");
        this.entryPoint = entryPoint;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof VideoEditorOpened)) {
                return false;
            }
            // Entry points are compared by reference, so two events are equal only when they hold
            // the very same AppScreen instance.
            return this.entryPoint == ((VideoEditorOpened) other).entryPoint;
        } else {
            return true;
        }

    }

    public int hashCode() {
        return this.entryPoint.hashCode();
    }

    public String toString() {
        return "VideoEditorOpened(entryPoint=" + this.entryPoint + ")";
    }
}
