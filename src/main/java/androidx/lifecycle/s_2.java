/*
 * Serves as a single zero-argument function whose behaviour is picked by the id stored in x, with
 * y as the receiver and z as the payload. invoke() either builds and returns a value or runs a
 * side effect through g() and returns Unit. The values it builds are view-model creation extras, a
 * key-frame seeker over a media extractor and a question text watcher. g() switches on the same id
 * and handles activity actions, audio playback setup and position polling, an editor popup, effect
 * selection, a text shadow and an item animator callback. Any throwable, checked ones included,
 * leaves invoke() unchanged through rethrowUnchecked.
 */
package androidx.lifecycle;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.scheduling.DefaultScheduler;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.media3.exoplayer.ExoPlayer;

import com.fenriro.sdk.core.ui.widget.AutoSizeEditText;
import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.ve.flow.VideoCreationActivity;
import com.fenriro.sdk.ve.media.FFmpegMediaExtractor;
import com.fenriro.sdk.veui.ui.widget.BoardView;
import com.fenriro.sdk.veui.ui.widget.QuestionView;
import com.fenriro.sdk.veui.ui.widget.QuizView;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import app.editor3.ViewBindingFactory;

// Several lambda bodies merged into one class; x selects which body runs.
public final class s_2 extends Lambda implements Function0 {
    /**
     * Selects the branch in both invoke() and g(); ids with no branch in invoke(), such as 14,
     * throw IllegalStateException, while ids with no branch in g() do nothing.
     */
    public final int x;
    public final Object y;
    public final Object z;

    /**
     * Arguments arrive as receiver, id, payload but are stored as y, x, z, so keep that order when
     * adding call sites.
     */
    public s_2(Object receiver, int switchId, Object payload) {
        super(0);
        this.x = switchId;
        this.y = receiver;
        this.z = payload;
    }

    @Override
    public final Object invoke() {
        try {
            Unit unit = Unit.INSTANCE;
            int caseId = x;
            int index = 0;
            Object payload = z;
            Object receiver = y;
            switch (caseId) {
                case 0:
                    g();
                    return unit;
                case 1:
                    {
                        Function0 supplier = (Function0) receiver;
                        androidx.lifecycle.viewmodel.CreationExtras result;
                        // A null supplier, or one that yields null, falls back to the activity's
                        // default extras, so a caller-supplied source wins only when it produces
                        // something.
                        if (supplier != null) {
                            result = (androidx.lifecycle.viewmodel.CreationExtras) supplier.invoke();
                            if (result != null) {
                                return result;
                            }
                        }
                        result = ((androidx.activity.ComponentActivity) payload).getDefaultViewModelCreationExtras();
                        return result;
                    }
                case 2:
                    g();
                    return unit;
                case 3:
                    g();
                    return unit;
                case 4:
                    g();
                    return unit;
                case 5:
                    g();
                    return unit;
                case 6:
                    g();
                    return unit;
                case 7:
                    {
                        Context context = (Context) receiver;
                        app.export.VideoFrameReader source = (app.export.VideoFrameReader) payload;
                        Uri uri = source.uri;
                        pe.p0_2.x(context, "context");
                        pe.p0_2.x(uri, "uri");
                        FFmpegMediaExtractor extractor = FFmpegMediaExtractor.Companion.create(context, uri, source.cacheable);
                        // A null extractor becomes an IOException; being checked, it escapes
                        // invoke() only because the catch below rethrows it through
                        // rethrowUnchecked.
                        if (extractor == null) {
                            throw new IOException("Failed to instantiate extractor");
                        }
                        return new app.export.KeyFrameSeeker(extractor);
                    }
                case 8:
                    g();
                    return unit;
                case 9:
                    g();
                    return unit;
                case 10:
                    g();
                    return unit;
                case 11:
                    g();
                    return unit;
                case 12:
                    g();
                    return unit;
                case 13:
                    g();
                    return unit;
                case 15:
                    {
                        QuestionView view = (QuestionView) receiver;
                        EditText text = QuestionView.editableViewOf(view);
                        // The watcher's line limit is read from an integer resource through the
                        // payload context, so it can differ by resource configuration.
                        int integer = ((Context) payload).getResources()
                                .getInteger(R.integer.interaction_question_lines_limit);
                        return new app.compat.QuestionTextWatcher(view, text, integer);
                    }
                // Ids 16 and 18 match no branch in g(), so they only return Unit.
                case 16:
                    g();
                    return unit;
                case 17:
                    g();
                    return unit;
                case 18:
                    g();
                    return unit;
                default:
                    // Ids 19 and up were kotlin-reflect's own lambdas (member lookup, type projections,
                    // deserialization contexts); the library's are built, and no caller of the app reaches them.
                    throw new IllegalStateException("No lambda of kind " + caseId);
            }
        } catch (Throwable failure) {
            // Every throwable, errors included, is rethrown as the same object rather than
            // wrapped, so callers see the original type, such as the IOException from id 7.
            throw rethrowUnchecked(failure);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Erasure makes the cast to T a no-op, so the original object is thrown; the
        // RuntimeException return type only lets the caller write throw rethrowUnchecked(...) as a
        // terminating statement.
        throw (T) thrown;
    }

    /**
     * Runs the side-effect branches for invoke() using the same x, y and z, and returns silently
     * for ids that have no case.
     */
    public final void g() {
        int caseId = x;
        // Stays null; case 12 passes it when the effect is not an ObjectEffect.
        app.effects6.ObjectEffect nullEffect = null;
        Object payload = z;
        Object receiver = y;
        switch (caseId) {
            case 0:
                // LiveData.asFlow's observer removal on the main thread: the library runs its own,
                // and no caller of the app builds this kind.
                throw new IllegalStateException("No lambda of kind " + caseId);
            case 2:
                {
                    androidx.fragment.app.FragmentManager fragmentManager = ((VideoCreationActivity) receiver).getSupportFragmentManager();
                    pe.p0_2.w(fragmentManager, "supportFragmentManager");
                    com.bumptech.glide.c_2.H(fragmentManager, (String) payload);
                    return;
                }
            // The permission list is copied into an exact-size String array because the launcher
            // takes an array.
            case 3:
                ((VideoCreationActivity) receiver).getGalleryPermissionLauncher().launch((String[]) ((List) payload).toArray(new String[0]));
                return;
            case 4:
                {
                    VideoCreationActivity activity = (VideoCreationActivity) receiver;
                    app.ui.VideoCreationViewModel viewModel = activity.viewModel;
                    // Without a view model, J0 is called with the field name, and throw null
                    // raises a NullPointerException if J0 returns.
                    if (viewModel == null) {
                        pe.p0_2.J0("viewModel");
                        throw null;
                    }
                    List list = viewModel.videos;
                    activity.importMedia((app.media.CameraLaunchMode) payload, list);
                    return;
                }
            case 5:
                // Only an ExportProgress state clears the handler's in-progress flag; other
                // states, or a null handler, leave it untouched.
                if ((app.ui.ProcessState) receiver instanceof app.ui.ExportProgress) {
                    timeline.ProgressHandler handler = (timeline.ProgressHandler) payload;
                    if (handler != null) {
                        handler.setInProgress(false);
                    }
                }
                return;
            case 6:
                while (true) {
                    List list = (List) receiver;
                    // The double negation cancels out: the loop exits only once the list reports
                    // empty, and each pass hands the list and a fresh AudioChunkFilter over the
                    // mixer to P0.
                    if (!!list.isEmpty()) {
                        return;
                    }
                    nf.o_2.P0(list, new com.fenriro.sdk.ve.media.AudioChunkFilter((com.fenriro.sdk.ve.media.AudioMixer) payload));
                }
            case 8:
                {
                    app.editor.model.ExoAudioPlayer audioPlayer = (app.editor.model.ExoAudioPlayer) receiver;
                    androidx.media3.exoplayer.source.ProgressiveMediaSource.Factory factory = (androidx.media3.exoplayer.source.ProgressiveMediaSource.Factory) audioPlayer.scope.getValue();
                    Uri uri = (Uri) payload;
                    androidx.media3.common.MediaItem.Builder builder = new androidx.media3.common.MediaItem.Builder();
                    builder.setUri(uri);
                    androidx.media3.exoplayer.source.ProgressiveMediaSource source = factory.createMediaSource(builder.build());
                    ExoPlayer player = audioPlayer.player;
                    // An existing player gets its sources replaced with resetPosition true, is
                    // rewound to 0 and re-prepared; a new player is built from the stored context,
                    // prepared, given the source and kept in audioPlayer.player for the next call.
                    if (player != null) {
                        androidx.media3.exoplayer.ExoPlayer engine = (androidx.media3.exoplayer.ExoPlayer) player;
                        engine.setMediaSources(Collections.singletonList(source), true);
                        ((androidx.media3.common.Player) player).seekTo(0L);
                        engine.prepare();
                    } else {
                        androidx.media3.exoplayer.ExoPlayer engine = new androidx.media3.exoplayer.ExoPlayer.Builder(audioPlayer.context).build();
                        engine.prepare();
                        engine.setMediaSources(Collections.singletonList(source), true);
                        audioPlayer.player = engine;
                    }
                    return;
                }
            case 9:
                {
                    app.editor.model.ExoAudioPlayer audioPlayer = (app.editor.model.ExoAudioPlayer) receiver;
                    ExoPlayer player = audioPlayer.player;
                    if (player != null) {
                        CoroutineScope scope = (CoroutineScope) payload;
                        kotlin.ranges.LongRange range = audioPlayer.range;
                        // With a loop range, reaching or passing its inclusive end jumps back to
                        // its start: for 1000..5000 and a position of 5020, playback seeks to
                        // 1000.
                        if (range != null) {
                            androidx.media3.exoplayer.ExoPlayer engine = (androidx.media3.exoplayer.ExoPlayer) player;
                            if (engine.getCurrentPosition() >= range.getLast()) {
                                ((androidx.media3.common.Player) player).seekTo(range.getFirst());
                            } else {
                                engine.getCurrentPosition();
                            }
                        }
                        long lastPosition = audioPlayer.position;
                        androidx.media3.exoplayer.ExoPlayer engine = (androidx.media3.exoplayer.ExoPlayer) player;
                        // Only a changed position is stored and reported, so an unchanged position
                        // produces no callback; the report is a PositionCoroutine handed to Z
                        // along with the payload scope and the Main dispatcher.
                        if (lastPosition != engine.getCurrentPosition()) {
                            audioPlayer.position = engine.getCurrentPosition();
                            Function1 callback = audioPlayer.callback;
                            if (callback != null) {
                                DefaultScheduler dispatcher = DefaultScheduler.INSTANCE;
                                qc.k_2.Z(scope, kotlinx.coroutines.Dispatchers.getMain(), 0, new app.editor.model.PositionCoroutine(callback, player, null), 2);
                            }
                        }
                    }
                    return;
                }
            case 10:
                {
                    editor2.EditorViewModel viewModel = (editor2.EditorViewModel) receiver;
                    // State is restored from the view model's extras before the payload callback
                    // runs, so the callback sees the restored state.
                    editor2.EditorViewModel.restoreState(viewModel, viewModel.extras);
                    ((Function0) payload).invoke();
                    return;
                }
            case 11:
                {
                    app.editor3.VideoEditorFragment fragment = (app.editor3.VideoEditorFragment) receiver;
                    View view = (View) payload;
                    app.editor3.VideoEditorFragment.Companion companion = app.editor3.VideoEditorFragment.Companion;
                    Resources resources = fragment.getResources();
                    pe.p0_2.w(resources, "resources");
                    LayoutInflater layoutInflater = fragment.requireActivity().getLayoutInflater();
                    pe.p0_2.w(layoutInflater, "requireActivity().layoutInflater");
                    (fragment.popupWindow = com.bumptech.glide.c_2.k(resources, layoutInflater, R.string.add_pixelation_cirlce,
                            R.drawable.ic_v2_pixelation_circle_add, R.string.add_pixelation_square,
                            R.drawable.ic_v2_pixelation_square_add, new app.editor3.EditorActionLambda(fragment, 10), new app.editor3.EditorActionLambda(fragment, 9)))
                            .showAsDropDown(view);
                    // The popup built above offers circle and square entries, each bound to an
                    // EditorActionLambda on the fragment (ids 10 and 9); it is stored in
                    // popupWindow and shown under the anchor view before the dismiss listener is
                    // attached here.
                    PopupWindow popup = fragment.popupWindow;
                    if (popup != null) {
                        popup.setOnDismissListener(new app.editor3.EditorDismissListener(fragment, 0));
                    }
                    return;
                }
            case 12:
                {
                    valdevio.TimelineEditorFragment fragment = (valdevio.TimelineEditorFragment) receiver;
                    app.editor.TimelineBaseViewModel timelineViewModel = fragment.getViewModel();
                    app.effects4.TimelineEffect effect = (app.effects4.TimelineEffect) payload;
                    // Effects that are not ObjectEffect, and a null payload, are passed on as
                    // null.
                    timelineViewModel.onEffectSelected(effect instanceof app.effects6.ObjectEffect ? (app.effects6.ObjectEffect) effect : nullEffect);
                    return;
                }
            case 13:
                {
                    AutoSizeEditText text = (AutoSizeEditText) receiver;
                    pe.p0_2.w(text, "invoke");
                    editor.text.EditorTextFragment fragment = (editor.text.EditorTextFragment) payload;
                    // The shadow uses the fragment's background color and current font size value,
                    // and the last argument is a quarter of the text size, so 48 px text gives 12.
                    app.util.AppUtils.applyTextShadow(text, fragment.backgroundColor, ((Number) fragment.fontSizeDelegate.getValue()).floatValue(), text.getTextSize() / 4);
                    return;
                }
            // Reports to the item animator that the add animation for this holder is finished.
            case 17:
                ((app.compat.QuizItemAnimator) receiver).dispatchAddFinished((androidx.recyclerview.widget.RecyclerView.ViewHolder) payload);
                return;
        }
    }
}
