/*
 * Joins several child timelines into one, mapping each global window or period index to a child
 * plus a local index through child lookups that a subclass supplies. Navigation asks the current
 * child first and crosses to a neighbouring child only when that child runs out, skipping empty
 * children, in list order or in the shuffle order's sequence. Period uids are pairs of a child uid
 * and that child's own period uid, and getUidOfPeriod, getPeriod, getIndexOfPeriod and
 * getPeriodByUid all use this format.
 */
package playback;

import android.util.Pair;

import java.util.Objects;

import androidx.media3.common.Timeline.Period;
import androidx.media3.common.Timeline;
import androidx.media3.common.Timeline.Window;
import androidx.media3.exoplayer.source.ShuffleOrder;

public abstract class ConcatenatedTimeline extends Timeline {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Taken from the shuffle order's length, so the order must hold one entry per child.
     */
    public final int childCount;
    /**
     * When true, each navigation method ignores the caller's shuffle flag and walks children in
     * list order.
     */
    public final boolean shuffleEnabled;
    public final ShuffleOrder shuffleOrder;

    /**
     * Each child's first index is the global index of its local index 0, so subtracting it from a
     * global index gives the local one.
     */
    public abstract int getChildFirstPeriodIndex(int i);

    public abstract int getChildFirstWindowIndex(int i);

    public abstract int getChildIndexByChildUid(Object obj);

    public abstract int getChildIndexByPeriodIndex(int i);

    public abstract int getChildIndexByWindowIndex(int i);

    public abstract Object getChildUidByChildIndex(int i);

    public abstract Timeline getTimelineByChildIndex(int i);

    public ConcatenatedTimeline(boolean z, ShuffleOrder shuffleOrder) {
        this.shuffleEnabled = z;
        this.shuffleOrder = shuffleOrder;
        this.childCount = shuffleOrder.shuffled.length;
    }

    @Override
    public final int getNextWindowIndex(int i, int i2, boolean z) {
        // With shuffleEnabled, repeat-one (1) becomes repeat-all (2) and the caller's shuffle flag
        // is dropped.
        if (this.shuffleEnabled) {
            if (i2 == 1) {
                i2 = 2;
            }
            z = false;
        }
        int childIndexByWindowIndex = getChildIndexByWindowIndex(i);
        int childFirstWindowIndex = getChildFirstWindowIndex(childIndexByWindowIndex);
        // The child is asked with repeat-all replaced by off (0), so it returns -1 at its own end
        // and the crossing happens here; repeat-one is passed through. Example: children with 2
        // and 3 windows, global window 1 is child 0, local 1; the child returns -1, the next child
        // is 1, and the result is 2 + 0 = 2.
        int nextWindowIndex = getTimelineByChildIndex(childIndexByWindowIndex).getNextWindowIndex(i - childFirstWindowIndex, i2 == 2 ? 0 : i2, z);
        if (nextWindowIndex != -1) {
            return childFirstWindowIndex + nextWindowIndex;
        }
        int nextChildIndex = getNextChildIndex(childIndexByWindowIndex, z);
        // Empty children are skipped; if all of the remaining children are empty, the index ends
        // at -1.
        while (nextChildIndex != -1 && getTimelineByChildIndex(nextChildIndex).isEmpty()) {
            nextChildIndex = getNextChildIndex(nextChildIndex, z);
        }
        if (nextChildIndex != -1) {
            return getChildFirstWindowIndex(nextChildIndex) + getTimelineByChildIndex(nextChildIndex).getFirstWindowIndex(z);
        } else if (i2 == 2) {
            return getFirstWindowIndex(z);
        } else {
            return -1;
        }
    }

    @Override
    public final int getPreviousWindowIndex(int i, int i2, boolean z) {
        if (this.shuffleEnabled) {
            if (i2 == 1) {
                i2 = 2;
            }
            z = false;
        }
        int childIndexByWindowIndex = getChildIndexByWindowIndex(i);
        int childFirstWindowIndex = getChildFirstWindowIndex(childIndexByWindowIndex);
        // Mirrors getNextWindowIndex: the child answers with repeat-all turned off, and crossing
        // lands on the previous non-empty child's last window, or wraps to the overall last window
        // under repeat-all.
        int previousWindowIndex = getTimelineByChildIndex(childIndexByWindowIndex).getPreviousWindowIndex(i - childFirstWindowIndex, i2 == 2 ? 0 : i2, z);
        if (previousWindowIndex != -1) {
            return childFirstWindowIndex + previousWindowIndex;
        }
        int previousChildIndex = getPreviousChildIndex(childIndexByWindowIndex, z);
        while (previousChildIndex != -1 && getTimelineByChildIndex(previousChildIndex).isEmpty()) {
            previousChildIndex = getPreviousChildIndex(previousChildIndex, z);
        }
        if (previousChildIndex != -1) {
            return getChildFirstWindowIndex(previousChildIndex) + getTimelineByChildIndex(previousChildIndex).getLastWindowIndex(z);
        } else if (i2 == 2) {
            return getLastWindowIndex(z);
        } else {
            return -1;
        }
    }

    @Override
    public final Window getWindow(int i, Window window, long j) {
        int childIndexByWindowIndex = getChildIndexByWindowIndex(i);
        int childFirstPeriodIndex = getChildFirstPeriodIndex(childIndexByWindowIndex);
        int childFirstWindowIndex = getChildFirstWindowIndex(childIndexByWindowIndex);
        getTimelineByChildIndex(childIndexByWindowIndex).getWindow(i - childFirstWindowIndex, window, j);
        Object childUidByChildIndex = getChildUidByChildIndex(childIndexByWindowIndex);
        // The tag becomes the child uid, paired with the child's own tag unless that is the
        // placeholder tag.
        if (!Window.PLACEHOLDER_TAG.equals(window.tag)) {
            childUidByChildIndex = Pair.create(childUidByChildIndex, window.tag);
        }
        window.tag = childUidByChildIndex;
        // Shifts period indexes into global space: a child starting at period 4 turns local 0 to 1
        // into 4 to 5.
        window.firstPeriodIndex += childFirstPeriodIndex;
        window.lastPeriodIndex += childFirstPeriodIndex;
        return window;
    }

    @Override
    public final Period getPeriod(int i, Period period, boolean z) {
        int childIndexByPeriodIndex = getChildIndexByPeriodIndex(i);
        int childFirstPeriodIndex = getChildFirstPeriodIndex(childIndexByPeriodIndex);
        int childFirstWindowIndex = getChildFirstWindowIndex(childIndexByPeriodIndex);
        getTimelineByChildIndex(childIndexByPeriodIndex).getPeriod(i - childFirstPeriodIndex, period, z);
        // windowIndex moves to global space; the uid is rebuilt only when the caller asked for
        // ids, and the child's period uid must then be non-null.
        period.windowIndex += childFirstWindowIndex;
        if (z) {
            period.uid = Pair.create(getChildUidByChildIndex(childIndexByPeriodIndex), Objects.requireNonNull(period.uid));
        }
        return period;
    }

    @Override
    public final Period getPeriodByUid(Object obj, Period period) {
        // A non-pair uid throws ClassCastException here, unlike getIndexOfPeriod, which returns
        // -1; the given pair is kept as the period's uid.
        Pair pair = (Pair) obj;
        Object childUid = pair.first;
        Object periodUid = pair.second;
        int childIndexByChildUid = getChildIndexByChildUid(childUid);
        int childFirstWindowIndex = getChildFirstWindowIndex(childIndexByChildUid);
        getTimelineByChildIndex(childIndexByChildUid).getPeriodByUid(periodUid, period);
        period.windowIndex += childFirstWindowIndex;
        period.uid = obj;
        return period;
    }

    @Override
    public final int getIndexOfPeriod(Object obj) {
        // A uid that is not a pair, names an unknown child, or is unknown to that child gives -1.
        if (!(obj instanceof Pair)) {
            return -1;
        }
        Pair pair = (Pair) obj;
        Object childUid = pair.first;
        Object periodUid = pair.second;
        int childIndexByChildUid = getChildIndexByChildUid(childUid);
        if (childIndexByChildUid == -1) {
            return -1;
        }
        int indexOfPeriod = getTimelineByChildIndex(childIndexByChildUid).getIndexOfPeriod(periodUid);
        if (indexOfPeriod != -1) {
            return getChildFirstPeriodIndex(childIndexByChildUid) + indexOfPeriod;
        }
        return -1;
    }

    @Override
    public final Object getUidOfPeriod(int i) {
        int childIndexByPeriodIndex = getChildIndexByPeriodIndex(i);
        Object childUidByChildIndex = getChildUidByChildIndex(childIndexByPeriodIndex);
        // The inverse of getIndexOfPeriod: global period 5 in a child starting at 4 gives the pair
        // of that child's uid and its uid for local period 1.
        return Pair.create(childUidByChildIndex, getTimelineByChildIndex(childIndexByPeriodIndex).getUidOfPeriod(i - getChildFirstPeriodIndex(childIndexByPeriodIndex)));
    }

    @Override
    public final int getFirstWindowIndex(boolean z) {
        if (this.childCount == 0) {
            return -1;
        }
        if (this.shuffleEnabled) {
            z = false;
        }
        int firstIndexByChildIndex = 0;
        // In shuffle order the walk starts from the first entry of the shuffled array; otherwise
        // it starts from child 0.
        if (z) {
            int[] shuffled = this.shuffleOrder.shuffled;
            firstIndexByChildIndex = shuffled.length > 0 ? shuffled[0] : -1;
        }
        // Skips empty children and returns -1 when no later child has a window.
        while (getTimelineByChildIndex(firstIndexByChildIndex).isEmpty()) {
            firstIndexByChildIndex = getNextChildIndex(firstIndexByChildIndex, z);
            if (firstIndexByChildIndex == -1) {
                return -1;
            }
        }
        return getTimelineByChildIndex(firstIndexByChildIndex).getFirstWindowIndex(z) + getChildFirstWindowIndex(firstIndexByChildIndex);
    }

    @Override
    public final int getLastWindowIndex(boolean z) {
        int i = this.childCount;
        if (i == 0) {
            return -1;
        }
        if (this.shuffleEnabled) {
            z = false;
        }
        int lastIndex;
        if (z) {
            int[] shuffled = this.shuffleOrder.shuffled;
            // In shuffle order the walk starts from the last shuffled entry; otherwise it starts
            // from the last child, and empty children are skipped backwards.
            lastIndex = shuffled.length > 0 ? shuffled[shuffled.length - 1] : -1;
        } else {
            lastIndex = i - 1;
        }
        while (getTimelineByChildIndex(lastIndex).isEmpty()) {
            lastIndex = getPreviousChildIndex(lastIndex, z);
            if (lastIndex == -1) {
                return -1;
            }
        }
        return getTimelineByChildIndex(lastIndex).getLastWindowIndex(z) + getChildFirstWindowIndex(lastIndex);
    }

    public final int getNextChildIndex(int i, boolean z) {
        // In shuffle order the result is the child after i's position in the shuffled array. With
        // shuffled [2, 0, 1], child 2 (position 0) gives 0, and child 1 (the last position) gives
        // -1. In list order the result is i + 1 up to the last child.
        if (z) {
            ShuffleOrder order = this.shuffleOrder;
            int i2 = order.indexInShuffled[i] + 1;
            int[] shuffled = order.shuffled;
            if (i2 < shuffled.length) {
                return shuffled[i2];
            }
            return -1;
        } else if (i < this.childCount - 1) {
            return i + 1;
        } else {
            return -1;
        }
    }

    public final int getPreviousChildIndex(int i, boolean z) {
        // Mirror in shuffle order: with shuffled [2, 0, 1], child 0 (position 1) gives 2, and
        // child 2 (position 0) gives -1. In list order the result is i - 1 down to 0.
        if (z) {
            ShuffleOrder order = this.shuffleOrder;
            int i2 = order.indexInShuffled[i] - 1;
            if (i2 >= 0) {
                return order.shuffled[i2];
            }
            return -1;
        } else if (i > 0) {
            return i - 1;
        } else {
            return -1;
        }
    }
}
