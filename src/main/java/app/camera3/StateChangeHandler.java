/*
 * Applies a media source to the camera view model with the stored image loader; kind fixes the
 * variant. Both kinds check the source is non-null and call applySource. Kind 0 first sets the
 * effect handler's hasSource flag, which is false exactly when the source is an EmptySource, so
 * the flag is updated before the source is applied.
 */
package app.camera3;

import app.media.ImageLoader;
import app.media.source.EmptySource;
import app.media.source.MediaSource;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.editor4.EffectUtils;

public final class StateChangeHandler extends Lambda implements Function1 {
    public final CameraViewModel viewModel;
    public final ImageLoader imageLoader;
    public final int kind;

    public StateChangeHandler(CameraViewModel cameraViewModel, ImageLoader imageLoader, int kind) {
        super(1);
        this.kind = kind;
        this.viewModel = cameraViewModel;
        this.imageLoader = imageLoader;
    }

    @Override
    public final Object invoke(Object obj) {
        MediaSource mediaSource = (MediaSource) obj;
        // Both branches do the same; the kinds differ only inside handleEvent.
        switch (this.kind) {
            case 0:
                handleEvent(mediaSource);
                return Unit.INSTANCE;
            default:
                handleEvent(mediaSource);
                return Unit.INSTANCE;
        }
    }

    public final void handleEvent(MediaSource mediaSource) {
        switch (this.kind) {
            case 0:
                EffectUtils.checkParameterNotNull(mediaSource, "r");
                // EmptySource here is the app.media.source class imported above, not the effects
                // action of the same name in this package.
                this.viewModel.effectHandler.setHasSource(!(mediaSource instanceof EmptySource));
                this.viewModel.applySource(mediaSource, this.imageLoader);
                return;
            default:
                EffectUtils.checkParameterNotNull(mediaSource, "it");
                this.viewModel.applySource(mediaSource, this.imageLoader);
                return;
        }
    }
}
