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
}
