/*
 * A holder shared by several adapters. Each constructor records a type code from 0 to 8, the
 * owning adapter and the binding, then attaches a throttled click listener to one view. bind
 * dispatches on type: 0 and 1 go to bindCategory, 2 and 4 are bound inline, and 3 and 5 to 8 go to
 * bindAspect with a CheckableData. Every branch stores the bound item as a view tag; for every
 * type except 4, that is the same view its constructor made clickable, while type 4 tags the item
 * view. binding and owner are held as Object and ListAdapter, so each branch casts them to what
 * its constructor stored, and a mismatch throws ClassCastException.
 */
package app.garnerex;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.audio2.TrackCategory;
import app.blur.ui.BlurOverlayBinding;
import app.camera.ui.PipAction;
import app.camera.ui.PipLayout;
import app.draft.CheckableData;
import app.draft.Draft;
import app.draft.Preview;
import app.drafts.DraftItemClickListener;
import app.drafts.DraftsAdapter;
import app.editor.binding.ImageTextBinding;
import app.editor6.PipActionAdapter;
import app.editor7.DateFormatter;
import app.editor7.TrimmerAction;
import app.effects.ui.ItemViewHolder;
import app.media.ImageLoader;
import app.trimmer.TrimmerActionAdapter;
import app.ui.DispatchLambda;
import app.ui.holders.EffectItemHolder;
import androidx.recyclerview.widget.ListAdapter;
import app.util.ViewClickUtils;
import views.ViewFinder;
import audio.browser.CategoryItem;
import com.fenriro.sdk.core.ui.widget.BorderedImageView;
import com.fenriro.sdk.core.ui.widget.RoundedImageView;
import com.fenriro.sdk.core.ui.widget.TitledImageView;
import com.fenriro.sdk.effects.ve.transitions.TransitionEffectProvider;
import com.fenriro.sdk.ve.data.EditorAspectSettings;
import com.fenriro.sdk.ve.data.aspect.AspectSettings;
import com.fenriro.sdk.ve.demo.R;
import editor.aspect.AspectResources;
import ui.bindings.ConstraintImageBinding;
import ui.bindings.DialogTitleBinding;

import java.util.Date;

public final class MultiTypeViewHolder extends ItemViewHolder {

    // Selects which kind of item this holder binds; set by the constructor used.
    public final int type;
    /**
     * Holds a view, a binding or a holder depending on the constructor; read it only after casting
     * to the class its type implies.
     */
    public final Object binding;
    /**
     * The adapter that created this holder. Bind branches cast it to reach its imageLoader,
     * draftNameProvider or durationFormatter.
     */
    public final ListAdapter owner;

    /**
     * Type 2: the item view itself is the TitledImageView, so it serves as both the binding and
     * the click target.
     */
    public MultiTypeViewHolder(PipActionAdapter pipActionAdapter, View view) {
        super(view);
        this.type = 2;
        this.owner = pipActionAdapter;
        this.binding = (TitledImageView) view;
        ViewClickUtils.setThrottledClickListener((TitledImageView) this.binding, 3, new androidx.fragment.app.j_2(10, pipActionAdapter));
    }

    /**
     * Type 8, bound by bindAspect's default branch: the whole row is clickable and uses the
     * adapter's own clickListener.
     */
    public MultiTypeViewHolder(TrimmerActionAdapter trimmerActionAdapter, ImageTextBinding imageTextBinding) {
        super(imageTextBinding.root);
        this.type = 8;
        this.owner = trimmerActionAdapter;
        this.binding = imageTextBinding;
        ViewClickUtils.setThrottledClickListener(getItemView(), 3, trimmerActionAdapter.clickListener);
    }
    /**
     * Type 4, a draft card, has two click targets: the preview image (listener kind 0) and
     * blurPanelContainer (kind 1). Both listeners receive this holder and the adapter.
     */
    public MultiTypeViewHolder(DraftsAdapter draftsAdapter, BlurOverlayBinding blurOverlayBinding) {
        super((ConstraintLayout) blurOverlayBinding.rootView);
        this.type = 4;
        this.owner = draftsAdapter;
        this.binding = blurOverlayBinding;
        ViewClickUtils.setThrottledClickListener((RoundedImageView) blurOverlayBinding.content, 3, new DraftItemClickListener(this, draftsAdapter, 0));
        ViewClickUtils.setThrottledClickListener((AppCompatImageView) blurOverlayBinding.blurPanelContainer, 3, new DraftItemClickListener(this, draftsAdapter, 1));
    }

    /**
     * Type 3: the root comes from linearRoot, and clicks land on doneView, which bindAspect's case
     * 3 tags with the PipLayout.
     */
    public MultiTypeViewHolder(EditorItemAdapter editorItemAdapter, DialogTitleBinding dialogTitleBinding) {
        super(dialogTitleBinding.linearRoot());
        this.type = 3;
        this.owner = editorItemAdapter;
        this.binding = dialogTitleBinding;
        ViewClickUtils.setThrottledClickListener((LinearLayout) dialogTitleBinding.doneView, 3, new androidx.fragment.app.j_2(11, editorItemAdapter));
    }

    /**
     * Type 5: clicks land on titleView, which bindAspect's case 5 tags with the AspectSettings.
     */
    public MultiTypeViewHolder(EditorItemAdapter editorItemAdapter, DialogTitleBinding dialogTitleBinding, int variant) {
        super(dialogTitleBinding.linearRoot());
        this.type = 5;
        this.owner = editorItemAdapter;
        this.binding = dialogTitleBinding;
        ViewClickUtils.setThrottledClickListener((LinearLayout) dialogTitleBinding.titleView, 3, new DispatchLambda(9, editorItemAdapter));
    }

    /**
     * Type 6: the root comes from frameRoot, and clicks land on doneView, which bindAspect's case
     * 6 tags with the AspectSettings.
     */
    public MultiTypeViewHolder(EditorItemAdapter editorItemAdapter, DialogTitleBinding dialogTitleBinding, Object variant) {
        super(dialogTitleBinding.frameRoot());
        this.type = 6;
        this.owner = editorItemAdapter;
        this.binding = dialogTitleBinding;
        ViewClickUtils.setThrottledClickListener((FrameLayout) dialogTitleBinding.doneView, 3, new DispatchLambda(18, editorItemAdapter));
    }

    /**
     * Type 7: clicks land on thirdChildView, which bindAspect's case 7 tags with the
     * TransitionEffectProvider.
     */
    public MultiTypeViewHolder(EditorItemAdapter editorItemAdapter, EffectItemHolder effectItemHolder) {
        super((LinearLayout) effectItemHolder.rootLayout);
        this.type = 7;
        this.owner = editorItemAdapter;
        this.binding = effectItemHolder;
        ViewClickUtils.setThrottledClickListener((LinearLayout) effectItemHolder.thirdChildView, 3, new DispatchLambda(19, editorItemAdapter));
    }

    /**
     * Type 0: the whole row is clickable through a BrowserClickHandler of kind 0.
     */
    public MultiTypeViewHolder(TrackListAdapter trackListAdapter, ConstraintImageBinding constraintImageBinding) {
        super(constraintImageBinding.root);
        this.type = 0;
        this.owner = trackListAdapter;
        this.binding = constraintImageBinding;
        ViewClickUtils.setThrottledClickListener(getItemView(), 3, new BrowserClickHandler(this, 0, trackListAdapter));
    }

    /**
     * Type 1: identical to type 0 except that the BrowserClickHandler is of kind 1.
     */
    public MultiTypeViewHolder(TrackListAdapter trackListAdapter, ConstraintImageBinding constraintImageBinding, int variant) {
        super(constraintImageBinding.root);
        this.type = 1;
        this.owner = trackListAdapter;
        this.binding = constraintImageBinding;
        ViewClickUtils.setThrottledClickListener(getItemView(), 3, new BrowserClickHandler(this, 1, trackListAdapter));
    }

    /**
     * Both branches bind the same way. Each tags the row with the CategoryItem, loads the category
     * image through the owner's ImageLoader with ic_category_placeholder, and shows the category
     * title. Types 0 and 1 differ only in the click handler kind set by the constructor.
     */
    public final void bindCategory(CategoryItem categoryItem) {
        TrackCategory trackCategory = categoryItem.category;
        switch (this.type) {
            case 0:
                getItemView().setTag(categoryItem);
                TrackListAdapter trackListAdapter = (TrackListAdapter) this.owner;
                ImageLoader imageLoader = trackListAdapter.imageLoader;
                ConstraintImageBinding constraintImageBinding = (ConstraintImageBinding) this.binding;
                ImageView imageView = constraintImageBinding.image;
                Integer placeholder = Integer.valueOf(R.drawable.ic_category_placeholder);
                ViewFinder.loadImage(imageLoader, imageView, trackCategory.imageUri, placeholder, null, 0, false, 0, 248);
                constraintImageBinding.text.setText(trackCategory.title);
                return;
            default:
                getItemView().setTag(categoryItem);
                TrackListAdapter trackListAdapter2 = (TrackListAdapter) this.owner;
                ImageLoader imageLoader2 = trackListAdapter2.imageLoader;
                ConstraintImageBinding constraintImageBinding2 = (ConstraintImageBinding) this.binding;
                ImageView imageView2 = constraintImageBinding2.image;
                Integer placeholder2 = Integer.valueOf(R.drawable.ic_category_placeholder);
                ViewFinder.loadImage(imageLoader2, imageView2, trackCategory.imageUri, placeholder2, null, 0, false, 0, 248);
                constraintImageBinding2.text.setText(trackCategory.title);
                return;
        }
    }

    /**
     * checked drives the selection state, whether that is a border, selected or activated. data is
     * cast by type: PipLayout for 3, AspectSettings for 5 and 6, TransitionEffectProvider for 7,
     * and TrimmerAction for any other type, which is 8.
     */
    public final void bindAspect(CheckableData checkableData) {
        boolean checked = checkableData.checked;
        Object data = checkableData.data;
        int currentType = this.type;
        Object holderBinding = this.binding;
        // 1 means the title is shown; only the type 7 branch reads or changes this flag.
        int titleVisible = 1;
        View view = this.itemView;
        switch (currentType) {
            case 3:
                DialogTitleBinding dialogTitleBinding = (DialogTitleBinding) holderBinding;
                PipLayout pipLayout = (PipLayout) data;
                ((BorderedImageView) dialogTitleBinding.cancelView).setDrawBorder(checked);
                ((BorderedImageView) dialogTitleBinding.cancelView).setImageResource(pipLayout.iconRes);
                TextView textView = (TextView) dialogTitleBinding.titleView;
                // Type 3 marks the label as selected, while types 5 to 8 use activated for their
                // text.
                textView.setSelected(checked);
                textView.setText(pipLayout.labelRes);
                ((LinearLayout) dialogTitleBinding.doneView).setTag(pipLayout);
                return;
            case 5:
                DialogTitleBinding dialogTitleBinding2 = (DialogTitleBinding) holderBinding;
                AspectSettings aspectSettings = (AspectSettings) data;
                ((ImageView) dialogTitleBinding2.cancelView).setActivated(checked);
                TextView textView2 = (TextView) dialogTitleBinding2.doneView;
                textView2.setActivated(checked);
                // Icon and title are set only for EditorAspectSettings. Any other AspectSettings
                // gets only the activation state and the tag updated here.
                if (aspectSettings instanceof EditorAspectSettings) {
                    EditorAspectSettings editorAspectSettings = (EditorAspectSettings) aspectSettings;
                    ((ImageView) dialogTitleBinding2.cancelView).setImageResource(AspectResources.getAspectIcon(editorAspectSettings, true));
                    textView2.setText(view.getContext().getString(AspectResources.getAspectTitle(editorAspectSettings)));
                }
                ((LinearLayout) dialogTitleBinding2.titleView).setTag(aspectSettings);
                return;
            case 6:
                DialogTitleBinding dialogTitleBinding3 = (DialogTitleBinding) holderBinding;
                AspectSettings aspectSettings2 = (AspectSettings) data;
                ((BorderedImageView) dialogTitleBinding3.cancelView).setDrawBorder(checked);
                BorderedImageView borderedImageView = (BorderedImageView) dialogTitleBinding3.cancelView;
                borderedImageView.setActivated(checked);
                if (aspectSettings2 instanceof EditorAspectSettings) {
                    EditorAspectSettings editorAspectSettings2 = (EditorAspectSettings) aspectSettings2;
                    borderedImageView.setImageResource(AspectResources.getAspectIcon(editorAspectSettings2, false));
                    ((TextView) dialogTitleBinding3.titleView).setText(view.getContext().getString(AspectResources.getAspectTitle(editorAspectSettings2)));
                }
                ((FrameLayout) dialogTitleBinding3.doneView).setTag(aspectSettings2);
                return;
            case 7:
                EffectItemHolder effectItemHolder = (EffectItemHolder) holderBinding;
                TransitionEffectProvider transitionEffectProvider = (TransitionEffectProvider) data;
                ((FrameLayout) effectItemHolder.secondChildView).setActivated(checked);
                ((AppCompatImageView) effectItemHolder.firstChildView).setImageResource(transitionEffectProvider.getThumbRes());
                TextView textView3 = effectItemHolder.titleView;
                // The title is hidden for transitions without a title resource.
                if (transitionEffectProvider.getTitleRes() == 0) {
                    titleVisible = 0;
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so a transition with getTitleRes() of 0
                // drops its title from the layout entirely.
                textView3.setVisibility(titleVisible != 0 ? 0 : 8);
                textView3.setActivated(checked);
                // setText is skipped for 0 because 0 is not a usable resource id.
                if (transitionEffectProvider.getTitleRes() != 0) {
                    textView3.setText(transitionEffectProvider.getTitleRes());
                }
                ((LinearLayout) effectItemHolder.thirdChildView).setTag(transitionEffectProvider);
                return;
            default:
                // Type 8 puts the activated state on the whole row rather than on a child view.
                getItemView().setActivated(checked);
                ImageTextBinding imageTextBinding = (ImageTextBinding) holderBinding;
                ImageView imageView3 = imageTextBinding.image;
                TrimmerAction trimmerAction = (TrimmerAction) data;
                imageView3.setImageResource(trimmerAction.iconRes);
                imageTextBinding.text.setText(getItemView().getContext().getString(trimmerAction.nameRes));
                getItemView().setTag(data);
                return;
        }
    }

    @Override
    public final void bind(Object item) {
        int currentType = this.type;
        Object holderBinding = this.binding;
        switch (currentType) {
            case 0:
                bindCategory((CategoryItem) item);
                return;
            case 1:
                bindCategory((CategoryItem) item);
                return;
            case 2:
                // The title resource is resolved to a string and set as the view's description;
                // the PipAction becomes its tag.
                PipAction pipAction = (PipAction) item;
                TitledImageView titledImageView = (TitledImageView) holderBinding;
                titledImageView.setImageResource(pipAction.iconRes);
                String string = titledImageView.getContext().getString(pipAction.titleRes);
                titledImageView.setDescription(string);
                titledImageView.setTag(pipAction);
                return;
            case 3:
                bindAspect((CheckableData) item);
                return;
            case 4:
                Draft draft = (Draft) item;
                BlurOverlayBinding blurOverlayBinding = (BlurOverlayBinding) holderBinding;
                DraftsAdapter draftsAdapter = (DraftsAdapter) this.owner;
                ImageLoader imageLoader = draftsAdapter.imageLoader;
                RoundedImageView roundedImageView = (RoundedImageView) blurOverlayBinding.content;
                Preview preview = draft.preview;
                // Loads the draft preview with bg_image_placeholder_error as the error drawable,
                // then rotates the image by the angle stored in the preview.
                ViewFinder.loadImage(imageLoader, roundedImageView, preview.uri, null, R.drawable.bg_image_placeholder_error, null, null, 500);
                ((RoundedImageView) blurOverlayBinding.content).setRotation(preview.rotation.getAngle());
                TextView textView = (TextView) blurOverlayBinding.overlayView;
                // The draft's label is its creation time, formatted with the adapter's
                // DateFormatter.
                DateFormatter dateFormatter = (DateFormatter) draftsAdapter.draftNameProvider;
                Date date = new Date(draft.creationTimestampMs);
                String format = dateFormatter.dateFormat.format(date);
                int sameDayIndex = draft.sameDayIndex;
                // Drafts created on the same day get a running number.
                if (sameDayIndex > 1) {
                    // For example, the third draft of a day whose formatted date is D shows
                    // "D(3)"; an index of 1 or less leaves the date unchanged.
                    format = format + "(" + sameDayIndex + ")";
                }
                textView.setText(format);
                TextView textView2 = (TextView) blurOverlayBinding.container;
                long durationMs = draft.durationMs;
                // A duration of zero or less leaves the label empty instead of showing a formatted
                // value.
                textView2.setText(durationMs > 0 ? com.bumptech.glide.c_2.q(draftsAdapter.durationFormatter, durationMs) : "");
                this.itemView.setTag(draft);
                return;
            case 5:
                bindAspect((CheckableData) item);
                return;
            case 6:
                bindAspect((CheckableData) item);
                return;
            case 7:
                bindAspect((CheckableData) item);
                return;
            // Type 8, a trimmer action row.
            default:
                bindAspect((CheckableData) item);
                return;
        }
    }
}
