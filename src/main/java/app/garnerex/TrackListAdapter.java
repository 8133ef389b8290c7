/*
 * RecyclerView list adapter for a mixed list of IntSpan entries, where TrackItem rows and
 * CategoryItem rows each get their own view types. getItemViewType maps an entry to type 1, 2 or
 * 3. onCreateViewHolder inflates the matching layout, looks up every required child view, wraps
 * them in a binding and hands the adapter itself to a TrackViewHolder or MultiTypeViewHolder;
 * onBindViewHolder then passes the entry to the holder's bind. Constructor arguments are kept as
 * public fields, reachable by holders that receive the adapter. Recycled track holders have their
 * download scope cancelled.
 */
package app.garnerex;

import kotlinx.coroutines.internal.ContextScope;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.draft.DraftDuration;
import app.draft.TimestampFormatter;
import app.effects.ui.ItemViewHolder;
import app.enumnames.EnumNameHelper;
import app.media.ImageLoader;
import audio.browser.CategoryItem;
import audio.browser.IntSpan;
import audio.browser.TrackItem;
import com.fenriro.sdk.ve.demo.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.ListAdapter;
import ui.bindings.ConstraintImageBinding;
import ui.bindings.PlayerOverlayBinding;
import app.editor4.EffectUtils;
import views.ViewFinder;

public final class TrackListAdapter extends ListAdapter {

    public final ImageLoader imageLoader;
    public final CategorySelectionHandler actionCallback;
    public final TimestampFormatter durationFormatter;
    public final DraftDuration trackDataValidator;
    public final long videoDurationMs;

    public TrackListAdapter(
            ImageLoader imageLoader,
            CategorySelectionHandler actionCallback,
            TimestampFormatter durationFormatter,
            DraftDuration trackDataValidator,
            long videoDurationMs) {
        // Diffs of submitted lists use DiffCallbacks.ITEM_CALLBACK; every argument except the
        // primitive videoDurationMs is null-checked.
        super(DiffCallbacks.ITEM_CALLBACK);
        EffectUtils.checkParameterNotNull(imageLoader, "imageLoader");
        EffectUtils.checkParameterNotNull(actionCallback, "actionCallback");
        EffectUtils.checkParameterNotNull(durationFormatter, "durationFormatter");
        EffectUtils.checkParameterNotNull(trackDataValidator, "trackDataValidator");
        this.imageLoader = imageLoader;
        this.actionCallback = actionCallback;
        this.durationFormatter = durationFormatter;
        this.trackDataValidator = trackDataValidator;
        this.videoDurationMs = videoDurationMs;
        // Stable ids require getItemId to give the same id for the same item across list updates.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // The id is the entry's int hashCode widened to long, so equal entries share an id.
        return ((IntSpan) getCurrentList().get(position)).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // getCurrentList reflects the last list applied by submitList.
        IntSpan data = (IntSpan) getCurrentList().get(position);
        int result = 1;
        // Categories of type 3 use view type 3, other categories 2, tracks 1.
        if (data instanceof CategoryItem) {
            if (((CategoryItem) data).category.type == 3) {
                result = 0;
            }
            // Trace: a category whose type is 3 sets result to 0 and returns 3. Any other category
            // keeps result 1 and returns 2. A track returns the untouched 1.
            return result != 0 ? 2 : 3;
        }

        if (data instanceof TrackItem) {
            return result;
        }

        // Any IntSpan that is neither a CategoryItem nor a TrackItem has no view type and throws.
        throw new kotlin.NoWhenBranchMatchedException();
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemVh = (ItemViewHolder) holder;
        IntSpan data = (IntSpan) getCurrentList().get(position);
        // Fails fast if the list holds a null entry.
        EffectUtils.requireNonNullMsg(data, "data");
        // The holder decides how to render the entry; this adapter only looks it up by position.
        itemVh.bind(data);
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        EffectUtils.checkParameterNotNull(parent, "parent");
        Context context = parent.getContext();
        EffectUtils.requireNonNullMsg(context, "parent.context");
        LayoutInflater.from(context);
        // Type 1 is the track row; types 2 and 3 are category rows.
        if (viewType == 1) {
            // id is reassigned before each lookup, so when a lookup returns null, id still names
            // the view that was missing.
            int id = R.id.trackDes;
            View itemView = EnumNameHelper.inflateItemView(parent, R.layout.item_track,
                    parent, false);
            LinearLayout trackDes = (LinearLayout) ViewFinder.findChildViewById(itemView, id);
            if (trackDes != null) {
                id = R.id.trackDownloadingAnimationView;
                CircularProgressIndicator trackDownloadingAnimationView =
                        (CircularProgressIndicator) ViewFinder.findChildViewById(itemView, id);
                if (trackDownloadingAnimationView != null) {
                    id = R.id.trackDownloadingCancelButton;
                    ImageView trackDownloadingCancelButton = (ImageView) ViewFinder.findChildViewById(itemView, id);
                    if (trackDownloadingCancelButton != null) {
                        id = R.id.trackDuration;
                        TextView trackDuration = (TextView) ViewFinder.findChildViewById(itemView, id);
                        if (trackDuration != null) {
                            id = R.id.trackEndBarrier;
                            Barrier trackEndBarrier = (Barrier) ViewFinder.findChildViewById(itemView, id);
                            if (trackEndBarrier != null) {
                                id = R.id.trackErrorImage;
                                ImageView trackErrorImage = (ImageView) ViewFinder.findChildViewById(itemView, id);
                                if (trackErrorImage != null) {
                                    // The inflated root is itself the ConstraintLayout and is
                                    // passed to the binding in two argument positions.
                                    ConstraintLayout rootView = (ConstraintLayout) itemView;
                                    id = R.id.trackName;
                                    TextView trackName = (TextView) ViewFinder.findChildViewById(itemView, id);
                                    if (trackName != null) {
                                        id = R.id.trackPlaybackBtn;
                                        ImageView trackPlaybackBtn = (ImageView) ViewFinder.findChildViewById(
                                                itemView, id);
                                        if (trackPlaybackBtn != null) {
                                            id = R.id.trackSeekBar;
                                            AppCompatSeekBar trackSeekBar =
                                                    (AppCompatSeekBar) ViewFinder.findChildViewById(itemView, id);
                                            if (trackSeekBar != null) {
                                                id = R.id.trackUseBtn;
                                                TextView trackUseBtn = (TextView) ViewFinder.findChildViewById(itemView, id);
                                                if (trackUseBtn != null) {
                                                    // Reached only when all ten child views were found.
                                                    PlayerOverlayBinding viewBinding = new PlayerOverlayBinding(rootView, trackDes, trackDownloadingAnimationView,
                                                            trackDownloadingCancelButton, trackDuration, trackEndBarrier, trackErrorImage, rootView, trackName,
                                                            trackPlaybackBtn, trackSeekBar, trackUseBtn);
                                                    return new TrackViewHolder(this, viewBinding);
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

            // Reached when any lookup returned null; the message gives the resource name of that
            // view's id.
            throw new NullPointerException("Missing required view with ID: ".concat(
                    itemView.getResources().getResourceName(id)));
        } else {
            int id;
            // Types 2 and 3 share the same two child views. They differ in layout, in the
            // binding's last argument (0 or 1) and in the holder constructor used.
            if (viewType != 2) {
                if (viewType != 3) {
                    // Any view type other than 1, 2 or 3 is rejected.
                    throw new IllegalArgumentException("Unknown viewType");
                }
                // id is preset to categoryName, so a missing name is reported correctly; the else
                // branch below switches it to categoryImageView when the image is the missing
                // view.
                id = R.id.categoryName;
                View itemView = EnumNameHelper.inflateItemView(parent, R.layout.item_subcategory,
                        parent, false);
                ImageView categoryImageView = (ImageView) ViewFinder.findChildViewById(itemView,
                        R.id.categoryImageView);
                if (categoryImageView != null) {
                    TextView categoryName = (TextView) ViewFinder.findChildViewById(itemView, id);
                    if (categoryName != null) {
                        ConstraintImageBinding binding = new ConstraintImageBinding(
                                (ConstraintLayout) itemView, categoryImageView, categoryName, 1);
                        return new MultiTypeViewHolder(this, binding, 0);
                    }
                } else {
                    id = R.id.categoryImageView;
                }

                throw new NullPointerException("Missing required view with ID: ".concat(
                        itemView.getResources().getResourceName(id)));
            } else {
                id = R.id.categoryName;
                View itemView = EnumNameHelper.inflateItemView(parent, R.layout.item_category,
                        parent, false);
                ImageView categoryImageView = (ImageView) ViewFinder.findChildViewById(itemView,
                        R.id.categoryImageView);
                if (categoryImageView != null) {
                    TextView categoryName = (TextView) ViewFinder.findChildViewById(itemView, id);
                    if (categoryName != null) {
                        ConstraintImageBinding binding = new ConstraintImageBinding(
                                (ConstraintLayout) itemView, categoryImageView, categoryName, 0);
                        // Type 2 uses the two-argument holder constructor, type 3 the
                        // three-argument one.
                        return new MultiTypeViewHolder(this, binding);
                    }
                } else {
                    id = R.id.categoryImageView;
                }

                throw new NullPointerException("Missing required view with ID: ".concat(
                        itemView.getResources().getResourceName(id)));
            }
        }
    }

    @Override
    public void onViewRecycled(androidx.recyclerview.widget.RecyclerView.ViewHolder holder) {
        ItemViewHolder itemVh = (ItemViewHolder) holder;
        EffectUtils.checkParameterNotNull(itemVh, "holder");
        // Only track holders own a download scope; category holders need no cleanup.
        if (itemVh instanceof TrackViewHolder) {
            TrackViewHolder tvh = (TrackViewHolder) itemVh;
            ContextScope res = tvh.downloadJob;
            if (res != null) {
                // Cancels any download still running for the old row; the field is then cleared so
                // the rebound holder starts with no job.
                EffectUtils.cancelScope(res);
            }
            tvh.downloadJob = null;
        }
    }
}
