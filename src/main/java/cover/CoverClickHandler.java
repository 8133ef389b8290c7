package cover;

import android.net.Uri;
import android.view.View;

import androidx.lifecycle.a1_2;

import animation2.UiHelpersKt;

import app.camera.ui.PipFragmentFactory;
import app.editor.model.MediaSourceListener;
import app.effects.ui.ActionCallback;

import mf.m_2;

import app.editor4.EffectUtils;

import zf.k_2;

/**
 * Click handler switched on mode. Mode 0 cancels, mode 1 picks a photo from the gallery, and any
 * other mode resets the cover.
 */
public final class CoverClickHandler extends k_2 implements yf.b_2 {
    public final int mode;
    public final ExtendedCoverFragment fragment;

    public CoverClickHandler(ExtendedCoverFragment fragment, int i) {
        super(1);
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final Object a(Object value) {
        // Every branch is the same call. The real dispatch on mode happens in handleClick.
        m_2 unit = m_2.a;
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
                if (mediaSourceListener != null) {
                    mediaSourceListener.onCancelled();
                }
                return;
            }
            case 1:
                EffectUtils.checkParameterNotNull(view, "it");
                // The gallery opens only when all media permissions are held. Otherwise the
                // fragment callback, if set, handles the request.
                if (UiHelpersKt.hasAllPermissions(fragment.m0(), UiHelpersKt.mediaPermissions)) {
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
                PipFragmentFactory companion = ExtendedCoverFragment.companion;
                CoverViewModel viewModel = fragment.getViewModel();
                a1_2 selectedCover = viewModel.selectedCover;
                // Resetting stores the empty-uri marker and clears isCoverEdited, so the cover
                // counts as unedited again.
                Uri uri = Uri.EMPTY;
                EffectUtils.requireNonNullMsg(uri, "EMPTY");
                selectedCover.l(new CoverData(false, uri));
                viewModel.isCoverEdited = false;
                return;
            }
        }
    }
}
