/*
 * Puts one updated gallery resource into the view model's gallery resources LiveData. It logs the
 * update, builds a new list from the current value with each item of the same source uri swapped
 * for the update, and sets that list as the new value. create makes a fresh copy holding the view
 * model and resource, and invoke runs it at once and returns Unit.
 */
package app.camera3;

import android.util.Log;

import app.capture.CheckableGalleryResource;
import collections.CollectionUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import java.util.ArrayList;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import app.files.Logger2;
import results.ResultUtils;
import app.editor4.AppLogs;
import app.editor4.EffectUtils;

public final class UpdateGalleryThumbCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CameraViewModel viewModel;
    public final CheckableGalleryResource resource;

    public UpdateGalleryThumbCoroutine(CameraViewModel cameraViewModel, CheckableGalleryResource checkableGalleryResource, Continuation continuation) {
        super(2, continuation);
        this.viewModel = cameraViewModel;
        this.resource = checkableGalleryResource;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        UpdateGalleryThumbCoroutine updateGalleryThumbCoroutine = (UpdateGalleryThumbCoroutine) create((CoroutineScope) receiver, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        updateGalleryThumbCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdateGalleryThumbCoroutine(this.viewModel, this.resource, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        androidx.lifecycle.MutableLiveData thumbs = this.viewModel.getGalleryResourcesProvider().getResources();
        CheckableGalleryResource updated = this.resource;
        String message = "update = " + updated;
        Log.d("CheckableGalleryThumbs", message);
        Logger2 logger = AppLogs.logger;
        Iterable current = (Iterable) thumbs.getValue();
        // replace the thumb with the same source uri by the updated one
        ArrayList list = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(current, 10));
        for (CheckableGalleryResource item : (Iterable<CheckableGalleryResource>) current) {
            // Matching is by source uri. Every item with that uri is replaced, and order is kept.
            if (EffectUtils.areEqual(item.data.getSourceUri(), updated.data.getSourceUri())) {
                item = updated;
            }
            // If no uri matches, the list is an unchanged copy and the update is not added.
            list.add(item);
        }
        // A new list object is stored rather than the old one being edited. setValue must be
        // called on the main thread, so this body has to run there.
        thumbs.setValue(list);
        return Unit.INSTANCE;
    }
}
