/*
 * A one-argument callback tied to a cover-screen binding and fragment, with its mode picking the
 * job. Mode 0 takes a View and disables the done button. It then publishes a cover state event
 * from the current selection: success with its Uri, empty when there is no player, or loading
 * after sending the player's handler a message. It then observes coverState. Any other mode takes
 * a CoverData and renders it: delete controls appear only for gallery covers, the image loads into
 * the external photo view, and the thumbnail picker is enabled only for non-gallery covers.
 */
package cover;

import kotlin.jvm.functions.Function1;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.camera.ui.PipFragmentFactory;
import app.editor.binding.FragmentExtendedCoverImageBinding;
import app.editor7.EmptyResult;
import app.editor7.LoadingResult;
import app.editor7.SuccessResult;
import app.effects.ui.OneTimeEvent;
import app.media.ImageLoader;
import app.videoplayer.VideoPlayer;

import effects.status.EffectsRenderer;

import views.ViewFinder;

import kotlin.Unit;

import app.editor4.EffectUtils;

import kotlin.jvm.internal.Lambda;

public final class CoverViewBinder extends Lambda implements Function1 {
    public final int mode;
    public final FragmentExtendedCoverImageBinding binding;
    public final ExtendedCoverFragment fragment;

    public CoverViewBinder(FragmentExtendedCoverImageBinding animatedPanel, ExtendedCoverFragment extendedCoverFragment, int i) {
        super(1);
        this.mode = i;
        this.binding = animatedPanel;
        this.fragment = extendedCoverFragment;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        int mode = this.mode;
        ExtendedCoverFragment fragment = this.fragment;
        // 0 is View.VISIBLE, and the 8 used below is View.GONE.
        int visible = 0;
        FragmentExtendedCoverImageBinding binding = this.binding;
        switch (mode) {
            case 0: {
                EffectUtils.checkParameterNotNull((View) value, "it");
                // This method never re-enables the button.
                binding.extendedCoverImageDoneButton.setEnabled(false);
                CoverViewModel viewModel = fragment.getViewModel();
                MutableLiveData selectedCover = viewModel.selectedCover;
                CoverData data = (CoverData) selectedCover.getValue();
                // A null selection is treated like the empty default.
                if (data == null) {
                    Uri uri = Uri.EMPTY;
                    EffectUtils.requireNonNullMsg(uri, "EMPTY");
                    data = new CoverData(false, uri);
                }
                Uri uri = Uri.EMPTY;
                // A Uri other than Uri.EMPTY means a cover is already chosen.
                boolean isEmpty = EffectUtils.areEqual(data.uri, uri);
                MutableLiveData coverState = viewModel.coverState;
                if (!isEmpty) {
                    coverState.setValue(new OneTimeEvent(new SuccessResult(data.uri)));
                    // Setting the same data again makes selectedCover observers receive it once
                    // more.
                    selectedCover.setValue(data);
                } else if (viewModel.player == null) {
                    coverState.setValue(new OneTimeEvent(EmptyResult.INSTANCE));
                } else {
                    coverState.setValue(new OneTimeEvent(LoadingResult.INSTANCE));
                    EffectsRenderer player = viewModel.player;
                    if (player != null) {
                        Handler handler = ((VideoPlayer) player).handler;
                        // If the player or its handler is null, only the loading state is
                        // published.
                        if (handler != null) {
                            handler.sendMessage(handler.obtainMessage(60));
                        }
                    }
                }
                // LiveData hands the latest value to an observer once it is active, so the event
                // set above reaches coverStateObserver even though it was set before observe.
                fragment.getViewModel().coverState.observe(fragment.getViewLifecycleOwner(), (Observer) fragment.coverStateObserver.getValue());
                return unit;
            }
            default: {
                CoverData data = (CoverData) value;
                EffectUtils.checkParameterNotNull(data, "photoData");
                View view = binding.extendedCoverImageDeleteCoverButton;
                EffectUtils.requireNonNullMsg(view, "extendedCoverImageDeleteCoverButton");
                boolean isFromGallery = data.isFromGallery;
                // Gallery covers show the delete button and its background, and all other covers
                // hide both.
                view.setVisibility(isFromGallery ? 0 : 8);
                View view2 = binding.extendedCoverImageDeleteCoverBackground;
                EffectUtils.requireNonNullMsg(view2, "extendedCoverImageDeleteCoverBackground");
                view2.setVisibility(isFromGallery ? visible : 8);
                ImageLoader imageLoader = (ImageLoader) fragment.settingsLazy.getValue();
                ImageView imageView = binding.extendedCoverImageExternalPhoto;
                EffectUtils.requireNonNullMsg(imageView, "extendedCoverImageExternalPhoto");
                ViewFinder.loadImage(imageLoader, imageView, data.uri, null, null, 0, true, 0, 188);
                // Picking frame thumbnails is enabled only while the cover is not a gallery photo.
                binding.coverThumbnailPicker.setEnabled(!isFromGallery);
                return unit;
            }
        }
    }
}
