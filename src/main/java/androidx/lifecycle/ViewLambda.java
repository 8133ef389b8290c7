/*
 * Packs many unrelated one-argument callbacks into a single Kotlin Function1. Each instance stores
 * a kind number, a receiver and one captured object, and invoke switches on the kind to pick a
 * body. Kinds that share a shape go on to redo, onClick or setState, which switch on the same
 * number again. The kind chosen at construction fixes both the path taken and the types the
 * receiver, the captured value and the argument must have. Bodies cover LiveData forwarding,
 * clicks in gallery, theme, typeface and trimmer lists, cancellation, dependency-injection
 * startup, caption and sticker updates, and editor redo.
 */
package androidx.lifecycle;

import android.animation.ValueAnimator;
import android.app.Application;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.CancellationSignal;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.sdk.cameraui.ui.widget.CameraOverlayView;
import com.fenriro.sdk.cameraui.ui.widget.TimeLineRecorderView;
import com.fenriro.sdk.cameraui.ui.widget.VideoDurationTimeline;
import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.veui.ui.editor.v2.VideoEditorV2TextActionsView;
import com.fenriro.sdk.veui.ui.widget.BoardView;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import app.capture.CheckableGalleryResource;
import app.camera3.CameraOverlayCallbacks;
import app.camera3.CameraFragment;
import app.camera3.HandsFreeDialog;
import app.captions2.TypefaceAdapter;
import app.captions2.CaptionsEditingAdapter;
import valdevio.CaptionsEditorViewModel;
import app.captions3.CaptionsEditingState;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Unit;
import app.di.modules.ContextDefinitions;
import app.ui.binding.EditorBinding;
import app.editor3.EditorViewModel;
import app.editor3.EditorViewModelAction;
import app.editor3.AddTextOption;
import valdevio.TimelineEditorFragment;
import app.editor7.EditorSnapshot;
import app.editor7.EffectsManager;
import app.editor7.TimelineSummary;
import app.effects.parcel.EffectCategory;
import editor.ui.TextEditorBinding;
import app.effects4.TimelineEffect;
import kotlin.jvm.functions.Function1;
import gallery2.SelectedItemViewHolder;
import gallery2.OneShotLayoutListener;
import app.gallery.GalleryResource;
import app.effects.ui.ItemViewHolder;
import kotlin.jvm.internal.Intrinsics;
import app.editor4.AppLogs;
import app.editor4.EditorUtils;
import app.autocut3.ThemeAdapter;
import org.koin.core.Koin;
import org.koin.core.KoinApplication;
import org.koin.core.logger.Level;
import org.koin.core.module.Module;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Lambda;
import app.files.Logger2;
import app.draft.CheckableData;
import app.draft.ImportStatus;
import app.draft.FragmentCompanion;
import app.camera.ui.PipOffPreset;
import app.camera.ui.PipStateListener;
import app.camera.ui.PipController;
import app.editor.model.VideoPlaylist;
import app.camera.timeline.GalleryAdapter;
import app.camera.timeline.GalleryThumbViewHolder;
import app.camera.timeline.TimelineSegmentView;
import app.media.source.EmptySource;
import app.media.source.MediaSource;
import kotlin.sequences.SequencesKt;
import animation2.UiHelpersKt;
import editor.stickers.SuccessState;
import app.editor.binding.TextActionsBinding;
import app.trimmer.ThumbViewHolder;
import app.trimmer.ThumbsAdapter;
import app.camera2.VideoRecordRange;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewGroupKt;

/**
 * Shared single-argument lambda; {@link #switchId} selects which body runs.
 */
public class ViewLambda extends Lambda implements Function1 {
    /**
     * Fixed at construction and read again in each helper, so a kind routed to redo, onClick or
     * setState must also have a branch there, or it falls into that helper's default branch.
     */
    public final int switchId;
    /**
     * The object a body acts on, such as a LiveData, view holder, view model, adapter or view; the
     * type it must have depends on switchId.
     */
    public final Object receiver;
    /**
     * Second stored value whose type also depends on the kind, for example a BooleanRef for kind
     * 0, a Function1 for kind 1 and a Job for kind 3.
     */
    public final Object captured;

    public ViewLambda(Object receiver, int switchId, Object captured) {
        // Passes an arity of one to Lambda, which matches the single parameter of invoke.
        super(1);
        this.switchId = switchId;
        this.receiver = receiver;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object p1) {
        // Bodies that produce nothing return this Unit; kinds 17, 18 and 20 return their own
        // values instead.
        Unit unit = Unit.INSTANCE;
        // Ids not listed here, 2 among them, throw. The receiver and captured object must match
        // the types that a kind casts to, or the cast throws ClassCastException.
        switch (this.switchId) {
            // Kinds 0 and 1 both go to setState, which tells them apart by switchId.
            case 0:
                setState(p1);
                return unit;
            case 1:
                setState(p1);
                return unit;
            case 3: {
                Throwable cause = (Throwable) p1;
                CancellationSignal signal = (CancellationSignal) receiver;
                Intrinsics.checkNotNullParameter(signal, "cancellationSignal");
                // The Android signal is cancelled first, then the coroutine Job, and the Job gets
                // a null cause.
                signal.cancel();
                ((Job) captured).cancel(null);
                return unit;
            }
            case 4: {
                List events = (List) p1;
                // The value built by EditorUtils.sortWithOrder from the incoming events and the
                // captured list replaces the MediatorLiveData's value.
                MutableLiveData output = (MediatorLiveData) receiver;
                Intrinsics.checkNotNullExpressionValue(events, "it");
                output.setValue(EditorUtils.sortWithOrder(events, (List) captured, p1_2.checkableEffectName));
                return unit;
            }
            case 7:
                onClick((View) p1);
                return unit;
            case 8:
                onClick((View) p1);
                return unit;
            case 9: {
                EffectCategory category = (EffectCategory) p1;
                Group effectsRecyclers = ((TextEditorBinding) receiver).effectsRecyclers;
                Intrinsics.checkNotNullExpressionValue(effectsRecyclers, "effectsRecyclers");
                // The value 4 is View.INVISIBLE, so the whole group of effect lists is hidden
                // before the chosen category's list is shown. As a result, at most that one list
                // ends up visible.
                effectsRecyclers.setVisibility(4);
                // If the captured map has no list for this category, every list stays hidden.
                View recycler = (RecyclerView) ((Map) captured).get(category);
                if (recycler != null) {
                    // A list that is already laid out and has no pending layout is made visible at
                    // once with 0, View.VISIBLE. Otherwise a one-shot layout listener is attached
                    // and the visibility is not set here.
                    if (ViewCompat.isLaidOut(recycler) && !recycler.isLayoutRequested()) {
                        recycler.setVisibility(0);
                    } else {
                        recycler.addOnLayoutChangeListener(new OneShotLayoutListener(1));
                    }
                }
                return unit;
            }
            case 11: {
                KoinApplication koinApplication = (KoinApplication) p1;
                Intrinsics.checkNotNullParameter(koinApplication, "$this$startKoin");
                Application application = (Application) receiver;
                Intrinsics.checkNotNullParameter(application, "androidContext");
                Koin koin = koinApplication.getKoin();
                org.koin.core.logger.Logger logger = koin.getLogger();
                Level level = Level.INFO;
                boolean infoEnabled = logger.isAt(level);
                org.koin.core.logger.Logger koinLogger = koin.getLogger();
                if (infoEnabled) {
                    koinLogger.getClass();
                    koinLogger.isAt(level);
                }
                // Builds the module of context definitions from the Application. It is loaded
                // before allowOverride and before the captured app modules.
                ContextDefinitions contextModule = new ContextDefinitions(application, 1);
                Module module = new Module(false);
                contextModule.invoke(module);
                koin.loadModules(CollectionsKt.listOf(module), true, false);
                koinApplication.allowOverride(true);
                // The captured Module array becomes the list of app modules, which is loaded on
                // one of the two paths below.
                List modules = ArraysKt.toList((Module[]) captured);
                // Loading is timed only when the logger is at INFO level. The nanoTime difference
                // divided by 1E06 gives milliseconds, so 2,500,000 ns becomes 2.5 ms.
                if (koinLogger.isAt(level)) {
                    long start = System.nanoTime();
                    koin.loadModules(modules, true, false);
                    double elapsedMs = Double.valueOf((System.nanoTime() - start) / 1E06).doubleValue();
                    // The count is the size of the instance registry after both loads, so it
                    // includes the context definitions as well as the app modules.
                    String msg = "Koin started with " + ((Map) koin.getInstanceRegistry().getInstances()).size()
                            + " definitions in " + elapsedMs + " ms";
                    Intrinsics.checkNotNullParameter(msg, "msg");
                    koinLogger.info(msg);
                } else {
                    koin.loadModules(modules, true, false);
                }
                return unit;
            }
            case 12:
                onClick((View) p1);
                return unit;
            case 13: {
                String editedText = (String) p1;
                // A null edit fails the check before anything is stored. The text is stored under
                // the caption data of the captured item.
                Intrinsics.checkNotNullParameter(editedText, "it");
                ((CaptionsEditingAdapter) receiver).editedTexts.put(
                        ((CaptionsEditingState) ((CheckableData) captured).data).captionsData, editedText);
                return unit;
            }
            case 14:
                onClick((View) p1);
                return unit;
            // Kinds 17 and 18 return the Boolean from redo as the lambda's result.
            case 17:
                return redo((EditorSnapshot) p1);
            case 18:
                return redo((EditorSnapshot) p1);
            case 19: {
                TimelineSummary summary = (TimelineSummary) p1;
                // A null summary does nothing.
                if (summary != null) {
                    TimelineEditorFragment fragment = (TimelineEditorFragment) receiver;
                    BoardView boardView = fragment.getBinding().timelineValdeVioBoardView;
                    Intrinsics.checkNotNullExpressionValue(boardView, "binding.timelineValdeVioBoardView");
                    // Converting the effects to a set collapses duplicate entries before the board
                    // view receives them.
                    Set editableEffects = CollectionsKt.toSet(summary.timelineEffects);
                    int defaultState = BoardView.DEFAULT_STATE;
                    boardView.setEffects(editableEffects, null);
                    BoardView boardView2 = fragment.getBinding().timelineValdeVioBoardView;
                    Number currentPosition = (Number) ((CaptionsEditorViewModel) captured).getPlaybackPosition().getValue();
                    // The board moves to the view model's current playback position, or to 0 when
                    // no position has been published yet.
                    boardView2.setPosition((currentPosition == null ? Long.valueOf(0L) : currentPosition).longValue());
                }
                return unit;
            }
            case 20: {
                List sourceList = (List) p1;
                Intrinsics.checkNotNullParameter(sourceList, "sourceList");
                // Returns the filtered list rather than Unit; the captured Class is the filter.
                return ((CaptionsEditorViewModel) receiver).filterByClass((Class) captured, sourceList);
            }
            case 21: {
                Drawable resource = (Drawable) p1;
                Intrinsics.checkNotNullParameter(resource, "resource");
                View view = (ImageView) receiver;
                // The drawable and the sticker are stored as two tags under separate ids on the
                // receiver ImageView, so code that later gets the view can read both back from it.
                view.setTag(R.id.tag_editor_sticker_resource, resource);
                view.setTag(R.id.tag_editor_sticker_data, ((SuccessState) captured).sticker);
                return unit;
            }
            case 22:
                onClick((View) p1);
                return unit;
            // Besides kind 2, kinds 5, 6, 10, 15 and 16, and any other number without a case, end
            // up here.
            default:
                // Kinds 23 and up were kotlin-reflect's own lambdas (member and class lookup, type
                // qualifiers); the library's are built, and no kind of this app reaches them.
                throw new IllegalStateException("No lambda of kind " + this.switchId);
        }
    }

    /**
     * Serves kinds 17 and 18. Any kind other than 17 runs the text-effect branch.
     */
    public final Boolean redo(EditorSnapshot snapshot) {
        // Only used as the true result of kind 17.
        boolean canRedo = true;
        switch (this.switchId) {
            case 17: {
                Intrinsics.checkNotNullParameter(snapshot, "s");
                List videos = snapshot.redoVideos;
                Integer position = snapshot.selectedVideoIndex;
                // A null position only logs a warning and adds nothing. Otherwise the videos go in
                // at that index, then the volumes, thumbnails and duration follow and the first
                // added video is selected, in that order.
                if (position == null) {
                    Log.w("VEV2VM", "Cannot redo and add videos: unknown position!", null);
                    Logger2 logger = AppLogs.logger;
                } else if (!videos.isEmpty()) {
                    EditorViewModel viewModel = (EditorViewModel) receiver;
                    // The video list is read before addVideos so that updateMediaVolume can
                    // compare the old list with the new one.
                    List previous = viewModel.getVideos();
                    viewModel.timeline.addVideos(position, videos);
                    EditorViewModel.updateMediaVolume(viewModel, videos, previous);
                    viewModel.invalidateTimelineThumbnails();
                    viewModel.notifyDurationChanges();
                    viewModel.selectVideo((VideoRecordRange) CollectionsKt.first(videos));
                }
                // The result does not depend on whether videos were added. It is false when the
                // snapshot's selectedVideo is null or the captured list is empty, even after a
                // successful insert.
                return snapshot.selectedVideo == null || ((List) captured).isEmpty() ? false : canRedo;
            }
            default: {
                Intrinsics.checkNotNullParameter(snapshot, "s");
                TimelineEffect effect = snapshot.redoEffect;
                // A null redoEffect skips the action and takes the warning branch below.
                if (effect != null) {
                    // As the redo of any added effect: the replaced text (undoEffect) goes, the
                    // new one is put back and selected, and the view is reset.
                    new EditorViewModelAction((EditorViewModel) receiver, 1).invoke(snapshot);
                }
                if (snapshot.redoEffect == null) {
                    Log.w("VEV2VM", "Cannot redo text effect: unknown", null);
                    Logger2 logger = AppLogs.logger;
                    ((EditorViewModel) receiver).resetViewState();
                } else {
                    // The editor goes back to adding text, as after the first add.
                    ((EditorViewModel) receiver).setEditorState(AddTextOption.INSTANCE, true);
                }
                // Always reports success, even when the text effect was missing and the view was
                // reset.
                return Boolean.TRUE;
            }
        }
    }

    /**
     * Serves kinds 7, 8, 12, 14 and 22; kind 22 reaches the default branch.
     */
    public final void onClick(View view) {
        switch (this.switchId) {
            case 7: {
                Intrinsics.checkNotNullParameter(view, "it");
                GalleryThumbViewHolder holder = (GalleryThumbViewHolder) receiver;
                // The clicked item comes from the item view's tag, not from the adapter position,
                // so a missing tag or a tag of another type ignores the click.
                Object tag = holder.getItemView().getTag();
                CheckableGalleryResource item;
                if (tag instanceof CheckableGalleryResource) {
                    item = (CheckableGalleryResource) tag;
                } else {
                    item = null;
                }
                if (item != null) {
                    GalleryAdapter adapter = (GalleryAdapter) captured;
                    // A checked item that is marked uncheckable ignores the click; every other
                    // item goes on.
                    if (!item.checked || !item.uncheckable) {
                        MediaSource resource = item.data;
                        // EmptySource items skip validation. For the rest, a null validation
                        // result returns without calling the callback. A result other than
                        // VALID_FILE shows a snackbar but still passes the item on.
                        if (!(resource instanceof EmptySource)) {
                            if (resource.getValidationResultType() == null) {
                                return;
                            }
                            if (resource.getValidationResultType() != ImportStatus.VALID_FILE) {
                                UiHelpersKt.showSnackbar(holder.getItemView(), R.string.background_effect_invalid_file);
                            }
                        }
                        adapter.onItemClick.invoke(item);
                    }
                }
                return;
            }
            case 8: {
                Intrinsics.checkNotNullParameter(view, "it");
                // A holder with no resource bound ignores the click.
                GalleryResource item = ((SelectedItemViewHolder) receiver).resource;
                if (item != null) {
                    ((Function1) captured).invoke(item);
                }
                return;
            }
            case 12: {
                Intrinsics.checkNotNullParameter(view, "it");
                CheckableData item = (CheckableData) receiver;
                // Clicking a theme that is already checked does nothing, so its callback runs only
                // when the selection would change.
                if (!item.checked) {
                    ((ThemeAdapter) captured).onThemeClick.invoke(item.data);
                }
                return;
            }
            case 14: {
                Intrinsics.checkNotNullParameter(view, "it");
                ((TypefaceAdapter) receiver).clickListener.invoke(((CheckableData) captured).data);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(view, "it");
                // A trimmer thumb hands its clip (the bound item's range) to the adapter's handler;
                // a holder no longer bound ignores the click.
                ThumbsAdapter adapter = (ThumbsAdapter) receiver;
                // The position is read at click time, so it reflects any moves since the holder
                // was bound.
                int position = ((ThumbViewHolder) captured).getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    adapter.onItemClick.invoke(((CheckableData) adapter.getCurrentList().get(position)).data);
                }
                return;
            }
        }
    }

    /**
     * Kind 0 forwards only changed values. Kind 1, like any other kind here, first maps the value
     * through the captured function.
     */
    public final void setState(Object value) {
        switch (this.switchId) {
            case 0: {
                MediatorLiveData output = (MediatorLiveData) receiver;
                Object previous = output.getValue();
                BooleanRef firstTime = (BooleanRef) captured;
                // Only forward values that differ from the current one
                if (firstTime.element || previous == null && value != null
                        || previous != null && !Intrinsics.areEqual(previous, value)) {
                    // Cleared on the first value that is forwarded, so later updates depend only
                    // on the comparison.
                    firstTime.element = false;
                    output.setValue(value);
                }
                return;
            }
            default:
                ((MediatorLiveData) receiver).setValue(((Function1) captured).invoke(value));
                return;
        }
    }
}
