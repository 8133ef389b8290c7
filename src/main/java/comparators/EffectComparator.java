package comparators;

import java.util.Comparator;

import com.fenriro.sdk.veui.data.session.SerializableObjectEffect;

/**
 * Orders saved object effects so that the editor's effects (kind 23) and the saved draft's (kind
 * 24) line up one to one: by creation time, then by start on the timeline.
 */
public final class EffectComparator implements Comparator<SerializableObjectEffect> {
    public final int kind;

    public EffectComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(SerializableObjectEffect first, SerializableObjectEffect second) {
        int byCreation = Long.compare(first.getCreationTimestampMs(), second.getCreationTimestampMs());
        return byCreation != 0 ? byCreation : Long.compare(first.getStartOnTimelineMs(), second.getStartOnTimelineMs());
    }
}
