/*
 * Holds the eight views of the export screen as public final fields, filled only by the public
 * constructor. Nothing here looks views up, so the caller must find each view and pass it in the
 * constructor's order. The root is not stored; getRoot reads it back from the close button's
 * parent each time it is called.
 */
package app.editor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import com.fenriro.sdk.core.ui.widget.RoundedImageView;
import com.fenriro.sdk.core.ui.widget.ThrobberView;

/**
 * The export screen: progress, the share targets and the preview (ViewBindingFactory kind 11).
 * Its views are children of the layout's root, which getRoot returns.
 */
public final class ExportBinding implements ViewBinding {
    @NonNull
    public final AppCompatButton closeButton;
    @NonNull
    public final ThrobberView exportProgressView;
    @NonNull
    public final TextView fbReelsBtn;
    @NonNull
    public final TextView fbStoriesBtn;
    @NonNull
    public final TextView instagramStoriesBtn;
    @NonNull
    public final TextView othersBtn;
    @NonNull
    public final FrameLayout previewContainer;
    @NonNull
    public final RoundedImageView previewImageView;

    public ExportBinding(@NonNull AppCompatButton closeButton, @NonNull ThrobberView exportProgressView, @NonNull TextView fbReelsBtn, @NonNull TextView fbStoriesBtn, @NonNull TextView instagramStoriesBtn, @NonNull TextView othersBtn, @NonNull FrameLayout previewContainer, @NonNull RoundedImageView previewImageView) {
        this.closeButton = closeButton;
        this.exportProgressView = exportProgressView;
        this.fbReelsBtn = fbReelsBtn;
        this.fbStoriesBtn = fbStoriesBtn;
        this.instagramStoriesBtn = instagramStoriesBtn;
        this.othersBtn = othersBtn;
        this.previewContainer = previewContainer;
        this.previewImageView = previewImageView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // getParent returns a ViewParent, so the cast throws ClassCastException if the button's
        // parent is not a View. Moving closeButton into a nested container would change what this
        // returns.
        return (View) closeButton.getParent();
    }
}
