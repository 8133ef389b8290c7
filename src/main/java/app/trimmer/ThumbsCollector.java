/*
 * Pushes values emitted by a coroutine flow into one of the fragment's thumbnail views. With
 * caseId 0 the value is cast to a Map and goes to the timeline view; with any other caseId it is
 * cast to a List and goes to the single-trimmer view.
 */
package app.trimmer;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import app.draft.FragmentCompanion;

import java.util.List;
import java.util.Map;

public final class ThumbsCollector implements FlowCollector {
    public final int caseId;
    public final VideoTrimmerFragment fragment;

    public ThumbsCollector(VideoTrimmerFragment advancedTrimFragment, int caseId) {
        this.caseId = caseId;
        this.fragment = advancedTrimFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        int caseId = this.caseId;
        VideoTrimmerFragment advancedTrimFragment = this.fragment;
        // Nothing here suspends, so Unit comes back at once. A value of the wrong type for the
        // caseId fails with ClassCastException.
        switch (caseId) {
            case 0: {
                Map map = (Map) obj;
                FragmentCompanion companion = VideoTrimmerFragment.Companion;
                advancedTrimFragment.getBinding().timelineView.setThumbs(map);
                return unit;
            }
            default: {
                List list = (List) obj;
                FragmentCompanion companion = VideoTrimmerFragment.Companion;
                advancedTrimFragment.getBinding().singleTrimmerView.setThumbs(list);
                return unit;
            }
        }
    }
}
