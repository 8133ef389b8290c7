package app.di.modules;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import audio.AudioMixer;

import cache.CacheCleaner;
import cache.CacheManager;

import com.fenriro.sdk.ve.media.h0_2;

import app.editor.model.EditorConfig;

import core.AppConfig;
import core.ConfigMode;
import core.EventReporter;
import core.FeatureChecker;
import core.ItemFactory;
import core.ResourcesProvider;
import core.StateCache;
import core.StorageManager;
import core.ThemeProvider;
import core.UserPreferences;

import draftstore.DraftCleaner;
import draftstore.DraftConfig;
import draftstore.DraftManager;
import draftstore.DraftRepository;
import draftstore.DraftSaver;

import drafts.DraftOptionsDialogFactory;
import app.drafts.DraftsViewModel;

import editor.EditorBackDialogFactory;
import editor.EditorViewModel;

import effects.EffectsRepository;

import extractor.DurationExtractor;
import extractor.MetadataReader;

import gallery.GalleryViewModel;

import images.ImagePickerViewModel;

import inject.ScopeChecks;

import masks.MaskRepository;

import media.DurationFormatter;
import media.MediaImporter;
import media.MediaLoader;
import media.MediaResolver;
import media.MediaValidator;

import network.ApiClient;
import network.HttpClientFactory;
import network.NetworkConfig;

import parameters.ParameterSets;

import app.editor4.p0_2;
import app.editor4.y0_2;

import http.headers.a0_2;

import playback.PlaybackController;
import playback.PlaybackManager;
import playback.PlaybackSettings;

import player.VideoPlayer;
import player.VideoScaleType;

import progress.ProgressViewModel;

import projects.ProjectManager;

import providers.DialogFactory;
import providers.MediaProvider;

import audio.VoiceRecorder;

import remote.RemoteApi;
import remote.RemoteContentLoader;

import session.EditorSession;
import session.SessionController;
import session.SessionExporter;
import session.SessionRepository;
import session.SessionValidator;

import sharing.ShareManager;

import autocut.SoundsRepository;

import stickers.StickerRepository;

import tasks.TaskViewModel;

import text.TextStyles;

import thumbnails.ThumbnailLoader;

import timeline.TimelineState;
import timeline.TimelineViewModel;

import tracking.EventTracker;

import tracks.TrackSelector;

import voice.VoiceState;
import voice.VoiceViewModel;

import zf.k_2;
import zf.w_2;

/**
 * Dependency definitions of the editor; each instance builds one dependency, selected by its kind.
 */
public final class ServiceDefinition extends k_2 implements yf.c_2 {
    /**
     * Kind numbers 0 to 28 each have their own branch in m. Any other value, including
     * REMOTE_API's 29, falls to the default branch and builds a RemoteApi, so a new constant needs
     * its own case or it will silently produce a RemoteApi too.
     */
    public static final ServiceDefinition DRAFT_CONFIG = new ServiceDefinition(0);
    public static final ServiceDefinition VIDEO_SCALE_TYPE = new ServiceDefinition(1);
    public static final ServiceDefinition STORAGE_MANAGER = new ServiceDefinition(2);
    public static final ServiceDefinition EDITOR_BACK_DIALOG = new ServiceDefinition(3);
    public static final ServiceDefinition CONFIG_MODE = new ServiceDefinition(4);
    public static final ServiceDefinition EVENT_REPORTER = new ServiceDefinition(5);
    public static final ServiceDefinition THUMBNAIL_LOADER = new ServiceDefinition(6);
    public static final ServiceDefinition DRAFT_OPTIONS_DIALOG = new ServiceDefinition(7);
    public static final ServiceDefinition ITEM_FACTORY = new ServiceDefinition(8);
    public static final ServiceDefinition API_CLIENT = new ServiceDefinition(9);
    public static final ServiceDefinition SESSION_DATA = new ServiceDefinition(10);
    public static final ServiceDefinition SESSION_VALIDATOR = new ServiceDefinition(11);
    public static final ServiceDefinition HTTP_CLIENT_FACTORY = new ServiceDefinition(12);
    public static final ServiceDefinition NETWORK_CONFIG = new ServiceDefinition(13);
    public static final ServiceDefinition CACHE_CLEANER = new ServiceDefinition(14);
    public static final ServiceDefinition CACHE_MANAGER = new ServiceDefinition(15);
    public static final ServiceDefinition RESOURCES_PROVIDER = new ServiceDefinition(16);
    public static final ServiceDefinition STATE_CACHE = new ServiceDefinition(17);
    public static final ServiceDefinition TIMELINE_STATE = new ServiceDefinition(18);
    public static final ServiceDefinition VOICE_STATE = new ServiceDefinition(19);
    public static final ServiceDefinition TIMELINE_VIEW_MODEL = new ServiceDefinition(20);
    public static final ServiceDefinition EDITOR_SESSION = new ServiceDefinition(21);
    public static final ServiceDefinition EDITOR_VIEW_MODEL = new ServiceDefinition(22);
    public static final ServiceDefinition IMAGE_PICKER_VIEW_MODEL = new ServiceDefinition(23);
    public static final ServiceDefinition TASK_VIEW_MODEL = new ServiceDefinition(24);
    public static final ServiceDefinition PROGRESS_VIEW_MODEL = new ServiceDefinition(25);
    public static final ServiceDefinition DRAFTS_VIEW_MODEL = new ServiceDefinition(26);
    public static final ServiceDefinition VOICE_VIEW_MODEL = new ServiceDefinition(27);
    public static final ServiceDefinition GALLERY_VIEW_MODEL = new ServiceDefinition(28);
    public static final ServiceDefinition REMOTE_API = new ServiceDefinition(29);
    /**
     * This is set once in the constructor and is the only thing that tells one definition from
     * another.
     */
    public final int kind;

    public ServiceDefinition(int kind) {
        // The value 2 is the same for every kind, so it cannot be used to tell definitions apart.
        super(2);
        this.kind = kind;
    }

    /**
     * Only kinds 3 and 7 reach this method. Kind 3 gets the back dialog, and every other kind gets
     * the draft options dialog, so kind 7 depends on the default branch below.
     */
    public final DialogFactory createDialog(wj.a_2 scope, tj.a_2 parameters) {
        switch (kind) {
            case 3:
                p0_2.x(scope, "$this$single");
                p0_2.x(parameters, "it");
                return new EditorBackDialogFactory();
            // This branch covers kind 7 and any kind routed here by mistake.
            default:
                p0_2.x(scope, "$this$single");
                p0_2.x(parameters, "it");
                return new DraftOptionsDialogFactory();
        }
    }

    /**
     * The first argument is always cast to the scope type and the second to the parameters type,
     * so passing other types throws ClassCastException. Every branch checks both arguments with
     * its own label before it resolves anything. The label says whether the branch is a single, a
     * factory or a viewModel definition.
     */
    @Override
    public final Object m(Object o, Object o1) {
        switch (kind) {
            // Kinds 0, 1 and 4 return shared enum constants, so every resolution yields the same
            // object whatever the label says.
            case 0:
                {
                    wj.a_2 scope = (wj.a_2) o;
                    tj.a_2 parameters = (tj.a_2) o1;
                    p0_2.x(scope, "$this$factory");
                    p0_2.x(parameters, "it");
                    return DraftConfig.ENABLED_ASK_TO_SAVE;
                }
            case 1:
                {
                    wj.a_2 scope = (wj.a_2) o;
                    tj.a_2 parameters = (tj.a_2) o1;
                    p0_2.x(scope, "$this$factory");
                    p0_2.x(parameters, "it");
                    return VideoScaleType.FIT_SCREEN_HEIGHT;
                }
            case 2:
                {
                    wj.a_2 scope = (wj.a_2) o;
                    tj.a_2 parameters = (tj.a_2) o1;
                    p0_2.x(scope, "$this$single");
                    p0_2.x(parameters, "it");
                    Context context = y0_2.b(scope);
                    return new StorageManager(context);
                }
            case 3:
                // Kinds 3 and 7 share createDialog, which picks the concrete factory by kind.
                return createDialog((wj.a_2) o, (tj.a_2) o1);
            case 4:
                {
                    wj.a_2 scope = (wj.a_2) o;
                    tj.a_2 parameters = (tj.a_2) o1;
                    p0_2.x(scope, "$this$single");
                    p0_2.x(parameters, "it");
                    return ConfigMode.EXTENDED;
                }
            case 5:
                {
                    wj.a_2 scope = (wj.a_2) o;
                    tj.a_2 parameters = (tj.a_2) o1;
                    p0_2.x(scope, "$this$single");
                    p0_2.x(parameters, "it");
                    // Unqualified lookups use null for both the first and the third argument. Only
                    // lookups that pass a name string reach a named binding.
                    EditorConfig editorConfig = (EditorConfig) scope.a(null, w_2.a(EditorConfig.class), null);
                    EventTracker eventTracker = (EventTracker) scope.a(null, w_2.a(EventTracker.class), null);
                    return new EventReporter(editorConfig, eventTracker);
                }
            case 6:
                {
                    wj.a_2 scope = (wj.a_2) o;
                    tj.a_2 parameters = (tj.a_2) o1;
                    p0_2.x(scope, "$this$single");
                    p0_2.x(parameters, "it");
                    MetadataReader metadataReader = (MetadataReader) scope.a(null, w_2.a(MetadataReader.class), null);
                    MediaLoader mediaLoader = (MediaLoader) scope.a(null, w_2.a(MediaLoader.class), null);
                    return new ThumbnailLoader(metadataReader, mediaLoader);
                }
            case 7:
                return createDialog((wj.a_2) o, (tj.a_2) o1);
            case 8:
                {
                    wj.a_2 scope = (wj.a_2) o;
                    tj.a_2 parameters = (tj.a_2) o1;
                    p0_2.x(scope, "$this$factory");
                    p0_2.x(parameters, "it");
                    return new ItemFactory();
                }
            case 9:
                {
                    wj.a_2 scope = (wj.a_2) o;
                    tj.a_2 parameters = (tj.a_2) o1;
                    p0_2.x(scope, "$this$single");
                    p0_2.x(parameters, "it");
                    // ApiClient and RemoteApi, in the default branch, both look up the interceptor
                    // under this same name. Renaming the binding means changing both strings, or
                    // the lookup will not find it.
                    uj.a_2 interceptorQualifier = new uj.a_2("internetAvailabilityInterceptor");
                    a0_2 interceptor = (a0_2) scope.a(null, w_2.a(a0_2.class), interceptorQualifier);
                    HttpClientFactory httpClientFactory = (HttpClientFactory) scope.a(null, w_2.a(HttpClientFactory.class), null);
                    return new ApiClient(interceptor, httpClientFactory);
                }
            case 10:
                // Kind 10 returns the data field of the EditorSession that the scope gives back
                // when this runs. It is not a separate object, so whatever that session holds is
                // what gets injected. The labels and the null arguments match the inline checks of
                // the other branches.
                return ((EditorSession) ScopeChecks.getChecked((wj.a_2) o, "$this$single", (tj.a_2) o1, "it", EditorSession.class, null, null)).data;
            case 11:
                {
                    wj.a_2 scope = (wj.a_2) o;
                    tj.a_2 parameters = (tj.a_2) o1;
                    p0_2.x(scope, "$this$single");
                    p0_2.x(parameters, "it");
                    return new SessionValidator();
                }
            case 12:
                {
                    wj.a_2 scope = (wj.a_2) o;
                    tj.a_2 parameters = (tj.a_2) o1;
                    p0_2.x(scope, "$this$single");
                    p0_2.x(parameters, "it");
                    NetworkConfig networkConfig = (NetworkConfig) scope.a(null, w_2.a(NetworkConfig.class), null);
                    return new HttpClientFactory(networkConfig);
                }
            case 13:
                {
                    wj.a_2 scope = (wj.a_2) o;
                    tj.a_2 parameters = (tj.a_2) o1;
                    p0_2.x(scope, "$this$single");
                    p0_2.x(parameters, "it");
                    return new NetworkConfig(null, 7);
                }
            case 14:
                {
                    wj.a_2 scope = (wj.a_2) o;
                    tj.a_2 parameters = (tj.a_2) o1;
                    p0_2.x(scope, "$this$single");
                    p0_2.x(parameters, "it");
                    storage.FileStorage fileStorage = (storage.FileStorage) scope.a(null, w_2.a(storage.FileStorage.class), null);
                    EditorConfig editorConfig = (EditorConfig) scope.a(null, w_2.a(EditorConfig.class), null);
                    return new CacheCleaner(fileStorage, editorConfig);
                }
            case 15:
                {
                    wj.a_2 scope = (wj.a_2) o;
                    tj.a_2 parameters = (tj.a_2) o1;
                    p0_2.x(scope, "$this$single");
                    p0_2.x(parameters, "it");
                    storage.FileStorage fileStorage = (storage.FileStorage) scope.a(null, w_2.a(storage.FileStorage.class), null);
                    ProjectManager projectManager = (ProjectManager) scope.a(null, w_2.a(ProjectManager.class), null);
                    EditorConfig editorConfig = (EditorConfig) scope.a(null, w_2.a(EditorConfig.class), null);
                    return new CacheManager(fileStorage, projectManager, editorConfig);
                }
            case 16:
                {
                    wj.a_2 scope = (wj.a_2) o;
                    tj.a_2 parameters = (tj.a_2) o1;
                    p0_2.x(scope, "$this$single");
                    p0_2.x(parameters, "it");
                    Context context = y0_2.b(scope);
                    return new ResourcesProvider(context);
                }
            case 17:
                {
                    wj.a_2 scope = (wj.a_2) o;
                    tj.a_2 parameters = (tj.a_2) o1;
                    p0_2.x(scope, "$this$single");
                    p0_2.x(parameters, "it");
                    return new StateCache();
                }
            case 18:
                {
                    wj.a_2 scope = (wj.a_2) o;
                    tj.a_2 parameters = (tj.a_2) o1;
                    p0_2.x(scope, "$this$single");
                    p0_2.x(parameters, "it");
                    return new TimelineState();
                }
            case 19:
                {
                    wj.a_2 scope = (wj.a_2) o;
                    tj.a_2 parameters = (tj.a_2) o1;
                    p0_2.x(scope, "$this$single");
                    p0_2.x(parameters, "it");
                    return new VoiceState();
                }
            case 20:
                {
                    wj.a_2 scope = (wj.a_2) o;
                    tj.a_2 parameters = (tj.a_2) o1;
                    p0_2.x(scope, "$this$viewModel");
                    p0_2.x(parameters, "it");
                    Context context = y0_2.b(scope);
                    h0_2 veMedia = (h0_2) scope.a(null, w_2.a(h0_2.class), null);
                    EditorConfig editorConfig = (EditorConfig) scope.a(null, w_2.a(EditorConfig.class), null);
                    MediaLoader mediaLoader = (MediaLoader) scope.a(null, w_2.a(MediaLoader.class), null);
                    EditorSession editorSession = (EditorSession) scope.a(null, w_2.a(EditorSession.class), null);
                    PlaybackManager playbackManager = (PlaybackManager) scope.a(null, w_2.a(PlaybackManager.class), null);
                    PlaybackController playbackController = (PlaybackController) scope.a(null, w_2.a(PlaybackController.class), null);
                    uj.a_2 mediaDataQualifier = new uj.a_2("mediaDataProvider");
                    // This is the only lookup here whose first argument is not null.
                    // ParameterSets.MEDIA_DATA is handed to the lookup together with the
                    // "mediaDataProvider" name.
                    MediaProvider mediaDataProvider = (MediaProvider) scope.a(ParameterSets.MEDIA_DATA, w_2.a(MediaProvider.class), mediaDataQualifier);
                    AudioMixer audioMixer = (AudioMixer) scope.a(null, w_2.a(AudioMixer.class), null);
                    ProjectManager projectManager = (ProjectManager) scope.a(null, w_2.a(ProjectManager.class), null);
                    PlaybackSettings playbackSettings = (PlaybackSettings) scope.a(null, w_2.a(PlaybackSettings.class), null);
                    DraftManager draftManager = (DraftManager) scope.a(null, w_2.a(DraftManager.class), null);
                    uj.a_2 durationFormatterQualifier = new uj.a_2("timelineDurationFormatter");
                    DurationFormatter timelineDurationFormatter = (DurationFormatter) scope.a(null, w_2.a(DurationFormatter.class), durationFormatterQualifier);
                    CacheManager cacheManager = (CacheManager) scope.a(null, w_2.a(CacheManager.class), null);
                    VideoPlayer videoPlayer = (VideoPlayer) scope.a(null, w_2.a(VideoPlayer.class), null);
                    MediaResolver mediaResolver = (MediaResolver) scope.a(null, w_2.a(MediaResolver.class), null);
                    // The audio and video extractors share the DurationExtractor type and differ
                    // only by name. Swapping the names or their constructor positions still
                    // compiles but gives each the other's extractor.
                    uj.a_2 audioExtractorQualifier = new uj.a_2("audioDurationExtractor");
                    DurationExtractor audioDurationExtractor = (DurationExtractor) scope.a(null, w_2.a(DurationExtractor.class), audioExtractorQualifier);
                    uj.a_2 videoExtractorQualifier = new uj.a_2("videoDurationExtractor");
                    DurationExtractor videoDurationExtractor = (DurationExtractor) scope.a(null, w_2.a(DurationExtractor.class), videoExtractorQualifier);
                    uj.a_2 singleVideoModeQualifier = new uj.a_2("videoEditorSingleVideoMode");
                    // Assigning to a primitive boolean unboxes the result, so a null from this
                    // named lookup throws NullPointerException here.
                    boolean booleanValue = (Boolean) scope.a(null, w_2.a(Boolean.class), singleVideoModeQualifier);
                    StateCache stateCache = (StateCache) scope.a(null, w_2.a(StateCache.class), null);
                    ResourcesProvider resourcesProvider = (ResourcesProvider) scope.a(null, w_2.a(ResourcesProvider.class), null);
                    TimelineState timelineState = (TimelineState) scope.a(null, w_2.a(TimelineState.class), null);
                    UserPreferences userPreferences = (UserPreferences) scope.a(null, w_2.a(UserPreferences.class), null);
                    ThemeProvider themeProvider = (ThemeProvider) scope.a(null, w_2.a(ThemeProvider.class), null);
                    AppConfig appConfig = (AppConfig) scope.a(null, w_2.a(AppConfig.class), null);
                    // The constructor is positional and does not follow the lookup order above, so
                    // check each argument against its parameter when reordering. Same-typed
                    // values, such as the two extractors, are where a slip would still compile.
                    return new TimelineViewModel(context, editorSession, audioMixer, timelineDurationFormatter, veMedia, editorConfig, mediaLoader, playbackManager, playbackController, mediaDataProvider, mediaResolver, projectManager, playbackSettings, draftManager, cacheManager, videoPlayer, audioDurationExtractor, videoDurationExtractor,
                            booleanValue, stateCache, resourcesProvider, timelineState, userPreferences, themeProvider, appConfig);
                }
            case 21:
                {
                    wj.a_2 scope = (wj.a_2) o;
                    tj.a_2 parameters = (tj.a_2) o1;
                    p0_2.x(scope, "$this$single");
                    p0_2.x(parameters, "it");
                    // Each build creates a new session from the same fixed arguments. Only the
                    // scope decides whether that happens once or many times.
                    return new EditorSession(0L, false, -1);
                }
            case 22:
                {
                    wj.a_2 scope = (wj.a_2) o;
                    tj.a_2 parameters = (tj.a_2) o1;
                    p0_2.x(scope, "$this$viewModel");
                    p0_2.x(parameters, "it");
                    Context context = y0_2.b(scope);
                    SessionController sessionController = (SessionController) scope.a(null, w_2.a(SessionController.class), null);
                    EditorConfig editorConfig = (EditorConfig) scope.a(null, w_2.a(EditorConfig.class), null);
                    SessionRepository sessionRepository = (SessionRepository) scope.a(null, w_2.a(SessionRepository.class), null);
                    EditorSession editorSession = (EditorSession) scope.a(null, w_2.a(EditorSession.class), null);
                    UserPreferences userPreferences = (UserPreferences) scope.a(null, w_2.a(UserPreferences.class), null);
                    HttpClientFactory httpClientFactory = (HttpClientFactory) scope.a(null, w_2.a(HttpClientFactory.class), null);
                    EffectsRepository effectsRepository = (EffectsRepository) scope.a(null, w_2.a(EffectsRepository.class), null);
                    MaskRepository maskRepository = (MaskRepository) scope.a(null, w_2.a(MaskRepository.class), null);
                    PlaybackManager playbackManager = (PlaybackManager) scope.a(null, w_2.a(PlaybackManager.class), null);
                    VideoPlayer videoPlayer = (VideoPlayer) scope.a(null, w_2.a(VideoPlayer.class), null);
                    TextStyles textStyles = (TextStyles) scope.a(null, w_2.a(TextStyles.class), null);
                    ThemeProvider themeProvider = (ThemeProvider) scope.a(null, w_2.a(ThemeProvider.class), null);
                    SessionValidator sessionValidator = (SessionValidator) scope.a(null, w_2.a(SessionValidator.class), null);
                    MediaLoader mediaLoader = (MediaLoader) scope.a(null, w_2.a(MediaLoader.class), null);
                    AudioMixer audioMixer = (AudioMixer) scope.a(null, w_2.a(AudioMixer.class), null);
                    FeatureChecker featureChecker = (FeatureChecker) scope.a(null, w_2.a(FeatureChecker.class), null);
                    PlaybackController playbackController = (PlaybackController) scope.a(null, w_2.a(PlaybackController.class), null);
                    // DraftConfig is looked up without a name. Kind 0 returns ENABLED_ASK_TO_SAVE
                    // for this type on every call.
                    DraftConfig draftConfig = (DraftConfig) scope.a(null, w_2.a(DraftConfig.class), null);
                    uj.a_2 scaleTypeQualifier = new uj.a_2("editorVideoScaleType");
                    // VideoScaleType is looked up under the "editorVideoScaleType" name, unlike
                    // the unnamed lookup for DraftConfig just above.
                    VideoScaleType videoScaleType = (VideoScaleType) scope.a(null, w_2.a(VideoScaleType.class), scaleTypeQualifier);
                    CacheCleaner cacheCleaner = (CacheCleaner) scope.a(null, w_2.a(CacheCleaner.class), null);
                    DraftRepository draftRepository = (DraftRepository) scope.a(null, w_2.a(DraftRepository.class), null);
                    ResourcesProvider resourcesProvider = (ResourcesProvider) scope.a(null, w_2.a(ResourcesProvider.class), null);
                    StateCache stateCache = (StateCache) scope.a(null, w_2.a(StateCache.class), null);
                    uj.a_2 backDialogQualifier = new uj.a_2("editorBackDialog");
                    // The back dialog is looked up by name as a DialogFactory. createDialog for
                    // kind 3 returns an EditorBackDialogFactory under that type.
                    DialogFactory backDialog = (DialogFactory) scope.a(null, w_2.a(DialogFactory.class), backDialogQualifier);
                    RemoteContentLoader remoteContentLoader = (RemoteContentLoader) scope.a(null, w_2.a(RemoteContentLoader.class), null);
                    StickerRepository stickerRepository = (StickerRepository) scope.a(null, w_2.a(StickerRepository.class), null);
                    uj.a_2 autoCutQualifier = new uj.a_2("autoCutConfigured");
                    // This is a primitive unboxing again, so a null for "autoCutConfigured" throws
                    // NullPointerException before the view model is built.
                    boolean booleanValue = (Boolean) scope.a(null, w_2.a(Boolean.class), autoCutQualifier);
                    AppConfig appConfig = (AppConfig) scope.a(null, w_2.a(AppConfig.class), null);
                    DraftSaver draftSaver = (DraftSaver) scope.a(null, w_2.a(DraftSaver.class), null);
                    MediaResolver mediaResolver = (MediaResolver) scope.a(null, w_2.a(MediaResolver.class), null);
                    uj.a_2 durationFormatterQualifier = new uj.a_2("audioDurationFormatter");
                    // This name differs from the "timelineDurationFormatter" used in kind 20, so
                    // the two view models can receive different formatters of the same type.
                    DurationFormatter audioDurationFormatter = (DurationFormatter) scope.a(null, w_2.a(DurationFormatter.class), durationFormatterQualifier);
                    uj.a_2 musicTrackQualifier = new uj.a_2("recommendedSoundsMusicTrackProvider");
                    MediaProvider musicTrackProvider = (MediaProvider) scope.a(null, w_2.a(MediaProvider.class), musicTrackQualifier);
                    MediaImporter mediaImporter = (MediaImporter) scope.a(null, w_2.a(MediaImporter.class), null);
                    SoundsRepository soundsRepository = (SoundsRepository) scope.a(null, w_2.a(SoundsRepository.class), null);
                    TrackSelector trackSelector = (TrackSelector) scope.a(null, w_2.a(TrackSelector.class), null);
                    uj.a_2 bundleQualifier = new uj.a_2("garneRexExtraBundle");
                    // The Bundle comes from the scope under its own name. It is not taken from the
                    // parameters argument, which this branch only checks.
                    Bundle bundle = (Bundle) scope.a(null, w_2.a(Bundle.class), bundleQualifier);
                    EventTracker eventTracker = (EventTracker) scope.a(null, w_2.a(EventTracker.class), null);
                    // The order here also departs from the lookup order. Every argument has a
                    // distinct type except the two MediaProvider-like and DialogFactory values,
                    // which are told apart only by position.
                    return new EditorViewModel(context, sessionController, editorConfig, sessionRepository, effectsRepository, editorSession, userPreferences, httpClientFactory, maskRepository, playbackManager, playbackController, videoPlayer, textStyles, themeProvider, sessionValidator, mediaLoader, audioMixer, featureChecker,
                            draftConfig, videoScaleType, cacheCleaner, draftRepository, resourcesProvider, stateCache, backDialog, remoteContentLoader, stickerRepository, booleanValue, appConfig, draftSaver, mediaResolver, audioDurationFormatter, musicTrackProvider, mediaImporter, soundsRepository, trackSelector,
                            bundle, eventTracker);
                }
            case 23:
                {
                    wj.a_2 scope = (wj.a_2) o;
                    tj.a_2 parameters = (tj.a_2) o1;
                    p0_2.x(scope, "$this$viewModel");
                    p0_2.x(parameters, "it");
                    Context context = y0_2.b(scope);
                    EditorConfig editorConfig = (EditorConfig) scope.a(null, w_2.a(EditorConfig.class), null);
                    SessionValidator sessionValidator = (SessionValidator) scope.a(null, w_2.a(SessionValidator.class), null);
                    uj.a_2 validatorQualifier = new uj.a_2("imageDataValidator");
                    MediaValidator imageDataValidator = (MediaValidator) scope.a(null, w_2.a(MediaValidator.class), validatorQualifier);
                    DraftCleaner draftCleaner = (DraftCleaner) scope.a(null, w_2.a(DraftCleaner.class), null);
                    VideoPlayer videoPlayer = (VideoPlayer) scope.a(null, w_2.a(VideoPlayer.class), null);
                    ResourcesProvider resourcesProvider = (ResourcesProvider) scope.a(null, w_2.a(ResourcesProvider.class), null);
                    EditorSession editorSession = (EditorSession) scope.a(null, w_2.a(EditorSession.class), null);
                    return new ImagePickerViewModel(context, editorSession, editorConfig, sessionValidator, imageDataValidator, videoPlayer, draftCleaner, resourcesProvider);
                }
            case 24:
                {
                    wj.a_2 scope = (wj.a_2) o;
                    tj.a_2 parameters = (tj.a_2) o1;
                    p0_2.x(scope, "$this$viewModel");
                    p0_2.x(parameters, "it");
                    SessionRepository sessionRepository = (SessionRepository) scope.a(null, w_2.a(SessionRepository.class), null);
                    uj.a_2 delayQualifier = new uj.a_2("taskDelayMs");
                    // The value is read through Number, so any numeric object stored for this name
                    // is accepted. A fractional value would be truncated by longValue, and a null
                    // throws NullPointerException.
                    long longValue = ((Number) scope.a(null, w_2.a(Long.class), delayQualifier)).longValue();
                    NetworkConfig networkConfig = (NetworkConfig) scope.a(null, w_2.a(NetworkConfig.class), null);
                    return new TaskViewModel(sessionRepository, longValue, networkConfig);
                }
            case 25:
                {
                    wj.a_2 scope = (wj.a_2) o;
                    tj.a_2 parameters = (tj.a_2) o1;
                    p0_2.x(scope, "$this$viewModel");
                    p0_2.x(parameters, "it");
                    SessionExporter sessionExporter = (SessionExporter) scope.a(null, w_2.a(SessionExporter.class), null);
                    uj.a_2 delayQualifier = new uj.a_2("taskDelayMs");
                    // This uses the same "taskDelayMs" name as kind 24. Changing that one binding
                    // changes the value for both the task and the progress view models.
                    long longValue = ((Number) scope.a(null, w_2.a(Long.class), delayQualifier)).longValue();
                    return new ProgressViewModel(sessionExporter, longValue);
                }
            case 26:
                {
                    wj.a_2 scope = (wj.a_2) o;
                    tj.a_2 parameters = (tj.a_2) o1;
                    p0_2.x(scope, "$this$viewModel");
                    p0_2.x(parameters, "it");
                    uj.a_2 dialogQualifier = new uj.a_2("draftOptionsDialog");
                    // Kind 7, through the default branch of createDialog, produces a
                    // DraftOptionsDialogFactory as a DialogFactory. This lookup asks for that type
                    // under the "draftOptionsDialog" name.
                    DialogFactory draftOptionsDialog = (DialogFactory) scope.a(null, w_2.a(DialogFactory.class), dialogQualifier);
                    MediaLoader mediaLoader = (MediaLoader) scope.a(null, w_2.a(MediaLoader.class), null);
                    return new DraftsViewModel(draftOptionsDialog, mediaLoader);
                }
            case 27:
                {
                    wj.a_2 scope = (wj.a_2) o;
                    tj.a_2 parameters = (tj.a_2) o1;
                    p0_2.x(scope, "$this$viewModel");
                    p0_2.x(parameters, "it");
                    VoiceRecorder voiceRecorder = (VoiceRecorder) scope.a(null, w_2.a(VoiceRecorder.class), null);
                    return new VoiceViewModel(voiceRecorder);
                }
            case 28:
                {
                    wj.a_2 scope = (wj.a_2) o;
                    tj.a_2 parameters = (tj.a_2) o1;
                    p0_2.x(scope, "$this$viewModel");
                    p0_2.x(parameters, "it");
                    // This is the only branch that asks the scope for an Application rather than a
                    // Context, because GalleryViewModel takes an Application.
                    Application application = y0_2.a(scope);
                    VideoPlayer videoPlayer = (VideoPlayer) scope.a(null, w_2.a(VideoPlayer.class), null);
                    PlaybackController playbackController = (PlaybackController) scope.a(null, w_2.a(PlaybackController.class), null);
                    PlaybackManager playbackManager = (PlaybackManager) scope.a(null, w_2.a(PlaybackManager.class), null);
                    ThemeProvider themeProvider = (ThemeProvider) scope.a(null, w_2.a(ThemeProvider.class), null);
                    ShareManager shareManager = (ShareManager) scope.a(null, w_2.a(ShareManager.class), null);
                    EditorConfig editorConfig = (EditorConfig) scope.a(null, w_2.a(EditorConfig.class), null);
                    DraftRepository draftRepository = (DraftRepository) scope.a(null, w_2.a(DraftRepository.class), null);
                    // EditorConfig is resolved a second time with the same unnamed key and fills a
                    // second constructor position. Both positions get whatever the scope returns
                    // for that key.
                    EditorConfig editorConfig2 = (EditorConfig) scope.a(null, w_2.a(EditorConfig.class), null);
                    UserPreferences userPreferences = (UserPreferences) scope.a(null, w_2.a(UserPreferences.class), null);
                    AudioMixer audioMixer = (AudioMixer) scope.a(null, w_2.a(AudioMixer.class), null);
                    return new GalleryViewModel(application, videoPlayer, playbackController, playbackManager, themeProvider, shareManager, editorConfig, draftRepository, editorConfig2, userPreferences, audioMixer);
                }
            // This branch also catches every kind without a case of its own, not just REMOTE_API.
            default:
                {
                    wj.a_2 scope = (wj.a_2) o;
                    tj.a_2 parameters = (tj.a_2) o1;
                    p0_2.x(scope, "$this$single");
                    p0_2.x(parameters, "it");
                    // This must stay in step with the identical name in kind 9.
                    uj.a_2 interceptorQualifier = new uj.a_2("internetAvailabilityInterceptor");
                    a0_2 interceptor = (a0_2) scope.a(null, w_2.a(a0_2.class), interceptorQualifier);
                    return new RemoteApi(interceptor);
                }
        }
    }
}
