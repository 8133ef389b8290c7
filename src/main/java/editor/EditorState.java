/*
 * Holds editor-effect state in two flows: the current effects, which start at the shared defaults,
 * and an enabled flag, which starts false.
 */
package editor;

import com.fenriro.sdk.veui.data.session.SerializableAutoCutEffects;

import com.bumptech.glide.e_2;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.collections.EmptyList;

import session.SerializableColorV1Effect;
import session.SerializableEditorEffects;

public final class EditorState {
    public static final SerializableEditorEffects DEFAULT_SETTINGS;
    public final MutableStateFlow enabledFlow;
    public final MutableStateFlow effectFlow;
    public SerializableEditorEffects effect;

    static {
        EmptyList emptyList = EmptyList.INSTANCE;
        // Defaults have an empty color effect, both float factors at 1.0, three empty lists and a
        // new auto-cut effect.
        DEFAULT_SETTINGS = new SerializableEditorEffects(new SerializableColorV1Effect(""), 1.0f, 1.0f, emptyList, emptyList, emptyList, new SerializableAutoCutEffects());
    }

    public EditorState() {
        this.effectFlow = e_2.a(DEFAULT_SETTINGS);
        this.enabledFlow = e_2.a(Boolean.FALSE);
    }
}
