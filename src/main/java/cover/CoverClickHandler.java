/*
 * A one-argument click callback whose mode, fixed at construction, picks one of three actions on
 * an ExtendedCoverFragment. Mode 0 reports cancellation to the fragment's callback. Mode 1 opens
 * the image gallery when media permissions are held, and otherwise asks the callback to perform
 * its action. Any other mode resets the view model to an empty, non-gallery cover and clears its
 * edited flag. invoke casts its argument to a View and hands it to handleClick, which switches on
 * the same mode.
 */
package cover;

import kotlin.jvm.functions.Function1;
import android.net.Uri;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import animation2.UiHelpersKt;

import app.camera.ui.PipFragmentFactory;
import app.editor.model.MediaSourceListener;
import app.effects.ui.ActionCallback;

import kotlin.Unit;

import app.editor4.EffectUtils;

import kotlin.jvm.internal.Lambda;

public final class CoverClickHandler extends Lambda implements Function1 {
    /**
     * Only 0 and 1 are matched, so any other value runs the reset branch.
     */
    public final int mode;
    public final ExtendedCoverFragment fragment;

    public CoverClickHandler(ExtendedCoverFragment fragment, int i) {
        super(1);
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        // Each branch makes the same call and returns Unit, so the action is chosen in
        // handleClick.
        switch (mode) {
            case 0:
                handleClick((View) value);
                return unit;
            case 1:
                handleClick((View) value);
                return unit;
            default:
                handleClick((View) value);
                return unit;
        }
    }

    public final void handleClick(View view) {
        int mode = this.mode;
        ExtendedCoverFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                EffectUtils.checkParameterNotNull(view, "it");
                MediaSourceListener mediaSourceListener = fragment.callback;
                // When no callback is set, the tap does nothing.
                if (mediaSourceListener != null) {
                    mediaSourceListener.onCancelled();
                }
                return;
            }
            case 1:
                EffectUtils.checkParameterNotNull(view, "it");
                if (UiHelpersKt.hasPermissions(fragment.requireActivity(), UiHelpersKt.MEDIA_PERMISSIONS)) {
                    fragment.galleryLauncher.launch("image/*");
                } else {
                    ActionCallback actionCallback = fragment.callback;
                    if (actionCallback != null) {
                        actionCallback.perform();
                    }
                }
                return;
            default: {
                EffectUtils.checkParameterNotNull(view, "it");
                CoverViewModel viewModel = fragment.getViewModel();
                MutableLiveData selectedCover = viewModel.selectedCover;
                // Uri.EMPTY with false is the same "no cover" value the view model starts with,
                // and CoverViewBinder treats it as empty.
                Uri uri = Uri.EMPTY;
                EffectUtils.requireNonNullMsg(uri, "EMPTY");
                selectedCover.setValue(new CoverData(false, uri));
                viewModel.isCoverEdited = false;
                return;
            }
        }
    }
}
