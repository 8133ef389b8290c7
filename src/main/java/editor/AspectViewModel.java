/*
 * Loads the aspect screen's state flows from the current edit session. The constructor builds the
 * flow holder with the configured default aspect and then calls loadState. loadState publishes
 * three values: the session's saved aspect, or the default when none is saved; the transitions
 * read back from the session file; and whether the session was opened from the drafts tab. The
 * project is cast to EditSession each time, so any other EditorSessionSource fails with
 * ClassCastException.
 */
package editor;

import app.enumnames.AspectFlows;

import aspects.CacheConfig;

import app.session.CropController;


import com.fenriro.sdk.ve.data.aspect.AspectSettings;

import base.SessionBase;

import java.io.File;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.collections.EmptyList;

import session.EditSession;
import session.EditorSessionSource;
import session.SerializableVideoPlaylist;

import app.editor4.EffectUtils;

public final class AspectViewModel extends SessionBase {
    public final CacheConfig editorSession;
    public final AspectFlows flows;
    public final EditorSessionSource project;

    public AspectViewModel(CropController CropController, CacheConfig CacheConfig, EditorSessionSource EditorSessionSource) {
        super(CropController);
        this.editorSession = CacheConfig;
        this.project = EditorSessionSource;
        this.flows = new AspectFlows(CacheConfig.buildAspectSettings().defaultAspect);
        loadState();
    }

    public final void loadState() {
        List list;
        MutableStateFlow aspectFlow = (MutableStateFlow) this.flows.aspect;
        AspectSettings aspectSettings = ((EditSession) this.project).getAspectSettings();
        // No saved aspect means the session was never given one, so a default freshly built from
        // the cache config is published instead.
        if (aspectSettings == null) {
            aspectSettings = this.editorSession.buildAspectSettings().defaultAspect;
        }
        aspectFlow.setValue(aspectSettings);
        MutableStateFlow transitionsFlow = (MutableStateFlow) this.flows.transitions;
        EditSession editSession = (EditSession) this.project;
        File sessionFile = editSession.getSessionFile();
        SerializableVideoPlaylist serializableVideoPlaylist = editSession.sessionStore.deserializeTrimmerSession(sessionFile);
        // A missing playlist and a playlist with null transitions are treated alike, so this
        // method never publishes null to the transitions flow.
        if (serializableVideoPlaylist == null || (list = serializableVideoPlaylist.transitions) == null) {
            list = EmptyList.INSTANCE;
        }
        transitionsFlow.setValue(list);
        ((MutableStateFlow) this.flows.drafts).setValue(EffectUtils.isDraftsTab(((EditSession) this.project).getEntryPoint()));
    }
}
