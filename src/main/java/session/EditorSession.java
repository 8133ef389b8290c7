/*
 * An immutable, parcelable snapshot of an editing session, holding the video playlist, the editor
 * effects and optional aspect settings. The playlist and effects are required, while the aspect
 * settings may be null. copy$default builds a changed session by taking fields from the source
 * according to bit flags. equals, hashCode and writeToParcel each cover all three fields.
 */
package session;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenriro.sdk.ve.data.aspect.AspectSettings;

import app.effects.parcel.ParcelCreator;

import app.editor4.EffectUtils;

public final class EditorSession  implements Parcelable {
    /**
     * Reading a session back must follow the order that writeToParcel uses: playlist, then
     * effects, then aspect settings.
     */
    public static final Parcelable.Creator<EditorSession> CREATOR = new ParcelCreator(29);

    public final SerializableVideoPlaylist playlist;
    public final SerializableEditorEffects editorEffectsParams;
    public final AspectSettings aspectSettings;

    /**
     * The null checks run before assignment, so a session never holds a null playlist or null
     * effects.
     */
    public EditorSession(SerializableVideoPlaylist serializableVideoPlaylist, SerializableEditorEffects serializableEditorEffects, AspectSettings aspectSettings) {
        EffectUtils.checkParameterNotNull(serializableVideoPlaylist, "playlist");
        EffectUtils.checkParameterNotNull(serializableEditorEffects, "editorEffectsParams");
        this.playlist = serializableVideoPlaylist;
        this.editorEffectsParams = serializableEditorEffects;
        this.aspectSettings = aspectSettings;
    }

    /** The form EffectApplyAction calls: copy$default, the set bits of keep taking the source's fields. */
    public static EditorSession copy(EditorSession editorSessionV2, SerializableVideoPlaylist playlist, SerializableEditorEffects effects, int keep) {
        return copy$default(editorSessionV2, playlist, effects, keep);
    }

    /**
     * Bit 1 takes the source's playlist and bit 2 takes its effects in place of the passed ones.
     * Example: i = 3 keeps both from the source and drops the aspect settings, and i = 7 keeps all
     * three. With i = 0 the passed playlist and effects are used, and they must then be non-null.
     */
    public static EditorSession copy$default(EditorSession editorSessionV2, SerializableVideoPlaylist serializableVideoPlaylist, SerializableEditorEffects serializableEditorEffects, int i) {
        if ((i & 1) != 0) {
            serializableVideoPlaylist = editorSessionV2.playlist;
        }
        if ((i & 2) != 0) {
            serializableEditorEffects = editorSessionV2.editorEffectsParams;
        }
        // aspect settings are kept only when flag 4 is set, otherwise cleared
        AspectSettings aspectSettings = (i & 4) != 0 ? editorSessionV2.aspectSettings : null;
        editorSessionV2.getClass();
        EffectUtils.checkParameterNotNull(serializableVideoPlaylist, "playlist");
        EffectUtils.checkParameterNotNull(serializableEditorEffects, "editorEffectsParams");
        return new EditorSession(serializableVideoPlaylist, serializableEditorEffects, aspectSettings);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditorSession)) {
            return false;
        }
        EditorSession editorSessionV2 = (EditorSession) obj;
        return EffectUtils.areEqual(this.playlist, editorSessionV2.playlist) && EffectUtils.areEqual(this.editorEffectsParams, editorSessionV2.editorEffectsParams) && EffectUtils.areEqual(this.aspectSettings, editorSessionV2.aspectSettings);
    }

    public final int hashCode() {
        // Null aspect settings hash as 0, which matches equals treating two nulls as equal.
        int hashCode = ((this.playlist.hashCode() * 31) + this.editorEffectsParams.hashCode()) * 31;
        AspectSettings aspectSettings = this.aspectSettings;
        return hashCode + (aspectSettings == null ? 0 : aspectSettings.hashCode());
    }

    public final String toString() {
        return "EditorSessionV2(playlist=" + this.playlist + ", editorEffectsParams=" + this.editorEffectsParams + ", aspectSettings=" + this.aspectSettings + ")";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        EffectUtils.checkParameterNotNull(parcel, "out");
        // The playlist and effects write themselves straight into the parcel, while the aspect
        // settings go through writeParcelable, which also records a null.
        this.playlist.writeToParcel(parcel, i);
        this.editorEffectsParams.writeToParcel(parcel, i);
        parcel.writeParcelable(this.aspectSettings, i);
    }
}
