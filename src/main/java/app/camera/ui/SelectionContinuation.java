/*
 * Continuation for the suspending ExportController.toggleSelection. Its item, callback, mutex and
 * pendingValue fields hold that function's state across a suspension. On resume, invokeSuspend
 * calls toggleSelection again with this object, passing null for both other arguments.
 */
package app.camera.ui;

import app.media.source.MediaSource;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

public final class SelectionContinuation extends ContinuationImpl {
    public MediaSource item;
    public Function1 callback;
    public kotlinx.coroutines.sync.Mutex mutex;
    public Object result;
    public int label;
    public Object pendingValue;
    public final ExportController viewModel;

    public SelectionContinuation(ExportController exportController, Continuation continuation) {
        super(continuation);
        this.viewModel = exportController;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit on label marks a resumption under the Kotlin coroutine convention. result
        // keeps the resume value.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.toggleSelection(null, null, this);
    }
}
