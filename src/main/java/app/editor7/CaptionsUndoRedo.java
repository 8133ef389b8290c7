/*
 * Undo and redo callbacks for caption effects on an editor snapshot, with four behaviours chosen
 * by variant. Variant 0 undoes an apply by restoring undoCaptionEffects, and variant 1 redoes it
 * with redoCaptionEffects. Variant 2 undoes by replacing with redoCaptionEffects. Any other
 * variant redoes by restoring redoCaptionEffects. Undo paths yield Unit, and redo paths yield
 * whether anything was applied.
 */
package app.editor7;

import android.util.Log;

import kotlin.Unit;
import app.editor4.AppLogs;
import app.editor4.EffectUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import logging.Logger;

import java.util.Collection;
import java.util.List;

public final class CaptionsUndoRedo extends Lambda implements Function1 {
    public final int variant;
    public final ValdeVio editor;

    public CaptionsUndoRedo(ValdeVio valdeVio, int variant) {
        super(1);
        this.variant = variant;
        this.editor = valdeVio;
    }

    @Override
    public final Object invoke(Object object) {
        Unit unit = Unit.INSTANCE;
        // Variants 0 and 2 go to undo, whose result is Unit. Variant 1 and any other value go to
        // redo, whose Boolean is returned.
        switch (this.variant) {
            case 0: {
                this.undo((EditorSnapshot) object);
                return unit;
            }
            case 1: {
                return this.redo((EditorSnapshot) object);
            }
            case 2: {
                this.undo((EditorSnapshot) object);
                return unit;
            }
            default: {
                return this.redo((EditorSnapshot) object);
            }
        }
    }

    public final Boolean redo(EditorSnapshot snapshot) {
        int variant = this.variant;
        ValdeVio editor = this.editor;
        boolean result = true;
        // Variant 1 takes case 1. Every other variant that reaches redo takes the default branch.
        switch (variant) {
            case 1: {
                EffectUtils.checkParameterNotNull(snapshot, "s");
                List list = snapshot.redoCaptionEffects;
                if (list == null || list.isEmpty()) {
                    Log.w("CaptionsEffectsManager", "Cannot redo apply changes: no effects", null);
                    Object logger = AppLogs.logger;
                    result = false;
                } else {
                    // The pending edit is committed before the repository contents are replaced.
                    editor.commitEdit(false);
                    editor.getRepository().replaceEffects(list);
                    Collection previous = snapshot.undoCaptionEffects;
                    // list is already known to be non-empty here, so onCancel fires only when the
                    // snapshot had no previous captions, either null or empty.
                    if ((previous == null || previous.isEmpty()) && !list.isEmpty()) {
                        editor.onCancel.invoke();
                    }
                }
                return result;
            }
            default: {
                EffectUtils.checkParameterNotNull(snapshot, "s");
                List list = snapshot.redoCaptionEffects;
                if (list == null || list.isEmpty()) {
                    Log.w("CaptionsEffectsManager", "Cannot redo captions: null or empty!", null);
                    Object logger = AppLogs.logger;
                    result = false;
                } else {
                    // Unlike case 1, this branch restores rather than replaces, and it commits no
                    // edit first.
                    editor.getRepository().restoreEffects(list);
                }
                return result;
            }
        }
    }

    public final void undo(EditorSnapshot snapshot) {
        int variant = this.variant;
        ValdeVio editor = this.editor;
        switch (variant) {
            case 0: {
                EffectUtils.checkParameterNotNull(snapshot, "s");
                editor.commitEdit(false);
                List previous = snapshot.undoCaptionEffects;
                // A null list only logs. An empty list invokes onSelect and leaves the repository
                // as it is. Only a non-empty list replaces the effects.
                if (previous == null) {
                    Log.w("CaptionsEffectsManager", "Cannot undo apply changes: no effects", null);
                } else if (previous.isEmpty()) {
                    editor.onSelect.invoke();
                } else {
                    editor.getRepository().replaceEffects(previous);
                }
                return;
            }
            default: {
                EffectUtils.checkParameterNotNull(snapshot, "s");
                // This branch reads redoCaptionEffects and does not commit an edit. A null or
                // empty list leaves the repository unchanged.
                List list = snapshot.redoCaptionEffects;
                if (list == null || list.isEmpty()) {
                    Log.w("CaptionsEffectsManager", "Cannot undo captions: null or empty!", null);
                } else {
                    editor.getRepository().replaceEffects(list);
                }
                return;
            }
        }
    }
}
