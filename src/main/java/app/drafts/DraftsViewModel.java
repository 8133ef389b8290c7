/*
 * View model for the drafts screen: it exposes the drafts as LiveData by combining the store's
 * drafts flow with the current-draft flow, and it publishes one-shot intents through events.
 * Opening a draft first checks its saved session for autocut effects against the license, so only
 * permitted drafts produce a CurrentChangedIntent.
 */
package app.drafts;

import kotlinx.coroutines.flow.FlowKt;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.draft.Draft;
import app.draft.DraftStore;
import app.editor2.SelectionStateMapper;
import app.effects.ui.OneTimeEvent;
import app.effects.ui.PopupFactory;
import app.files.CoreFileExtKt;
import app.license.LicenseSession;
import app.session2.DraftManager;

import com.fenriro.sdk.veui.data.session.SerializableAutoCutEffects;

import flows.MusicEffectFlows;

import java.io.File;
import java.util.List;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import org.json.JSONArray;
import org.json.JSONObject;

import app.editor4.EffectUtils;

import static app.editor4.EffectUtils.checkParameterNotNull;

public final class DraftsViewModel extends ViewModel {
    /**
     * Holds OneTimeEvent wrappers around intents such as CurrentChangedIntent, RemoveDraftIntent
     * and OpenDraftFailed; setValue on it must run on the main thread.
     */
    public final MutableLiveData events;
    public final PopupFactory router;
    /**
     * Must actually be a DraftManager, because both the constructor and DeleteDraftCoroutine cast
     * it.
     */
    public final DraftStore draftStore;
    public final LiveData drafts;

    public DraftsViewModel(PopupFactory router, DraftStore draftStore) {

        this.router = router;
        this.draftStore = draftStore;

        DraftManager draftManager = ((DraftManager) draftStore);
        StateFlow draftsFlow = FlowKt.asStateFlow(draftManager.draftsFlow);

        StateFlow currentDraftFlow = draftManager.observeCurrentDraft();
        SelectionStateMapper stateMapper = new SelectionStateMapper(5);

        // Each emission pairs the latest drafts list with the latest current draft through the
        // mapper.
        Flow selectionStateFlow = FlowKt.combine(draftsFlow, currentDraftFlow, stateMapper);

        // The 5000 ms timeout keeps the combined flow collected for five seconds after the last
        // observer leaves, so a quick configuration change does not restart it.
        this.drafts = androidx.lifecycle.FlowLiveDataConversions.asLiveData(selectionStateFlow, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, 5000L);

        this.events = new MutableLiveData();
    }

    /**
     * Posts CurrentChangedIntent, unless the draft's session holds autocut effects and the license
     * lacks AI clipping; then posts OpenDraftFailed instead.
     */
    public final void openDraft(Draft draft) {
        checkParameterNotNull(draft, "draft");
        boolean autocutAllowed = true;
        try {
            // This file is read synchronously on whatever thread calls openDraft.
            File sessionFile = new File(draft.dir, "session/movies/session.txt");
            JSONObject autocutParams = CoreFileExtKt.readJsonObject(sessionFile).optJSONObject("autocut");
            if (autocutParams != null) {
                JSONArray optJSONArray = autocutParams.optJSONArray("effects");
                // A session with an autocut object but no effects array counts as having no
                // effects, which lets the draft open.
                if (optJSONArray == null) {
                    optJSONArray = new JSONArray();
                }

                SerializableAutoCutEffects serializableAutoCutEffects = new SerializableAutoCutEffects(EffectUtils.parseTimedEffects(optJSONArray));
                List effects = serializableAutoCutEffects.getEffects();
                if (!effects.isEmpty()) {
                    LicenseSession licenseSession = LicenseSession.instance;
                    if (!LicenseSession.getLicense().supportsAutoCut) {
                        Log.e("Drafts", "!!! THE LICENSE DOES NOT SUPPORT AI CLIPPING FROM DRAFTS !!! ");
                        autocutAllowed = false;
                    }
                }
            }
        } catch (Throwable throwable) {
            // A session that cannot be read still lets the draft open
        }

        if (autocutAllowed) {
            this.events.setValue(new OneTimeEvent(new CurrentChangedIntent(draft)));
        } else {
            this.events.setValue(new OneTimeEvent(OpenDraftFailed.INSTANCE));
        }

    }
}
