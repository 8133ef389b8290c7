package app.captions6;

import com.fenriro.sdk.veui.data.captions.Segment;

import java.util.ArrayList;

public final class SegmentGrouper {

    /**
     * Only a rejected segment closes a group, so the caller must add the final currentGroup
     * itself.
     */
    public static void groupSegment(Segment nextSegment, ArrayList currentGroup, ArrayList groups, SegmentSplitter canAppend) {

        if ((Boolean) canAppend.m(nextSegment, currentGroup)) {

            currentGroup.add(nextSegment);

        } else {

            // The group is stored before clearing, and the rejected segment then starts the next
            // one.
            groups.add(nf.p_2.C1(currentGroup));

            currentGroup.clear();

            currentGroup.add(nextSegment);

        }
    }

}
