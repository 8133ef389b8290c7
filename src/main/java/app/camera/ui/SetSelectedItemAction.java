/*
 * Coroutine body that makes a given media source the ExportController's selection, then passes the
 * controller's current item list back through updateItems. invoke builds a fresh instance per call
 * with the same controller and item, then runs it.
 */
package app.camera.ui;

import app.media.source.MediaSource;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import results.ResultUtils;

public final class SetSelectedItemAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ExportController viewModel;
    public final MediaSource item;

    public SetSelectedItemAction(ExportController exportController, MediaSource mediaSource, Continuation continuation) {
        super(2, continuation);
        this.viewModel = exportController;
        this.item = mediaSource;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetSelectedItemAction(this.viewModel, this.item, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetSelectedItemAction) create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultUtils.throwOnFailure(object);
        ExportController viewModel = this.viewModel;
        // Unlike ToggleSelectionAction, this assigns even when the item is already selected, and
        // it invokes no callback.
        viewModel.selectedItem = this.item;
        // The list is passed back as it is. Checked flags are not recomputed here.
        viewModel.updateItems(viewModel.getItems());
        return Unit.INSTANCE;
    }
}
