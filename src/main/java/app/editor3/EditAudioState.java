/*
 * Editor state for audio editing that holds a replace flag, an optional music effect and a list of
 * actions; equality and hash use all three.
 */
package app.editor3;

import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect;

import java.util.List;

import app.editor4.EffectUtils;

public final class EditAudioState extends EditAction {
    public final boolean replace;
    public final EditorMusicEffect musicEffect;
    public final List actions;

    public EditAudioState(boolean z, EditorMusicEffect editorMusicEffect, List list) {
        // actions goes through checkParameterNotNull and hashCode calls it directly, so it must
        // not be null.
        EffectUtils.checkParameterNotNull(list, "actions");
        this.replace = z;
        this.musicEffect = editorMusicEffect;
        this.actions = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditAudioState)) {
            return false;
        }
        EditAudioState editAudioState = (EditAudioState) obj;
        if (this.replace != editAudioState.replace) {
            return false;
        }
        if (!EffectUtils.areEqual(this.musicEffect, editAudioState.musicEffect)) {
            return false;
        }
        return EffectUtils.areEqual(this.actions, editAudioState.actions);
    }

    @Override
    public final int hashCode() {
        boolean z = this.replace;
        int i = 0;
        // With replace true, no music effect and an action hash h, the result is (31 + 0) * 31 + h
        // = 961 + h.
        int i2 = (z ? 1 : 0) * 31;
        EditorMusicEffect editorMusicEffect = this.musicEffect;
        if (editorMusicEffect != null) {
            i = editorMusicEffect.hashCode();
        }
        return this.actions.hashCode() + ((i2 + i) * 31);
    }

    @Override
    public final String toString() {
        // The text names only the state and omits its fields.
        return "EditAudio";
    }
}
