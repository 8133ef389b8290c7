/*
 * Holds a shared starting session with an empty playlist and no aspect settings. Its effects have
 * empty lists, the values 1.0f and 0.0f, and a fresh auto-cut effects object.
 */
package session;

import com.fenriro.sdk.veui.data.session.SerializableAutoCutEffects;

import kotlin.collections.EmptyList;

public abstract class EditorSessionDefaults {
    public static final EditorSession DEFAULT;

    static {
        EmptyList emptyList = EmptyList.INSTANCE;
        DEFAULT = new EditorSession(new SerializableVideoPlaylist(emptyList, emptyList), new SerializableEditorEffects(null, 1.0f, 0.0f, emptyList, emptyList, emptyList, new SerializableAutoCutEffects()), null);
    }
}
