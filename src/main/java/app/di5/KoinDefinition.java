/*
 * Supplies Koin's factory code for the camera, editor, draft and effects objects, with one
 * Function2 per definition and all of them sharing one invoke body. Each static constant holds its
 * own id, and invoke(scope, parameters) switches on that id to build exactly one object.
 * Dependencies come from the calling Scope through scope.get with a Kotlin class, an optional
 * StringQualifier and no parameters. Several cases read objects that other cases of the same
 * switch build, such as CameraConfig, TrackRepository and CameraAREffectHandler. Apart from the
 * final id the instances hold no state, so one constant can serve any number of calls.
 */
package app.di5;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;

import app.audio.ShareHandler;
import app.audio.mixer.MediaDurationReader;
import app.audio.mixer.MediaFileNameHelper;
import app.camera.ExposureIndicator;
import app.camera.NoOpCaptureCallbacks;
import app.camera.RecordButtonController;
import app.camera.TimerDurations;
import app.camera.TimerViewProvider;
import app.camera.ui.CameraAREffectHandler;
import app.camera.ui.CameraConfig;
import app.camera.ui.CameraPreferences;
import app.camera.ui.PipFragmentFactory;
import app.capture.RecordingBundleHolder;
import app.draft.DraftStore;
import app.draft.EffectsResourceProvider;
import app.draft.FileUris;
import app.draft.StorageFactory;
import app.draft.TrackRepository;
import app.editor.model.BeautyMaskViewModel;
import app.editor.model.EditorConfig;
import app.editor7.StringColorGenerator;
import app.effects5.EffectsSource;
import app.effects5.EffectsSourceHolder;
import app.export.GifMaker;
import app.export3.ExportLauncher;
import app.media.BackgroundSourceProvider;
import app.media.CameraSource;
import app.media.ImageConverter;
import app.module.ModuleTask;
import app.session2.DraftManager;
import app.session2.DraftResetListener;
import app.stories.ThumbnailGenerator;
import app.timeline.EffectListModel;
import app.timeline.EffectViewFactory;
import app.timeline.ZenteToConfig;
import app.timeline.RecordingTimerViewFactory;
import app.ui.GreenScreenEffectChecker;
import recording.CameraProvider;
import storage.EffectsCacheFactory;
import camera.session.CameraSessionStore;
import inject.ArgChecks;
import effects.EffectRegistry;
import helpers.ViewFinder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineDispatcher;
import objecteditor.ObjectEditorConfig;
import org.koin.core.parameter.ParametersHolder;
import pip.source.ResourceProvider;
import player.ExportQueue;
import player.PerformanceHolder;
import player.PlayerProvider;
import org.koin.core.qualifier.StringQualifier;
import reporting.MaskListener;
import results.ResultHolder;
import org.koin.core.scope.Scope;
import session.EditorSessionSource;
import session.SessionHolder;
import sounds.SoundsCache;
import app.editor4.AppLogs;
import app.editor4.EffectUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;

/**
 * Extends Kotlin's Lambda so each instance can stand in where a two-argument Kotlin function is
 * expected, with the id picking the branch of invoke.
 */
public final class KoinDefinition extends Lambda implements Function2 {
    /**
     * What each constant builds is set by the case that matches its id, not by its name; for
     * example, id 0 yields an EffectViewFactory and id 5 yields a RecordingBundleHolder.
     */
    public static final KoinDefinition registerEditorState = new KoinDefinition(0);
    public static final KoinDefinition registerVideoPipeline = new KoinDefinition(1);
    public static final KoinDefinition registerEffectsRepository = new KoinDefinition(2);
    public static final KoinDefinition registerTrackerFactory = new KoinDefinition(3);
    public static final KoinDefinition registerAnalyticsFactory = new KoinDefinition(4);
    public static final KoinDefinition registerStorageProvider = new KoinDefinition(5);
    public static final KoinDefinition registerCoordinator = new KoinDefinition(6);
    public static final KoinDefinition registerDownloader = new KoinDefinition(7);
    public static final KoinDefinition registerRenderer = new KoinDefinition(8);
    public static final KoinDefinition registerMediaProcessor = new KoinDefinition(9);
    public static final KoinDefinition registerSettingsCache = new KoinDefinition(10);
    public static final KoinDefinition registerExtractionService = new KoinDefinition(11);
    public static final KoinDefinition registerOutputWriter = new KoinDefinition(12);
    public static final KoinDefinition registerFileResolver = new KoinDefinition(13);
    public static final KoinDefinition registerSessionManager = new KoinDefinition(14);
    public static final KoinDefinition registerEventBus = new KoinDefinition(15);
    public static final KoinDefinition registerConfigState = new KoinDefinition(16);
    public static final KoinDefinition registerLoader = new KoinDefinition(17);
    public static final KoinDefinition registerFactoryD = new KoinDefinition(18);
    public static final KoinDefinition registerScopeHolder = new KoinDefinition(19);
    public static final KoinDefinition registerFileStore = new KoinDefinition(20);
    public static final KoinDefinition registerLookup = new KoinDefinition(21);
    public static final KoinDefinition registerAssetStore = new KoinDefinition(22);
    public static final KoinDefinition registerImageLoader = new KoinDefinition(23);
    public static final KoinDefinition registerMaskRepository = new KoinDefinition(24);
    public static final KoinDefinition registerEffectsLoader = new KoinDefinition(25);
    public static final KoinDefinition registerMaskSource = new KoinDefinition(26);
    public static final KoinDefinition registerBillingClient = new KoinDefinition(27);
    public static final KoinDefinition registerPlaylist = new KoinDefinition(28);
    public static final KoinDefinition registerSettingsStore = new KoinDefinition(29);
    /**
     * Fixed at construction and read only by the switch in invoke; ids 0 to 28 have their own
     * cases, and every other value falls to the default branch.
     */
    public final int id;

    public KoinDefinition(int i) {
        // Lambda's constructor takes the arity, and 2 matches the two arguments of invoke.
        super(2);
        this.id = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                Scope scope = (Scope) obj;
                ParametersHolder parametersHolderW = (ParametersHolder) obj2;
                // Both arguments are null-checked before use, with the strings serving as labels
                // for the check; this case never reads the parameter holder itself.
                EffectUtils.checkParameterNotNull(scope, "$this$single");
                EffectUtils.checkParameterNotNull(parametersHolderW, "it");
                return new EffectViewFactory(1);
            case 1:
                Scope scope2 = (Scope) obj;
                ParametersHolder parametersHolderW2 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope2, "$this$single");
                EffectUtils.checkParameterNotNull(parametersHolderW2, "it");
                // The two scope.get calls run left to right, so SessionHolder is resolved, and
                // created if needed, before EditorSessionSource.
                return new ExportLauncher((SessionHolder) scope2.get(Reflection.getOrCreateKotlinClass(SessionHolder.class), null, null), (EditorSessionSource) scope2.get(Reflection.getOrCreateKotlinClass(EditorSessionSource.class), null, null));
            case 2:
                Scope scope3 = (Scope) obj;
                ParametersHolder parametersHolderW3 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope3, "$this$single");
                EffectUtils.checkParameterNotNull(parametersHolderW3, "it");
                // Touching the companion initializes the class before construction
                Object companion = PipFragmentFactory.Companion;
                // The CameraAREffectHandler fetched here is the kind of object case 24 of this
                // switch builds, and that case in turn reads a CameraConfig from the scope.
                CameraConfig cameraConfig = (CameraConfig) scope3.get(Reflection.getOrCreateKotlinClass(CameraConfig.class), null, null);
                CameraAREffectHandler cameraAREffectHandler = (CameraAREffectHandler) scope3.get(Reflection.getOrCreateKotlinClass(CameraAREffectHandler.class), null, null);
                return new PipFragmentFactory(cameraConfig,
                        cameraAREffectHandler);
            case 3:
                Scope scope4 = (Scope) obj;
                ParametersHolder parametersHolderW4 = (ParametersHolder) obj2;
                // Apart from the "$this$factory" label passed to the check, this follows the same
                // pattern as the single cases; the object is built with no dependencies.
                EffectUtils.checkParameterNotNull(scope4, "$this$factory");
                EffectUtils.checkParameterNotNull(parametersHolderW4, "it");
                return new RecordButtonController();
            case 4:
                Scope scope5 = (Scope) obj;
                ParametersHolder parametersHolderW5 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope5, "$this$factory");
                EffectUtils.checkParameterNotNull(parametersHolderW5, "it");
                return new TimerViewProvider();
            case 5:
                Scope scope6 = (Scope) obj;
                ParametersHolder parametersHolderW6 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope6, "$this$single");
                EffectUtils.checkParameterNotNull(parametersHolderW6, "it");
                // An empty holder is built with no scope lookups, so whatever it holds is filled
                // in later by its users.
                return new RecordingBundleHolder();
            case 6:
                Scope scope7 = (Scope) obj;
                ParametersHolder parametersHolderW7 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope7, "$this$factory");
                EffectUtils.checkParameterNotNull(parametersHolderW7, "it");
                return new TimerDurations();
            case 7:
                Scope scope8 = (Scope) obj;
                ParametersHolder parametersHolderW8 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope8, "$this$factory");
                EffectUtils.checkParameterNotNull(parametersHolderW8, "it");
                return new RecordingTimerViewFactory();
            case 8:
                Scope scope9 = (Scope) obj;
                ParametersHolder parametersHolderW9 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope9, "$this$factory");
                EffectUtils.checkParameterNotNull(parametersHolderW9, "it");
                return new ExposureIndicator();
            case 9:
                Scope scope10 = (Scope) obj;
                ParametersHolder parametersHolderW10 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope10, "$this$single");
                EffectUtils.checkParameterNotNull(parametersHolderW10, "it");
                // Six dependencies are resolved in argument order; the Context comes from
                // AppLogs.androidContext on this scope rather than from a plain Context lookup as
                // in cases 25, 26 and the default branch.
                return new ThumbnailGenerator((EditorSessionSource) scope10.get(Reflection.getOrCreateKotlinClass(EditorSessionSource.class), null, null), (EditorConfig) scope10.get(Reflection.getOrCreateKotlinClass(EditorConfig.class), null, null), (ExportQueue) scope10.get(Reflection.getOrCreateKotlinClass(ExportQueue.class), null, null), (PerformanceHolder) scope10.get(Reflection.getOrCreateKotlinClass(PerformanceHolder.class), null, null), (CameraSource) scope10.get(Reflection.getOrCreateKotlinClass(CameraSource.class), null, null), AppLogs.androidContext(scope10));
            case 10:
                Scope scope11 = (Scope) obj;
                ParametersHolder parametersHolderW11 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope11, "$this$single");
                EffectUtils.checkParameterNotNull(parametersHolderW11, "it");
                return new ShareHandler();
            case 11:
                Scope scope12 = (Scope) obj;
                // checkAndGet takes the same two labels the explicit null checks use elsewhere,
                // plus the class to fetch, and here returns the EditorSessionSource; the case
                // needs no separate null check.
                EditorSessionSource editorSessionSource =
                        (EditorSessionSource) ArgChecks.checkAndGet(scope12, "$this$single", (ParametersHolder) obj2, "it", EditorSessionSource.class, null, null);
                // The lookups run in a different order from the constructor arguments (the session
                // source is fetched first but passed third), so when resolution fails the error
                // names a dependency by lookup order, not by argument position.
                DraftStore draftStore = (DraftStore) scope12.get(Reflection.getOrCreateKotlinClass(DraftStore.class), null, null);
                MediaFileNameHelper mediaFileNameHelper = (MediaFileNameHelper) scope12.get(Reflection.getOrCreateKotlinClass(MediaFileNameHelper.class), null, null);
                TrackRepository trackRepository = (TrackRepository) scope12.get(Reflection.getOrCreateKotlinClass(TrackRepository.class), null, null);
                ExportQueue exportQueue = (ExportQueue) scope12.get(Reflection.getOrCreateKotlinClass(ExportQueue.class), null, null);
                Context contextB = AppLogs.androidContext(scope12);
                PerformanceHolder performanceHolder = (PerformanceHolder) scope12.get(Reflection.getOrCreateKotlinClass(PerformanceHolder.class), null, null);
                SessionHolder sessionHolder = (SessionHolder) scope12.get(Reflection.getOrCreateKotlinClass(SessionHolder.class), null, null);
                // Only MediaDurationReader is looked up with a qualifier,
                // "videoDurationExtractor", so it must be bound under that name; an unqualified
                // MediaDurationReader binding would not satisfy this lookup.
                return new CameraSessionStore(draftStore, mediaFileNameHelper, editorSessionSource, trackRepository, exportQueue, performanceHolder, sessionHolder, contextB, (MediaDurationReader) scope12.get(Reflection.getOrCreateKotlinClass(MediaDurationReader.class), new StringQualifier("videoDurationExtractor"), null), (CameraSource) scope12.get(Reflection.getOrCreateKotlinClass(CameraSource.class), null, null));
            case 12:
                Scope scope13 = (Scope) obj;
                ParametersHolder parametersHolderW12 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope13, "$this$single");
                EffectUtils.checkParameterNotNull(parametersHolderW12, "it");
                // Uses the same DraftStore binding that cases 11 and 21 resolve.
                return new DraftResetListener((DraftStore) scope13.get(Reflection.getOrCreateKotlinClass(DraftStore.class), null, null));
            case 13:
                Scope scope14 = (Scope) obj;
                ParametersHolder parametersHolderW13 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope14, "$this$single");
                EffectUtils.checkParameterNotNull(parametersHolderW13, "it");
                // TrackRepository depends only on SessionHolder; case 11 resolves a
                // TrackRepository from the scope for the CameraSessionStore.
                return new TrackRepository((SessionHolder) scope14.get(Reflection.getOrCreateKotlinClass(SessionHolder.class), null, null));
            case 14:
                Scope scope15 = (Scope) obj;
                ParametersHolder parametersHolderW14 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope15, "$this$single");
                EffectUtils.checkParameterNotNull(parametersHolderW14, "it");
                return new ZenteToConfig();
            case 15:
                Scope scope16 = (Scope) obj;
                ParametersHolder parametersHolderW15 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope16, "$this$single");
                EffectUtils.checkParameterNotNull(parametersHolderW15, "it");
                return new ObjectEditorConfig();
            case 16:
                Scope scope17 = (Scope) obj;
                ParametersHolder parametersHolderW16 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope17, "$this$single");
                EffectUtils.checkParameterNotNull(parametersHolderW16, "it");
                // Builds a CameraConfig from fixed literal arguments with no scope lookups; case
                // 24 reads its fenriroMasksAssetsPath field from the CameraConfig it obtains.
                return new CameraConfig(0L, false, 16777215);
            case 17:
                Scope scope18 = (Scope) obj;
                ParametersHolder parametersHolderW17 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope18, "$this$factory");
                EffectUtils.checkParameterNotNull(parametersHolderW17, "it");
                // Each call returns a new ResultHolder built from the same literal argument.
                return new ResultHolder(22);
            case 18:
                Scope scope19 = (Scope) obj;
                ParametersHolder parametersHolderW18 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope19, "$this$single");
                EffectUtils.checkParameterNotNull(parametersHolderW18, "it");
                return new NoOpCaptureCallbacks();
            case 19:
                Scope scope20 = (Scope) obj;
                ParametersHolder parametersHolderW19 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope20, "$this$single");
                EffectUtils.checkParameterNotNull(parametersHolderW19, "it");
                // Wraps the very scope that is resolving this definition, so whoever receives the
                // holder can resolve further objects from that scope.
                return new ScopeHolder(scope20);
            case 20:
                Scope scope21 = (Scope) obj;
                ParametersHolder parametersHolderW20 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope21, "$this$single");
                EffectUtils.checkParameterNotNull(parametersHolderW20, "it");
                // The files directory is taken from the Application's application context rather
                // than from a Context binding.
                File filesDir = ((Application) scope21.get(Reflection.getOrCreateKotlinClass(Application.class), null, null)).getApplicationContext().getFilesDir();
                // Null-checked with the expression text as its message before use, so a missing
                // files directory stops construction here instead of inside DraftManager.
                EffectUtils.requireNonNullMsg(filesDir, "get<Application>().applicationContext.filesDir");
                // The two lazyValue arguments wrap ModuleTask objects over this same scope,
                // distinguished only by their last argument, 1 and 2; the GifMaker and Context
                // lookups run after those wrappers are created.
                return new DraftManager(filesDir, (FileUris) scope21.get(Reflection.getOrCreateKotlinClass(FileUris.class), null, null), ViewFinder.lazyValue(1, new ModuleTask(scope21, null, 1)), ViewFinder.lazyValue(1, new ModuleTask(scope21, null, 2)), (GifMaker) scope21.get(Reflection.getOrCreateKotlinClass(GifMaker.class), null, null), AppLogs.androidContext(scope21));
            case 21:
                // No new object is made: the DraftStore from the scope is returned cast to
                // StorageFactory, so both types are served by one instance, and a DraftStore that
                // is not a StorageFactory throws a ClassCastException here.
                return (StorageFactory) ArgChecks.checkAndGet((Scope) obj, "$this$single", (ParametersHolder) obj2, "it", DraftStore.class, null, null);
            case 22:
                Application application = (Application) ArgChecks.checkAndGet((Scope) obj, "$this$single", (ParametersHolder) obj2, "it", Application.class, null, null);
                // Touching the companion initializes the class before construction
                Object assetsCompanion = FragmentCompanion.Companion;
                // Assets and cache directory are each null-checked right after being read, so a
                // null value stops construction under its own label ("app.assets" or
                // "app.cacheDir").
                AssetManager assets = application.getAssets();
                EffectUtils.requireNonNullMsg(assets, "app.assets");
                File cacheDir = application.getCacheDir();
                EffectUtils.requireNonNullMsg(cacheDir, "app.cacheDir");
                return new FragmentCompanion(assets, cacheDir);
            case 23:
                Scope scope22 = (Scope) obj;
                // The Application comes through checkAndGet together with the receiver and
                // parameter checks, and only its application context is used.
                Context applicationContext = ((Application) ArgChecks.checkAndGet(scope22, "$this$single", (ParametersHolder) obj2, "it", Application.class, null, null)).getApplicationContext();
                PlayerProvider playerProvider = (PlayerProvider) scope22.get(Reflection.getOrCreateKotlinClass(PlayerProvider.class), null, null);
                ResourceProvider resourceProvider = (ResourceProvider) scope22.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null);
                // This check runs after PlayerProvider and ResourceProvider are resolved, so any
                // objects those lookups create already exist when a null context is reported.
                EffectUtils.requireNonNullMsg(applicationContext, "context");
                return new CameraProvider(applicationContext, playerProvider, resourceProvider);
            case 24:
                Scope scope23 = (Scope) obj;
                // Runs under the factory label, so every resolution builds a new handler and
                // repeats every step below, including the prepare call.
                CameraConfig cameraConfig2 = (CameraConfig) ArgChecks.checkAndGet(scope23, "$this$factory", (ParametersHolder) obj2, "it", CameraConfig.class, null, null);
                CameraProvider cameraProvider = (CameraProvider) scope23.get(Reflection.getOrCreateKotlinClass(CameraProvider.class), null, null);
                Context context = (Context) scope23.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                // The masks assets path comes from the CameraConfig resolved on the line above,
                // such as the one case 16 builds.
                String str = cameraConfig2.fenriroMasksAssetsPath;
                EffectsSourceHolder effectsSourceHolder = (EffectsSourceHolder) scope23.get(Reflection.getOrCreateKotlinClass(EffectsSourceHolder.class), null, null);
                // The Set is found only through the "prioritizedMasks" qualifier, because an
                // unqualified Set lookup would not tell this set apart from other Set bindings.
                Set set = (Set) scope23.get(Reflection.getOrCreateKotlinClass(Set.class), new StringQualifier("prioritizedMasks"), null);
                EffectsSource effectsSource = effectsSourceHolder.source;
                // prepare is called with the prioritized set before the source is handed to the
                // handler; the source belongs to the EffectsSourceHolder, so repeated factory
                // calls prepare that same source again.
                effectsSource.prepare(set);
                // Both EffectsResourceProvider lookups share one class and differ only in
                // qualifier, "colorFilterOrderProvider" versus "maskOrderProvider"; if the
                // qualifiers were swapped, the two providers would reach the handler in swapped
                // order.
                EffectsResourceProvider colorFilterOrderProvider = (EffectsResourceProvider) scope23.get(
                        Reflection.getOrCreateKotlinClass(EffectsResourceProvider.class), new StringQualifier("colorFilterOrderProvider"), null);
                EffectsResourceProvider maskOrderProvider = (EffectsResourceProvider) scope23.get(Reflection.getOrCreateKotlinClass(EffectsResourceProvider.class), new StringQualifier("maskOrderProvider"), null);
                // The dispatcher is the binding named "ioDispatcher"; an unqualified
                // CoroutineDispatcher lookup would not match it.
                CoroutineDispatcher ioDispatcher = (CoroutineDispatcher) scope23.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), new StringQualifier("ioDispatcher"), null);
                BackgroundSourceProvider backgroundSourceProvider = (BackgroundSourceProvider) scope23.get(Reflection.getOrCreateKotlinClass(BackgroundSourceProvider.class), null, null);
                MaskListener maskListener = (MaskListener) scope23.get(Reflection.getOrCreateKotlinClass(MaskListener.class), null, null);
                // The path of the EffectsCacheFactory's effectsDir is taken as a string and
                // null-checked before it is passed as the handler's last argument.
                String path = ((EffectsCacheFactory) scope23.get(Reflection.getOrCreateKotlinClass(EffectsCacheFactory.class), null, null)).effectsDir.getPath();
                EffectUtils.requireNonNullMsg(path, "path");
                return new CameraAREffectHandler(context, cameraProvider, str, effectsSource, ioDispatcher, colorFilterOrderProvider, maskOrderProvider, backgroundSourceProvider, maskListener, path);
            case 25:
                Scope scope24 = (Scope) obj;
                ParametersHolder parametersHolderW21 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope24, "$this$single");
                EffectUtils.checkParameterNotNull(parametersHolderW21, "it");
                // Context here is resolved as a plain Context binding, unlike the androidContext
                // helper used in cases 9, 11, 20 and 28.
                Context checkerContext = (Context) scope24.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                // Reads the same effectsDir path as case 24, so the checker and the AR handler
                // look at one directory.
                String effectsDirPath = ((EffectsCacheFactory) scope24.get(Reflection.getOrCreateKotlinClass(EffectsCacheFactory.class), null, null)).effectsDir.getPath();
                EffectUtils.requireNonNullMsg(effectsDirPath, "get<ArEffectsResourceMan\u2026().storageEffectsDir.path");
                return new GreenScreenEffectChecker(checkerContext, effectsDirPath, (ImageConverter) scope24.get(Reflection.getOrCreateKotlinClass(ImageConverter.class), null, null));
            case 26:
                Scope scope25 = (Scope) obj;
                ParametersHolder parametersHolderW22 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope25, "$this$factory");
                EffectUtils.checkParameterNotNull(parametersHolderW22, "it");
                // Runs under the factory label; like case 24, it prepares the holder's
                // EffectsSource with the "prioritizedMasks" set before use.
                Context context2 = (Context) scope25.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                EffectsSourceHolder effectsSourceHolder2 = (EffectsSourceHolder) scope25.get(Reflection.getOrCreateKotlinClass(EffectsSourceHolder.class), null, null);
                Set set2 = (Set) scope25.get(Reflection.getOrCreateKotlinClass(Set.class), new StringQualifier("prioritizedMasks"), null);
                EffectsSource effectsSource2 = effectsSourceHolder2.source;
                effectsSource2.prepare(set2);
                // Receives the two EffectsResourceProviders by the same qualifiers as case 24,
                // plus a StringColorGenerator and the MaskListener.
                return new BeautyMaskViewModel(context2, effectsSource2, (EffectsResourceProvider) scope25.get(Reflection.getOrCreateKotlinClass(EffectsResourceProvider.class), new StringQualifier("colorFilterOrderProvider"), null), (EffectsResourceProvider) scope25.get(Reflection.getOrCreateKotlinClass(EffectsResourceProvider.class), new StringQualifier("maskOrderProvider"), null), (StringColorGenerator) scope25.get(Reflection.getOrCreateKotlinClass(StringColorGenerator.class), null, null), (MaskListener) scope25.get(Reflection.getOrCreateKotlinClass(MaskListener.class), null, null));
            case 27:
                Scope scope26 = (Scope) obj;
                ParametersHolder parametersHolderW23 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope26, "$this$single");
                EffectUtils.checkParameterNotNull(parametersHolderW23, "it");
                return new SoundsCache();
            case 28:
                Scope scope27 = (Scope) obj;
                // This Context is fetched through checkAndGet and passed to the model, while the
                // provider list is built from the scope's androidContext, so two context lookups
                // happen in this case.
                Context context3 = (Context) ArgChecks.checkAndGet(scope27, "$this$factory", (ParametersHolder) obj2, "it", Context.class, null, null);
                // The equalizer providers are gathered into a new list from the registry before
                // the model is built.
                ArrayList list = EffectRegistry.getEqualizerProviders(AppLogs.androidContext(scope27));
                return new EffectListModel(list, context3);
            // Handles id 29 and any id outside 0 to 28, so an unknown id still builds a
            // CameraPreferences instead of failing.
            default:
                Scope scope28 = (Scope) obj;
                ParametersHolder parametersHolderW24 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope28, "$this$single");
                EffectUtils.checkParameterNotNull(parametersHolderW24, "it");
                // CameraPreferences takes only the Context resolved as a plain Context binding.
                return new CameraPreferences((Context) scope28.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
        }
    }
}
