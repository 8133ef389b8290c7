/*
 * Binds the six required children of the audio browser sheet layout under a ConstraintLayout root.
 * inflate creates the layout without attaching it, adds it to parent only on request, then passes
 * the root to bind. bind checks the ids in a fixed order and throws naming the first one it cannot
 * find. No field is ever null once a binding exists.
 */
package com.fenriro.sdk.garnerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriro.sdk.ve.demo.R;

/**
 * View binding of the audio browser (V2) sheet, layout fragment_audio_browser_v2_bottom_sheet:
 * one field per view id, named by the id.
 */
public final class FragmentGarneRexV2BottomSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final ImageView musicLibraryCloseView;
    /**
     * This is a ConstraintLayout Group, so changing its visibility shows or hides all of its
     * referenced views together.
     */
    @NonNull
    public final Group noConnectionGroup;
    @NonNull
    public final View snackbarAnchor;
    @NonNull
    public final TextView title;
    @NonNull
    public final Button tryAgain;

    private FragmentGarneRexV2BottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout fragmentContainer,
            @NonNull ImageView musicLibraryCloseView, @NonNull Group noConnectionGroup, @NonNull View snackbarAnchor,
            @NonNull TextView title, @NonNull Button tryAgain) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.musicLibraryCloseView = musicLibraryCloseView;
        this.noConnectionGroup = noConnectionGroup;
        this.snackbarAnchor = snackbarAnchor;
        this.title = title;
        this.tryAgain = tryAgain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false. With true, addView is called on parent
     * and would fail on null.
     */
    @NonNull
    public static FragmentGarneRexV2BottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_audio_browser_v2_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The order of lookups is container, close view, no-connection group, snackbar anchor, title,
     * try-again button. id tracks the current lookup so that the exception names the first one
     * missing.
     */
    @NonNull
    public static FragmentGarneRexV2BottomSheetBinding bind(@NonNull View rootView) {
        // Layout ids here are snake_case, while the fields use the camelCase form of the same
        // words, for example fragment_container becomes fragmentContainer.
        int id = R.id.fragment_container;
        FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainer != null) {
            id = R.id.music_library_close_view;
            ImageView musicLibraryCloseView = ViewBindings.findChildViewById(rootView, id);
            if (musicLibraryCloseView != null) {
                id = R.id.no_connection_group;
                Group noConnectionGroup = ViewBindings.findChildViewById(rootView, id);
                if (noConnectionGroup != null) {
                    id = R.id.snackbar_anchor;
                    View snackbarAnchor = ViewBindings.findChildViewById(rootView, id);
                    if (snackbarAnchor != null) {
                        id = R.id.title;
                        TextView title = ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            id = R.id.try_again;
                            Button tryAgain = ViewBindings.findChildViewById(rootView, id);
                            if (tryAgain != null) {
                                // The root is cast rather than looked up, since findChildViewById
                                // searches only below the view it is given.
                                return new FragmentGarneRexV2BottomSheetBinding((ConstraintLayout) rootView, fragmentContainer,
                                        musicLibraryCloseView, noConnectionGroup, snackbarAnchor, title, tryAgain);
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. The message carries the resource name
        // of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
