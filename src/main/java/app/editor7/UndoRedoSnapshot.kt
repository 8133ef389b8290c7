package app.editor7

import app.effects4.TimelineEffect

/**
 * The undo/redo record of moved board effects (the V1 board's handler, EffectHandler kind 2), as an
 * [EditorSnapshot]: one effect edited in place is undone by putting [effectToRemoveFromHistory]
 * back and redone by [effectToReadd] (undoEffect / redoEffect); moved captions are undone with
 * [effectsToRemoveFromHistory] and redone with [effectsToReadd] (the caption lists the history
 * handler's kinds 25 and 28 apply). No videos, transitions or position are recorded.
 */
fun UndoRedoSnapshot(
    effectsToReadd: List<TimelineEffect>? = null,
    effectsToRemoveFromHistory: List<TimelineEffect>? = null,
    effectToRemoveFromHistory: TimelineEffect? = null,
    effectToReadd: TimelineEffect? = null
): EditorSnapshot = EditorSnapshot(
    effectToRemoveFromHistory,
    effectToReadd,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    effectsToReadd?.let { ArrayList(it) },
    effectsToRemoveFromHistory,
    // redoVideos, undoVideos and transitions take their empty defaults
    0x8 or 0x10 or 0x100
)
