package app.export;

import android.net.Uri;
import android.os.Bundle;

import app.editor2.PhotoEditorFragment;
import app.effects.parcel.ImageInfo;
import checks.NullChecks;
import gallery2.GalleryArgs;
import gallery2.GalleryFragment;
import gallery2.GalleryPagerArgs;
import gallery2.GalleryPagerFragment;
import helpers.KtxHelpers;
import kotlin.Pair;

/**
 * The screens that the flow opens with their arguments (the project's role of the merged TypeUtils, whose other roles are
 * library copies): each argument travels in the fragment's Bundle, so the fragment reads it again after the system
 * re-creates it.
 */
public final class ScreenFactories {
    private ScreenFactories() {
    }

    /** The photo editor for one picture; launchParams is stored without a null check. */
    public static PhotoEditorFragment newPhotoEditorFragment(ImageInfo launchParams, Uri exportDir, Bundle extras) {
        NullChecks.checkNotNullParameter(exportDir, "exportDir");
        NullChecks.checkNotNullParameter(extras, "extras");
        PhotoEditorFragment fragment = new PhotoEditorFragment();
        fragment.setArguments(KtxHelpers.bundleOf(new Pair[]{new Pair("EXTRA_PHOTO_EDITOR", launchParams), new Pair("EXTRA_EXPORT_DIR", exportDir), new Pair("EXTRAS_BUNDLE", extras)}));
        return fragment;
    }

    /** One page of the gallery. */
    public static GalleryFragment newGalleryFragment(GalleryArgs galleryParams) {
        GalleryFragment fragment = new GalleryFragment();
        fragment.setArguments(KtxHelpers.bundleOf(new Pair[]{new Pair("GALLERY_ARGS", galleryParams)}));
        return fragment;
    }

    /** The gallery pager (the media picker). */
    public static GalleryPagerFragment newPickerFragment(GalleryPagerArgs pickerArgs) {
        GalleryPagerFragment fragment = new GalleryPagerFragment();
        fragment.setArguments(KtxHelpers.bundleOf(new Pair[]{new Pair("EXTRA_ARGUMENTS", pickerArgs)}));
        return fragment;
    }
}
