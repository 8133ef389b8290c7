/*
 * Continuation for the suspending ExportController.loadItems. Its fields keep loadItems' state
 * (items, mutex, pending value) across a suspension, and invokeSuspend re-enters loadItems with
 * this object when the coroutine resumes.
 */
package app.camera.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import java.util.List;

public final class DataLoadContinuation extends ContinuationImpl {
    public List items;
    public kotlinx.coroutines.sync.Mutex mutex;
    public Object result;
    public int label;
    public Object pendingValue;
    public final ExportController viewModel;

    public DataLoadContinuation(ExportController exportController, Continuation continuation) {
        super(continuation);
        this.viewModel = exportController;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sets the sign bit of label, the Kotlin coroutine flag that marks the call as a
        // resumption. result keeps the value or failure delivered on resume.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadItems(null, this);
    }
}
