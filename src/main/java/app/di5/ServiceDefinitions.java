/*
 * Builds the objects a Koin dependency container hands out, one constant per definition, with
 * invoke switching on the constant's index to choose what to construct from the Scope and
 * ParametersHolder it receives. Most cases look their collaborators up in the scope by Kotlin
 * class, using a StringQualifier where several definitions share a type, and pass them straight
 * into a constructor. A few read values from the call's parameters instead. Indices 0 to 2 and 11
 * to 18 go through createEffectsSettings and createFormatter, which switch on the same index a
 * second time. Several cases build types that other cases resolve, such as ScopeHolder,
 * MediaFilesSource, GifPickerDependencies, ImageLoader and BlurImageCache.
 */
package app.di5;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import action.BlurImageCache;

import editor.alert.EditorAlertDialogKt;

import app.audio.MusicDataSource;
import app.audio.ShareHandler;

import app.editor.effects.BlurEditorViewModel;

import app.camera3.CameraViewModel;

import camera.session.CaptionsProvider;

import recording.CameraProvider;

import app.captions6.CaptionsApiHolder;
import app.captions6.CaptionsProcessor;
import app.captions6.TimelineEffectFinder;

import valdevio.CaptionsEditorViewModel;

import app.capture.CameraMuteMicConfig;
import app.capture.TimelineDurationFormatter;

import config.CaptureOptions;

import app.effects.ui.ScreenHandler;

import app.draft.DataSource;
import app.draft.DraftDuration;
import app.draft.DraftStore;
import app.draft.EffectsResourceProvider;
import app.draft.ExportProgress;
import app.draft.FileChecker;
import app.draft.ImageCache;
import app.draft.TimeFormatter;
import app.draft.TimestampFormatter;
import app.draft.TrackRepository;
import app.draft.VideoTrimmer;
import app.draft.VolumeController;

import app.editor7.AspectRatios;
import app.editor7.EditorEffectsRepository;
import app.editor7.ExtensionMode;
import app.editor7.RecordRangeChecker;
import app.editor7.ThumbCollectorPool;
import app.editor7.UndoHistory;

import effects.status.RendererPool;
import effects.status.ScaleMode;

import app.export.AudioEqualizer;

import app.export2.ExportController2;
import app.export2.ExportRunner;

import app.files.Logger2;

import kotlin.jvm.functions.Function2;

import gif.config.GifPickerDependencies;

import app.gl.effects.MaskRendererFactory;

import inject.ArgChecks;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineDispatcher;

import app.loading.RecentItems;

import app.session2.SessionManager;

import app.media.CameraSource;
import app.media.EffectOptionsMarker;
import app.media.RecordState;
import app.media.ThrottleTimer;
import app.media.Vibration;

import app.media3.MediaFilesSource;
import app.zenteto.AudioCache;

import app.audio.mixer.MediaDurationReader;
import app.audio.mixer.MediaFileNameHelper;

import audio.VoiceRecorder;
import app.editor.model.EditorConfig;
import app.editor.model.GiphyLoader;
import app.editor.model.StateHolder;

import objecteditor.ObjectEditorConfig;

import org.koin.core.parameter.ParametersHolder;

import playback2.PictureInPictureSourceParams;

import player.ExportQueue;
import player.HardwareDetector;
import player.HardwareHolder;
import player.PerformanceHolder;

import org.koin.core.qualifier.StringQualifier;

import app.camera.ui.CameraAREffectHandler;
import app.camera.reset.ContextHolder;
import app.camera.ui.CameraConfig;
import app.camera.ui.CameraConfigHolder;
import app.camera.ui.DirEffects;
import app.camera.ui.ExportController;
import app.camera.ui.MaskEffects;

import effects.EffectRegistry;

import reporting.MaskListener;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;


import session.EditorSessionSource;

import settings.EffectsSettings;

import app.media.source.ExposureController;

import app.sticker.api.ActionCallback;
import app.sticker.api.GifPickerConfigurations;

import app.text2.TextStylePresets;

import app.text.TextRenderManager;

import app.jallalio.style.TypefacesProvider;
import app.jallalio.style.TextColorPalette;

import app.timeline.EffectListModel;
import app.timeline.EffectViewFactory;
import app.zenteto.ZenteToViewModel;
import launch.ExportLaunchStep;
import app.timeline.ImageLoader;
import app.timeline.ZenteToConfig;
import app.timeline.ZenteToPlayer;

import app.ui.ChannelFactory;
import app.ui.ExportConfig;
import app.ui.VideoCreationViewModel;

import app.editor4.AppLogs;
import app.editor4.EffectUtils;

import app.videoexport.CoreFileCache;

// Definition lambdas for the dependency container; the index selects which dependency is built.
public final class ServiceDefinitions extends Lambda implements Function2 {
    /**
     * Indices 0, 1 and 2 all reach createEffectsSettings, where 0 builds EffectsSettings(4), 1
     * builds EffectsSettings(3), and 2 falls to the default and builds EffectsSettings(4), so
     * PRIMARY and FALLBACK yield objects made from the same argument.
     */
    public static final ServiceDefinitions PRIMARY_EFFECTS_SETTINGS = new ServiceDefinitions(0);
    /**
     * The only effects-settings index that passes 3 rather than 4.
     */
    public static final ServiceDefinitions SECONDARY_EFFECTS_SETTINGS = new ServiceDefinitions(1);
    public static final ServiceDefinitions FALLBACK_EFFECTS_SETTINGS = new ServiceDefinitions(2);
    /**
     * No constant uses index 3, so the numbering jumps from 2 to 4; an instance made with 3 would
     * reach invoke's default branch and build an EffectViewFactory.
     */
    public static final ServiceDefinitions THROTTLE_TIMER = new ServiceDefinitions(4);
    /**
     * Index 5 builds a VideoCreationViewModel from a Context obtained through ArgChecks and
     * twenty-nine further scope lookups.
     */
    public static final ServiceDefinitions VIDEO_CREATION_VIEW_MODEL = new ServiceDefinitions(5);
    /**
     * Index 6 needs two positional call parameters, a PictureInPictureSourceParams and then a
     * Bundle, and writes into that Bundle before building CameraViewModel.
     */
    public static final ServiceDefinitions CAMERA_VIEW_MODEL = new ServiceDefinitions(6);
    /**
     * Index 7 builds a ProjectRepository with no dependencies.
     */
    public static final ServiceDefinitions PROJECT_REPOSITORY = new ServiceDefinitions(7);
    /**
     * Index 8 builds the CameraMuteMicConfig type that index 6 later resolves for CameraViewModel.
     */
    public static final ServiceDefinitions CAMERA_MUTE_MIC_CONFIG = new ServiceDefinitions(8);
    /**
     * Index 9 builds a CoreServiceKey with no dependencies.
     */
    public static final ServiceDefinitions CORE_SERVICE_KEY = new ServiceDefinitions(9);
    /**
     * Index 10 builds an ExportController, the same type index 6 resolves from the scope for
     * CameraViewModel.
     */
    public static final ServiceDefinitions EXPORT_CONTROLLER = new ServiceDefinitions(10);
    /**
     * The three TimelineDurationFormatter constants differ only in the int passed beside the
     * application context: index 11 gives 0, 12 gives 1 and 13 gives 2.
     */
    public static final ServiceDefinitions TIMELINE_DURATION_FORMATTER_0 = new ServiceDefinitions(11);
    public static final ServiceDefinitions TIMELINE_DURATION_FORMATTER_1 = new ServiceDefinitions(12);
    public static final ServiceDefinitions TIMELINE_DURATION_FORMATTER_2 = new ServiceDefinitions(13);
    /**
     * Each TIME_FORMATTER suffix equals the int handed to TimeFormatter: index 14 gives 0, 15
     * gives 4, 16 gives 2, 17 gives 5, and 18, reached through createFormatter's default branch,
     * gives 3, so the suffixes do not follow index order.
     */
    public static final ServiceDefinitions TIME_FORMATTER_0 = new ServiceDefinitions(14);
    public static final ServiceDefinitions TIME_FORMATTER_4 = new ServiceDefinitions(15);
    public static final ServiceDefinitions TIME_FORMATTER_2 = new ServiceDefinitions(16);
    public static final ServiceDefinitions TIME_FORMATTER_5 = new ServiceDefinitions(17);
    public static final ServiceDefinitions TIME_FORMATTER_3 = new ServiceDefinitions(18);
    /**
     * Index 19 builds a ScopeHolder around the scope it is invoked with; CameraViewModel's
     * equalizerBottomSheet argument is resolved as a ScopeHolder.
     */
    public static final ServiceDefinitions EQUALIZER_BOTTOM_SHEET = new ServiceDefinitions(19);
    /**
     * Index 20 builds a MediaFilesSource from a Context and a DataSource; index 5 resolves a
     * MediaFilesSource for VideoCreationViewModel.
     */
    public static final ServiceDefinitions MEDIA_FILES_SOURCE = new ServiceDefinitions(20);
    /**
     * Index 21 builds a ZenteToViewModel, which depends on an ImageLoader and a timeline formatter
     * that other indices here can build.
     */
    public static final ServiceDefinitions MUSIC_EDITOR_VIEW_MODEL = new ServiceDefinitions(21);
    /**
     * Index 22 builds CaptionsEditorViewModel, which resolves the GifPickerDependencies that index
     * 24 builds.
     */
    public static final ServiceDefinitions CAPTIONS_EDITOR_VIEW_MODEL = new ServiceDefinitions(22);
    /**
     * Index 23 builds BlurEditorViewModel, which resolves the BlurImageCache that index 26 builds.
     */
    public static final ServiceDefinitions BLUR_EDITOR_VIEW_MODEL = new ServiceDefinitions(23);
    /**
     * Index 24 builds GifPickerDependencies from an EditorConfig resolved through ArgChecks, an
     * ObjectEditorConfig and wrapped GifPickerConfigurations.
     */
    public static final ServiceDefinitions GIF_PICKER_DEPENDENCIES = new ServiceDefinitions(24);
    /**
     * Index 25 builds an ImageLoader from the equalizer providers listed by EffectRegistry and the
     * application context.
     */
    public static final ServiceDefinitions IMAGE_LOADER = new ServiceDefinitions(25);
    /**
     * Index 26 builds an empty BlurImageCache with no dependencies.
     */
    public static final ServiceDefinitions BLUR_IMAGE_CACHE = new ServiceDefinitions(26);
    /**
     * Index 27 builds a ZenteToPlayer from the same Context and audio duration reader that index
     * 28 uses for MusicDataSource.
     */
    public static final ServiceDefinitions MUSIC_EDITOR_PLAYER = new ServiceDefinitions(27);
    /**
     * Index 28 builds a MusicDataSource; its receiver check uses the single label, while index 27
     * uses the factory label.
     */
    public static final ServiceDefinitions MUSIC_DATA_SOURCE = new ServiceDefinitions(28);
    /**
     * Index 29 has no case of its own in invoke; it reaches the default branch, which builds
     * EffectViewFactory(0).
     */
    public static final ServiceDefinitions EFFECT_VIEW_FACTORY = new ServiceDefinitions(29);
    // The auto-cut screen's view model (AutoCutFragment and AutoCutProgressDialog get it through Koin).
    public static final ServiceDefinitions THEME_EDITOR_VIEW_MODEL = new ServiceDefinitions(30);
    /**
     * Set once in the constructor and never changed, so a given constant always builds the same
     * kind of object; invoke and both helper methods switch on this value.
     */
    public final int index;

    /**
     * The index must match a case in invoke, or the call falls through to the default branch and
     * builds an EffectViewFactory instead of failing.
     */
    public ServiceDefinitions(int i) {
        // Declares arity 2 to Kotlin's Lambda base, which matches the two-argument invoke that
        // Function2 requires.
        super(2);
        this.index = i;
    }

    /**
     * Serves indices 11 to 18 for invoke and returns the common TimestampFormatter type, so
     * TimelineDurationFormatter and TimeFormatter both fit; any other index reaching here, for
     * example 5, would take the default branch and build TimeFormatter(3), so it is only
     * meaningful from the matching invoke cases.
     */
    public final TimestampFormatter createFormatter(Scope scope, ParametersHolder params) {
        // Both the scope and the parameters are checked in every branch before anything is built,
        // even though only the TimelineDurationFormatter branches read from the scope.
        switch (this.index) {
            case 11:
                // The label strings passed to the checks, "$this$factory" or "$this$single", are
                // only arguments to the check and do not change what the branch returns.
                EffectUtils.checkParameterNotNull(scope, "$this$factory");
                EffectUtils.checkParameterNotNull(params, "it");
                // The context comes from AppLogs.appContext(scope) rather than scope.get; indices
                // 11, 12 and 13 differ only in the trailing int, here 0.
                return new TimelineDurationFormatter(AppLogs.appContext(scope), 0);
            case 12:
                EffectUtils.checkParameterNotNull(scope, "$this$factory");
                EffectUtils.checkParameterNotNull(params, "it");
                return new TimelineDurationFormatter(AppLogs.appContext(scope), 1);
            case 13:
                EffectUtils.checkParameterNotNull(scope, "$this$factory");
                EffectUtils.checkParameterNotNull(params, "it");
                return new TimelineDurationFormatter(AppLogs.appContext(scope), 2);
            case 14:
                EffectUtils.checkParameterNotNull(scope, "$this$factory");
                EffectUtils.checkParameterNotNull(params, "it");
                // TimeFormatter needs nothing from the scope, so the scope is used here only by
                // its null check.
                return new TimeFormatter(0);
            case 15:
                EffectUtils.checkParameterNotNull(scope, "$this$single");
                EffectUtils.checkParameterNotNull(params, "it");
                return new TimeFormatter(4);
            case 16:
                EffectUtils.checkParameterNotNull(scope, "$this$factory");
                EffectUtils.checkParameterNotNull(params, "it");
                return new TimeFormatter(2);
            case 17:
                EffectUtils.checkParameterNotNull(scope, "$this$single");
                EffectUtils.checkParameterNotNull(params, "it");
                return new TimeFormatter(5);
            // Catches index 18 (TIME_FORMATTER_3), since no case 18 is written, and builds
            // TimeFormatter(3).
            default:
                EffectUtils.checkParameterNotNull(scope, "$this$single");
                EffectUtils.checkParameterNotNull(params, "it");
                return new TimeFormatter(3);
        }
    }

    /**
     * Serves indices 0, 1 and 2; any index other than 0 or 1 takes the default branch, so index 2
     * yields the same EffectsSettings(4) as index 0, and a stray index would as well.
     */
    public final EffectsResourceProvider createEffectsSettings(Scope scope, ParametersHolder params) {
        switch (this.index) {
            case 0:
                EffectUtils.checkParameterNotNull(scope, "$this$single");
                EffectUtils.checkParameterNotNull(params, "it");
                return new EffectsSettings(4);
            case 1:
                EffectUtils.checkParameterNotNull(scope, "$this$single");
                EffectUtils.checkParameterNotNull(params, "it");
                // The only branch passing 3; swapping it with a 4 branch would silently change
                // which settings object index 1 produces.
                return new EffectsSettings(3);
            default:
                EffectUtils.checkParameterNotNull(scope, "$this$single");
                EffectUtils.checkParameterNotNull(params, "it");
                return new EffectsSettings(4);
        }
    }

    /**
     * Entry point the container calls with the scope and the definition parameters; obj must be a
     * Scope and, where cast, obj2 a ParametersHolder, or the casts throw ClassCastException. Every
     * branch ends in a new expression, so each call builds a fresh object and any caching is left
     * to how the definition is registered.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Indices 0 to 2 and 11 to 18 forward to the helper methods, which switch on the index
        // again; all other indices build their object inline.
        switch (this.index) {
            case 0:
                return createEffectsSettings((Scope) obj, (ParametersHolder) obj2);
            case 1:
                return createEffectsSettings((Scope) obj, (ParametersHolder) obj2);
            case 2:
                return createEffectsSettings((Scope) obj, (ParametersHolder) obj2);
            // ThrottleTimer takes no arguments, so the scope and parameters are only null-checked
            // before construction.
            case 4:
                {
                    Scope scope = (Scope) obj;
                    ParametersHolder params = (ParametersHolder) obj2;
                    EffectUtils.checkParameterNotNull(scope, "$this$factory");
                    EffectUtils.checkParameterNotNull(params, "it");
                    return new ThrottleTimer();
                }
            case 5:
                {
                    Scope scope = (Scope) obj;
                    // The Context is not a plain scope.get: ArgChecks.resolveArg receives the
                    // scope, the parameters and both check labels, and its result is cast to
                    // Context and passed first to the constructor.
                    Context androidContext = (Context) ArgChecks.resolveArg(scope, "$this$viewModel",
                            (ParametersHolder) obj2, "it", Context.class, null, null);
                    // Each scope.get below looks a definition up by Kotlin class with no
                    // parameters; Koin throws when no matching definition is found, so every one
                    // of these types must be resolvable from this scope before the view model can
                    // be built.
                    MediaFilesSource mediaSource = (MediaFilesSource) scope.get(
                            Reflection.getOrCreateKotlinClass(MediaFilesSource.class), null, null);
                    EditorConfig editorConfig = (EditorConfig) scope.get(
                            Reflection.getOrCreateKotlinClass(EditorConfig.class), null, null);
                    // Lookup order differs from constructor order: exportController2 is fetched
                    // fourth here but passed seventh, after shareHandler, so a new dependency must
                    // be placed by the constructor's signature rather than by this list.
                    ExportController2 exportController2 = (ExportController2) scope.get(
                            Reflection.getOrCreateKotlinClass(ExportController2.class), null, null);
                    EditorEffectsRepository draftOptions = (EditorEffectsRepository) scope.get(
                            Reflection.getOrCreateKotlinClass(EditorEffectsRepository.class), null, null);
                    ExtensionMode extensionMode = (ExtensionMode) scope.get(
                            Reflection.getOrCreateKotlinClass(ExtensionMode.class), null, null);
                    StateHolder stateHolder = (StateHolder) scope.get(
                            Reflection.getOrCreateKotlinClass(StateHolder.class), null, null);
                    EditorSessionSource editorSessionSource = (EditorSessionSource) scope.get(
                            Reflection.getOrCreateKotlinClass(EditorSessionSource.class), null, null);
                    HardwareHolder hardwareHolder = (HardwareHolder) scope.get(
                            Reflection.getOrCreateKotlinClass(HardwareHolder.class), null, null);
                    ExportRunner exportRunner = (ExportRunner) scope.get(
                            Reflection.getOrCreateKotlinClass(ExportRunner.class), null, null);
                    ShareHandler shareHandler = (ShareHandler) scope.get(
                            Reflection.getOrCreateKotlinClass(ShareHandler.class), null, null);
                    TrackRepository trackRepository = (TrackRepository) scope.get(
                            Reflection.getOrCreateKotlinClass(TrackRepository.class), null, null);
                    // FileChecker has two named definitions, and the qualifier string picks
                    // videoDataValidator here and imageDataValidator on the next lookup; swapping
                    // the strings would still compile, since both values have the same static
                    // type.
                    FileChecker videoDataValidator = (FileChecker) scope.get(
                            Reflection.getOrCreateKotlinClass(FileChecker.class), new StringQualifier("videoDataValidator"), null);
                    FileChecker imageDataValidator = (FileChecker) scope.get(
                            Reflection.getOrCreateKotlinClass(FileChecker.class), new StringQualifier("imageDataValidator"), null);
                    EditorAlertDialogKt editorAlertDialog = (EditorAlertDialogKt) scope.get(
                            Reflection.getOrCreateKotlinClass(EditorAlertDialogKt.class), null, null);
                    RecentItems recentItems = (RecentItems) scope.get(
                            Reflection.getOrCreateKotlinClass(RecentItems.class), null, null);
                    DraftStore draftStore = (DraftStore) scope.get(
                            Reflection.getOrCreateKotlinClass(DraftStore.class), null, null);
                    // ScreenHandler also has several named definitions; this lookup and the
                    // openFromGalleryMediaDataProvider one further down resolve the same type
                    // under different qualifiers.
                    ScreenHandler draftsContentProvider = (ScreenHandler) scope.get(
                            Reflection.getOrCreateKotlinClass(ScreenHandler.class), new StringQualifier("draftsContentProvider"), null);
                    SessionManager sessionManager = (SessionManager) scope.get(
                            Reflection.getOrCreateKotlinClass(SessionManager.class), null, null);
                    RecordState recordState = (RecordState) scope.get(
                            Reflection.getOrCreateKotlinClass(RecordState.class), null, null);
                    ThumbCollectorPool thumbCollectorPool = (ThumbCollectorPool) scope.get(
                            Reflection.getOrCreateKotlinClass(ThumbCollectorPool.class), null, null);
                    RendererPool rendererPool = (RendererPool) scope.get(
                            Reflection.getOrCreateKotlinClass(RendererPool.class), null, null);
                    ExportConfig exportConfig = (ExportConfig) scope.get(
                            Reflection.getOrCreateKotlinClass(ExportConfig.class), null, null);
                    CaptionsApiHolder captionsApiHolder = (CaptionsApiHolder) scope.get(
                            Reflection.getOrCreateKotlinClass(CaptionsApiHolder.class), null, null);
                    MaskListener maskListener = (MaskListener) scope.get(
                            Reflection.getOrCreateKotlinClass(MaskListener.class), null, null);
                    ScreenHandler openFromGalleryMediaDataProvider = (ScreenHandler) scope.get(
                            Reflection.getOrCreateKotlinClass(ScreenHandler.class), new StringQualifier("openFromGalleryMediaDataProvider"), null);
                    Logger2 logger = (Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null);
                    ImageCache imageCache = (ImageCache) scope.get(
                            Reflection.getOrCreateKotlinClass(ImageCache.class), null, null);
                    // The dispatcher is looked up under the "ioDispatcher" qualifier, so only a
                    // CoroutineDispatcher registered under that name satisfies it, not an
                    // unqualified one.
                    CoroutineDispatcher ioDispatcher = (CoroutineDispatcher) scope.get(
                            Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), new StringQualifier("ioDispatcher"), null);
                    UndoHistory undoHistory = (UndoHistory) scope.get(
                            Reflection.getOrCreateKotlinClass(UndoHistory.class), null, null);
                    // Thirty arguments in all; exportRunner, for example, is the tenth value
                    // fetched but the fourteenth argument passed.
                    return new VideoCreationViewModel(androidContext, mediaSource, editorConfig, extensionMode,
                            stateHolder, shareHandler, exportController2, draftOptions, editorSessionSource,
                            hardwareHolder, trackRepository, videoDataValidator, imageDataValidator, exportRunner,
                            editorAlertDialog, recentItems, draftStore, draftsContentProvider, sessionManager,
                            recordState, thumbCollectorPool, rendererPool, exportConfig, captionsApiHolder,
                            maskListener, openFromGalleryMediaDataProvider, logger, imageCache, ioDispatcher,
                            undoHistory);
                }
            case 6:
                {
                    Scope scope = (Scope) obj;
                    ParametersHolder paramsHolder = (ParametersHolder) obj2;
                    // Unlike cases 5, 21, 22 and 23, this view model gets no Context through
                    // ArgChecks; its Application comes later from AppLogs.application(scope).
                    EffectUtils.checkParameterNotNull(scope, "$this$viewModel");
                    EffectUtils.checkParameterNotNull(paramsHolder, "<name for destructuring parameter 0>");
                    // Parameters are read by position, so index 0 must be a
                    // PictureInPictureSourceParams and index 1 a Bundle; Koin's elementAt fails
                    // when the holder has too few values or the wrong type, so callers must pass
                    // both in this order.
                    PictureInPictureSourceParams pictureInPictureSourceParams = (PictureInPictureSourceParams) paramsHolder
                            .elementAt(0, Reflection.getOrCreateKotlinClass(PictureInPictureSourceParams.class));
                    // This same Bundle object is later passed to CameraViewModel as its
                    // second-to-last argument.
                    Bundle bundle = (Bundle) paramsHolder.elementAt(1, Reflection.getOrCreateKotlinClass(Bundle.class));
                    // The Bundle comes from the caller's parameters and is written to in place, so
                    // the caller's own Bundle holds EXTRA_ENABLE_LOCAL afterwards. The flag comes
                    // from the Boolean qualified "useLocalGarneRexIfV1", and booleanValue()
                    // throws NullPointerException if the scope yields null.
                    bundle.putBoolean("EXTRA_ENABLE_LOCAL", ((Boolean) scope.get(
                            Reflection.getOrCreateKotlinClass(Boolean.class), new StringQualifier("useLocalAudioBrowserIfV1"), null)).booleanValue());
                    // Lookups from here on do not follow constructor order: cameraConfig is
                    // fetched after four other lookups but is the constructor's first argument.
                    CameraAREffectHandler cameraAREffectHandler = (CameraAREffectHandler) scope.get(
                            Reflection.getOrCreateKotlinClass(CameraAREffectHandler.class), null, null);
                    CaptionsProvider captionsProvider = (CaptionsProvider) scope.get(
                            Reflection.getOrCreateKotlinClass(CaptionsProvider.class), null, null);
                    VideoTrimmer videoTrimmer = (VideoTrimmer) scope.get(
                            Reflection.getOrCreateKotlinClass(VideoTrimmer.class), null, null);
                    VolumeController volumeController = (VolumeController) scope.get(
                            Reflection.getOrCreateKotlinClass(VolumeController.class), null, null);
                    CameraConfig cameraConfig = (CameraConfig) scope.get(
                            Reflection.getOrCreateKotlinClass(CameraConfig.class), null, null);
                    EditorAlertDialogKt editorAlertDialog = (EditorAlertDialogKt) scope.get(
                            Reflection.getOrCreateKotlinClass(EditorAlertDialogKt.class), null, null);
                    RecordState recordState = (RecordState) scope.get(
                            Reflection.getOrCreateKotlinClass(RecordState.class), null, null);
                    ExportQueue exportQueue = (ExportQueue) scope.get(
                            Reflection.getOrCreateKotlinClass(ExportQueue.class), null, null);
                    ExportLaunchStep exportLaunchStep = (ExportLaunchStep) scope.get(
                            Reflection.getOrCreateKotlinClass(ExportLaunchStep.class), null, null);
                    HardwareDetector hardwareDetector = (HardwareDetector) scope.get(
                            Reflection.getOrCreateKotlinClass(HardwareDetector.class), null, null);
                    // musicTrackProvider and the mediaDataProvider fetched further down are
                    // separate ScreenHandler definitions chosen only by their qualifier strings.
                    ScreenHandler musicTrackProvider = (ScreenHandler) scope.get(
                            Reflection.getOrCreateKotlinClass(ScreenHandler.class), new StringQualifier("musicTrackProvider"), null);
                    DraftDuration draftDuration = (DraftDuration) scope.get(
                            Reflection.getOrCreateKotlinClass(DraftDuration.class), null, null);
                    EffectRegistry galleryEntry = (EffectRegistry) scope.get(
                            Reflection.getOrCreateKotlinClass(EffectRegistry.class), null, null);
                    MaskEffects maskEffects = (MaskEffects) scope.get(
                            Reflection.getOrCreateKotlinClass(MaskEffects.class), null, null);
                    TrackRepository trackRepository = (TrackRepository) scope.get(
                            Reflection.getOrCreateKotlinClass(TrackRepository.class), null, null);
                    DirEffects dirEffects = (DirEffects) scope.get(
                            Reflection.getOrCreateKotlinClass(DirEffects.class), null, null);
                    CameraConfigHolder cameraConfigHolder = (CameraConfigHolder) scope.get(
                            Reflection.getOrCreateKotlinClass(CameraConfigHolder.class), null, null);
                    // Only the boolean field is kept; the EditorConfig itself is not passed, and
                    // it is looked up a second time below just to read maxMediaSources.
                    boolean supportsTrimRecordedVideo = ((EditorConfig) scope.get(
                            Reflection.getOrCreateKotlinClass(EditorConfig.class), null, null)).supportsTrimRecordedVideo;
                    ExportController exportController = (ExportController) scope.get(
                            Reflection.getOrCreateKotlinClass(ExportController.class), null, null);
                    FileChecker videoDataValidator = (FileChecker) scope.get(
                            Reflection.getOrCreateKotlinClass(FileChecker.class), new StringQualifier("videoDataValidator"), null);
                    FileChecker imageDataValidator = (FileChecker) scope.get(
                            Reflection.getOrCreateKotlinClass(FileChecker.class), new StringQualifier("imageDataValidator"), null);
                    // The Application comes from AppLogs.application(scope) rather than from a
                    // scope.get by type.
                    Application application = AppLogs.application(scope);
                    // Resolved as a ScopeHolder, the type case 19 builds around its scope, and
                    // passed to the view model as equalizerBottomSheet.
                    ScopeHolder equalizerBottomSheet = (ScopeHolder) scope.get(
                            Reflection.getOrCreateKotlinClass(ScopeHolder.class), null, null);
                    // This is the only lookup in the case that supplies definition parameters:
                    // ChannelFactory.mediaDataParameters is passed as the third argument of
                    // scope.get, for the "mediaDataProvider" definition to consume.
                    ScreenHandler mediaDataProvider = (ScreenHandler) scope.get(Reflection.getOrCreateKotlinClass(ScreenHandler.class),
                            new StringQualifier("mediaDataProvider"), ChannelFactory.mediaDataParameters);
                    // Second EditorConfig lookup, kept only for its int maxMediaSources, which the
                    // view model receives as a plain number.
                    int maxMediaSources = ((EditorConfig) scope.get(
                            Reflection.getOrCreateKotlinClass(EditorConfig.class), null, null)).maxMediaSources;
                    ExposureController exposureController = (ExposureController) scope.get(
                            Reflection.getOrCreateKotlinClass(ExposureController.class), null, null);
                    CameraMuteMicConfig cameraMuteMicConfig = (CameraMuteMicConfig) scope.get(
                            Reflection.getOrCreateKotlinClass(CameraMuteMicConfig.class), null, null);
                    PerformanceHolder performanceHolder = (PerformanceHolder) scope.get(
                            Reflection.getOrCreateKotlinClass(PerformanceHolder.class), null, null);
                    // The video and audio duration readers share the MediaDurationReader type and
                    // are told apart only by qualifier; the "audioDurationExtractor" one is also
                    // used by cases 27 and 28.
                    MediaDurationReader videoDurationExtractor = (MediaDurationReader) scope.get(
                            Reflection.getOrCreateKotlinClass(MediaDurationReader.class), new StringQualifier("videoDurationExtractor"), null);
                    MediaDurationReader audioDurationExtractor = (MediaDurationReader) scope.get(
                            Reflection.getOrCreateKotlinClass(MediaDurationReader.class), new StringQualifier("audioDurationExtractor"), null);
                    CameraSource cameraSource = (CameraSource) scope.get(
                            Reflection.getOrCreateKotlinClass(CameraSource.class), null, null);
                    CaptureOptions captureOptions = (CaptureOptions) scope.get(
                            Reflection.getOrCreateKotlinClass(CaptureOptions.class), null, null);
                    ContextHolder contextHolder = (ContextHolder) scope.get(
                            Reflection.getOrCreateKotlinClass(ContextHolder.class), null, null);
                    CameraProvider cameraProvider = (CameraProvider) scope.get(
                            Reflection.getOrCreateKotlinClass(CameraProvider.class), null, null);
                    MediaFileNameHelper mediaFileNameHelper = (MediaFileNameHelper) scope.get(
                            Reflection.getOrCreateKotlinClass(MediaFileNameHelper.class), null, null);
                    // Thirty-seven arguments; several pairs share a static type (two
                    // ScreenHandlers, two FileCheckers, two MediaDurationReaders), so swapping
                    // either member of a pair would still compile.
                    return new CameraViewModel(cameraConfig, supportsTrimRecordedVideo, editorAlertDialog,
                            draftDuration, maskEffects, dirEffects, captureOptions, pictureInPictureSourceParams,
                            application, cameraAREffectHandler, captionsProvider, trackRepository, videoTrimmer,
                            volumeController, recordState, exportQueue, performanceHolder, exportLaunchStep,
                            hardwareDetector, musicTrackProvider, mediaDataProvider, galleryEntry, exportController,
                            cameraConfigHolder, videoDataValidator, imageDataValidator, equalizerBottomSheet,
                            maxMediaSources, exposureController, cameraMuteMicConfig, videoDurationExtractor,
                            audioDurationExtractor, cameraSource, contextHolder, cameraProvider, bundle,
                            mediaFileNameHelper);
                }
            case 7:
                {
                    Scope scope = (Scope) obj;
                    ParametersHolder params = (ParametersHolder) obj2;
                    EffectUtils.checkParameterNotNull(scope, "$this$single");
                    EffectUtils.checkParameterNotNull(params, "it");
                    // ProjectRepository needs nothing from the scope, which is used here only by
                    // its null check.
                    return new ProjectRepository();
                }
            case 8:
                {
                    Scope scope = (Scope) obj;
                    ParametersHolder params = (ParametersHolder) obj2;
                    EffectUtils.checkParameterNotNull(scope, "$this$factory");
                    EffectUtils.checkParameterNotNull(params, "it");
                    // CameraMuteMicConfig needs no dependencies; case 6 resolves this type for
                    // CameraViewModel's thirtieth argument.
                    return new CameraMuteMicConfig();
                }
            case 9:
                {
                    Scope scope = (Scope) obj;
                    ParametersHolder params = (ParametersHolder) obj2;
                    EffectUtils.checkParameterNotNull(scope, "$this$single");
                    EffectUtils.checkParameterNotNull(params, "it");
                    // CoreServiceKey needs no dependencies; both inputs are only null-checked.
                    return new CoreServiceKey();
                }
            case 10:
                {
                    Scope scope = (Scope) obj;
                    ParametersHolder params = (ParametersHolder) obj2;
                    EffectUtils.checkParameterNotNull(scope, "$this$factory");
                    EffectUtils.checkParameterNotNull(params, "it");
                    // Both constructor arguments are resolved from the scope, the dispatcher under
                    // the same "ioDispatcher" qualifier that case 5 uses.
                    ExposureController exposureController = (ExposureController) scope.get(
                            Reflection.getOrCreateKotlinClass(ExposureController.class), null, null);
                    CoroutineDispatcher ioDispatcher = (CoroutineDispatcher) scope.get(
                            Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), new StringQualifier("ioDispatcher"), null);
                    return new ExportController(exposureController, ioDispatcher);
                }
            case 11:
                // Cases 11 to 18 all forward to createFormatter, which repeats the switch on index
                // to choose the formatter kind and its int.
                return createFormatter((Scope) obj, (ParametersHolder) obj2);
            case 12:
                return createFormatter((Scope) obj, (ParametersHolder) obj2);
            case 13:
                return createFormatter((Scope) obj, (ParametersHolder) obj2);
            case 14:
                return createFormatter((Scope) obj, (ParametersHolder) obj2);
            case 15:
                return createFormatter((Scope) obj, (ParametersHolder) obj2);
            case 16:
                return createFormatter((Scope) obj, (ParametersHolder) obj2);
            case 17:
                return createFormatter((Scope) obj, (ParametersHolder) obj2);
            case 18:
                return createFormatter((Scope) obj, (ParametersHolder) obj2);
            case 19:
                {
                    Scope scope = (Scope) obj;
                    ParametersHolder params = (ParametersHolder) obj2;
                    EffectUtils.checkParameterNotNull(scope, "$this$single");
                    EffectUtils.checkParameterNotNull(params, "it");
                    // The scope passed to invoke is handed to the ScopeHolder constructor as is,
                    // so the holder is built around whichever scope resolves this definition.
                    return new ScopeHolder(scope);
                }
            case 20:
                {
                    Scope scope = (Scope) obj;
                    ParametersHolder params = (ParametersHolder) obj2;
                    EffectUtils.checkParameterNotNull(scope, "$this$single");
                    EffectUtils.checkParameterNotNull(params, "it");
                    // Context is resolved here with scope.get, unlike the
                    // AppLogs.appContext(scope) used by the formatter and ImageLoader cases.
                    return new MediaFilesSource(
                            (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                            (DataSource) scope.get(Reflection.getOrCreateKotlinClass(DataSource.class), null, null));
                }
            case 21:
                {
                    Scope scope = (Scope) obj;
                    // As in case 5, the Context comes through ArgChecks.resolveArg; every other
                    // dependency in this case is a plain scope lookup.
                    Context androidContext = (Context) ArgChecks.resolveArg(scope, "$this$viewModel",
                            (ParametersHolder) obj2, "it", Context.class, null, null);
                    RendererPool rendererPool = (RendererPool) scope.get(
                            Reflection.getOrCreateKotlinClass(RendererPool.class), null, null);
                    MaskRendererFactory maskRendererFactory = (MaskRendererFactory) scope.get(
                            Reflection.getOrCreateKotlinClass(MaskRendererFactory.class), null, null);
                    EditorEffectsRepository draftOptions = (EditorEffectsRepository) scope.get(
                            Reflection.getOrCreateKotlinClass(EditorEffectsRepository.class), null, null);
                    ScreenHandler musicTrackProvider = (ScreenHandler) scope.get(
                            Reflection.getOrCreateKotlinClass(ScreenHandler.class), new StringQualifier("musicTrackProvider"), null);
                    ZenteToConfig zenteToConfig = (ZenteToConfig) scope.get(
                            Reflection.getOrCreateKotlinClass(ZenteToConfig.class), null, null);
                    AudioCache audioCache = (AudioCache) scope.get(
                            Reflection.getOrCreateKotlinClass(AudioCache.class), null, null);
                    EffectOptionsMarker effectOptionsMarker = (EffectOptionsMarker) scope.get(
                            Reflection.getOrCreateKotlinClass(EffectOptionsMarker.class), null, null);
                    VoiceRecorder draftOptionsState = (VoiceRecorder) scope.get(
                            Reflection.getOrCreateKotlinClass(VoiceRecorder.class), null, null);
                    ExportQueue exportQueue = (ExportQueue) scope.get(
                            Reflection.getOrCreateKotlinClass(ExportQueue.class), null, null);
                    Vibration vibration = (Vibration) scope.get(
                            Reflection.getOrCreateKotlinClass(Vibration.class), null, null);
                    EditorSessionSource editorSessionSource = (EditorSessionSource) scope.get(
                            Reflection.getOrCreateKotlinClass(EditorSessionSource.class), null, null);
                    // Two TimestampFormatter lookups with different qualifiers; createFormatter
                    // returns that same type for indices 11 to 18, and only the qualifier decides
                    // which registered formatter each argument receives.
                    TimestampFormatter timelineDurationFormatter = (TimestampFormatter) scope.get(
                            Reflection.getOrCreateKotlinClass(TimestampFormatter.class), new StringQualifier("timelineDurationFormatter"), null);
                    TimestampFormatter musicTrimmerDurationFormatter = (TimestampFormatter) scope.get(
                            Reflection.getOrCreateKotlinClass(TimestampFormatter.class), new StringQualifier("musicTrimmerDurationFormatter"), null);
                    ImageLoader imageLoader = (ImageLoader) scope.get(
                            Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null);
                    DraftDuration draftDuration = (DraftDuration) scope.get(
                            Reflection.getOrCreateKotlinClass(DraftDuration.class), null, null);
                    DraftStore draftStore = (DraftStore) scope.get(
                            Reflection.getOrCreateKotlinClass(DraftStore.class), null, null);
                    AudioEqualizer audioEqualizer = (AudioEqualizer) scope.get(
                            Reflection.getOrCreateKotlinClass(AudioEqualizer.class), null, null);
                    EffectListModel effectListModel = (EffectListModel) scope.get(
                            Reflection.getOrCreateKotlinClass(EffectListModel.class), null, null);
                    EditorAlertDialogKt editorAlertDialog = (EditorAlertDialogKt) scope.get(
                            Reflection.getOrCreateKotlinClass(EditorAlertDialogKt.class), null, null);
                    PerformanceHolder performanceHolder = (PerformanceHolder) scope.get(
                            Reflection.getOrCreateKotlinClass(PerformanceHolder.class), null, null);
                    // ScaleMode is looked up under "editorVideoScaleType"; cases 22 and 23 resolve
                    // it under the same qualifier.
                    ScaleMode editorVideoScaleType = (ScaleMode) scope.get(
                            Reflection.getOrCreateKotlinClass(ScaleMode.class), new StringQualifier("editorVideoScaleType"), null);
                    CameraSource cameraSource = (CameraSource) scope.get(
                            Reflection.getOrCreateKotlinClass(CameraSource.class), null, null);
                    TrackRepository trackRepository = (TrackRepository) scope.get(
                            Reflection.getOrCreateKotlinClass(TrackRepository.class), null, null);
                    AspectRatios aspectRatios = (AspectRatios) scope.get(
                            Reflection.getOrCreateKotlinClass(AspectRatios.class), null, null);
                    ThumbCollectorPool thumbCollectorPool = (ThumbCollectorPool) scope.get(
                            Reflection.getOrCreateKotlinClass(ThumbCollectorPool.class), null, null);
                    RecordRangeChecker recordRangeChecker = (RecordRangeChecker) scope.get(
                            Reflection.getOrCreateKotlinClass(RecordRangeChecker.class), null, null);
                    // Here the Bundle comes from the scope under "garneRexExtraBundle", not from
                    // the call's parameters as in case 6, so the caller supplies no Bundle for
                    // this view model.
                    Bundle garneRexExtraBundle = (Bundle) scope.get(
                            Reflection.getOrCreateKotlinClass(Bundle.class), new StringQualifier("garneRexExtraBundle"), null);
                    // Twenty-eight arguments, in an order unlike cases 22 and 23: exportQueue and
                    // performanceHolder come right after draftOptions.
                    return new ZenteToViewModel(androidContext, rendererPool, maskRendererFactory, draftOptions,
                            exportQueue, performanceHolder, vibration, timelineDurationFormatter, editorSessionSource,
                            editorVideoScaleType, cameraSource, aspectRatios, zenteToConfig, audioCache,
                            musicTrimmerDurationFormatter, imageLoader, draftDuration, musicTrackProvider,
                            effectOptionsMarker, draftOptionsState, draftStore, audioEqualizer, effectListModel,
                            editorAlertDialog, trackRepository, thumbCollectorPool, recordRangeChecker,
                            garneRexExtraBundle);
                }
            case 22:
                {
                    Scope scope = (Scope) obj;
                    // The Context again comes through ArgChecks.resolveArg, the shared first
                    // argument of the editor view models in cases 21 to 23.
                    Context androidContext = (Context) ArgChecks.resolveArg(scope, "$this$viewModel",
                            (ParametersHolder) obj2, "it", Context.class, null, null);
                    RendererPool rendererPool = (RendererPool) scope.get(
                            Reflection.getOrCreateKotlinClass(RendererPool.class), null, null);
                    MaskRendererFactory maskRendererFactory = (MaskRendererFactory) scope.get(
                            Reflection.getOrCreateKotlinClass(MaskRendererFactory.class), null, null);
                    EditorEffectsRepository draftOptions = (EditorEffectsRepository) scope.get(
                            Reflection.getOrCreateKotlinClass(EditorEffectsRepository.class), null, null);
                    // editorConfig is fetched fourth but passed thirteenth, right after
                    // aspectRatios.
                    EditorConfig editorConfig = (EditorConfig) scope.get(
                            Reflection.getOrCreateKotlinClass(EditorConfig.class), null, null);
                    EditorSessionSource editorSessionSource = (EditorSessionSource) scope.get(
                            Reflection.getOrCreateKotlinClass(EditorSessionSource.class), null, null);
                    ObjectEditorConfig objectEditorConfig = (ObjectEditorConfig) scope.get(
                            Reflection.getOrCreateKotlinClass(ObjectEditorConfig.class), null, null);
                    GiphyLoader giphyLoader = (GiphyLoader) scope.get(
                            Reflection.getOrCreateKotlinClass(GiphyLoader.class), null, null);
                    ExportQueue exportQueue = (ExportQueue) scope.get(
                            Reflection.getOrCreateKotlinClass(ExportQueue.class), null, null);
                    Vibration vibration = (Vibration) scope.get(
                            Reflection.getOrCreateKotlinClass(Vibration.class), null, null);
                    TimestampFormatter timelineDurationFormatter = (TimestampFormatter) scope.get(
                            Reflection.getOrCreateKotlinClass(TimestampFormatter.class), new StringQualifier("timelineDurationFormatter"), null);
                    // GifPickerDependencies is the type case 24 builds from an EditorConfig, an
                    // ObjectEditorConfig and the GifPickerConfigurations wrapped in an
                    // ActionCallback.
                    GifPickerDependencies gifPickerDependencies = (GifPickerDependencies) scope.get(
                            Reflection.getOrCreateKotlinClass(GifPickerDependencies.class), null, null);
                    EditorAlertDialogKt editorAlertDialog = (EditorAlertDialogKt) scope.get(
                            Reflection.getOrCreateKotlinClass(EditorAlertDialogKt.class), null, null);
                    PerformanceHolder performanceHolder = (PerformanceHolder) scope.get(
                            Reflection.getOrCreateKotlinClass(PerformanceHolder.class), null, null);
                    ScaleMode editorVideoScaleType = (ScaleMode) scope.get(
                            Reflection.getOrCreateKotlinClass(ScaleMode.class), new StringQualifier("editorVideoScaleType"), null);
                    CameraSource cameraSource = (CameraSource) scope.get(
                            Reflection.getOrCreateKotlinClass(CameraSource.class), null, null);
                    AspectRatios aspectRatios = (AspectRatios) scope.get(
                            Reflection.getOrCreateKotlinClass(AspectRatios.class), null, null);
                    ThumbCollectorPool thumbCollectorPool = (ThumbCollectorPool) scope.get(
                            Reflection.getOrCreateKotlinClass(ThumbCollectorPool.class), null, null);
                    TextColorPalette textColorPalette = (TextColorPalette) scope.get(
                            Reflection.getOrCreateKotlinClass(TextColorPalette.class), null, null);
                    TypefacesProvider stickerCache = (TypefacesProvider) scope.get(
                            Reflection.getOrCreateKotlinClass(TypefacesProvider.class), null, null);
                    CaptionsProcessor captionsProcessor = (CaptionsProcessor) scope.get(
                            Reflection.getOrCreateKotlinClass(CaptionsProcessor.class), null, null);
                    TimelineEffectFinder timelineEffectFinder = (TimelineEffectFinder) scope.get(
                            Reflection.getOrCreateKotlinClass(TimelineEffectFinder.class), null, null);
                    ExportProgress exportProgress = (ExportProgress) scope.get(
                            Reflection.getOrCreateKotlinClass(ExportProgress.class), null, null);
                    TextStylePresets textStylePresets = (TextStylePresets) scope.get(
                            Reflection.getOrCreateKotlinClass(TextStylePresets.class), null, null);
                    TextRenderManager textRenderManager = (TextRenderManager) scope.get(
                            Reflection.getOrCreateKotlinClass(TextRenderManager.class), null, null);
                    CoreFileCache coreFileCache = (CoreFileCache) scope.get(
                            Reflection.getOrCreateKotlinClass(CoreFileCache.class), null, null);
                    // Twenty-six arguments; the first twelve are in the same order as the first
                    // twelve passed to BlurEditorViewModel in case 23.
                    return new CaptionsEditorViewModel(androidContext, rendererPool, maskRendererFactory, draftOptions,
                            exportQueue, vibration, timelineDurationFormatter, editorSessionSource, performanceHolder,
                            editorVideoScaleType, cameraSource, aspectRatios, editorConfig, gifPickerDependencies,
                            objectEditorConfig, giphyLoader, editorAlertDialog, thumbCollectorPool, textColorPalette,
                            stickerCache, captionsProcessor, timelineEffectFinder, exportProgress, textStylePresets,
                            textRenderManager, coreFileCache);
                }
            case 23:
                {
                    Scope scope = (Scope) obj;
                    // Same Context resolution as cases 21 and 22 through ArgChecks.resolveArg.
                    Context androidContext = (Context) ArgChecks.resolveArg(scope, "$this$viewModel",
                            (ParametersHolder) obj2, "it", Context.class, null, null);
                    RendererPool rendererPool = (RendererPool) scope.get(
                            Reflection.getOrCreateKotlinClass(RendererPool.class), null, null);
                    MaskRendererFactory maskRendererFactory = (MaskRendererFactory) scope.get(
                            Reflection.getOrCreateKotlinClass(MaskRendererFactory.class), null, null);
                    EditorEffectsRepository draftOptions = (EditorEffectsRepository) scope.get(
                            Reflection.getOrCreateKotlinClass(EditorEffectsRepository.class), null, null);
                    ExportQueue exportQueue = (ExportQueue) scope.get(
                            Reflection.getOrCreateKotlinClass(ExportQueue.class), null, null);
                    Vibration vibration = (Vibration) scope.get(
                            Reflection.getOrCreateKotlinClass(Vibration.class), null, null);
                    TimestampFormatter timelineDurationFormatter = (TimestampFormatter) scope.get(
                            Reflection.getOrCreateKotlinClass(TimestampFormatter.class), new StringQualifier("timelineDurationFormatter"), null);
                    EditorSessionSource editorSessionSource = (EditorSessionSource) scope.get(
                            Reflection.getOrCreateKotlinClass(EditorSessionSource.class), null, null);
                    PerformanceHolder performanceHolder = (PerformanceHolder) scope.get(
                            Reflection.getOrCreateKotlinClass(PerformanceHolder.class), null, null);
                    ScaleMode editorVideoScaleType = (ScaleMode) scope.get(
                            Reflection.getOrCreateKotlinClass(ScaleMode.class), new StringQualifier("editorVideoScaleType"), null);
                    ObjectEditorConfig objectEditorConfig = (ObjectEditorConfig) scope.get(
                            Reflection.getOrCreateKotlinClass(ObjectEditorConfig.class), null, null);
                    EditorAlertDialogKt editorAlertDialog = (EditorAlertDialogKt) scope.get(
                            Reflection.getOrCreateKotlinClass(EditorAlertDialogKt.class), null, null);
                    // BlurImageCache is the type case 26 builds as a new empty cache on each
                    // invocation.
                    BlurImageCache blurImageCache = (BlurImageCache) scope.get(
                            Reflection.getOrCreateKotlinClass(BlurImageCache.class), null, null);
                    CameraSource cameraSource = (CameraSource) scope.get(
                            Reflection.getOrCreateKotlinClass(CameraSource.class), null, null);
                    AspectRatios aspectRatios = (AspectRatios) scope.get(
                            Reflection.getOrCreateKotlinClass(AspectRatios.class), null, null);
                    ThumbCollectorPool thumbCollectorPool = (ThumbCollectorPool) scope.get(
                            Reflection.getOrCreateKotlinClass(ThumbCollectorPool.class), null, null);
                    CoreFileCache coreFileCache = (CoreFileCache) scope.get(
                            Reflection.getOrCreateKotlinClass(CoreFileCache.class), null, null);
                    // Seventeen arguments, the first twelve matching case 22's first twelve in
                    // order.
                    return new BlurEditorViewModel(androidContext, rendererPool, maskRendererFactory, draftOptions,
                            exportQueue, vibration, timelineDurationFormatter, editorSessionSource, performanceHolder,
                            editorVideoScaleType, cameraSource, aspectRatios, objectEditorConfig, editorAlertDialog,
                            blurImageCache, thumbCollectorPool, coreFileCache);
                }
            case 24:
                {
                    Scope scope = (Scope) obj;
                    // Here the value ArgChecks resolves is an EditorConfig rather than a Context,
                    // so this definition's EditorConfig comes through that call instead of a plain
                    // scope.get.
                    EditorConfig editorConfig = (EditorConfig) ArgChecks.resolveArg(scope, "$this$factory",
                            (ParametersHolder) obj2, "it", EditorConfig.class, null, null);
                    ObjectEditorConfig objectEditorConfig = (ObjectEditorConfig) scope.get(
                            Reflection.getOrCreateKotlinClass(ObjectEditorConfig.class), null, null);
                    // The GifPickerConfigurations from the scope is wrapped in a new
                    // ActionCallback before being passed as the third constructor argument.
                    ActionCallback giphyConfig = new ActionCallback((GifPickerConfigurations) scope.get(
                            Reflection.getOrCreateKotlinClass(GifPickerConfigurations.class), null, null));
                    return new GifPickerDependencies(editorConfig, objectEditorConfig, giphyConfig);
                }
            case 25:
                {
                    Scope scope = (Scope) obj;
                    ParametersHolder params = (ParametersHolder) obj2;
                    EffectUtils.checkParameterNotNull(scope, "$this$factory");
                    EffectUtils.checkParameterNotNull(params, "it");
                    // AppLogs.appContext(scope) is called twice, once for
                    // EffectRegistry.getEqualizerProviders and once for the ImageLoader, and the
                    // returned list is passed directly as the first argument.
                    ArrayList list = EffectRegistry.getEqualizerProviders(AppLogs.appContext(scope));
                    return new ImageLoader(list, AppLogs.appContext(scope));
                }
            case 26:
                {
                    Scope scope = (Scope) obj;
                    ParametersHolder params = (ParametersHolder) obj2;
                    EffectUtils.checkParameterNotNull(scope, "$this$factory");
                    EffectUtils.checkParameterNotNull(params, "it");
                    // No dependencies; each invocation yields a new cache.
                    return new BlurImageCache();
                }
            case 27:
                {
                    Scope scope = (Scope) obj;
                    ParametersHolder params = (ParametersHolder) obj2;
                    EffectUtils.checkParameterNotNull(scope, "$this$factory");
                    EffectUtils.checkParameterNotNull(params, "it");
                    // Cases 27 and 28 take the same two inputs, a Context and the
                    // "audioDurationExtractor" reader; 27 is checked with the factory label and
                    // builds ZenteToPlayer, 28 with the single label and builds MusicDataSource.
                    Context context = (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                    MediaDurationReader audioDurationExtractor = (MediaDurationReader) scope.get(
                            Reflection.getOrCreateKotlinClass(MediaDurationReader.class), new StringQualifier("audioDurationExtractor"), null);
                    return new ZenteToPlayer(context, audioDurationExtractor);
                }
            case 28:
                {
                    Scope scope = (Scope) obj;
                    ParametersHolder params = (ParametersHolder) obj2;
                    EffectUtils.checkParameterNotNull(scope, "$this$single");
                    EffectUtils.checkParameterNotNull(params, "it");
                    // Same lookups as case 27, feeding the MusicDataSource constructor in the same
                    // order, Context first.
                    Context context = (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                    MediaDurationReader audioDurationExtractor = (MediaDurationReader) scope.get(
                            Reflection.getOrCreateKotlinClass(MediaDurationReader.class), new StringQualifier("audioDurationExtractor"), null);
                    return new MusicDataSource(context, audioDurationExtractor);
                }
            case 30:
                {
                    Scope scope = (Scope) obj;
                    // obj2 is null-checked but never cast to ParametersHolder, so this case reads
                    // nothing from the call's parameters and any non-null value passes.
                    EffectUtils.checkParameterNotNull(scope, "$this$viewModel");
                    EffectUtils.checkParameterNotNull(obj2, "it");
                    // Its constructor takes the session source twice: for the aspect settings and for the trimmer session.
                    EditorSessionSource session = (EditorSessionSource) scope.get(
                            Reflection.getOrCreateKotlinClass(EditorSessionSource.class), null, null);
                    // Arguments are resolved inline, left to right as Java evaluates them, after
                    // session has been fetched; the autocut and EditorEffects classes are written
                    // with full names since they are not imported.
                    return new app.autocut3.ThemeEditorViewModel(
                            (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null),
                            (RendererPool) scope.get(Reflection.getOrCreateKotlinClass(RendererPool.class), null, null),
                            (PerformanceHolder) scope.get(Reflection.getOrCreateKotlinClass(PerformanceHolder.class), null, null),
                            (ExportQueue) scope.get(Reflection.getOrCreateKotlinClass(ExportQueue.class), null, null),
                            (EditorEffectsRepository) scope.get(Reflection.getOrCreateKotlinClass(EditorEffectsRepository.class), null, null),
                            (app.autocut2.AutoCutTrackLoader) scope.get(Reflection.getOrCreateKotlinClass(app.autocut2.AutoCutTrackLoader.class), null, null),
                            session,
                            (CameraSource) scope.get(Reflection.getOrCreateKotlinClass(CameraSource.class), null, null),
                            session,
                            (app.editor7.EditorEffects) scope.get(Reflection.getOrCreateKotlinClass(app.editor7.EditorEffects.class), null, null),
                            (EditorAlertDialogKt) scope.get(Reflection.getOrCreateKotlinClass(EditorAlertDialogKt.class), null, null));
                }
            // Covers index 29 (EFFECT_VIEW_FACTORY) and any index without a case above, such as 3.
            default:
                {
                    Scope scope = (Scope) obj;
                    ParametersHolder params = (ParametersHolder) obj2;
                    EffectUtils.checkParameterNotNull(scope, "$this$single");
                    EffectUtils.checkParameterNotNull(params, "it");
                    // Passes 0 to EffectViewFactory and reads nothing from the scope beyond the
                    // null check.
                    return new EffectViewFactory(0);
                }
        }
    }
}
