/*
 * Serves as the continuation of CameraViewModel.fetchEffects. Resuming stores the incoming value
 * in result, sets the sign bit of label and calls fetchEffects again with this object, passing
 * null for its other two arguments. fetchEffects can then pick up from the state kept in these
 * fields.
 */
package app.camera3;

import java.util.Iterator;

import app.capture.CheckableGalleryResource;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.media.ImageLoader;

public final class EffectsContinuation extends ContinuationImpl {
    public ImageLoader imageLoader;

    public Iterator iterator;

    public CheckableGalleryResource resource;

    public Object result;

    public int label;

    public CameraViewModel savedViewModel;

    public final CameraViewModel viewModel;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CameraViewModel.fetchEffects(this.viewModel, null, null, this);
    }

    public EffectsContinuation(CameraViewModel cameraViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = cameraViewModel;
    }
}
