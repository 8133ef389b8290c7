/*
 * Observable property delegate whose reaction to a change depends on kind, with target as the
 * object to act on. Before a change, kind 4 rejects writes by throwing while the target renderer
 * options are locked; every other kind accepts them. After a change, kind 0 makes a decoder the
 * active one and raises its thread priority. Kind 1 drives the blur overlay and the loading screen
 * from a process state. Kinds 2 and 3 divide the timeline view's width by the new value. Other
 * kinds do nothing.
 */
package app.player.pipeline;

import android.util.Log;

import androidx.fragment.app.FragmentManager;

import app.blur.ui.BlurOverlayBinding;
import app.camera.ui.PipFragmentFactory;
import app.editor3.TimelineActionCallbackV2;
import app.editor3.EditorViewModel;
import app.editor3.TimelineActionHandler;
import app.editor3.VideoEditorFragment;
import app.editor7.LoadingType;
import app.export.VideoDecoderWorker;
import app.files.Logger2;
import app.loading.LoadingFragment;
import app.loading.RecentItems;
import app.ui.ExportProgress;
import app.ui.IdleState;
import app.ui.ImportProgress;
import app.ui.IntentExtraReader;
import app.ui.ProcessState;
import app.ui.VideoCreationViewModel;
import app.util.AppUtils;

import collections.ListUtils;

import com.fenriro.sdk.core.ui.widget.blur.BlurView;
import com.fenriro.sdk.ve.flow.VideoCreationActivity;
import com.fenriro.sdk.veui.ui.editor.v2.TimelineContainerV2View;
import com.fenriro.sdk.veui.ui.widget.timeline.TimelineContainerView;

import kotlin.properties.ObservableProperty;

import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptionsImpl;

import java.lang.ref.Reference;

import math.MathUtils;

import kotlin.reflect.KProperty;

import timeline.TimelineActionCallback;

import app.editor4.AppLogs;
import app.editor4.EffectUtils;

public final class EditorStateObserver extends ObservableProperty {
    /**
     * Selects the branch in both callbacks. Each branch casts target to a different type, so kind
     * and target must be paired as that branch expects, or a ClassCastException follows.
     */
    public final int kind;
    public final Object target;

    public EditorStateObserver(Object initialValue, int kind, Object target) {
        super(initialValue);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean beforeChange(KProperty property, Object oldValue, Object newValue) {
        switch (this.kind) {
            case 4:
                EffectUtils.checkParameterNotNull(property, "property");
                // Throwing, rather than returning false, makes a write to locked options fail
                // visibly instead of being silently skipped by ObservableProperty.
                if (((DescriptorRendererOptionsImpl) this.target).isLocked()) {
                    throw new IllegalStateException("Cannot modify readonly DescriptorRendererOptions");
                }
                return true;
            default:
                EffectUtils.checkParameterNotNull(property, "property");
                // Returning true lets every other kind accept each new value.
                return true;
        }
    }

    @Override
    public final void afterChange(KProperty property, Object oldValue, Object newValue) {
        switch (this.kind) {
            case 0: {
                EffectUtils.checkParameterNotNull(property, "property");
                // The new value is an index into the controller's decoder list.
                int intValue = ((Number) newValue).intValue();
                ((Number) oldValue).intValue();
                VideoPlaybackController videoPlaybackController = (VideoPlaybackController) this.target;
                // When the lookup yields null, the scheduler is left untouched.
                VideoDecoderWorker videoDecoderWorker = (VideoDecoderWorker) ListUtils.getOrNull(intValue, videoPlaybackController.decoders);
                if (videoDecoderWorker != null) {
                    WorkerScheduler workerScheduler = videoPlaybackController.decodedCache;
                    // The worker is marked active first, so that change holds even when no thread
                    // id is known for it yet.
                    workerScheduler.activeId.set(videoDecoderWorker.workerId);
                    Integer num = (Integer) workerScheduler.priorities.get(videoDecoderWorker.workerId);
                    // The map value is passed as a thread id to Process.setThreadPriority. A value
                    // of -1 means no id is stored, so the priority is left as it is. A negative
                    // priority ranks above the default of 0.
                    if (num != null && num.intValue() != -1) {
                        android.os.Process.setThreadPriority(num.intValue(), -15);
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                EffectUtils.checkParameterNotNull(property, "property");
                // The cast expects every assigned value to be a ProcessState. A null state matches
                // none of the instanceof branches and is ignored.
                ProcessState processState = (ProcessState) newValue;
                ProcessState previousState = (ProcessState) oldValue;
                EffectUtils.checkParameterNotNull("Received state = " + processState, "message");
                // Idle ends an import or export: the overlay fades out. If a fragment tagged
                // EditorLoadingScreen is present, the loading screen is also dismissed and its
                // reference dropped.
                if (processState instanceof IdleState) {
                    VideoCreationActivity activity = (VideoCreationActivity) this.target;
                    BlurOverlayBinding binding = activity.binding;
                    // A change that arrives while binding is still null throws through
                    // throwUninitializedProperty instead of skipping the update.
                    if (binding == null) {
                        EffectUtils.throwUninitializedProperty("binding");
                        throw null;
                    }
                    BlurView blurView = (BlurView) binding.overlayView;
                    EffectUtils.requireNonNullMsg(blurView, "binding.videoCreationBlurView");
                    AppUtils.animateFadeVisibility(blurView, false);
                    VideoCreationViewModel videoCreationViewModel = activity.viewModel;
                    if (videoCreationViewModel == null) {
                        EffectUtils.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    EffectUtils.requireNonNullMsg(fragmentManager, "supportFragmentManager");
                    RecentItems recentItems = videoCreationViewModel.videoRanges;
                    recentItems.getClass();
                    // Dismissal runs only when the tagged fragment is found. The Reference may
                    // already be cleared, so get() is null-checked as well.
                    if (fragmentManager.findFragmentByTag("EditorLoadingScreen") != null) {
                        Reference reference = recentItems.loadingScreen;
                        if (reference != null) {
                            LoadingFragment loadingFragment = (LoadingFragment) reference.get();
                            if (loadingFragment != null) {
                                loadingFragment.dismiss();
                            }
                        }
                        // Cleared even when get() returned null, so no stale reference remains.
                        recentItems.loadingScreen = null;
                    }
                } else if (processState instanceof ImportProgress) {
                    int progress = ((ImportProgress) processState).progress;
                    // Progress 0 marks the start of an import: the overlay fades in and an IMPORT
                    // loading screen is shown. Any later progress only updates that screen. For
                    // example, states 0, 40 and 100 show the screen once and then set 40 and then
                    // 100.
                    if (progress == 0) {
                        VideoCreationActivity activity = (VideoCreationActivity) this.target;
                        BlurOverlayBinding binding = activity.binding;
                        if (binding == null) {
                            EffectUtils.throwUninitializedProperty("binding");
                            throw null;
                        }
                        BlurView blurView = (BlurView) binding.overlayView;
                        EffectUtils.requireNonNullMsg(blurView, "binding.videoCreationBlurView");
                        AppUtils.animateFadeVisibility(blurView, true);
                        VideoCreationViewModel videoCreationViewModel = activity.viewModel;
                        if (videoCreationViewModel == null) {
                            EffectUtils.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        EffectUtils.requireNonNullMsg(fragmentManager, "supportFragmentManager");
                        videoCreationViewModel.videoRanges.show(fragmentManager, LoadingType.IMPORT, new IntentExtraReader(activity, 19));
                    } else {
                        VideoCreationViewModel videoCreationViewModel = ((VideoCreationActivity) this.target).viewModel;
                        if (videoCreationViewModel == null) {
                            EffectUtils.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        videoCreationViewModel.videoRanges.setProgress(progress);
                    }
                } else if (processState instanceof ExportProgress) {
                    int progress = ((ExportProgress) processState).progress;
                    // Same split between start and update as for imports, but with an EXPORT
                    // loading screen.
                    if (progress == 0) {
                        VideoCreationActivity activity = (VideoCreationActivity) this.target;
                        BlurOverlayBinding binding = activity.binding;
                        if (binding == null) {
                            EffectUtils.throwUninitializedProperty("binding");
                            throw null;
                        }
                        BlurView blurView = (BlurView) binding.overlayView;
                        EffectUtils.requireNonNullMsg(blurView, "binding.videoCreationBlurView");
                        AppUtils.animateFadeVisibility(blurView, true);
                        VideoCreationViewModel videoCreationViewModel = activity.viewModel;
                        if (videoCreationViewModel == null) {
                            EffectUtils.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        EffectUtils.requireNonNullMsg(fragmentManager, "supportFragmentManager");
                        videoCreationViewModel.videoRanges.show(fragmentManager, LoadingType.EXPORT, new IntentExtraReader(activity, 18));
                    } else {
                        VideoCreationViewModel videoCreationViewModel = ((VideoCreationActivity) this.target).viewModel;
                        if (videoCreationViewModel == null) {
                            EffectUtils.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        videoCreationViewModel.videoRanges.setProgress(progress);
                    }
                }
                // Reached for every state. States other than idle, import progress and export
                // progress change nothing.
                return;
            }
            case 2: {
                EffectUtils.checkParameterNotNull(property, "property");
                // The new value is divided into the view's width, and the quotient is logged as
                // milliseconds. For example, a width of 1080 and a value of 0.5 give a timeline
                // duration of 2160 ms.
                double doubleValue = ((Number) newValue).doubleValue();
                ((Number) oldValue).doubleValue();
                TimelineContainerV2View timelineContainerV2View = (TimelineContainerV2View) this.target;
                TimelineActionCallbackV2 actionCallback = timelineContainerV2View.getActionCallback();
                // Without an action callback, the new value is dropped and nothing is stored for
                // later.
                if (actionCallback != null) {
                    long durationMs = MathUtils.roundToLong(((double) timelineContainerV2View.getWidth()) / doubleValue);
                    TimelineActionHandler timelineActionHandler = (TimelineActionHandler) actionCallback;
                    VideoEditorFragment.Companion companion = VideoEditorFragment.Companion;
                    EditorViewModel editorViewModel = timelineActionHandler.fragment.getViewModel();
                    editorViewModel.getClass();
                    String message = "setTimelineDuration = " + durationMs + " ms";
                    EffectUtils.checkParameterNotNull(message, "message");
                    Log.d("VEV2VM", message);
                    Logger2 logger = AppLogs.logger;
                    // The rounded quotient is stored on the editor's view model after being logged
                    // under the tag VEV2VM.
                    editorViewModel.timelineDurationMs = durationMs;
                }
                return;
            }
            case 3: {
                EffectUtils.checkParameterNotNull(property, "property");
                double doubleValue = ((Number) newValue).doubleValue();
                ((Number) oldValue).doubleValue();
                TimelineContainerView timelineContainerView = (TimelineContainerView) this.target;
                TimelineActionCallback actionCallback = timelineContainerView.getActionCallback();
                if (actionCallback != null) {
                    // Same width-over-value division, used here as a seek target: a width of 1000
                    // and a value of 0.25 seek to 4000. A zero value makes the double division
                    // infinite before rounding.
                    actionCallback.seekTo(MathUtils.roundToLong(((double) timelineContainerView.getWidth()) / doubleValue));
                    return;
                }
                return;
            }
            default:
                // Kinds outside 0 to 3, kind 4 included, only validate the property here.
                EffectUtils.checkParameterNotNull(property, "property");
                return;
        }
    }
}
