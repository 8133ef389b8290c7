package app.captions6;

import com.fenriro.sdk.veui.data.captions.Segment;

import java.util.ArrayList;
import java.util.List;

public final class SegmentGrouper {

    /**
     * Only a rejected segment closes a group, so the caller must add the final currentGroup
     * itself.
     */
    public static void groupSegment(Segment nextSegment, List currentGroup, List groups, SegmentSplitter canAppend) {

        if ((Boolean) canAppend.invoke(nextSegment, currentGroup)) {

            currentGroup.add(nextSegment);

        } else {

            // The group is stored before clearing, and the rejected segment then starts the next
            // one.
            groups.add(nf.p_2.C1(currentGroup));

            currentGroup.clear();

            currentGroup.add(nextSegment);

        }
    }

    /**
     * How long a group of words lasts: from the first word's start to the last word's end; 0 for
     * an empty group.
     */
    public static long duration(List group) {
        if (group.isEmpty()) {
            return 0L;
        }
        return ((Segment) group.get(group.size() - 1)).getEndMs() - ((Segment) group.get(0)).getStartMs();
    }
}
