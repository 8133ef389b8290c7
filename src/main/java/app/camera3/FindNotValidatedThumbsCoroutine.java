/*
 * Scans a window of the view model's gallery thumbs for items whose source has no validation
 * result yet, leaving out the placeholder empty source. It logs the range and how many were found,
 * then starts ApplyEffectsJob on just those items in the same scope. create binds a copy holding
 * the view model, range and image loader to the scope, invoke runs it at once, and the scan itself
 * does not suspend.
 */
package app.camera3;

import android.util.Log;

import app.capture.CheckableGalleryResource;
import collections.ListUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import effects.CheckableGalleryThumbs;
import kotlin.jvm.functions.Function2;
import java.util.ArrayList;
import java.util.Iterator;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import launching.MathUtils;
import app.files.Logger2;
import app.media.ImageLoader;
import app.media.source.EmptySource;
import kotlin.ranges.IntRange;
import results.ResultUtils;
import app.editor4.AppLogs;
import app.editor4.EffectUtils;

public final class FindNotValidatedThumbsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;

    public final CameraViewModel viewModel;
    public final IntRange range;
    public final ImageLoader imageLoader;

    public FindNotValidatedThumbsCoroutine(Continuation continuation, CameraViewModel cameraViewModel, IntRange indexRange, ImageLoader imageLoader) {
        super(2, continuation);
        this.viewModel = cameraViewModel;
        this.range = indexRange;
        this.imageLoader = imageLoader;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        FindNotValidatedThumbsCoroutine findNotValidatedThumbsCoroutine = (FindNotValidatedThumbsCoroutine) create((CoroutineScope) receiver, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        findNotValidatedThumbsCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FindNotValidatedThumbsCoroutine findNotValidatedThumbsCoroutine = new FindNotValidatedThumbsCoroutine(continuation, this.viewModel, this.range, this.imageLoader);
        findNotValidatedThumbsCoroutine.scope = obj;
        return findNotValidatedThumbsCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        CheckableGalleryThumbs thumbs = this.viewModel.featureFlags;
        // Example: with 5 thumbs and range 3..9, 5 <= 9, so all five are scanned, including
        // indices 0 to 2; with 20 thumbs, only indices 3 to 9 are.
        Iterable candidates = thumbs.getThumbs().size() <= this.range.last ? thumbs.getThumbs() : ListUtils.slice(thumbs.getThumbs(), this.range);
        // thumbs without a validation result, except the empty placeholder source
        ArrayList findNotValidated = new ArrayList<>();
        Iterator iterator = candidates.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            CheckableGalleryResource item = (CheckableGalleryResource) next;
            boolean notValidated = false;
            if (item.source.getValidationResult() == null) {
                // The empty source is read from its LiveData for each item still unvalidated, so
                // an item counts only if it is not the current placeholder.
                EmptySource emptySource = (EmptySource) thumbs.emptySource.getValue();
                if (!EffectUtils.areEqual(item.source, emptySource)) {
                    notValidated = true;
                }
            }
            if (notValidated) {
                findNotValidated.add(next);
            }
        }
        int count = findNotValidated.size();
        String message = "findNotValidated = " + this.range + ", count = " + count;
        Log.d("CheckableGalleryThumbs", message);
        Logger2 logger = AppLogs.logger;
        // No job is launched for an empty result, so a window where everything is validated costs
        // only the scan and the log line.
        if (!findNotValidated.isEmpty()) {
            MathUtils.launch(coroutineScope, null, 0, new ApplyEffectsJob(this.viewModel, findNotValidated, this.imageLoader, null), 3);
        }
        return Unit.INSTANCE;
    }
}
