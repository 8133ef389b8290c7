package app.enumnames;

import com.fenriro.sdk.ve.data.aspect.AspectSettings;

import java.util.Collections;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * What AspectViewModel shows: the aspect of the session, its transitions, and whether the session
 * is a draft opened from the drafts tab.
 */
public final class AspectFlows {
    public final MutableStateFlow aspect;
    public final MutableStateFlow transitions;
    public final MutableStateFlow drafts;

    /** Starts from [defaultAspect], no transitions, not a draft. */
    public AspectFlows(AspectSettings defaultAspect) {
        this.aspect = StateFlowKt.MutableStateFlow(defaultAspect);
        this.transitions = StateFlowKt.MutableStateFlow(Collections.emptyList());
        this.drafts = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    }
}
