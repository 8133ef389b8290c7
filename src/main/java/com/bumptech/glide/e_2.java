package com.bumptech.glide;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * A merged helper of this project under this name (not Glide): the common base of several small
 * state types (selection, download and capture states, thumbnail transforms), and static helpers
 * that each hand on to the library function they stand for.
 */
public abstract class e_2 {

    /** MutableStateFlow holding the initial value. */
    public static <T> MutableStateFlow<T> a(T value) {
        return StateFlowKt.MutableStateFlow(value);
    }

    /** coroutineScope: runs the block in a child scope and returns its result. */
    public static <R> Object r(Continuation<? super R> continuation, Function2<? super CoroutineScope, ? super Continuation<? super R>, ?> block) {
        return CoroutineScopeKt.coroutineScope(block, continuation);
    }

    /**
     * Guava's expanded capacity for a growing array: about one and a half times the old length,
     * at least minCapacity (then the next power of two), at most Integer.MAX_VALUE.
     */
    public static int l(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new AssertionError("cannot store more than MAX_VALUE elements");
        }
        int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (newCapacity < minCapacity) {
            newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        if (newCapacity < 0) {
            newCapacity = Integer.MAX_VALUE;
        }
        return newCapacity;
    }

    /** androidx.core's ViewGroup.children: the group's child views in order. */
    public static kotlin.sequences.Sequence<android.view.View> I(android.view.ViewGroup group) {
        return androidx.core.view.ViewGroupKt.getChildren(group);
    }

    /**
     * The drafts file's content: {"current": index, "available": [draft...]}, each draft with its
     * same-day index, creation time (created_at, its id), preview, folder, duration and, when it
     * has one, its parent's created_at; p reads a draft back (the parent is linked afterwards).
     */
    public static org.json.JSONObject A(app.session2.DraftState state) {
        try {
            org.json.JSONArray available = new org.json.JSONArray();
            for (Object item : state.available) {
                app.draft.Draft draft = (app.draft.Draft) item;
                org.json.JSONObject json = new org.json.JSONObject()
                        .put("same_day_index", draft.sameDayIndex)
                        .put("created_at", draft.creationTimestampMs)
                        .put("preview_uri", draft.preview.uri.toString())
                        .put("preview_rotation", draft.preview.rotation.name())
                        .put("dir", draft.dir.getPath())
                        .put("duration", draft.durationMs);
                if (draft.parent != null) {
                    json.put("parent", draft.parent.creationTimestampMs);
                }
                available.put(json);
            }
            return new org.json.JSONObject().put("current", state.current).put("available", available);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static app.draft.Draft p(org.json.JSONObject json) throws org.json.JSONException {
        app.draft.Preview preview = new app.draft.Preview(android.net.Uri.parse(json.getString("preview_uri")),
                com.fenriro.sdk.core.Rotation.valueOf(json.getString("preview_rotation")));
        return new app.draft.Draft(json.getInt("same_day_index"), json.getLong("created_at"), preview,
                new java.io.File(json.getString("dir")), json.getLong("duration"), null);
    }
}
