/*
 * Builds the editor's dependencies for a Koin scope. Each ServiceDefinition holds an int kind, and
 * invoke, which receives a Scope and a ParametersHolder as a two-argument Kotlin function,
 * switches on that kind to return one object. Most branches cast both arguments and pass each to
 * p0_2.x with a label. They then either construct an object directly or resolve its constructor
 * arguments with scope.get, by Kotlin class and an optional StringQualifier. Several kinds use
 * types that other kinds produce, such as UndoHistory from kind 2, StateHolder from kind 11,
 * ThumbCollectorPool from kind 16 and EditorConfig from kind 21, so those types must be defined in
 * the scope for the dependent kinds to resolve. Kinds 3 and 7 share createDialog.
 */
package app.di.modules;

import kotlin.jvm.functions.Function2;
import android.content.Context;
import android.os.Bundle;
import app.editor.model.EditorConfig;
import app.drafts.DraftsViewModel;
import editor2.EditorViewModel;
import gallery.GalleryViewModel;
import inject.ScopeChecks;
import media.MediaResolver;
import app.editor4.p0_2;
import app.editor4.y0_2;
import okhttp3.Interceptor;
import audio.VoiceRecorder;
import app.captions6.CaptionsApiHolder;
import session.EditorSession;
import autocut.SoundsRepository;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;
import effects.status.ScaleMode;
import app.editor7.UndoHistory;
import app.editor7.ValdeVio;
import app.editor7.EffectsManager;
import app.editor7.SizeCalculator;
import app.text.TextRenderManager;
import app.editor7.StringColorGenerator;
import app.audio.mixer.MediaFileNameHelper;
import app.draft.DraftStore;
import app.editor.model.StateHolder;
import app.editor7.ThumbCollectorPool;
import app.editor7.AspectRatios;
import app.video.sharing.DefaultExportResultHandler;
import cover.CoverViewModel;
import session.EditorSessionSource;
import app.draft.FileChecker;
import effects.status.RendererPool;
import app.media.ActionHandler;
import app.trimmer.VideoTrimmerViewModel;
import app.effects.ui.PopupFactory;
import app.video.sharing.ShareViewModel;
import app.export2.ExportController2;
import app.gallery2.MediaRepository;
import app.draft.FileStatusResolver;
import editor2.BackPopupFactory;
import app.drafts.DraftOptionsPopupFactory;

/**
 * Dependency definitions of the editor; each instance builds one dependency, selected by its kind.
 */
public final class ServiceDefinition extends Lambda implements Function2 {
    /**
     * Each kind below 29 that has a constant has its own branch in invoke. Any other value, including
     * REMOTE_API's 29, falls to the default branch and builds a CaptionsApiHolder, so a new constant
     * needs its own case or it will silently produce a CaptionsApiHolder too.
     */
    public static final ServiceDefinition DRAFT_CONFIG = new ServiceDefinition(0);
    /**
     * The kinds are not contiguous: 8, 9, 12 to 15, 18, 20 and 25 have no constant. The
     * constructor is public, so an instance can still be made with one of them, and invoke then
     * sends it to the default branch.
     */
    public static final ServiceDefinition VIDEO_SCALE_TYPE = new ServiceDefinition(1);
    public static final ServiceDefinition STORAGE_MANAGER = new ServiceDefinition(2);
    public static final ServiceDefinition EDITOR_BACK_DIALOG = new ServiceDefinition(3);
    public static final ServiceDefinition CONFIG_MODE = new ServiceDefinition(4);
    public static final ServiceDefinition EVENT_REPORTER = new ServiceDefinition(5);
    public static final ServiceDefinition THUMBNAIL_LOADER = new ServiceDefinition(6);
    public static final ServiceDefinition DRAFT_OPTIONS_DIALOG = new ServiceDefinition(7);
    public static final ServiceDefinition SESSION_DATA = new ServiceDefinition(10);
    public static final ServiceDefinition SESSION_VALIDATOR = new ServiceDefinition(11);
    public static final ServiceDefinition RESOURCES_PROVIDER = new ServiceDefinition(16);
    public static final ServiceDefinition STATE_CACHE = new ServiceDefinition(17);
    public static final ServiceDefinition VOICE_STATE = new ServiceDefinition(19);
    public static final ServiceDefinition EDITOR_SESSION = new ServiceDefinition(21);
    public static final ServiceDefinition EDITOR_VIEW_MODEL = new ServiceDefinition(22);
    public static final ServiceDefinition IMAGE_PICKER_VIEW_MODEL = new ServiceDefinition(23);
    public static final ServiceDefinition TASK_VIEW_MODEL = new ServiceDefinition(24);
    public static final ServiceDefinition DRAFTS_VIEW_MODEL = new ServiceDefinition(26);
    public static final ServiceDefinition VOICE_VIEW_MODEL = new ServiceDefinition(27);
    public static final ServiceDefinition GALLERY_VIEW_MODEL = new ServiceDefinition(28);
    public static final ServiceDefinition REMOTE_API = new ServiceDefinition(29);
    /**
     * Set once in the constructor and read on every invoke and createDialog call. It alone selects
     * what is built, so two instances with the same kind produce the same type.
     */
    public final int kind;

    public ServiceDefinition(int kind) {
        // Lambda's arity argument. The value 2 matches the Scope and ParametersHolder that invoke
        // receives through Function2.
        super(2);
        this.kind = kind;
    }

    /**
     * Shared by kinds 3 and 7. Kind 3 yields a BackPopupFactory and any other kind a
     * DraftOptionsPopupFactory, both returned as PopupFactory. Because invoke calls this only for
     * 3 and 7, the default branch effectively serves kind 7, but a direct call on any other
     * instance also gets a DraftOptionsPopupFactory.
     */
    public final PopupFactory createDialog(Scope scope, ParametersHolder parameters) {
        switch (kind) {
            case 3:
                p0_2.x(scope, "$this$single");
                p0_2.x(parameters, "it");
                return new BackPopupFactory();
            default:
                p0_2.x(scope, "$this$single");
                p0_2.x(parameters, "it");
                return new DraftOptionsPopupFactory();
        }
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Every branch returns, so no case falls through. Both arguments are cast without a type
        // check, so a call with anything other than a Scope and a ParametersHolder throws
        // ClassCastException inside the chosen branch.
        switch (kind) {
            case 0:
                {
                    Scope scope = (Scope) o;
                    ParametersHolder parameters = (ParametersHolder) o1;
                    p0_2.x(scope, "$this$factory");
                    p0_2.x(parameters, "it");
                    // Returns a shared enum constant rather than a new object, so every build
                    // under kind 0 yields the same instance.
                    return app.media.DraftSaveMode.ENABLED_ASK_TO_SAVE;
                }
            case 1:
                {
                    Scope scope = (Scope) o;
                    ParametersHolder parameters = (ParametersHolder) o1;
                    p0_2.x(scope, "$this$factory");
                    p0_2.x(parameters, "it");
                    // As with kind 0, the scale mode is fixed to FIT_SCREEN_HEIGHT and is not read
                    // from the scope.
                    return ScaleMode.FIT_SCREEN_HEIGHT;
                }
            case 2:
                {
                    Scope scope = (Scope) o;
                    ParametersHolder parameters = (ParametersHolder) o1;
                    p0_2.x(scope, "$this$single");
                    p0_2.x(parameters, "it");
                    // A fresh UndoHistory with no constructor arguments. Kinds 4 and 22 resolve
                    // UndoHistory from the scope rather than building their own.
                    return new UndoHistory();
                }
            case 3:
                // Delegates to createDialog, whose kind-3 branch returns the BackPopupFactory.
                return createDialog((Scope) o, (ParametersHolder) o1);
            case 4:
                {
                    Scope scope = (Scope) o;
                    ParametersHolder parameters = (ParametersHolder) o1;
                    p0_2.x(scope, "$this$single");
                    p0_2.x(parameters, "it");
                    // Constructor order is UndoHistory, EffectsManager, the Context that y0_2.b
                    // returns, SizeCalculator, TextRenderManager, then EditorConfig. Each
                    // scope.get uses no qualifier and no parameters. Koin throws if a class has no
                    // definition, so ValdeVio can only be built once all five resolved types are
                    // defined.
                    return new ValdeVio((UndoHistory) scope.get(Reflection.getOrCreateKotlinClass(UndoHistory.class), null, null), (EffectsManager) scope.get(Reflection.getOrCreateKotlinClass(EffectsManager.class), null, null), y0_2.b(scope), (SizeCalculator) scope.get(Reflection.getOrCreateKotlinClass(SizeCalculator.class), null, null), (TextRenderManager) scope.get(Reflection.getOrCreateKotlinClass(TextRenderManager.class), null, null), (EditorConfig) scope.get(Reflection.getOrCreateKotlinClass(EditorConfig.class), null, null));
                }
            case 5:
                {
                    Scope scope = (Scope) o;
                    ParametersHolder parameters = (ParametersHolder) o1;
                    p0_2.x(scope, "$this$single");
                    p0_2.x(parameters, "it");
                    // Needs nothing from the scope; parameters goes only to p0_2.x here.
                    return new StringColorGenerator();
                }
            case 6:
                {
                    Scope scope = (Scope) o;
                    ParametersHolder parameters = (ParametersHolder) o1;
                    p0_2.x(scope, "$this$single");
                    p0_2.x(parameters, "it");
                    // Takes a MediaFileNameHelper and then a DraftStore. The same DraftStore type
                    // is also resolved by kinds 24 and 26.
                    return new VoiceRecorder((MediaFileNameHelper) scope.get(Reflection.getOrCreateKotlinClass(MediaFileNameHelper.class), null, null), (DraftStore) scope.get(Reflection.getOrCreateKotlinClass(DraftStore.class), null, null));
                }
            case 7:
                // Reaches createDialog's default branch, which returns the
                // DraftOptionsPopupFactory.
                return createDialog((Scope) o, (ParametersHolder) o1);
            // The only branch that returns a field of another dependency instead of a new object.
            // The EditorConfig is looked up through ScopeChecks.getChecked, and its
            // slideShowSourceVideoDurationMs is read at the moment of each build.
            case 10:
                // The slide show source duration is the one of the editor config (kind 21).
                return ((EditorConfig) ScopeChecks.getChecked((Scope) o, "$this$single", (ParametersHolder) o1, "it", EditorConfig.class, null, null)).slideShowSourceVideoDurationMs;
            case 11:
                {
                    Scope scope = (Scope) o;
                    ParametersHolder parameters = (ParametersHolder) o1;
                    p0_2.x(scope, "$this$single");
                    p0_2.x(parameters, "it");
                    // Built empty. Kinds 22 and 23 resolve StateHolder from the scope.
                    return new StateHolder();
                }
            case 16:
                {
                    Scope scope = (Scope) o;
                    ParametersHolder parameters = (ParametersHolder) o1;
                    p0_2.x(scope, "$this$single");
                    p0_2.x(parameters, "it");
                    // The pool receives the Context that y0_2.b returns. Kind 23 resolves
                    // ThumbCollectorPool for the cover view model.
                    return new ThumbCollectorPool(y0_2.b(scope));
                }
            case 17:
                {
                    Scope scope = (Scope) o;
                    ParametersHolder parameters = (ParametersHolder) o1;
                    p0_2.x(scope, "$this$single");
                    p0_2.x(parameters, "it");
                    // Built with no arguments and no lookups.
                    return new AspectRatios();
                }
            case 19:
                {
                    Scope scope = (Scope) o;
                    ParametersHolder parameters = (ParametersHolder) o1;
                    p0_2.x(scope, "$this$single");
                    p0_2.x(parameters, "it");
                    // Built with no arguments, like kinds 5 and 17.
                    return new DefaultExportResultHandler();
                }
            case 21:
                {
                    Scope scope = (Scope) o;
                    ParametersHolder parameters = (ParametersHolder) o1;
                    p0_2.x(scope, "$this$single");
                    // Kinds 4, 10, 22, 23 and 24 all resolve EditorConfig from the scope, so the
                    // fixed arguments below reach each of them when this definition supplies that
                    // type.
                    p0_2.x(parameters, "it");
                    // Each build creates a new config from the same fixed arguments (the defaults).
                    return new EditorConfig(0L, false, -1);
                }
            case 22:
                {
                    Scope scope = (Scope) o;
                    ParametersHolder parameters = (ParametersHolder) o1;
                    p0_2.x(scope, "$this$viewModel");
                    p0_2.x(parameters, "it");
                    // Fetched once and reused for the effect providers, ObjectEffectsRepository,
                    // AudioMixer and getAssets, so every helper built here shares the same
                    // Context.
                    Context context = y0_2.b(scope);
                    // Fetched once because two places need it: it is passed directly and also
                    // handed to MusicSettingsManager.
                    session.EditorSessionSource projectProvider = (session.EditorSessionSource) scope.get(Reflection.getOrCreateKotlinClass(session.EditorSessionSource.class), null, null);
                    // The view model's constructor order. Registered types are resolved; the
                    // helpers only the view model holds are built here.
                    return new EditorViewModel(context,
                            new effects.EffectsManager((app.effects5.EffectsSource) scope.get(Reflection.getOrCreateKotlinClass(app.effects5.EffectsSource.class), null, null)),
                            projectProvider,
                            (app.editor.model.GiphyLoader) scope.get(Reflection.getOrCreateKotlinClass(app.editor.model.GiphyLoader.class), null, null),
                            new features.FeatureAvailability(),
                            (EditorConfig) scope.get(Reflection.getOrCreateKotlinClass(EditorConfig.class), null, null),
                            new timeline.EffectProviders(effects.EffectRegistry.getFxEffectProviders(context), effects.EffectRegistry.getSpeedProviders(context), effects.EffectRegistry.getTransitionProviders(context)),
                            new session.SessionHandler(),
                            new objects.ObjectEffectsRepository(context),
                            (app.camera2.ResolutionSizeCalculator) scope.get(Reflection.getOrCreateKotlinClass(player.ExportQueue.class), null, null),
                            (player.PerformanceHolder) scope.get(Reflection.getOrCreateKotlinClass(player.PerformanceHolder.class), null, null),
                            (effects.status.RendererPool) scope.get(Reflection.getOrCreateKotlinClass(effects.status.RendererPool.class), null, null),
                            new analytics.VideoEditorReporter((reporting.EventConverter) scope.get(Reflection.getOrCreateKotlinClass(reporting.EventConverter.class), null, null)),
                            (app.editor7.EditorEffectsRepository) scope.get(Reflection.getOrCreateKotlinClass(app.editor7.EditorEffectsRepository.class), null, null),
                            (StateHolder) scope.get(Reflection.getOrCreateKotlinClass(StateHolder.class), null, null), new domain.SessionManager(), new output.OutputManager(), new timeline.ColorHelper(),
                            new settings.UserSettings(), new player.PlayerSettings(), new musicsettings.MusicSettingsManager(projectProvider),
                            new settings.AspectRatioProvider(), new timeline.TimelineHelper(), new timeline.TimelineRangeHelper(),
                            new audio.WaveformProvider(), new transitions.TransitionsRepository(),
                            (SoundsRepository) scope.get(Reflection.getOrCreateKotlinClass(SoundsRepository.class), null, null),
                            // A primitive unboxing: a null for "autoCutConfigured" throws before the view model is built.
                            (Boolean) scope.get(Reflection.getOrCreateKotlinClass(Boolean.class), new StringQualifier("autoCutConfigured"), null),
                            (UndoHistory) scope.get(Reflection.getOrCreateKotlinClass(UndoHistory.class), null, null),
                            new settings.EditorSettings(),
                            // The audio preview player is the ExoAudioPlayer the VideoTrimmer definition builds.
                            (app.editor.model.ExoAudioPlayer) scope.get(Reflection.getOrCreateKotlinClass(app.draft.VideoTrimmer.class), null, null),
                            (app.draft.TimestampFormatter) scope.get(Reflection.getOrCreateKotlinClass(app.draft.TimestampFormatter.class), new StringQualifier("audioDurationFormatter"), null),
                            // Held by the view model only: a mixer with no tracks.
                            new com.fenriro.sdk.ve.media.AudioMixer(context, java.util.Collections.emptyList(), null, java.util.Collections.emptyMap()),
                            new domain.MediaHandler(), new MediaResolver(), context.getAssets(),
                            (Bundle) scope.get(Reflection.getOrCreateKotlinClass(Bundle.class), new StringQualifier("garneRexExtraBundle"), null),
                            // The device media store repository.
                            (app.gallery2.MediaRepository) scope.get(Reflection.getOrCreateKotlinClass(app.gallery2.MediaRepository.class), null, null));
                }
            case 23:
                {
                    Scope scope = (Scope) o;
                    ParametersHolder parameters = (ParametersHolder) o1;
                    p0_2.x(scope, "$this$viewModel");
                    p0_2.x(parameters, "it");
                    // Eight constructor arguments. They are the Context, then EditorConfig,
                    // EditorSessionSource and StateHolder, a FileChecker under
                    // "imageDataValidator" (the same qualifier kind 28 uses), and then
                    // RendererPool, ActionHandler and ThumbCollectorPool.
                    return new CoverViewModel(y0_2.b(scope), (EditorConfig) scope.get(Reflection.getOrCreateKotlinClass(EditorConfig.class), null, null), (EditorSessionSource) scope.get(Reflection.getOrCreateKotlinClass(EditorSessionSource.class), null, null), (StateHolder) scope.get(Reflection.getOrCreateKotlinClass(StateHolder.class), null, null),
                            (FileChecker) scope.get(Reflection.getOrCreateKotlinClass(FileChecker.class), new StringQualifier("imageDataValidator"), null), (RendererPool) scope.get(Reflection.getOrCreateKotlinClass(RendererPool.class), null, null),
                            (ActionHandler) scope.get(Reflection.getOrCreateKotlinClass(ActionHandler.class), null, null), (ThumbCollectorPool) scope.get(Reflection.getOrCreateKotlinClass(ThumbCollectorPool.class), null, null));
                }
            case 24:
                {
                    Scope scope = (Scope) o;
                    ParametersHolder parameters = (ParametersHolder) o1;
                    p0_2.x(scope, "$this$viewModel");
                    p0_2.x(parameters, "it");
                    // The only branch that passes parameters to scope.get. The ScreenHandler under
                    // "mediaDataProvider" is resolved with
                    // app.ui.ChannelFactory.mediaDataParameters, while this branch's own
                    // ParametersHolder is not forwarded. Its TimestampFormatter uses the qualifier
                    // "timelineDurationFormatter", while kind 22 asks for
                    // "audioDurationFormatter", so the two view models get different formatters.
                    return new VideoTrimmerViewModel((EditorConfig) scope.get(Reflection.getOrCreateKotlinClass(EditorConfig.class), null, null),
                            (player.PerformanceHolder) scope.get(Reflection.getOrCreateKotlinClass(player.PerformanceHolder.class), null, null),
                            (player.ExportQueue) scope.get(Reflection.getOrCreateKotlinClass(player.ExportQueue.class), null, null),
                            (app.media.Vibration) scope.get(Reflection.getOrCreateKotlinClass(app.media.Vibration.class), null, null),
                            // The gallery for adding media, the players, the session, the transitions and the timeline's durations.
                            (app.effects.ui.ScreenHandler) scope.get(Reflection.getOrCreateKotlinClass(app.effects.ui.ScreenHandler.class), new StringQualifier("mediaDataProvider"), app.ui.ChannelFactory.mediaDataParameters),
                            (RendererPool) scope.get(Reflection.getOrCreateKotlinClass(RendererPool.class), null, null),
                            (EditorSessionSource) scope.get(Reflection.getOrCreateKotlinClass(EditorSessionSource.class), null, null),
                            (app.editor7.EditorEffects) scope.get(Reflection.getOrCreateKotlinClass(app.editor7.EditorEffects.class), null, null),
                            (app.draft.TimestampFormatter) scope.get(Reflection.getOrCreateKotlinClass(app.draft.TimestampFormatter.class), new StringQualifier("timelineDurationFormatter"), null),
                            // The decoders, the duration reader and the drafts that the re-encoding of large clips (VideoTrimThread) uses.
                            (com.fenriro.sdk.ve.media.AudioDecoderFactory) scope.get(Reflection.getOrCreateKotlinClass(com.fenriro.sdk.ve.media.AudioDecoderFactory.class), null, null),
                            (app.audio.mixer.MediaDurationReader) scope.get(Reflection.getOrCreateKotlinClass(app.audio.mixer.MediaDurationReader.class), new StringQualifier("videoDurationExtractor"), null),
                            (app.draft.DraftStore) scope.get(Reflection.getOrCreateKotlinClass(app.draft.DraftStore.class), null, null));
                }
            // Needs the qualified PopupFactory and the same DraftStore type that kinds 6 and 24
            // resolve.
            case 26:
                {
                    Scope scope = (Scope) o;
                    ParametersHolder parameters = (ParametersHolder) o1;
                    p0_2.x(scope, "$this$viewModel");
                    p0_2.x(parameters, "it");
                    // The draft options popup is the one declared under "draftOptionsDialog" (kind 7).
                    return new DraftsViewModel((PopupFactory) scope.get(Reflection.getOrCreateKotlinClass(PopupFactory.class), new StringQualifier("draftOptionsDialog"), null), (DraftStore) scope.get(Reflection.getOrCreateKotlinClass(DraftStore.class), null, null));
                }
            case 27:
                {
                    Scope scope = (Scope) o;
                    ParametersHolder parameters = (ParametersHolder) o1;
                    p0_2.x(scope, "$this$viewModel");
                    p0_2.x(parameters, "it");
                    // ShareViewModel needs only the ExportController2 resolved from the scope.
                    return new ShareViewModel((ExportController2) scope.get(Reflection.getOrCreateKotlinClass(ExportController2.class), null, null));
                }
            // Resolves the MediaRepository, the FileChecker under "imageDataValidator" and a
            // FileStatusResolver. The Application comes from Koin's androidApplication, which
            // throws if Koin was started without an Android context.
            case 28:
                {
                    Scope scope = (Scope) o;
                    ParametersHolder parameters = (ParametersHolder) o1;
                    p0_2.x(scope, "$this$viewModel");
                    p0_2.x(parameters, "it");
                    // GalleryViewModel takes the Application itself rather than a Context.
                    return new GalleryViewModel((MediaRepository) scope.get(Reflection.getOrCreateKotlinClass(MediaRepository.class), null, null), (FileChecker) scope.get(Reflection.getOrCreateKotlinClass(FileChecker.class), new StringQualifier("imageDataValidator"), null),
                            (FileStatusResolver) scope.get(Reflection.getOrCreateKotlinClass(FileStatusResolver.class), null, null), org.koin.android.ext.koin.ModuleExtKt.androidApplication(scope));
                }
            // Besides kind 29, any kind without its own case lands here, for example 8 or 25.
            default:
                {
                    Scope scope = (Scope) o;
                    ParametersHolder parameters = (ParametersHolder) o1;
                    p0_2.x(scope, "$this$single");
                    p0_2.x(parameters, "it");
                    // Only the qualified Interceptor is looked up. An unqualified Interceptor
                    // definition does not satisfy this lookup, and if none is registered under
                    // this name, scope.get throws before CaptionsApiHolder is constructed.
                    StringQualifier interceptorQualifier = new StringQualifier("internetAvailabilityInterceptor");
                    Interceptor interceptor = (Interceptor) scope.get(Reflection.getOrCreateKotlinClass(Interceptor.class), interceptorQualifier, null);
                    // The interceptor is the holder's only constructor argument.
                    return new CaptionsApiHolder(interceptor);
                }
        }
    }
}
