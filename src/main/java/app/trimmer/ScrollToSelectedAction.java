/*
 * Scrolls one of the fragment's recycler views to the first checked entry of a list of
 * CheckableData. Kind 0 targets aspectsRecycler and any other kind targets transitionsRecycler.
 * Both branches run the same search and return Unit.
 */
package app.trimmer;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.draft.CheckableData;
import app.draft.FragmentCompanion;

public final class ScrollToSelectedAction extends Lambda implements Function0 {
    public final int kind;
    public final VideoTrimmerFragment fragment;
    public final List items;

    public ScrollToSelectedAction(VideoTrimmerFragment videoTrimmerFragment, List list, int i) {
        super(0);
        this.kind = i;
        this.fragment = videoTrimmerFragment;
        this.items = list;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        List list = this.items;
        VideoTrimmerFragment videoTrimmerFragment = this.fragment;
        switch (i) {
            case 0:
                FragmentCompanion companion = VideoTrimmerFragment.Companion;
                RecyclerView recyclerView = videoTrimmerFragment.getBinding().aspectsRecycler;
                // Starts at -1 and changes only on a checked item, so an empty list or a list with
                // nothing checked passes -1 to scrollToPosition.
                int i2 = -1;
                int i3 = 0;
                // The break keeps the first match, so [unchecked, checked, checked] gives index 1.
                // Every element must be a CheckableData, or the loop throws ClassCastException.
                for (CheckableData checkableData : (List<CheckableData>) list) {
                    if (checkableData.checked) {
                        i2 = i3;
                        break;
                    }
                    i3++;
                }
                recyclerView.scrollToPosition(i2);
                return unit;
            default:
                FragmentCompanion companion2 = VideoTrimmerFragment.Companion;
                // Same search as kind 0, applied to transitionsRecycler.
                RecyclerView recyclerView2 = videoTrimmerFragment.getBinding().transitionsRecycler;
                int i4 = -1;
                int i5 = 0;
                for (CheckableData checkableData2 : (List<CheckableData>) list) {
                    if (checkableData2.checked) {
                        i4 = i5;
                        break;
                    }
                    i5++;
                }
                recyclerView2.scrollToPosition(i4);
                return unit;
        }
    }
}
