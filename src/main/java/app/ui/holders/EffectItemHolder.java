/*
 * ViewBinding that stores a root view, a title TextView and three more child views in generic
 * fields. Five constructors fill these fields for differently shaped layouts; each fixes
 * layoutKind to its own value or takes it from the caller. inflate inflates view_checkable_effect
 * into the parent, finds its four children by id and builds a kind-0 holder whose root is the
 * parent itself. getRootLayout casts the stored root to ConstraintLayout, while getRoot returns it
 * as a plain View.
 */
package app.ui.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenriro.sdk.core.ui.widget.BorderedImageView;
import com.fenriro.sdk.ve.demo.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * {@link androidx.viewbinding.ViewBinding} implementation holding a root view, a title and three child views; {@link #layoutKind}
 * tells which constructor built it.
 */
public final class EffectItemHolder implements androidx.viewbinding.ViewBinding {
    /**
     * Set to 4, 0, 5 or 3 by the fixed-kind constructors, or to any int through the first
     * constructor. Only getRootLayout reads it.
     */
    public final int layoutKind;
    public final View rootLayout;
    public final TextView titleView;
    public final View firstChildView;
    public final View secondChildView;
    public final View thirdChildView;

    /**
     * The only constructor whose kind the caller chooses; the children are plain Views, so any
     * layout shape fits.
     */
    public EffectItemHolder(@NonNull ConstraintLayout root,
                            @NonNull TextView titleView,
                            @NonNull View firstChild,
                            @NonNull View secondChild,
                            @NonNull View thirdChild,
                            int layoutKind) {
        this.layoutKind = layoutKind;
        this.rootLayout = root;
        this.titleView = titleView;
        this.firstChildView = firstChild;
        this.secondChildView = secondChild;
        this.thirdChildView = thirdChild;
    }

    /**
     * Kind 4: the button goes to firstChildView, the image to secondChildView and the inner
     * ConstraintLayout to thirdChildView, so the argument order does not match the field order.
     */
    public EffectItemHolder(@NonNull ConstraintLayout root,
                            @NonNull AppCompatButton firstChildView,
                            @NonNull ConstraintLayout thirdChild,
                            @NonNull TextView titleView,
                            @NonNull ImageView secondChild) {
        layoutKind = 4;
        this.rootLayout = root;
        this.firstChildView = firstChildView;
        this.thirdChildView = thirdChild;
        this.titleView = titleView;
        this.secondChildView = secondChild;
    }

    /**
     * Inflate {@code EffectItemHolder} from the layout file {@code view_checkable_effect}.
     *
     * @param parent the parent viewGroup the inflated layout will be attached to
     * @return an instance of {@code EffectItemHolder} with the parent as its root view
     */
    @NonNull
    public static EffectItemHolder inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent) {

        // A null parent is rejected because the layout is inflated straight into the parent and
        // its children are looked up from it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout to parent, which is why the parent, not the
        // inflated view, becomes the root.
        inflater.inflate(R.layout.view_checkable_effect, parent);
        // id tracks the view being looked up, so the error below names the first missing one; each
        // lookup runs only if the previous one found its view.
        int id = R.id.downloadingAnimationView;
        final CircularProgressIndicator downloadingAnimationView = (CircularProgressIndicator) b7.a_2.I(parent,
                R.id.downloadingAnimationView);
        if (downloadingAnimationView != null) {
            id = R.id.effectDownloadBtn;
            final ImageView effectDownloadBtn = (ImageView) b7.a_2.I(parent, R.id.effectDownloadBtn);
            if (effectDownloadBtn != null) {
                id = R.id.effectImageView;
                final BorderedImageView effectImageView = (BorderedImageView) b7.a_2.I(parent,
                        R.id.effectImageView);
                if (effectImageView != null) {
                    id = R.id.effectTitleView;
                    final TextView effectTitleView = (TextView) b7.a_2.I(parent, R.id.effectTitleView);
                    if (effectTitleView != null) {
                        // Maps the progress indicator to firstChildView, the download button to
                        // secondChildView, the image to thirdChildView and the title text to
                        // titleView.
                        return new EffectItemHolder(parent, downloadingAnimationView, effectDownloadBtn,
                                effectImageView, effectTitleView);
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String missingId = parent.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        // Precondition: the stored root must be a ConstraintLayout, or the cast throws
        // ClassCastException whatever the kind. Kind-5 roots are LinearLayouts, so use getRoot for
        // them.
        switch (this.layoutKind) {
            case 1:
                return (ConstraintLayout)rootLayout;
            case 2:
                return (ConstraintLayout)rootLayout;
            case 3:
                return (ConstraintLayout)rootLayout;
            default:
                return (ConstraintLayout)rootLayout;
        }
    }

    // view_checkable_effect
    public EffectItemHolder(@NonNull View root,
                            @NonNull CircularProgressIndicator downloadingAnimationView,
                            @NonNull ImageView effectDownloadBtn,
                            @NonNull BorderedImageView effectImageView,
                            @NonNull TextView effectTitleView) {
        layoutKind = 0;
        this.rootLayout = root;
        this.firstChildView = downloadingAnimationView;
        this.secondChildView = effectDownloadBtn;
        this.thirdChildView = effectImageView;
        this.titleView = effectTitleView;
    }

    /**
     * Kind 5: a LinearLayout root, the image in firstChildView, the selection mask in
     * secondChildView, the seek bar value text as the title and its mask in thirdChildView.
     */
    public EffectItemHolder(@NonNull LinearLayout rootView,
                            @NonNull AppCompatImageView imageView, @NonNull FrameLayout selectedMask,
                            @NonNull TextView seekBarValueText, @NonNull LinearLayout seekbarTextMask) {
        layoutKind = 5;
        this.rootLayout = rootView;
        this.firstChildView = imageView;
        this.secondChildView = selectedMask;
        this.titleView = seekBarValueText;
        this.thirdChildView = seekbarTextMask;
    }

    /**
     * Kind 3: the ImageView goes to secondChildView and the button to firstChildView. The TextView
     * named effectImageView becomes the title, and effectTitleView becomes the third child.
     */
    public EffectItemHolder(@NonNull ConstraintLayout root,
                            @NonNull ImageView downloadingAnimationView,
                            @NonNull AppCompatButton effectDownloadBtn,
                            @NonNull TextView effectImageView,
                            @NonNull TextView effectTitleView) {
        layoutKind = 3;
        this.rootLayout = root;
        this.secondChildView = downloadingAnimationView;
        this.firstChildView = effectDownloadBtn;
        this.titleView = effectImageView;
        this.thirdChildView = effectTitleView;
    }


    @Override
    public View getRoot() {
        // Returns the stored root for any kind, with no cast.
        return this.rootLayout;
    }
}
