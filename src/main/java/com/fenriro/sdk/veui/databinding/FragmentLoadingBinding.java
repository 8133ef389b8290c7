/*
 * Holds typed references to the loading screen's two labels, its seek bar and its cancel text
 * under a ConstraintLayout root. The static bind fills them in after finding all four by id, and
 * otherwise throws naming the first id it could not find.
 */
package com.fenriro.sdk.veui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriro.sdk.ve.demo.R;

/**
 * View binding of the import/export loading screen, layout fragment_loading: its title
 * (leftLabel), description (rightLabel), progress and cancel button.
 */
public final class FragmentLoadingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView leftLabel;
    @NonNull
    public final TextView rightLabel;
    @NonNull
    public final AppCompatSeekBar loadingScreenProgressView;
    @NonNull
    public final TextView loadingScreenCancelButton;

    /**
     * Private; bind is the only caller, and only after each lookup has returned a view.
     */
    private FragmentLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView leftLabel, @NonNull TextView rightLabel,
            @NonNull AppCompatSeekBar loadingScreenProgressView, @NonNull TextView loadingScreenCancelButton) {
        this.rootView = rootView;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
        this.loadingScreenProgressView = loadingScreenProgressView;
        this.loadingScreenCancelButton = loadingScreenCancelButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoadingBinding bind(@NonNull View rootView) {
        // The field names differ from the ids: loadingScreenTitleView becomes leftLabel and
        // loadingScreenDescriptionView becomes rightLabel. id is reassigned before each nested
        // lookup, so whichever lookup returns null leaves its own id for the throw at the end.
        int id = R.id.loadingScreenTitleView;
        TextView leftLabel = ViewBindings.findChildViewById(rootView, id);
        if (leftLabel != null) {
            id = R.id.loadingScreenDescriptionView;
            TextView rightLabel = ViewBindings.findChildViewById(rootView, id);
            if (rightLabel != null) {
                id = R.id.loadingScreenProgressView;
                AppCompatSeekBar progressView = ViewBindings.findChildViewById(rootView, id);
                if (progressView != null) {
                    id = R.id.loadingScreenCancelButton;
                    TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
                    if (cancelButton != null) {
                        // Only this innermost branch returns; every missing view falls through the
                        // closing braces to the throw. The cancel control is read as a TextView,
                        // so any TextView subclass, such as a Button, matches.
                        return new FragmentLoadingBinding((ConstraintLayout) rootView, leftLabel, rightLabel, progressView, cancelButton);
                    }
                }
            }
        }
        // Reached with id still set to the first lookup that failed, e.g.
        // loadingScreenProgressView when both labels were found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
