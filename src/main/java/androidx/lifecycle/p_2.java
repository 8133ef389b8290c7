/*
 * Routes observer callbacks to one of many unrelated handlers, picked by an integer kind fixed at
 * construction together with one target object that each branch casts to the type it expects. Each
 * call to onChanged casts both the captured target and the incoming value, so a kind paired with
 * the wrong target or value type fails with ClassCastException at delivery, not at construction.
 * The branches cover forwarding to a channel, AR effect list loading, picture-in-picture layout,
 * export results, cover loading, caption playback tracking, music track editing and aspect-ratio
 * sizing. No branch keeps state in this class; everything a branch changes lives on its target or
 * on objects reached from it.
 */
package androidx.lifecycle;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import editor.alert.EditorAlertDialogKt;
import app.media.SoundRawData;
import com.fenriro.sdk.veui.databinding.ViewMediaTrimmerContainerBinding;
import app.camera3.CameraViewModel;
import app.captions5.CaptionsProcessor;
import valdevio.CaptionsEditorViewModel;
import kotlinx.coroutines.channels.SendChannel;
import collections.ArrayUtils;
import kotlin.collections.EmptyList;
import collections.ListUtils;
import com.fenriro.android.sdk.camera.CameraSdkManager;
import com.fenriro.android.sdk.camera.RenderHandler;
import com.fenriro.sdk.alvevo.data.source.model.ArEffect;
import com.fenriro.sdk.core.AspectRatio;
import com.fenriro.sdk.core.effects.EqualizerEffect;
import com.fenriro.sdk.ve.data.aspect.AspectSettings;
import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.ve.flow.VideoCreationActivity;
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect;
import com.fenriro.sdk.veui.domain.effects.MusicEffectType;
import com.fenriro.sdk.veui.ui.widget.music.MediaTrimmerContainerView;
import com.fenriro.sdk.veui.ui.widget.music.MediaTrimmerView;
import com.fenriro.sdk.veui.ui.widget.music.SoundWaveView;
import cover.ExtendedCoverFragment;
import app.ui.IdleState;
import app.ui.IntentExtraReader;
import app.ui.ProcessState;
import app.ui.ResultCallback;
import app.ui.VideoCreationViewModel;
import app.blur.ui.BlurOverlayBinding;
import editor2.EditorFragment;
import app.editor.TimelineBaseViewModel;
import app.editor7.LoadState;
import app.editor7.EditorAlert;
import app.editor7.EmptyResult;
import app.editor7.IdleResult;
import app.editor7.LoadingResult;
import app.editor7.SuccessResult;
import app.camera.ui.CameraAREffectHandler;
import app.camera.ui.PipLayout;
import app.enumnames.EnumNameHelper;
import app.effects.ui.OneTimeEvent;
import app.export2.CancelMode;
import app.export2.ExportCompleted;
import app.export2.ExportController2;
import app.export2.ExportControllerImpl;
import app.export2.ExportError;
import app.export2.ExportIdle;
import app.export2.ExportOutcome;
import app.export2.ExportProgress;
import app.export2.ExportStopped;
import kotlin.jvm.functions.Function1;
import app.draft.CheckableData;
import app.draft.FragmentCompanion;
import app.license.LicenseSession;
import app.files.Logger2;
import math.MathUtils;
import app.editor.model.BeautyMaskViewModel;
import app.editor.model.MediaSourceListener;
import app.zenteto.EditTrackDialog;
import app.zenteto.ZenteToViewModel;
import app.timeline.ZenteToConfig;
import app.timeline.ZenteToPlayer;
import app.pip.PiPParamsComposition;
import app.captions3.PlayableCaptionSegment;
import androidx.media3.exoplayer.ExoPlayer;
import recording.CameraProvider;
import recording.ThreadHost;
import effects.status.EffectsRenderer;
import player.Resolution;
import result.EffectsLoadResult;
import result.Error;
import result.Success;
import app.captions4.CaptionsData;
import settings.EffectsSettings;
import app.camera2.ResolutionSizeCalculator;
import ui.music.MediaTrimmerLayoutListener;
import animation2.UiHelpersKt;
import animation2.ViewModelResultHolder;
import app.editor4.AppLogs;
import app.editor4.EditorUtils;
import app.editor4.EffectUtils;
import app.videoplayer.VideoPlayer;
import app.trimmer.VideoTrimmerViewModel;
import androidx.core.view.ViewCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

/**
 * An immutable pair of kind and target. Kinds 0 through 10 have their own branches, and every
 * other value, negatives included, falls into the default aspect-ratio branch, which expects a
 * VideoTrimmerViewModel target and a List value.
 */
public final class p_2 implements Observer {
    /**
     * Selects the branch in onChanged and never changes after construction.
     */
    public final int a;
    /**
     * Receiver of the chosen branch; its required type depends on a, for example a SendChannel for
     * kind 0, a VideoCreationActivity for kind 4 or a CaptionsProcessor for kind 8.
     */
    public final Object b;

    /**
     * Stores both arguments as given without checking that the target suits the kind, so a
     * mismatch surfaces only when onChanged first runs.
     */
    public p_2(int kind, Object target) {
        a = kind;
        b = target;
    }

    /**
     * Runs exactly one branch per call and returns from it; no case falls through into the next
     * one.
     */
    @Override
    public final void onChanged(Object value) {
        int kind = a;
        // Fallback list for the caption branches, kinds 8 and 10: when the caption LiveData holds
        // null, the segment search runs over this empty list and finds no segment.
        List segmentItems = EmptyList.INSTANCE;
        // The kind picks which observer body runs against the captured target.
        switch (kind) {
            case 0:
                {
                    ((SendChannel) b).offer(value);
                    return;
                }
            case 1:
                {
                    CameraAREffectHandler handler = (CameraAREffectHandler) b;
                    EffectsLoadResult result = (EffectsLoadResult) value;
                    // Null checks on the captured target and on the value; a null throws before
                    // any handler state is touched.
                    EffectUtils.checkParameterNotNull(handler, "this$0");
                    EffectUtils.checkParameterNotNull(result, "result");
                    if (result instanceof Success) {
                        // On success the data is the full loaded effect list. The handler receives
                        // it first, then the beauty effect, the green-screen effect and the
                        // display list are all derived from that same list.
                        List effects = (List) ((Success) result).data;
                        handler.onItemsLoaded(effects);
                        // Linear search for the first effect whose name is exactly "Beauty"; when
                        // none matches, the loop leaves null, and null is what setSavedEffect
                        // receives.
                        Iterator iterator = effects.iterator();
                        Object beautyEffect;
                        do {
                            if (!iterator.hasNext()) {
                                beautyEffect = null;
                                break;
                            }
                            beautyEffect = iterator.next();
                        } while (!EffectUtils.areEqual(((ArEffect) beautyEffect).getName(), "Beauty"));
                        handler.setSavedEffect((ArEffect) beautyEffect);
                        // Second search, for the first background-mask effect, which counts only
                        // while the license reports background-separation support. The license is
                        // read for every item, and when support is missing the condition holds for
                        // none of them, so the loop runs to the end and null becomes the
                        // green-screen effect.
                        Iterator maskIterator = effects.iterator();
                        Object maskEffect;
                        do {
                            if (!maskIterator.hasNext()) {
                                maskEffect = null;
                                break;
                            }
                            maskEffect = maskIterator.next();
                        } while (!(((ArEffect) maskEffect).isBackgroundMask()
                                && LicenseSession.getLicense().supportsBgSeparation));
                        handler.setGreenScreenEffect((ArEffect) maskEffect);
                        // effectList is rebuilt in place rather than replaced. It is cleared and
                        // the empty placeholder effect is added first, so the placeholder always
                        // leads, followed by the filtered and sorted effects.
                        ArrayList effectList = handler.effectList;
                        effectList.clear();
                        effectList.add(handler.getEmptyEffect());
                        ArrayList typedEffects = new ArrayList<>();
                        // Keeps only effects whose type id equals 1001; effects of any other type
                        // never reach the display list.
                        Iterator typeIterator = effects.iterator();
                        while (typeIterator.hasNext()) {
                            Object item = typeIterator.next();
                            if (((ArEffect) item).getTypeId() == 1001) {
                                typedEffects.add(item);
                            }
                        }
                        ArrayList regularEffects = new ArrayList<>();
                        // Beauty and background-mask effects are removed here, since the two
                        // searches above hand them to the handler separately. For example, from
                        // [Beauty, A, Mask, B] only A and B remain, and the list becomes
                        // [placeholder, A, B] in configured order.
                        for (Object item : typedEffects) {
                            ArEffect effect = (ArEffect) item;
                            if (!EffectUtils.areEqual(effect.getName(), "Beauty") && !effect.isBackgroundMask()) {
                                regularEffects.add(item);
                            }
                        }
                        // The configured effects order comes from the license session config, cast
                        // to EffectsSettings. The sorted result is appended after the placeholder,
                        // and updateEffectsList then publishes the rebuilt list.
                        effectList.addAll(EditorUtils.sortWithOrder(regularEffects,
                                ((EffectsSettings) handler.getLicenseSessionErrorConfig()).getEffectsOrder(), p1_2.effectName));
                        handler.updateEffectsList();
                        return;
                    }
                    // On Error, effectList is not cleared and keeps its previous contents. The
                    // exception is wrapped in a OneTimeEvent and posted to pendingState, and the
                    // list is refreshed. Any result that is neither Success nor Error changes
                    // nothing.
                    if (result instanceof Error) {
                        Exception exception = ((Error) result).exception;
                        OneTimeEvent event = new OneTimeEvent(exception);
                        // postValue hands the event to the main thread later, so pendingState
                        // observers do not see it during this call.
                        handler.pendingState.postValue(event);
                        handler.updateEffectsList();
                    }
                    return;
                }
            case 2:
                {
                    CameraViewModel viewModel = (CameraViewModel) b;
                    Iterable pipItems = (List) value;
                    EffectUtils.checkParameterNotNull(viewModel, "this$0");
                    EffectUtils.checkParameterNotNull(pipItems, "it");
                    // Applies the checked picture-in-picture layout to the camera renderer while
                    // PiP mode is on, and resets the camera to the default composition while it is
                    // off.
                    boolean pipModeActive = viewModel.isPipMode();
                    CameraProvider provider = viewModel.getCameraProvider();
                    // In PiP mode the first checked item wins. When no item is checked, or the
                    // checked item carries no layout, the camera composition is left as it was and
                    // nothing is sent to the renderer.
                    if (pipModeActive) {
                        Iterator iterator = pipItems.iterator();
                        Object selected;
                        do {
                            if (!iterator.hasNext()) {
                                selected = null;
                                break;
                            }
                            selected = iterator.next();
                        } while (!((CheckableData) selected).checked);
                        CheckableData selectedItem = (CheckableData) selected;
                        if (selectedItem != null) {
                            PipLayout layout = (PipLayout) selectedItem.data;
                            if (layout != null) {
                                PiPParamsComposition params = layout.getConfig();
                                CameraSdkManager camera = provider.getCamera();
                                // The composition is stored on the camera before the message is
                                // built, so the message carries the same object the camera now
                                // holds.
                                camera.orientation = params;
                                ThreadHost renderTarget = camera.getRenderTarget();
                                // Without a render target there is no handler to notify; the new
                                // composition is still kept on the camera.
                                if (renderTarget != null) {
                                    PiPParamsComposition orientation = camera.orientation;
                                    Handler handler = (RenderHandler) renderTarget;
                                    // Message 23 carries the composition as its obj to the render
                                    // handler, so the handler's own thread receives the change
                                    // instead of the observer thread.
                                    handler.sendMessage(handler.obtainMessage(23, orientation));
                                }
                                return;
                            }
                        }
                        return;
                    }
                    CameraSdkManager camera = provider.getCamera();
                    // Outside PiP mode the item list is never examined; the default composition is
                    // stored and sent the same way as a chosen layout.
                    camera.orientation = PiPParamsComposition.DEFAULT;
                    ThreadHost renderTarget = camera.getRenderTarget();
                    if (renderTarget != null) {
                        PiPParamsComposition orientation = camera.orientation;
                        Handler handler = (RenderHandler) renderTarget;
                        handler.sendMessage(handler.obtainMessage(23, orientation));
                    }
                    return;
                }
            case 3:
                {
                    Function1 observer = (Function1) b;
                    int defaultMode = ViewModelResultHolder.DEFAULT_VALUE;
                    EffectUtils.checkParameterNotNull(observer, "$observer");
                    // Adapts a Kotlin Function1 to Observer: the value is passed through
                    // unchanged, and whatever the function returns is discarded.
                    observer.invoke(value);
                    return;
                }
            case 4:
                {
                    // Turns export results into screen state for the activity. activity.exporter
                    // holds the previous result and is overwritten only at the end of this branch,
                    // so the checks below compare against the prior outcome.
                    VideoCreationActivity activity = (VideoCreationActivity) b;
                    ExportOutcome result = (ExportOutcome) value;
                    EffectUtils.checkParameterNotNull(activity, "this$0");
                    EffectUtils.checkParameterNotNull(result, "result");
                    // The current fragment counts only when it is an EditorFragment; otherwise
                    // editorFragment stays null and every editor callback below is skipped.
                    androidx.fragment.app.Fragment fragment = com.bumptech.glide.d_2.K(activity);
                    EditorFragment editorFragment;
                    if (fragment instanceof EditorFragment) {
                        editorFragment = (EditorFragment) fragment;
                    } else {
                        editorFragment = null;
                    }
                    // The state is read before any setViewState call in this method, so it
                    // reflects the screen before this result. The ExportProgress check and
                    // onExportEnded below depend on that.
                    ProcessState state = activity.getViewState();
                    // Deferred callback that carries the pre-result state and the editor fragment.
                    // It runs for error, stopped and idle results, but never for progress or
                    // completion.
                    s_2 onExportEnded = new s_2(state, 5, editorFragment);
                    if (result instanceof ExportProgress) {
                        int percentage = ((ExportProgress) result).percentage;
                        // Every progress update replaces the view state with a new state holding
                        // that percentage.
                        activity.setViewState(new app.ui.ExportProgress(percentage));
                        // onExportStarted fires only when the stored previous result was not
                        // progress, so a run of progress updates calls it once, on the first one.
                        if (!(activity.exporter instanceof ExportProgress) && editorFragment != null) {
                            editorFragment.onExportStarted();
                        }
                    } else {
                        boolean completed = result instanceof ExportCompleted;
                        IdleState idle = IdleState.INSTANCE;
                        if (completed) {
                            ExportCompleted completedResult = (ExportCompleted) result;
                            // Links are read from the links parcelable array inside the
                            // export_output bundle. A missing bundle or array gives null, which is
                            // only written to the debug log.
                            Bundle bundle = completedResult.additionalExportData.getBundle("export_output");
                            Parcelable[] parcelableArray;
                            List links;
                            if (bundle != null && (parcelableArray = bundle.getParcelableArray("links")) != null) {
                                links = ArrayUtils.asList(parcelableArray);
                            } else {
                                links = null;
                            }
                            String message = "Exported links " + links;
                            EffectUtils.checkParameterNotNull(message, "message");
                            Log.d("VideoCreationActivity", message);
                            // The view state returns to idle before the exit handler is told about
                            // the completed result.
                            activity.setViewState(idle);
                            activity.getExitHandler().onExportResult(activity, completedResult);
                            // The finish-or-continue choice happens only when the screen showed
                            // progress before this result; a completion that arrives while the
                            // screen was not showing progress triggers neither.
                            if (state instanceof app.ui.ExportProgress) {
                                VideoCreationViewModel viewModel = activity.viewModel;
                                // When viewModel was never assigned, this path ends in an
                                // exception instead of continuing.
                                if (viewModel == null) {
                                    EffectUtils.throwUninitializedProperty("viewModel");
                                    throw null;
                                }
                                boolean finishAfterExport;
                                // completed is always true inside this branch, so the choice rests
                                // on the session manager alone: an ExportControllerImpl with
                                // enabled set finishes the activity, and any other controller
                                // keeps the user in the editor.
                                if (completed) {
                                    ExportController2 controller = viewModel.sessionManager;
                                    finishAfterExport = controller instanceof ExportControllerImpl
                                            ? ((ExportControllerImpl) controller).enabled
                                            : false;
                                } else {
                                    finishAfterExport = false;
                                }
                                if (finishAfterExport) {
                                    Log.d("VideoCreationActivity", "Export completed successfully -> FINISH");
                                    activity.finish();
                                } else {
                                    Log.d("VideoCreationActivity", "Export completed successfully -> PROCEED EDITING");
                                    if (editorFragment != null) {
                                        editorFragment.onExportFinished();
                                    }
                                }
                            }
                        } else if (result instanceof ExportError) {
                            // An error returns the screen to idle, shows a snackbar with the
                            // string resource mapped from the error type, and then runs the
                            // deferred callback.
                            activity.setViewState(idle);
                            BlurOverlayBinding binding = activity.binding;
                            if (binding == null) {
                                EffectUtils.throwUninitializedProperty("binding");
                                throw null;
                            }
                            // The binding's container, cast to FrameLayout, anchors the snackbar;
                            // a null container fails the check on the next line.
                            FrameLayout parentView = (FrameLayout) binding.container;
                            EffectUtils.requireNonNullMsg(parentView, "binding.videoCreationParentView");
                            UiHelpersKt.showSnackbar(parentView,
                                    EnumNameHelper.getErrorStringRes(((ExportError) result).errorType));
                            onExportEnded.invoke();
                        } else if (result instanceof ExportStopped) {
                            // Every stop returns to idle and runs the deferred callback; only a
                            // stop whose reason is INTERRUPT also shows the export-interrupted
                            // alert.
                            activity.setViewState(idle);
                            onExportEnded.invoke();
                            ExportStopped stopped = (ExportStopped) result;
                            CancelMode interrupt = CancelMode.INTERRUPT;
                            if (stopped.reason == interrupt) {
                                VideoCreationViewModel viewModel = activity.viewModel;
                                if (viewModel == null) {
                                    EffectUtils.throwUninitializedProperty("viewModel");
                                    throw null;
                                }
                                EditorAlertDialogKt settingsStore = viewModel.settingsStore;
                                WeakReference reference = new WeakReference<>(activity);
                                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                                EffectUtils.requireNonNullMsg(fragmentManager, "supportFragmentManager");
                                // The alert receives the activity through a WeakReference plus the
                                // support fragment manager; both trailing callbacks do nothing and
                                // return Unit.
                                EditorAlertDialogKt.show(reference, fragmentManager,
                                        EditorAlert.EXPORT_INTERRUPTED, true, new IntentExtraReader(activity, 17),
                                        () -> kotlin.Unit.INSTANCE, () -> kotlin.Unit.INSTANCE);
                            }
                        } else if (result instanceof ExportIdle) {
                            // An idle result resets the screen like an error does, but shows no
                            // message.
                            activity.setViewState(idle);
                            onExportEnded.invoke();
                        }
                    }
                    // Stored as the previous result for the next delivery's onExportStarted check;
                    // results matching none of the types above are stored here as well.
                    activity.exporter = result;
                    return;
                }
            case 5:
                {
                    BeautyMaskViewModel viewModel = (BeautyMaskViewModel) b;
                    EffectsLoadResult result = (EffectsLoadResult) value;
                    EffectUtils.checkParameterNotNull(viewModel, "this$0");
                    EffectUtils.checkParameterNotNull(result, "result");
                    // Success passes the loaded list to the view model and Error only signals
                    // failure; any other result type leaves the view model untouched.
                    if (result instanceof Success) {
                        viewModel.onItemsLoaded((List) ((Success) result).data);
                    } else if (result instanceof Error) {
                        viewModel.onLoadFailed();
                    }
                    return;
                }
            case 6:
                {
                    TimelineBaseViewModel viewModel = (TimelineBaseViewModel) b;
                    int intValue = (Integer) value;
                    EffectUtils.checkParameterNotNull(viewModel, "this$0");
                    // The Integer value is widened to long for comparison. When it is at or past
                    // currentPositionMs and differs from lastFrameSec, indexLiveData receives
                    // lastFrameSec narrowed to int. For example, value 120 with currentPositionMs
                    // 100 and lastFrameSec 90 sets 90, while value 90 leaves the index unchanged.
                    long position = intValue;
                    if (position >= viewModel.currentPositionMs) {
                        long lastFrame = viewModel.lastFrameSec;
                        if (position != lastFrame) {
                            // setValue delivers synchronously and, as LiveData requires, has to be
                            // called on the main thread.
                            viewModel.indexLiveData.setValue((int) lastFrame);
                        }
                    }
                    // Runs for every value, whether or not the index was changed.
                    viewModel.updateEmptyState();
                    return;
                }
            case 7:
                {
                    ExtendedCoverFragment fragment = (ExtendedCoverFragment) b;
                    OneTimeEvent event = (OneTimeEvent) value;
                    EffectUtils.checkParameterNotNull(fragment, "this$0");
                    EffectUtils.checkParameterNotNull(event, "it");
                    // The state comes from consume(). A SuccessResult, LoadingResult, IdleResult
                    // or EmptyResult each has its own handling, a null state only logs a warning,
                    // and any other state type is ignored.
                    LoadState coverResult = (LoadState) event.consume();
                    // Success hides the loading indicator and passes the selected URI on, but only
                    // when a callback is attached.
                    if (coverResult instanceof SuccessResult) {
                        ExtendedCoverFragment.showLoading(fragment, false);
                        MediaSourceListener callback = fragment.callback;
                        if (callback != null) {
                            callback.onSourceSelected(((SuccessResult) coverResult).uri);
                        }
                    } else if (coverResult instanceof LoadingResult) {
                        ExtendedCoverFragment.showLoading(fragment, true);
                    } else if (coverResult instanceof IdleResult) {
                        ExtendedCoverFragment.showLoading(fragment, false);
                    } else if (coverResult instanceof EmptyResult) {
                        // An empty result hides loading and shows the cover-image error snackbar
                        // on the image's parent view.
                        ExtendedCoverFragment.showLoading(fragment, false);
                        ConstraintLayout parentView = fragment.getBinding().extendedCoverImageParentView;
                        EffectUtils.requireNonNullMsg(parentView, "binding.extendedCoverImageParentView");
                        UiHelpersKt.showSnackbar(parentView, R.string.err_cover_image);
                    } else if (coverResult == null) {
                        Log.w("CoverFragment", "Unhandled state - null", null);
                    }
                    return;
                }
            case 8:
                {
                    CaptionsProcessor processor = (CaptionsProcessor) b;
                    long longValue = (Long) value;
                    EffectUtils.checkParameterNotNull(processor, "this$0");
                    // The long playback position is narrowed to int milliseconds, the unit the
                    // caption times are compared in below.
                    int position = (int) longValue;
                    CaptionsData selectedCaption = processor.selectedCaption;
                    // With no caption selected, the branch tracks which caption segment playback
                    // is in; with a caption selected, it stops playback at that caption's end
                    // instead.
                    if (selectedCaption == null) {
                        LiveData captionItems = processor.captionItems;
                        List currentItems = (List) captionItems.getValue();
                        if (currentItems != null) {
                            segmentItems = currentItems;
                        }
                        PlayableCaptionSegment segment;
                        // Finds the segment whose time range contains the playback position.
                        search: {
                            if (!segmentItems.isEmpty()) {
                                // Position 0 always maps to segment 0 with a false flag, without
                                // checking the first caption's times.
                                if (position == 0) {
                                    segment = new PlayableCaptionSegment(0, false);
                                } else {
                                    Iterator iterator = segmentItems.iterator();
                                    int index = 0;
                                    while (iterator.hasNext()) {
                                        Object item = iterator.next();
                                        int nextIndex = index + 1;
                                        // Guards the running index against wrapping past
                                        // Integer.MAX_VALUE on very long lists.
                                        if (index < 0) {
                                            MathUtils.throwIndexOverflow();
                                            throw null;
                                        }
                                        CaptionsData caption = (CaptionsData) ((CheckableData) item).data;
                                        long startMs = caption.startTime;
                                        long current = position;
                                        // Both bounds are inclusive, so a position shared by one
                                        // caption's end and the next caption's start matches the
                                        // earlier one. For example, captions 0–1000 and 1000–2000
                                        // at position 1000 give index 0.
                                        if (startMs <= current && caption.endTime >= current) {
                                            List latestItems = (List) captionItems.getValue();
                                            CheckableData edgeItem;
                                            boolean checked;
                                            // The flag is the negation of the checked state of the
                                            // element that ListUtils.elementOrNull returns from a
                                            // fresh read of the list; when the list or that
                                            // element is null, checked is false and the flag is
                                            // true.
                                            if (latestItems != null
                                                    && (edgeItem = (CheckableData) ListUtils.elementOrNull(latestItems)) != null) {
                                                checked = edgeItem.checked;
                                            } else {
                                                checked = false;
                                            }
                                            segment = new PlayableCaptionSegment(index, !checked);
                                            break search;
                                        }
                                        index = nextIndex;
                                    }
                                    // A position outside every caption leaves segment null, so
                                    // playableSegment is not touched.
                                    segment = null;
                                }
                            } else {
                                segment = null;
                            }
                        }
                        MutableLiveData playableSegment = processor.playableSegment;
                        PlayableCaptionSegment previous = (PlayableCaptionSegment) playableSegment.getValue();
                        // Only a non-null segment that differs from the current value is posted,
                        // so repeated positions inside one caption cause no further updates.
                        if (segment != null && !EffectUtils.areEqual(previous, segment)) {
                            EffectUtils.checkParameterNotNull("Playable segment is changed: position = " + position
                                    + " ms, new = " + segment + ", previous = " + previous, "message");
                            playableSegment.postValue(segment);
                        }
                    } else {
                        // With a caption selected, playback stops exactly at its end, and a
                        // position past the end also seeks back to it. For example, with end 3000,
                        // position 3000 stops playing, while 3040 stops playing and calls
                        // seekToCaption(3000).
                        int endMs = (int) selectedCaption.endTime;
                        if (position == endMs) {
                            processor.setPlaying(false);
                        }
                        if (position > endMs) {
                            processor.setPlaying(false);
                            processor.seekToCaption(endMs);
                        }
                    }
                    return;
                }
            case 9:
                {
                    EditTrackDialog dialog = (EditTrackDialog) b;
                    EditorMusicEffect effect = (EditorMusicEffect) value;
                    FragmentCompanion companion = EditTrackDialog.Companion;
                    EffectUtils.checkParameterNotNull(dialog, "this$0");
                    // A null effect is ignored entirely and leaves the dialog as it was.
                    if (effect != null) {
                        dialog.getBinding().trackTitle.setText(effect.getSourceTitle());
                        // The trimmer range is set up only once per dialog; isTrimmerInitialized
                        // guards it on later deliveries.
                        if (!dialog.isTrimmerInitialized) {
                            long startOnSourceMs = effect.getStartOnSourceMs();
                            // The end on the source is the start plus the normal-speed duration.
                            // For example, start 2000 ms and duration 10000 ms on a 40000 ms
                            // source give the trim ratios 0.05 and 0.3.
                            long endOnSourceMs = effect.getNormalSpeedEffectDurationMs() + startOnSourceMs;
                            MediaTrimmerContainerView trimmer = dialog.getBinding().mediaTrimmer;
                            ZenteToViewModel viewModel = dialog.getViewModel();
                            EditorMusicEffect currentEffect = (EditorMusicEffect) viewModel.musicEffect.getValue();
                            ZenteToConfig config;
                            float minRangeRatio;
                            // The minimum range is minAudioDurationMs as a fraction of the source
                            // length, for example 5000 of 40000 gives 0.125. It is 0 when the view
                            // model holds no effect or when the minimum is not shorter than the
                            // source. The view model's current effect is read here, not the
                            // delivered one.
                            if (currentEffect != null
                                    && (config = viewModel.editorConfig).minAudioDurationMs < currentEffect.getSourceDurationMs()) {
                                minRangeRatio = (float) config.minAudioDurationMs / currentEffect.getSourceDurationMs();
                            } else {
                                minRangeRatio = 0.0F;
                            }
                            Float startRatio = (float) effect.getStartOnSourceMs() / effect.getSourceDurationMs();
                            Float endRatio = (float) endOnSourceMs / effect.getSourceDurationMs();
                            Range range = new Range<>(startRatio, endRatio);
                            trimmer.getClass();
                            // When the trimmer is already laid out with no layout pending, the
                            // ratios are applied now and the flag is set. Otherwise a
                            // layout-change listener receives them to apply later, and the flag is
                            // not set here.
                            if (ViewCompat.isLaidOut(trimmer) && !trimmer.isLayoutRequested()) {
                                ViewMediaTrimmerContainerBinding trimmerBinding = trimmer.getBinding();
                                ((MediaTrimmerView) trimmerBinding.mediaTrimmerView).setMinRangeRatio(minRangeRatio);
                                ((MediaTrimmerView) trimmerBinding.mediaTrimmerView).setTrimPositionsRatio(range);
                                dialog.isTrimmerInitialized = true;
                            } else {
                                trimmer.addOnLayoutChangeListener(new MediaTrimmerLayoutListener(trimmer, minRangeRatio, range));
                            }
                        }
                        EffectDiff: {
                        }
                        // The player is reloaded only when the play URI or the equalizer filter
                        // graph differs from the last applied effect; null on both sides counts as
                        // equal. On the first delivery there is no current effect, so null is
                        // compared against the new URI.
                        EditorMusicEffect previousEffect = dialog.currentEffect;
                        boolean unchanged;
                        if (EffectUtils.areEqual(previousEffect != null ? previousEffect.getPlayUri() : null,
                                effect.getPlayUri())) {
                            EditorMusicEffect lastEffect = dialog.currentEffect;
                            EqualizerEffect equalizerEffect;
                            String filterGraph;
                            if (lastEffect != null && (equalizerEffect = lastEffect.getEqualizerEffect()) != null) {
                                filterGraph = equalizerEffect.getFilterGraph();
                            } else {
                                filterGraph = null;
                            }
                            EqualizerEffect newEqualizerEffect = effect.getEqualizerEffect();
                            unchanged = EffectUtils.areEqual(filterGraph,
                                    newEqualizerEffect != null ? newEqualizerEffect.getFilterGraph() : null);
                        } else {
                            unchanged = false;
                        }
                        if (!unchanged) {
                            // On a change the player is released, paused when ExoPlayer reports it
                            // is playing, given the new source from the application context, and
                            // then started again.
                            ZenteToViewModel viewModel = dialog.getViewModel();
                            ((ZenteToPlayer) viewModel.fadeEditor).release();
                            ZenteToPlayer player = (ZenteToPlayer) viewModel.fadeEditor;
                            ExoPlayer mediaPlayer = player.player;
                            if (mediaPlayer != null ? mediaPlayer.isPlaying() : false) {
                                player.pause();
                            }
                            Context applicationContext = dialog.requireContext().getApplicationContext();
                            EffectUtils.requireNonNullMsg(applicationContext, "requireContext().applicationContext");
                            player.setSource(applicationContext, effect);
                            if (dialog.isTrimmerInitialized) {
                                // When the trimmer is ready, its range and playhead are applied to
                                // the new source. The playhead progress is a percentage, so 25 on
                                // a 40000 ms track seeks to 10000 ms.
                                viewModel.applyRangeProgress(dialog.getBinding().mediaTrimmer.getRangePositionsProgress());
                                int progress = MathUtils.roundToInt(dialog.getBinding().mediaTrimmer.getPlayerPositionProgress());
                                ZenteToPlayer currentPlayer = (ZenteToPlayer) viewModel.fadeEditor;
                                ExoPlayer controller = currentPlayer.player;
                                if (controller != null) {
                                    controller.seekTo(progress * currentPlayer.durationMs / 100);
                                }
                            }
                            player.play();
                        }
                        // Waveform data, when present, is shown across the whole source: it starts
                        // at 0 and ends at the total duration.
                        if (effect.getWaveData() != null) {
                            MediaTrimmerContainerView trimmer = dialog.getBinding().mediaTrimmer;
                            SoundRawData waveData = effect.getWaveData();
                            long sourceDurationMs = effect.getSourceDurationMs();
                            SoundWaveView waveView = (SoundWaveView) trimmer.getBinding().audioSoundWaveView;
                            waveView.setWaveformSource(waveData);
                            waveView.setTotalDurationMs(sourceDurationMs);
                            waveView.setWaveformEndMs(sourceDurationMs);
                            waveView.setWaveformStartMs(0L);
                            // The wave fills the trimmer's width; setting the mode drops a pending
                            // redraw and posts one, so at most one is queued when values arrive quickly.
                            waveView.setDisplayMode(SoundWaveView.DISPLAY_MODE_WIDTH);
                            MusicEffectType type = effect.getType();
                            int backgroundRes;
                            // Voice tracks get the voice timeline background, and every other
                            // track type uses the music background.
                            switch (type) {
                                case VOICE:
                                    backgroundRes = R.drawable.bg_timeline_voice;
                                    break;
                                default:
                                    backgroundRes = R.drawable.bg_timeline_music;
                                    break;
                            }
                            dialog.getBinding().mediaTrimmer.setCustomBackground(backgroundRes);
                        }
                        // Remembered so that the next delivery can compare its URI and equalizer
                        // graph against this one.
                        dialog.currentEffect = effect;
                    }
                    return;
                }
            case 10:
                {
                    CaptionsEditorViewModel viewModel = (CaptionsEditorViewModel) b;
                    int intValue = (Integer) value;
                    EffectUtils.checkParameterNotNull(viewModel, "this$0");
                    // Same segment tracking as kind 8, but the position arrives as an Integer and
                    // the end-of-caption seek goes through seekTo; here the change message is also
                    // written to the debug log.
                    CaptionsData selectedCaption = viewModel.selectedCaption;
                    if (selectedCaption == null) {
                        LiveData captionItems = viewModel.captionItems;
                        List currentItems = (List) captionItems.getValue();
                        if (currentItems != null) {
                            segmentItems = currentItems;
                        }
                        PlayableCaptionSegment segment;
                        // Finds the segment whose time range contains the playback position.
                        search: {
                            if (!segmentItems.isEmpty()) {
                                if (intValue == 0) {
                                    segment = new PlayableCaptionSegment(0, false);
                                } else {
                                    Iterator iterator = segmentItems.iterator();
                                    int index = 0;
                                    while (iterator.hasNext()) {
                                        Object item = iterator.next();
                                        int nextIndex = index + 1;
                                        if (index < 0) {
                                            MathUtils.throwIndexOverflow();
                                            throw null;
                                        }
                                        CaptionsData caption = (CaptionsData) ((CheckableData) item).data;
                                        long startMs = caption.startTime;
                                        long current = intValue;
                                        // The same inclusive bounds apply here: a position on a
                                        // shared boundary matches the earlier caption.
                                        if (startMs <= current && caption.endTime >= current) {
                                            List latestItems = (List) captionItems.getValue();
                                            CheckableData edgeItem;
                                            boolean checked;
                                            if (latestItems != null
                                                    && (edgeItem = (CheckableData) ListUtils.elementOrNull(latestItems)) != null) {
                                                checked = edgeItem.checked;
                                            } else {
                                                checked = false;
                                            }
                                            segment = new PlayableCaptionSegment(index, !checked);
                                            break search;
                                        }
                                        index = nextIndex;
                                    }
                                    segment = null;
                                }
                            } else {
                                segment = null;
                            }
                        }
                        MutableLiveData playableSegment = viewModel.playableSegment;
                        PlayableCaptionSegment previous = (PlayableCaptionSegment) playableSegment.getValue();
                        if (segment != null && !EffectUtils.areEqual(previous, segment)) {
                            String message = "Playable segment is changed: position = " + intValue + " ms, new = "
                                    + segment + ", previous = " + previous;
                            EffectUtils.checkParameterNotNull(message, "message");
                            Log.d("CaptionsProcessor", message);
                            Logger2 logger = AppLogs.logger;
                            // postValue defers delivery, so reading playableSegment right after
                            // this call may still return the previous segment.
                            playableSegment.postValue(segment);
                        }
                    } else {
                        // End-of-caption handling matches kind 8: stop at the end, and for a
                        // position past it also seek back to the end.
                        int endMs = (int) selectedCaption.endTime;
                        if (intValue == endMs) {
                            viewModel.setPlaying(false);
                        }
                        if (intValue > endMs) {
                            viewModel.setPlaying(false);
                            viewModel.seekTo(endMs);
                        }
                    }
                    return;
                }
            default:
                {
                    // Any kind other than 0 through 10 lands here; the first checked aspect item
                    // decides the video size.
                    VideoTrimmerViewModel viewModel = (VideoTrimmerViewModel) b;
                    Iterable aspectItems = (List) value;
                    EffectUtils.checkParameterNotNull(viewModel, "this$0");
                    EffectUtils.checkParameterNotNull(aspectItems, "it");
                    Iterator iterator = aspectItems.iterator();
                    Object selected;
                    do {
                        if (!iterator.hasNext()) {
                            selected = null;
                            break;
                        }
                        selected = iterator.next();
                    } while (!((CheckableData) selected).checked);
                    CheckableData selectedItem = (CheckableData) selected;
                    if (selectedItem != null) {
                        AspectSettings aspectSettings = (AspectSettings) selectedItem.data;
                        if (aspectSettings != null) {
                            // The size is resolved from the performance effect resolution and the
                            // chosen aspect ratio. Nothing happens when no item is checked, when
                            // its settings are null, or when there is no player.
                            Resolution resolution = viewModel.appSettings.performance.effectSize;
                            AspectRatio aspectRatio = aspectSettings.getAspectRatio();
                            Size size = ((ResolutionSizeCalculator) viewModel.sizeCalculator).resolveSize(resolution, aspectRatio);
                            EffectsRenderer player = viewModel.player;
                            // The player is typed as EffectsRenderer but cast to VideoPlayer for
                            // setVideoSize, so this branch needs a VideoPlayer instance.
                            if (player != null) {
                                ((VideoPlayer) player).setVideoSize(size);
                            }
                        }
                    }
                    return;
                }
        }
    }
}
