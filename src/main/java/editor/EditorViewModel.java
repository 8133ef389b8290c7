/*
 * Connects an edit session to one EditorState. publishState copies the session's stored editor
 * effects into the effect flow and sets the enabled flag from whether the session came from the
 * drafts tab; the constructor calls it once. reset saves the shared defaults into the session
 * first and only then reads them back, so the flows show what the session actually stores.
 */
package editor;

import app.session.CropController;

import base.SessionBase;

import kotlinx.coroutines.flow.MutableStateFlow;

import session.EditSession;
import session.EditorSessionSource;
import session.SerializableEditorEffects;

import app.editor4.EffectUtils;

public final class EditorViewModel extends SessionBase {
    public final EditorSessionSource project;
    public final EditorState state;

    public EditorViewModel(CropController CropController, EditorSessionSource EditorSessionSource) {
        super(CropController);
        this.project = EditorSessionSource;
        this.state = new EditorState();
        publishState();
    }

    public final void reset() {
        EditorSessionSource EditorSessionSource = this.project;
        SerializableEditorEffects effects = EditorState.DEFAULT_SETTINGS;
        ((EditSession) EditorSessionSource).saveEditorEffects(effects);
        EditorState EditorState = this.state;
        // The effect flow is set here and then again in publishState, both times from the
        // session's stored effects.
        EditorState.effectFlow.setValue(((EditSession) this.project).getEditorEffects());
        // Dropping the working effect keeps it from outliving the reset.
        EditorState.effect = null;
        publishState();
    }

    public final void publishState() {
        EditorState EditorState = this.state;
        MutableStateFlow effectFlow = EditorState.effectFlow;
        effectFlow.setValue(((EditSession) this.project).getEditorEffects());
        EditorState.enabledFlow.setValue(EffectUtils.isDraftsTab(((EditSession) this.project).getEntryPoint()));
    }
}
