/*
 * Immutable record of one editor change. undoEffect is the effect before the change and redoEffect
 * the effect after it, with matching undo and redo pairs for videos and caption effects, plus
 * transitions, the selected video and the player position. The constructor takes a bitmask of
 * defaults so callers supply only some values, then sets every field once. getBefore, getAfter,
 * isReplacement and getChanges read these fields so undo and redo code can tell what changed
 * without handling the raw lists.
 */
package app.editor7;

import app.camera2.VideoRecordRange;
import app.captions3.CaptionsStyle;
import app.captions4.CaptionsData;
import effects3.TransitionData;
import app.effects4.TimelineEffect;

import java.util.ArrayList;
import java.util.List;

public final class EditorSnapshot {
    public final TimelineEffect undoEffect;
    public final TimelineEffect redoEffect;
    public final TransitionData transitionData;

    public final List redoVideos;

    public final List undoVideos;
    public final VideoRecordRange selectedVideo;
    public final Integer selectedVideoIndex;

    public final Long playerPositionMs;

    public final List transitions;
    public final boolean addDeleteFlow;

    /**
     * The caption effect lists may be null, unlike the video and transition lists. getChanges
     * casts their elements to TimelineEffect, so any other element type fails there with a
     * ClassCastException.
     */
    public final List redoCaptionEffects;
    public final List undoCaptionEffects;

    public final CaptionsStyle undoCaptionStyle;
    public final String redoCaptionText;
    public final String undoCaptionText;
    public final CaptionsData redoCaptionData;


    /**
     * Bits 0x1 to 0x100 replace the first nine arguments, in order, with null or an empty list.
     * Bit 0x200 replaces nothing and only sets addDeleteFlow to true. Bits 0x400 and 0x800 null
     * the two caption effect lists. Example: defaults 0x208 gives an empty redoVideos and
     * addDeleteFlow true, and keeps every other argument.
     */
    public EditorSnapshot(TimelineEffect undoEffect, TimelineEffect redoEffect, TransitionData transitionData, List redoVideos, List undoVideos, VideoRecordRange selectedVideo, Integer selectedVideoIndex, Long playerPositionMs, ArrayList transitions, ArrayList redoCaptionEffects, List undoCaptionEffects, int defaults) {
        // each set bit of defaults replaces the matching argument by its default value
        List transitionList = transitions;
        if ((defaults & 1) != 0) {
            undoEffect = null;
        }
        if ((defaults & 2) != 0) {
            redoEffect = null;
        }
        if ((defaults & 4) != 0) {
            transitionData = null;
        }
        // One empty list instance serves every defaulted list field. The transitions default goes
        // through the List-typed local transitionList because the parameter is declared as
        // ArrayList and cannot take this list.
        List emptyList = kotlin.collections.CollectionsKt.emptyList();
        if ((defaults & 8) != 0) {
            redoVideos = emptyList;
        }
        if ((defaults & 0x10) != 0) {
            undoVideos = emptyList;
        }
        if ((defaults & 0x20) != 0) {
            selectedVideo = null;
        }
        if ((defaults & 0x40) != 0) {
            selectedVideoIndex = null;
        }
        if ((defaults & 0x80) != 0) {
            playerPositionMs = null;
        }
        if ((defaults & 0x100) != 0) {
            transitionList = emptyList;
        }
        // These three calls run after the defaults are applied, so a defaulted list reaches them
        // as the empty list rather than as the caller's argument.
        pe.p0_2.x(redoVideos, "redoVideos");
        pe.p0_2.x(undoVideos, "undoVideos");
        pe.p0_2.x(transitionList, "transitions");
        this.undoEffect = undoEffect;
        this.redoEffect = redoEffect;
        this.transitionData = transitionData;
        this.redoVideos = redoVideos;
        this.undoVideos = undoVideos;
        this.selectedVideo = selectedVideo;
        this.selectedVideoIndex = selectedVideoIndex;
        this.playerPositionMs = playerPositionMs;
        this.transitions = transitionList;
        // addDeleteFlow has no argument of its own; it is true exactly when bit 0x200 is set.
        this.addDeleteFlow = (defaults & 0x200) != 0;
        this.redoCaptionEffects = (defaults & 0x400) != 0 ? null : redoCaptionEffects;
        this.undoCaptionEffects = (defaults & 0x800) != 0 ? null : undoCaptionEffects;
        // The caption style, both caption texts and the caption data are null for every snapshot
        // built by this constructor, whatever is passed.
        this.undoCaptionStyle = null;
        this.redoCaptionText = null;
        this.undoCaptionText = null;
        this.redoCaptionData = null;
    }

    @Override
    public String toString() {
        return "Snapshot(" +
                "undoEffect=" + undoEffect + ", " +
                "redoEffect=" + redoEffect + ", " +
                "transitionData=" + transitionData + ", " +
                "redoVideos=" + redoVideos + ", " +
                "undoVideos=" + undoVideos + ", " +
                "selectedVideo=" + selectedVideo + ", " +
                "selectedVideoIndex=" + selectedVideoIndex + ", " +
                "playerPositionMs=" + playerPositionMs + ", " +
                "transitions=" + transitions + ", " +
                "addDeleteFlow=" + addDeleteFlow + ", " +
                "redoCaptionEffects=" + redoCaptionEffects + ", " +
                "undoCaptionEffects=" + undoCaptionEffects + ", " +
                "undoCaptionStyle=" + undoCaptionStyle + ", " +
                "redoCaptionText=" + redoCaptionText + ", " +
                "undoCaptionText=" + undoCaptionText + ", " +
                "redoCaptionData=" + redoCaptionData +
                ")";
    }

    /**
     * All sixteen fields take part, so two snapshots that differ only in a caption field or in
     * addDeleteFlow are unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EditorSnapshot)) return false;
        EditorSnapshot that = (EditorSnapshot) other;
        if (!pe.p0_2.e(this.undoEffect, that.undoEffect)) return false;
        if (!pe.p0_2.e(this.redoEffect, that.redoEffect)) return false;
        if (!pe.p0_2.e(this.transitionData, that.transitionData)) return false;
        if (!pe.p0_2.e(this.redoVideos, that.redoVideos)) return false;
        if (!pe.p0_2.e(this.undoVideos, that.undoVideos)) return false;
        if (!pe.p0_2.e(this.selectedVideo, that.selectedVideo)) return false;
        if (!pe.p0_2.e(this.selectedVideoIndex, that.selectedVideoIndex)) return false;
        if (!pe.p0_2.e(this.playerPositionMs, that.playerPositionMs)) return false;
        if (!pe.p0_2.e(this.transitions, that.transitions)) return false;
        if (this.addDeleteFlow != that.addDeleteFlow) return false;
        if (!pe.p0_2.e(this.redoCaptionEffects, that.redoCaptionEffects)) return false;
        if (!pe.p0_2.e(this.undoCaptionEffects, that.undoCaptionEffects)) return false;
        if (!pe.p0_2.e(this.undoCaptionStyle, that.undoCaptionStyle)) return false;
        if (!pe.p0_2.e(this.redoCaptionText, that.redoCaptionText)) return false;
        if (!pe.p0_2.e(this.undoCaptionText, that.undoCaptionText)) return false;
        if (!pe.p0_2.e(this.redoCaptionData, that.redoCaptionData)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = undoEffect == null ? 0 : undoEffect.hashCode();
        result = 31 * result + (redoEffect == null ? 0 : redoEffect.hashCode());
        result = 31 * result + (transitionData == null ? 0 : transitionData.hashCode());
        // redoVideos, undoVideos and transitions are hashed without a null guard; every other
        // reference field is guarded and adds 0 when null.
        result = 31 * result + redoVideos.hashCode();
        result = 31 * result + undoVideos.hashCode();
        result = 31 * result + (selectedVideo == null ? 0 : selectedVideo.hashCode());
        result = 31 * result + (selectedVideoIndex == null ? 0 : selectedVideoIndex.hashCode());
        result = 31 * result + (playerPositionMs == null ? 0 : playerPositionMs.hashCode());
        result = 31 * result + transitions.hashCode();
        result = 31 * result + (addDeleteFlow ? 1 : 0);
        result = 31 * result + (redoCaptionEffects == null ? 0 : redoCaptionEffects.hashCode());
        result = 31 * result + (undoCaptionEffects == null ? 0 : undoCaptionEffects.hashCode());
        result = 31 * result + (undoCaptionStyle == null ? 0 : undoCaptionStyle.hashCode());
        result = 31 * result + (redoCaptionText == null ? 0 : redoCaptionText.hashCode());
        result = 31 * result + (undoCaptionText == null ? 0 : undoCaptionText.hashCode());
        result = 31 * result + (redoCaptionData == null ? 0 : redoCaptionData.hashCode());
        return result;
    }

    /** The effect as it was before the edit (undoEffect); null when the edit added it. */
    public final TimelineEffect getBefore() {
        return undoEffect;
    }

    /** The effect as the edit left it (redoEffect); null when the edit removed it. */
    public final TimelineEffect getAfter() {
        return redoEffect;
    }

    /**
     * Whether the edit put one effect in place of another (or added or removed one) rather than
     * changing an effect in place: the two sides are not the same effect.
     */
    public final boolean isReplacement() {
        // Example: both sides present with the same stable uuid gives false, meaning the effect
        // was edited in place. Different uuids, or either side null, give true.
        return undoEffect == null || redoEffect == null
                || !pe.p0_2.e(undoEffect.getStableUuid(), redoEffect.getStableUuid());
    }

    /**
     * The caption effects the edit set, each paired with the one it stood in place of (null when
     * there was none): undoing removes the first of each pair, redoing sets it again.
     */
    public final List<kotlin.Pair<TimelineEffect, TimelineEffect>> getChanges() {
        // A new list is built on each call, so callers may change it freely. When
        // redoCaptionEffects is null the result is empty.
        List<kotlin.Pair<TimelineEffect, TimelineEffect>> changes = new ArrayList<>();
        if (redoCaptionEffects == null) {
            return changes;
        }
        // Pairs entries by index: redo [a, b] with undo [x] yields (a, x) and (b, null). A null
        // undo list makes every second element null, and undo entries beyond the redo list's size
        // are ignored.
        for (int i = 0; i < redoCaptionEffects.size(); i++) {
            TimelineEffect previous = undoCaptionEffects != null && i < undoCaptionEffects.size()
                    ? (TimelineEffect) undoCaptionEffects.get(i) : null;
            changes.add(new kotlin.Pair<>((TimelineEffect) redoCaptionEffects.get(i), previous));
        }
        return changes;
    }
}
