/*
 * SegmentGrouper.groupSegment calls this predicate with the next segment and the current group.
 * When it returns true the segment is appended; when it returns false the group is added to
 * groups, cleared, and restarted with that segment. Kind 0 caps the text length at 32 characters,
 * and any other kind accepts segments until the group spans 1000 ms.
 */
package app.captions6;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import com.fenriro.sdk.veui.data.captions.Segment;
import gallery2.ModuleDispatcher;

import java.util.List;

public final class SegmentSplitter extends Lambda implements Function2 {
    public final int kind;

    /**
     * Comes from CaptionsProcessor2.instance, but the limits below are literal numbers, so params
     * is only reached through getClass().
     */
    public final SegmentParams params;

    public SegmentSplitter(int i) {

        super(2);

        SegmentParams instance = CaptionsProcessor2.instance;

        this.kind = i;

        this.params = instance;
    }

    public Boolean canAppend(Segment segment, List list) {
        int i = this.kind;
        boolean fits = true;

        SegmentParams segmentParams = this.params;
        switch (i) {
            case 0:
                pe.p0_2.x(segment, "s");

                pe.p0_2.x(list, "c");
                String joined = nf.p_2.d1(list, " ", null, null, ModuleDispatcher.branch27, 30);


                // Example: a 6-character word plus 26 joined characters gives 32 and fits; 27
                // joined characters give 33 and the word is refused.
                int length = segment.getWord().length() + joined.length();
                segmentParams.getClass();


                // maxLineCharacters
                if (length > 32) {
                    fits = false;
                }
                return fits;

            default:
                pe.p0_2.x(segment, "<anonymous parameter 0>");
                pe.p0_2.x(list, "c");

                // Example: a group spanning 200 to 1150 ms lasts 950 and still accepts; at 1200 it
                // lasts 1000 and closes. An empty group lasts 0 and always accepts.
                long duration = SegmentGrouper.duration(list);
                segmentParams.getClass();

                // minDurationMs
                if (duration >= 1000) {
                    fits = false;
                }
                return fits;

        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return canAppend((Segment) obj, (List) obj2);
            default:
                return canAppend((Segment) obj, (List) obj2);
        }
    }
}
