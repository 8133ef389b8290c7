/*
 * Supplies values for a share fragment, with which choosing what invoke returns. Value 0 gives the
 * ENABLE_SHARE_BUTTONS argument, 1 a new GlideBitmapLoader for the fragment, 2 the
 * PHOTO_SAVED_TO_GALLERY argument, and any other value the PHOTO_URI parcelable. booleanArgument
 * reads only the two flags.
 */
package app.editor5;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.ui.support.GlideBitmapLoader;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ShareStateLambda extends Lambda implements Function0 {
    public final int which;
    public final ShareFragment fragment;

    public ShareStateLambda(ShareFragment shareFragment, int which) {
        super(0);
        this.which = which;
        this.fragment = shareFragment;
    }

    /**
     * Unlike invoke, any which other than 0 reads PHOTO_SAVED_TO_GALLERY, so 1 or 3 also return
     * that flag.
     */
    public final Boolean booleanArgument() {
        int which = this.which;
        ShareFragment shareFragment = this.fragment;
        switch (which) {
            case 0:
                // requireArguments throws IllegalStateException when the fragment has no
                // arguments; getBoolean gives false when the key is absent.
                return shareFragment.requireArguments().getBoolean("ENABLE_SHARE_BUTTONS");
            default:
                return shareFragment.requireArguments().getBoolean("PHOTO_SAVED_TO_GALLERY");
        }
    }

    @Override
    public final Object invoke() {
        int which = this.which;
        ShareFragment shareFragment = this.fragment;
        switch (which) {
            case 0:
                return Boolean.valueOf(shareFragment.requireArguments().getBoolean("ENABLE_SHARE_BUTTONS"));
            case 1:
                // Builds a new loader on every call.
                return new GlideBitmapLoader((Fragment) shareFragment);
            case 2:
                return Boolean.valueOf(shareFragment.requireArguments().getBoolean("PHOTO_SAVED_TO_GALLERY"));
            default:
                // Null when the arguments hold no PHOTO_URI entry.
                return (Uri) shareFragment.requireArguments().getParcelable("PHOTO_URI");
        }
    }
}
