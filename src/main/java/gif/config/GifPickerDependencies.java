/*
 * Bundle of three objects the GIF picker needs: an EditorConfig, an ObjectEditorConfig and the
 * ActionCallback carrying the Giphy key. Each is stored exactly as given, with no null checks.
 */
package gif.config;

import app.editor.model.EditorConfig;

import objecteditor.ObjectEditorConfig;

import app.sticker.api.ActionCallback;

public final class GifPickerDependencies {
    public final EditorConfig repository;
    public final ObjectEditorConfig analytics;
    public final ActionCallback config;

    public GifPickerDependencies(EditorConfig repository, ObjectEditorConfig analytics, ActionCallback config) {
        this.repository = repository;
        this.analytics = analytics;
        this.config = config;
    }
}
