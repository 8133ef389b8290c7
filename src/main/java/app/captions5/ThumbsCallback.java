/*
 * Routes thumbnail callbacks to one of two targets chosen by type: type 0 casts target to
 * ThumbnailController, any other type casts it to PreviewViewModel. Completed maps go to the
 * controller's requests flow whole, or to the view model's dispatcher as a list of the map's
 * values. Ready metadata reaches only the controller, wrapped in a OneTimeEvent.
 */
package app.captions5;

import app.editor3.PreviewViewModel;
import app.effects.ui.OneTimeEvent;
import collections.IterableUtils;
import app.editor4.EffectUtils;

import java.util.Map;

public final class ThumbsCallback implements com.fenriro.sdk.ve.thumbs.ThumbsCallback {
    public final int type;
    public final Object target;

    public ThumbsCallback(int type, Object target) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onComplete(Map map) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                ((ThumbnailController) target).requests.tryEmit(map);
                return;

            // Only the map's values are passed on; its keys are dropped.
            default:
                ((PreviewViewModel) target).thumbsDispatcher.tryEmit(IterableUtils.toList(map.values()));
                return;
        }
    }

    @Override
    public final void onError(Throwable ex) {
        switch (this.type) {
            case 0:
                // Type 0 ignores errors.
                return;

            default:
                EffectUtils.checkParameterNotNull("handleVideoThumbsCollectionError = " + ex, "message");
                return;
        }
    }

    @Override
    public final void onThumbReady(com.fenriro.sdk.ve.thumbs.ResultVideoThumbsMeta meta) {
        switch (this.type) {
            case 0:
                ((ThumbnailController) this.target).state.setValue(new OneTimeEvent(meta));
                return;

            default:
                EffectUtils.checkParameterNotNull("handleVideoThumbsMeta = " + meta, "message");
                return;
        }
    }
}
