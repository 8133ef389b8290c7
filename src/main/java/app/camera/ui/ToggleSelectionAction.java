/*
 * Coroutine body that switches the ExportController's selection to a given media source. If the
 * item differs from the current selection, it stores the item, notifies the callback, logs and
 * passes the current items back through updateItems. If they are equal, it only logs. invoke makes
 * a fresh instance per call.
 */
package app.camera.ui;

import android.util.Log;

import app.files.Logger2;
import app.media.source.MediaSource;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import results.ResultUtils;

import app.editor4.AppLogs;
import app.editor4.EffectUtils;

public final class ToggleSelectionAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ExportController viewModel;
    public final MediaSource item;
    /**
     * Called with the newly selected item. It is not called when the selection stays the same.
     */
    public final Function1 callback;

    public ToggleSelectionAction(ExportController exportController, MediaSource mediaSource, Function1 callback, Continuation continuation) {
        super(2, continuation);
        this.viewModel = exportController;
        this.item = mediaSource;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ToggleSelectionAction(this.viewModel, this.item, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ToggleSelectionAction) create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultUtils.throwOnFailure(object);
        ExportController viewModel = this.viewModel;
        // Compares whole MediaSource objects, whereas LoadGalleryItemsAction matches the selection
        // by uri.
        if (EffectUtils.areEqual(viewModel.selectedItem, this.item)) {
            Log.d("CheckableGalleryThumbs", "toggleSelection: the same item");
        } else {
            // Stored before the callback runs, so the callback already sees the new selection on
            // the controller.
            viewModel.selectedItem = this.item;
            this.callback.invoke(this.item);
            String item = "toggleSelection = " + this.item;
            EffectUtils.checkParameterNotNull(item, "message");
            Log.d("CheckableGalleryThumbs", item);
            Logger2 logger = AppLogs.logger;
            // Passes back the existing list unchanged. This method rebuilds no checked flags.
            viewModel.updateItems(viewModel.getItems());
        }

        return Unit.INSTANCE;
    }
}
