/*
 * Static helpers that place editor effects and transitions on the clip timeline. Two pieces of
 * shared static state drive them. The timeline SegmentIndex supplies the total duration and the
 * clip positions, and timelineCount bounds the indexes nextFreeTimelineIndex may return. The
 * remaining helpers are list transforms: one groups effects by the clip they start in, one turns
 * an SDK effect into a timed effect, and one overlays playing transitions onto a freshly built
 * transition list.
 */
package app.captions5;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelUuid;
import android.util.Log;
import android.util.Size;

import com.fenriro.sdk.core.effects.Effect;
import com.fenriro.sdk.core.effects.EffectDrawable;
import com.fenriro.sdk.core.effects.EffectProvider;
import com.fenriro.sdk.core.effects.SpeedEffectDrawable;
import com.fenriro.sdk.core.effects.VisualEffectDrawable;
import com.fenriro.sdk.effects.ve.transitions.BaseTransitionEffectDrawable;
import com.fenriro.sdk.ve.demo.R;
import app.timeline2.SegmentIndex;
import app.camera2.Dimensions;
import app.camera2.VideoRecordRange;
import app.effects4.TimedEffect;
import app.effects4.TimelineEffect;
import app.effects4.VisualTimedEffect;
import app.effects4.SpeedTimedEffect;
import app.editor7.PlaybackEffectRange;
import app.effects6.AddAudioButtonEffect;
import effects2.BaseEffectDrawable;
import effects3.TransitionData;
import effects.EffectRegistry;
import collections.CollectionUtils;
import kotlin.collections.EmptyList;
import collections.ListUtils;
import helpers.MathUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

public abstract class TimelineUtils {

    /**
     * Shared by every caller. createAddAudioItems reads its totalDuration and createTimelineClip
     * its positions, so both see whatever durations it currently holds.
     */
    public static SegmentIndex timeline = new SegmentIndex();

    /**
     * nextFreeTimelineIndex considers indexes 0 through this value inclusive, which is three
     * indexes by default.
     */
    public static int timelineCount = 2;

    public static List createAddAudioItems(Context context, boolean hasMusic) {
        List items;
        // Without music the result is Kotlin's immutable empty list. With music it is a single
        // add-audio item that starts at 0, spans the whole timeline, and gets a fresh random id
        // and the localized title.
        if (hasMusic) {
            long timelineDurationMs = timeline.totalDuration;
            String message = "Add Audio button with duration = " + timelineDurationMs;
            Log.d("VEV2Processor", message);
            UUID uuid = UUID.randomUUID();
            ParcelUuid parcelUuid = new ParcelUuid(uuid);
            String title = context.getString(R.string.music_add_audio);
            items = MathUtils.listOf(new AddAudioButtonEffect(parcelUuid, timelineDurationMs, 0L, 0, title));
        } else {
            items = EmptyList.INSTANCE;
        }
        return items;
    }

    public static LinkedHashMap buildVideoEffectMap(
            List playbackSteps,
            ArrayList sortedPlaylistEffects) {
        // Groups effects by the media id of the clip their start falls in, keeping each start
        // relative to that clip. Clips are laid end to end by play length, and each owns the
        // half-open span from offset to offset plus length. With clips of 4000 and 6000 ms, an
        // effect at 4000 goes to the second clip at offset 0, and one at 5000 at offset 1000.
        // Effects starting at or past the end of the last clip are left out.
        Log.d("VEV2TimelineManager", "buildVideoUuidToEffectsMap");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator it = sortedPlaylistEffects.iterator();
        while (it.hasNext()) {
            TimelineEffect timelineEffect = (TimelineEffect) it.next();
            long offset = 0L;
            Iterator stepIterator = playbackSteps.iterator();
            while (stepIterator.hasNext()) {
                VideoRecordRange videoRecordRange = (VideoRecordRange) stepIterator.next();
                long segmentEnd = offset + (videoRecordRange.playToMs - videoRecordRange.playFromMs);
                long startOnTimelineMs = timelineEffect.getStartOnTimelineMs();
                if (offset <= startOnTimelineMs && startOnTimelineMs < segmentEnd) {
                    EffectOffset effectOffset =
                            new EffectOffset(timelineEffect, timelineEffect.getStartOnTimelineMs() - offset);
                    // A media id used by several clips shares one list. Effects are appended in
                    // sortedPlaylistEffects order, and the map keeps the order in which ids first
                    // appear.
                    if (linkedHashMap.containsKey(videoRecordRange.mediaId)) {
                        List list = (List) linkedHashMap.get(videoRecordRange.mediaId);
                        if (list != null) {
                            list.add(effectOffset);
                        }
                    } else {
                        linkedHashMap.put(videoRecordRange.mediaId,
                                MathUtils.mutableListOf(new EffectOffset[]{effectOffset}));
                    }
                    // Stops at the first matching clip, so each effect is placed at most once.
                    break;
                }
                offset += videoRecordRange.playToMs - videoRecordRange.playFromMs;
            }
        }
        return linkedHashMap;
    }

    public static VisualTimedEffect createTimelineClip(
            VisualEffectDrawable startDrawable,
            int startIndex,
            int length,
            ParcelUuid parcelUuid,
            int mediaIndex) {
        // Both ends are looked up in the shared timeline, at startIndex and at startIndex plus
        // length. A null id is replaced by a random one, so the clip always gets an id.
        Dimensions startDimensions = timeline.findPosition(startIndex);
        Dimensions endDimensions = timeline.findPosition(length + startIndex);

        int endIndex = startIndex + length;
        if (parcelUuid == null) {
            parcelUuid = new ParcelUuid(UUID.randomUUID());
        }

        return new VisualTimedEffect(startDrawable, startDimensions, startIndex, endDimensions, endIndex,
                 mediaIndex, null, null, parcelUuid, 448);
    }

    public static TimedEffect createEffectItem(
            Effect effect,
            PlaybackEffectRange playbackEffectRange,
            Size previewSize,
            TimelineEffect baseEffect) {
        TimedEffect timedEffect;
        EffectDrawable effectDrawable = null;
        // The result is null, with a logged warning, when no branch applies, so callers must
        // handle null. Only visual and speed drawables from the provider are used. A missing
        // provider, a null drawable or any other drawable type falls through to the type-id check.
        EffectProvider effectProvider = effect.getProvider();
        Object drawable = effectProvider != null ? effectProvider.provide() : null;
        if (drawable != null) {
            if (drawable instanceof VisualEffectDrawable) {
                effectDrawable = (EffectDrawable) drawable;
            } else if (drawable instanceof SpeedEffectDrawable) {
                effectDrawable = (EffectDrawable) drawable;
            } else {
                String message = "Not supported effect = " + effect;
                Log.w("VEV2Processor", message, null);
            }
        }
        ParcelUuid parcelUuid = new ParcelUuid(UUID.randomUUID());
        // Checked before the general visual branch, so a transition drawable takes this branch
        // whatever its type value, and it keeps the effect URI.
        if (effectDrawable instanceof BaseTransitionEffectDrawable) {
            timedEffect = new VisualTimedEffect((VisualEffectDrawable) effectDrawable, playbackEffectRange.inPoint, playbackEffectRange.effectStart, playbackEffectRange.outPoint,
                    playbackEffectRange.effectEnd, playbackEffectRange.index, effect.getEffectUri(), effect.getTitle(), false, parcelUuid);
        } else if (effectDrawable instanceof VisualEffectDrawable) {
            VisualEffectDrawable visualEffectDrawable = (VisualEffectDrawable) effectDrawable;
            int i = visualEffectDrawable.getType();
            // Among the other visual drawables only types 1 and 4 are kept. Type 1 carries the
            // preview URI, or Uri.EMPTY when there is none; type 4 carries the effect URI; any
            // other type yields null.
            if (i == 1) {
                Uri previewUri = effect.getPreviewUri();
                timedEffect = new VisualTimedEffect(visualEffectDrawable, playbackEffectRange.inPoint, playbackEffectRange.effectStart, playbackEffectRange.outPoint,
                        playbackEffectRange.effectEnd, playbackEffectRange.index, previewUri == null ? Uri.EMPTY : previewUri, effect.getTitle(), false, parcelUuid);
            } else if (i != 4) {
                timedEffect = null;
            } else {
                timedEffect = new VisualTimedEffect(visualEffectDrawable, playbackEffectRange.inPoint, playbackEffectRange.effectStart, playbackEffectRange.outPoint,
                        playbackEffectRange.effectEnd, playbackEffectRange.index, effect.getEffectUri(), effect.getTitle(), false, parcelUuid);
            }
        } else if (effectDrawable instanceof SpeedEffectDrawable) {
            timedEffect = new SpeedTimedEffect((SpeedEffectDrawable) effectDrawable);
        } else if (effect.getTypeId() == 1000) {
            timedEffect = new VisualTimedEffect(EffectRegistry.loadVideoFrame(effect.getEffectUri().toString(), previewSize), playbackEffectRange.inPoint,
                    playbackEffectRange.effectStart, playbackEffectRange.outPoint, playbackEffectRange.effectEnd, baseEffect != null ? baseEffect.getTimelineIndex() : playbackEffectRange.index,
                    effect.getEffectUri(), effect.getTitle(), baseEffect != null, parcelUuid);
        } else {
            timedEffect = null;
        }
        if (timedEffect == null) {
            String message = "Cannot create timed effect = " + effect.debugPretty();
            Log.w("VEV2Processor", message, null);
        } else {
            String source = effect.debugPretty();
            String message = "Created timed effect = " + timedEffect + ", source = " + source;
            Log.d("VEV2Processor", message);
        }
        return timedEffect;
    }

    // Lowest timeline index that no attached effect uses, or the timeline count if all are taken
    public static int nextFreeTimelineIndex(
            ArrayList arrayList) {
        // Only effects whose getAttachToTimeline() is true reserve an index, and duplicate indexes
        // collapse in the set.
        ArrayList attached = new ArrayList();
        for (Object obj : arrayList) {
            if (((TimelineEffect) obj).getAttachToTimeline()) {
                attached.add(obj);
            }
        }
        ArrayList usedIndexes = new ArrayList(CollectionUtils.sizeOrDefault(attached, 10));
        Iterator it = attached.iterator();
        while (it.hasNext()) {
            usedIndexes.add(Integer.valueOf(((TimelineEffect) it.next()).getTimelineIndex()));
        }
        Set usedSet = ListUtils.toSet(usedIndexes);
        ArrayList allIndexes = new ArrayList(timelineCount + 1);
        int i = 0;
        while (i < timelineCount + 1) {
            allIndexes.add(Integer.valueOf(i));
            i++;
        }

        // The TreeSet sorts the unused candidates ascending, so its first element is the lowest.
        // With timelineCount 2 and attached effects on 0 and 2, candidates {0, 1, 2} leave {1},
        // giving 1.
        TreeSet treeSet = new TreeSet();
        ListUtils.toCollection(ListUtils.subtract(ListUtils.toSet(allIndexes), usedSet), treeSet);
        Integer first = (Integer) ListUtils.firstOrNull(treeSet);
        int intValue = first != null ? first.intValue() : timelineCount;

        return intValue;
    }

    public static ArrayList applyPlayingTransitions(List transitions, List playing, boolean matchByRightOnly) {
        // Builds a new list the size of transitions; the input lists are not modified. Entries
        // matched by a playing transition are replaced by a copy of it, unmatched entries stay as
        // they are, and playing transitions that match nothing are dropped. Each search runs over
        // the list being built, so later playing transitions see replacements made by earlier
        // ones.
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(transitions);
        if (matchByRightOnly) {
            // The first entry with the same rightVideoRecordId is replaced by a copy of the
            // playing transition that is given that entry's leftVideoRecordId.
            Iterator it = playing.iterator();
            while (it.hasNext()) {
                TransitionData transitionData = (TransitionData) it.next();
                Iterator iterator = arrayList.iterator();
                int index = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1;
                        break;
                    } else if (Objects.equals(((TransitionData) iterator.next()).rightVideoRecordId, transitionData.rightVideoRecordId)) {
                        break;
                    } else {
                        index++;
                    }
                }
                if (index >= 0) {
                    arrayList.set(index, TransitionData.copy(transitionData, ((TransitionData) arrayList.get(index)).leftVideoRecordId, null, null, 30));
                }
            }
        } else {
            for (TransitionData playingTransition : (List<TransitionData>) playing) {
                // The entry to replace is the first one with the same leftVideoRecordId, provided
                // some entry also shares the right id; the copy is given that entry's
                // rightVideoRecordId. The two matches need not be the same entry: with entries
                // (A,B) and (B,C), a playing (A,C) replaces the first entry and is given right id
                // B.
                int leftIndex = 0;
                Iterator leftIterator = arrayList.iterator();
                while (true) {
                    if (!leftIterator.hasNext()) {
                        leftIndex = -1;
                        break;
                    }
                    if (Objects.equals(((TransitionData) leftIterator.next()).leftVideoRecordId, playingTransition.leftVideoRecordId)) {
                        break;
                    }
                    leftIndex++;
                }
                Object sameRight = null;
                Iterator rightIterator = arrayList.iterator();
                while (rightIterator.hasNext()) {
                    Object next = rightIterator.next();
                    if (Objects.equals(((TransitionData) next).rightVideoRecordId, playingTransition.rightVideoRecordId)) {
                        sameRight = next;
                        break;
                    }
                }
                if (leftIndex >= 0 && sameRight != null) {
                    arrayList.set(leftIndex, TransitionData.copy(playingTransition, null, ((TransitionData) arrayList.get(leftIndex)).rightVideoRecordId, null, 29));
                    continue;
                }
                int rightIndex = 0;
                Iterator rightIndexIterator = arrayList.iterator();
                while (true) {
                    if (!rightIndexIterator.hasNext()) {
                        rightIndex = -1;
                        break;
                    }
                    if (Objects.equals(((TransitionData) rightIndexIterator.next()).rightVideoRecordId, playingTransition.rightVideoRecordId)) {
                        break;
                    }
                    rightIndex++;
                }
                Object sameLeft = null;
                Iterator sameLeftIterator = arrayList.iterator();
                while (sameLeftIterator.hasNext()) {
                    Object next = sameLeftIterator.next();
                    if (Objects.equals(playingTransition.leftVideoRecordId, ((TransitionData) next).leftVideoRecordId)) {
                        sameLeft = next;
                        break;
                    }
                }
                if (rightIndex >= 0 && sameLeft != null) {
                    arrayList.set(rightIndex, TransitionData.copy(playingTransition, ((TransitionData) arrayList.get(rightIndex)).leftVideoRecordId, null, null, 30));
                }
            }
        }
        return arrayList;
    }

    public static void setTimelineCount(int i) {
        // Clamps to a minimum of 2: 0 or 1 become 2, while 5 stays 5 and widens the range
        // nextFreeTimelineIndex searches.
        timelineCount = Math.max(2, i);
    }

}
