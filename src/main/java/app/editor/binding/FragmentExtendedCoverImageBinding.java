/*
 * Ties the cover screen's layout to typed fields. inflate builds the view tree from
 * fragment_extended_cover_image and hands it to bind. bind finds fourteen child views by id in a
 * fixed order and only then calls the private constructor. The root is getRoot's result and also
 * fills two public fields. A missing view stops the chain at the first gap and raises
 * NullPointerException naming it, so a built binding has every field set.
 */
package app.editor.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriro.sdk.core.ui.widget.RoundedConstraintLayout;
import com.fenriro.sdk.core.ui.widget.WaitDialogView;
import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.veui.ui.widget.ThumbnailPickerView;

/** View binding of the cover screen, layout fragment_extended_cover_image. */
public final class FragmentExtendedCoverImageBinding implements ViewBinding {
    /**
     * Private, and reached from outside only through getRoot.
     */
    private final ConstraintLayout rootView;
    public final TextView extendedCoverImageCancelButton;
    public final TextView extendedCoverImageChooseGalleryButton;
    /**
     * Kept as a bare View, so only View methods can be called on it without a cast.
     */
    public final View extendedCoverImageDeleteCoverBackground;
    public final TextView extendedCoverImageDeleteCoverButton;
    public final TextView extendedCoverImageDescriptionText;
    public final TextView extendedCoverImageDoneButton;
    public final ImageView extendedCoverImageExternalPhoto;
    /** The screen's root; extendedCoverImageParentView is the same view. */
    public final ConstraintLayout extendedCoverImageLayout;
    public final ConstraintLayout extendedCoverImageParentView;
    public final SurfaceView extendedCoverImageSurfaceView;
    /** The strip of frames to pick the cover from (extendedCoverImageThumbnailPicker). */
    public final ThumbnailPickerView coverThumbnailPicker;
    public final TextView extendedCoverImageTitleText;
    public final WaitDialogView extendedCoverImageWaitDialog;
    public final RoundedConstraintLayout extendedCoverSurfaceContainer;
    /**
     * Both dividers are bare Views, like the delete cover background.
     */
    public final View extendedCoverThumbnailPickerDivider;
    public final View extendedCoverTopActionsDivider;

    /**
     * Takes the root plus the fourteen looked-up views. The root is assigned to three fields, so
     * seventeen fields come from fifteen arguments.
     */
    private FragmentExtendedCoverImageBinding(ConstraintLayout rootView, TextView cancel, TextView gallery,
            View deleteBackground, TextView delete, TextView description, TextView done, ImageView externalPhoto,
            SurfaceView surface, ThumbnailPickerView thumbnailPicker, TextView title, WaitDialogView waitDialog,
            RoundedConstraintLayout surfaceContainer, View pickerDivider, View topActionsDivider) {
        this.rootView = rootView;
        this.extendedCoverImageCancelButton = cancel;
        this.extendedCoverImageChooseGalleryButton = gallery;
        this.extendedCoverImageDeleteCoverBackground = deleteBackground;
        this.extendedCoverImageDeleteCoverButton = delete;
        this.extendedCoverImageDescriptionText = description;
        this.extendedCoverImageDoneButton = done;
        this.extendedCoverImageExternalPhoto = externalPhoto;
        // Both aliases point at the same object as rootView, so a change made through one is seen
        // through the others.
        this.extendedCoverImageLayout = rootView;
        this.extendedCoverImageParentView = rootView;
        this.extendedCoverImageSurfaceView = surface;
        this.coverThumbnailPicker = thumbnailPicker;
        this.extendedCoverImageTitleText = title;
        this.extendedCoverImageWaitDialog = waitDialog;
        this.extendedCoverSurfaceContainer = surfaceContainer;
        this.extendedCoverThumbnailPickerDivider = pickerDivider;
        this.extendedCoverTopActionsDivider = topActionsDivider;
    }

    /**
     * Returns the private root, the same object as extendedCoverImageLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Unlike bind, this builds the view tree first. parent may be null only when attachToParent is
     * false, because addView is then not called.
     */
    public static FragmentExtendedCoverImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater use it for the root's layout
        // parameters without adding the root. Adding is left to the explicit addView below.
        View root = inflater.inflate(R.layout.fragment_extended_cover_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If a required view is missing, bind throws after the root has already been added to
        // parent.
        return bind(root);
    }

    /**
     * Can also be called directly on a tree inflated elsewhere; rootView must be a
     * ConstraintLayout holding all fourteen ids.
     */
    public static FragmentExtendedCoverImageBinding bind(View rootView) {
        // id names the view being looked up, so the exception names the first one missing.
        int id = R.id.extendedCoverImageCancelButton;
        // The order of these lookups decides which id the error names when several are missing:
        // only the earliest in this chain is reported.
        TextView cancel = ViewBindings.findChildViewById(rootView, id);
        if (cancel != null) {
            id = R.id.extendedCoverImageChooseGalleryButton;
            TextView gallery = ViewBindings.findChildViewById(rootView, id);
            if (gallery != null) {
                id = R.id.extendedCoverImageDeleteCoverBackground;
                View deleteBackground = ViewBindings.findChildViewById(rootView, id);
                if (deleteBackground != null) {
                    id = R.id.extendedCoverImageDeleteCoverButton;
                    TextView delete = ViewBindings.findChildViewById(rootView, id);
                    if (delete != null) {
                        id = R.id.extendedCoverImageDescriptionText;
                        TextView description = ViewBindings.findChildViewById(rootView, id);
                        if (description != null) {
                            id = R.id.extendedCoverImageDoneButton;
                            TextView done = ViewBindings.findChildViewById(rootView, id);
                            if (done != null) {
                                id = R.id.extendedCoverImageExternalPhoto;
                                ImageView externalPhoto = ViewBindings.findChildViewById(rootView, id);
                                if (externalPhoto != null) {
                                    id = R.id.extendedCoverImageSurfaceView;
                                    SurfaceView surface = ViewBindings.findChildViewById(rootView, id);
                                    if (surface != null) {
                                        id = R.id.extendedCoverImageThumbnailPicker;
                                        ThumbnailPickerView picker = ViewBindings.findChildViewById(rootView, id);
                                        if (picker != null) {
                                            id = R.id.extendedCoverImageTitleText;
                                            TextView title = ViewBindings.findChildViewById(rootView, id);
                                            if (title != null) {
                                                id = R.id.extendedCoverImageWaitDialog;
                                                WaitDialogView wait = ViewBindings.findChildViewById(rootView, id);
                                                if (wait != null) {
                                                    id = R.id.extendedCoverSurfaceContainer;
                                                    RoundedConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
                                                    if (container != null) {
                                                        id = R.id.extendedCoverThumbnailPickerDivider;
                                                        View pickerDivider = ViewBindings.findChildViewById(rootView, id);
                                                        if (pickerDivider != null) {
                                                            id = R.id.extendedCoverTopActionsDivider;
                                                            View topDivider = ViewBindings.findChildViewById(rootView, id);
                                                            if (topDivider != null) {
                                                                // Runs only when all fourteen lookups returned
                                                                // non-null. The cast to ConstraintLayout is the last
                                                                // check and throws ClassCastException for any other
                                                                // root type.
                                                                return new FragmentExtendedCoverImageBinding((ConstraintLayout) rootView,
                                                                        cancel, gallery, deleteBackground, delete, description, done,
                                                                        externalPhoto, surface, picker, title, wait, container,
                                                                        pickerDivider, topDivider);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, with everything present except the wait dialog, id holds
        // R.id.extendedCoverImageWaitDialog here. getResourceName turns it into the
        // package:type/entry form that ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so it passes out of inflate as well as bind without any
        // throws clause.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
