/*
 * Supplies the object factories for a Koin container. Each static instance wraps one index, and
 * the container calls invoke with the resolving Scope and the ParametersHolder. invoke switches on
 * that index to construct or return one object. Most branches null-check both arguments, pull
 * their constructor inputs from the scope by Kotlin class (some with a string qualifier), and pass
 * them straight to a constructor. A few return constants or shared instances, one starts
 * background work, and the auto-cut branch picks one of two construction modes from a resolved
 * ExportFormat. Several branches resolve types that other branches here build, so one lookup can
 * pull in a chain of them.
 */
package app.di5;

import kotlin.jvm.functions.Function2;
import android.content.Context;
import android.content.res.AssetManager;


import app.camera.reset.ContextHolder;
import app.camera.ui.CameraConfig;
import app.camera.ui.CameraConfigHolder;
import app.camera.ui.CameraPreferences;
import app.captions6.CaptionsApi;
import app.captions6.CaptionsProcessor;
import app.captions6.CaptionsProcessor2;
import app.captions6.SegmentGrouper;
import app.captions6.TimelineEffectFinder;
import app.draft.DataSource;
import app.draft.DraftDuration;
import app.draft.DraftStore;
import app.draft.FileChecker;
import app.draft.FileStatusResolver;
import app.draft.MediaQuery;
import app.draft.VolumeController;
import app.effects.ui.ScreenRouter;
import app.editor7.EditorEffects;
import app.editor7.UndoHistory;
import app.export.AudioExtractProcessor;
import app.export.AutoCutState;
import app.export3.ExportResultHandler;
import app.media.CameraSource;
import app.media.source.ExposureController;
import app.session.CropController;
import app.session2.DraftListFlow;
import app.session2.SessionManager;
import app.session3.SessionHost;
import app.text.TextRenderManager;
import app.text2.TextStylePresets;
import app.jallalio.style.TextColorPalette;
import app.ui.ExportConfig;
import app.ui.SessionCloseListener;
import aspects.CacheConfig;
import base.SessionBase;
import camera.session.CaptionsProvider;
import inject.ArgChecks;
import common.Build;
import common.NullChecks;
import editor.AspectViewModel;
import editor.EditorViewModel;
import editor.analytics.CameraEffectsEventMapper;
import app.effects5.EffectsSource;
import app.effects5.EffectsSourceHolder;
import export.ExportFormat;
import app.export2.ExportController2;
import helpers.MathUtils;
import kotlinx.coroutines.GlobalScope;
import pip.source.ResourceProvider;
import player.ConfigHolder;
import player.EmptyUtilityManager;
import player.ExportQueue;
import player.PerformanceHolder;
import org.koin.core.qualifier.StringQualifier;
import reporting.MaskListener;
import reporting.NoOpReporter;
import reporting.ResourceCache;
import session.EditorSessionSource;
import session.SessionHolder;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.List;
import java.util.Set;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Definition lambdas for the dependency container; the instance index selects which object is built.
 */
public final class KoinDefinitions extends Lambda implements Function2 {
    /**
     * Each static field holds one instance with a fixed index from 0 to 29. The field name is only
     * a label: the branch that the index selects in invoke decides what object is produced, so
     * renaming a field changes nothing about what it builds.
     */
    public static final KoinDefinitions sessionDefinition = new KoinDefinitions(0);
    public static final KoinDefinitions sessionFactoryDefinition = new KoinDefinitions(1);
    public static final KoinDefinitions dispatcherLaunchDefinition = new KoinDefinitions(2);
    public static final KoinDefinitions sessionHostDefinition = new KoinDefinitions(3);
    public static final KoinDefinitions exportResultHandlerDefinition = new KoinDefinitions(4);
    public static final KoinDefinitions sessionManagerDefinition = new KoinDefinitions(5);
    public static final KoinDefinitions draftListFlowDefinition = new KoinDefinitions(6);
    /**
     * Index 7 yields a Boolean rather than a service object, and its branch passes both labels and
     * the class to one ArgChecks call instead of separate null checks.
     */
    public static final KoinDefinitions multiRecordsDefinition = new KoinDefinitions(7);
    public static final KoinDefinitions contextHolderDefinition = new KoinDefinitions(8);
    public static final KoinDefinitions maskHolderDefinition = new KoinDefinitions(9);
    public static final KoinDefinitions screenRouterDefinition = new KoinDefinitions(10);
    public static final KoinDefinitions exportFormatDefinition = new KoinDefinitions(11);
    public static final KoinDefinitions captionsProcessor2Definition = new KoinDefinitions(12);
    public static final KoinDefinitions captionsProcessorDefinition = new KoinDefinitions(13);
    public static final KoinDefinitions timelineEffectFinderDefinition = new KoinDefinitions(14);
    public static final KoinDefinitions exportConfigDefinition = new KoinDefinitions(15);
    public static final KoinDefinitions textStylePresetsDefinition = new KoinDefinitions(16);
    public static final KoinDefinitions textRenderManagerDefinition = new KoinDefinitions(17);
    public static final KoinDefinitions segmentGrouperDefinition = new KoinDefinitions(18);
    public static final KoinDefinitions autoCutStateDefinition = new KoinDefinitions(19);
    public static final KoinDefinitions fileStatusResolverDefinition = new KoinDefinitions(20);
    public static final KoinDefinitions maskListenerDefinition = new KoinDefinitions(21);
    public static final KoinDefinitions noOpReporterDefinition = new KoinDefinitions(22);
    public static final KoinDefinitions sessionCloseListenerDefinition = new KoinDefinitions(23);
    /**
     * Index 24 yields a set of strings rather than an object of a named type.
     */
    public static final KoinDefinitions categoryNamesDefinition = new KoinDefinitions(24);
    public static final KoinDefinitions resourceProviderDefinition = new KoinDefinitions(25);
    public static final KoinDefinitions emptyUtilityManagerDefinition = new KoinDefinitions(26);
    public static final KoinDefinitions dataSourceDefinition = new KoinDefinitions(27);
    public static final KoinDefinitions volumeControllerDefinition = new KoinDefinitions(28);
    /**
     * Index 29 has no numbered case of its own; invoke reaches it through the default branch.
     */
    public static final KoinDefinitions exposureControllerDefinition = new KoinDefinitions(29);
    /**
     * Fixed at construction and never reassigned. invoke reads it on every call to choose the
     * branch, so a given instance always builds the same kind of object.
     */
    public final int index;

    /**
     * The index is not range-checked. Any value without a matching case, including negatives and
     * anything above 29, falls to the default branch.
     */
    public KoinDefinitions(int i) {
        // Arity 2 for the Kotlin Lambda base, matching the two arguments invoke receives through
        // Function2.
        super(2);
        this.index = i;
    }

    /**
     * The scope comes first and the parameters second. Both are cast without an instanceof check,
     * so arguments of other types throw ClassCastException. Every branch but three builds a new
     * object on each call; cases 11 and 22 return the same constant each time, and the default
     * branch returns whatever the scope lookup yields. Whether a result is reused is decided by
     * the container.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                Scope scope = (Scope) obj;
                ParametersHolder it = (ParametersHolder) obj2;
                // The label strings only name the argument in the failure raised for a null. The
                // ParametersHolder is checked but not otherwise read in this branch, as in most
                // branches here.
                NullChecks.checkParameter(scope, "$this$single");
                NullChecks.checkParameter(it, "it");
                // CameraConfig and CameraPreferences are resolved by Kotlin class, with no
                // qualifier and no parameters, in the order the constructor takes them.
                return new CameraConfigHolder((CameraConfig) scope.get(Reflection.getOrCreateKotlinClass(CameraConfig.class), null, null), (CameraPreferences) scope.get(Reflection.getOrCreateKotlinClass(CameraPreferences.class), null, null));
            case 1:
                Scope scope2 = (Scope) obj;
                ParametersHolder it2 = (ParametersHolder) obj2;
                NullChecks.checkParameter(scope2, "$this$single");
                NullChecks.checkParameter(it2, "it");
                return new CameraEffectsEventMapper((SessionHolder) scope2.get(Reflection.getOrCreateKotlinClass(SessionHolder.class), null, null), (CacheConfig) scope2.get(Reflection.getOrCreateKotlinClass(CacheConfig.class), null, null));
            case 2:
                Scope scope3 = (Scope) obj;
                ParametersHolder it3 = (ParametersHolder) obj2;
                NullChecks.checkParameter(scope3, "$this$single");
                NullChecks.checkParameter(it3, "it");
                // Starts work on GlobalScope with the configured I/O dispatcher and hands the
                // scope to EffectListRefresh so it can resolve what it needs. The branch returns
                // whatever MathUtils.launch gives back. Because GlobalScope is used, the work is
                // not bound to this container scope's lifetime.
                return MathUtils.launch(GlobalScope.INSTANCE, ConfigHolder.config.ioDispatcher, 0, new EffectListRefresh(scope3, null), 2);
            case 3:
                Scope scope4 = (Scope) obj;
                ParametersHolder it4 = (ParametersHolder) obj2;
                NullChecks.checkParameter(scope4, "$this$single");
                NullChecks.checkParameter(it4, "it");
                // Needs only a CropController. The SessionHost built here is the type that cases 5
                // and 19 resolve.
                return new SessionHost((CropController) scope4.get(Reflection.getOrCreateKotlinClass(CropController.class), null, null));
            case 4:
                Scope scope5 = (Scope) obj;
                ParametersHolder it5 = (ParametersHolder) obj2;
                NullChecks.checkParameter(scope5, "$this$single");
                NullChecks.checkParameter(it5, "it");
                // Takes no dependencies, so this branch cannot fail on a missing definition.
                return new ExportResultHandler();
            case 5:
                Scope scope6 = (Scope) obj;
                ParametersHolder it6 = (ParametersHolder) obj2;
                NullChecks.checkParameter(scope6, "$this$single");
                NullChecks.checkParameter(it6, "it");
                // Eight constructor arguments, in this order. The context comes from
                // Build.androidContext rather than a typed Context lookup, and the SessionHost
                // comes from whichever definition serves that type, such as case 3.
                return new SessionManager((CaptionsProvider) scope6.get(Reflection.getOrCreateKotlinClass(CaptionsProvider.class), null, null), (EditorViewModel) scope6.get(Reflection.getOrCreateKotlinClass(EditorViewModel.class), null, null), (AspectViewModel) scope6.get(Reflection.getOrCreateKotlinClass(AspectViewModel.class), null, null), (SessionHost) scope6.get(Reflection.getOrCreateKotlinClass(SessionHost.class), null, null), (EditorSessionSource) scope6.get(Reflection.getOrCreateKotlinClass(EditorSessionSource.class), null, null), Build.androidContext(scope6), (DraftStore) scope6.get(Reflection.getOrCreateKotlinClass(DraftStore.class), null, null), (UndoHistory) scope6.get(Reflection.getOrCreateKotlinClass(UndoHistory.class), null, null));
            case 6:
                Scope scope7 = (Scope) obj;
                ParametersHolder it7 = (ParametersHolder) obj2;
                NullChecks.checkParameter(scope7, "$this$single");
                NullChecks.checkParameter(it7, "it");
                // Uses the same DraftStore lookup as case 5, paired with the Android context.
                return new DraftListFlow(Build.androidContext(scope7), (DraftStore) scope7.get(Reflection.getOrCreateKotlinClass(DraftStore.class), null, null));
            case 7:
                // Returns a boxed boolean that is true exactly when the resolved CameraConfig has
                // supportsMultiRecords set to false (single video mode).
                return !((CameraConfig) ArgChecks.getChecked((Scope) obj, "$this$factory", (ParametersHolder) obj2, "it", CameraConfig.class, null, null)).supportsMultiRecords;
            case 8:
                Scope scope8 = (Scope) obj;
                ParametersHolder it8 = (ParametersHolder) obj2;
                NullChecks.checkParameter(scope8, "$this$single");
                NullChecks.checkParameter(it8, "it");
                // Unlike case 6, this branch resolves Context as an ordinary typed dependency
                // rather than through Build.androidContext.
                return new ContextHolder((Context) scope8.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
            case 9:
                Scope scope9 = (Scope) obj;
                ParametersHolder it9 = (ParametersHolder) obj2;
                NullChecks.checkParameter(scope9, "$this$single");
                NullChecks.checkParameter(it9, "it");
                // No dependencies; the holder's contents come from MaskHolder's own field
                // initialiser.
                return new MaskHolder();
            case 10:
                Scope scope10 = (Scope) obj;
                ParametersHolder it10 = (ParametersHolder) obj2;
                NullChecks.checkParameter(scope10, "$this$factory");
                NullChecks.checkParameter(it10, "it");
                return new ScreenRouter(3);
            case 11:
                Scope scope11 = (Scope) obj;
                ParametersHolder it11 = (ParametersHolder) obj2;
                NullChecks.checkParameter(scope11, "$this$factory");
                NullChecks.checkParameter(it11, "it");
                // Returns the same enum constant on every call and ignores the scope and the
                // parameters.
                return ExportFormat.ZIP;
            case 12:
                Scope scope12 = (Scope) obj;
                ParametersHolder it12 = (ParametersHolder) obj2;
                NullChecks.checkParameter(scope12, "$this$single");
                NullChecks.checkParameter(it12, "it");
                // Four dependencies, resolved in constructor order. The SegmentGrouper is the type
                // that case 18 builds.
                return new CaptionsProcessor2((Context) scope12.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (AudioExtractProcessor) scope12.get(Reflection.getOrCreateKotlinClass(AudioExtractProcessor.class), null, null), (CaptionsApi) scope12.get(Reflection.getOrCreateKotlinClass(CaptionsApi.class), null, null), (SegmentGrouper) scope12.get(Reflection.getOrCreateKotlinClass(SegmentGrouper.class), null, null));
            case 13:
                Scope scope13 = (Scope) obj;
                ParametersHolder it13 = (ParametersHolder) obj2;
                NullChecks.checkParameter(scope13, "$this$single");
                NullChecks.checkParameter(it13, "it");
                // Depends on CaptionsProcessor2, the type case 12 builds. Where case 12 serves it,
                // resolving this also resolves that branch's four dependencies.
                return new CaptionsProcessor((EditorSessionSource) scope13.get(Reflection.getOrCreateKotlinClass(EditorSessionSource.class), null, null), (CaptionsProcessor2) scope13.get(Reflection.getOrCreateKotlinClass(CaptionsProcessor2.class), null, null));
            case 14:
                Scope scope14 = (Scope) obj;
                ParametersHolder it14 = (ParametersHolder) obj2;
                NullChecks.checkParameter(scope14, "$this$single");
                NullChecks.checkParameter(it14, "it");
                return new TimelineEffectFinder();
            case 15:
                Scope scope15 = (Scope) obj;
                ParametersHolder it15 = (ParametersHolder) obj2;
                NullChecks.checkParameter(scope15, "$this$single");
                NullChecks.checkParameter(it15, "it");
                return new ExportConfig();
            case 16:
                Scope scope16 = (Scope) obj;
                ParametersHolder it16 = (ParametersHolder) obj2;
                NullChecks.checkParameter(scope16, "$this$single");
                NullChecks.checkParameter(it16, "it");
                return new TextStylePresets();
            case 17:
                Scope scope17 = (Scope) obj;
                ParametersHolder it17 = (ParametersHolder) obj2;
                NullChecks.checkParameter(scope17, "$this$single");
                NullChecks.checkParameter(it17, "it");
                // Takes the asset manager from the Android context and null-checks it before the
                // constructor. A null value therefore fails here with the given label instead of
                // inside TextRenderManager.
                AssetManager assets = Build.androidContext(scope17).getAssets();
                NullChecks.checkValue(assets, "androidContext().assets");
                return new TextRenderManager(assets);
            case 18:
                Scope scope18 = (Scope) obj;
                ParametersHolder it18 = (ParametersHolder) obj2;
                NullChecks.checkParameter(scope18, "$this$single");
                NullChecks.checkParameter(it18, "it");
                return new SegmentGrouper();
            case 19:
                Scope scope19 = (Scope) obj;
                ParametersHolder it19 = (ParametersHolder) obj2;
                NullChecks.checkParameter(scope19, "$this$factory");
                NullChecks.checkParameter(it19, "it");
                // The session list is built once, before the format check, so both modes receive
                // the same three-element list: SessionHost, AspectViewModel, EditorViewModel. Each
                // resolved object is cast to SessionBase, so each must be one, or the cast throws.
                List sessionList = MathUtils.listOf(new SessionBase[]{(SessionBase) scope19.get(Reflection.getOrCreateKotlinClass(SessionHost.class), null, null), (SessionBase) scope19.get(Reflection.getOrCreateKotlinClass(AspectViewModel.class), null, null), (SessionBase) scope19.get(Reflection.getOrCreateKotlinClass(EditorViewModel.class), null, null)});
                // Only the ordinal drives the choice: ordinal 0 takes the first block, 1 takes the
                // second, and any other value throws below.
                int ordinal = ((ExportFormat) scope19.get(Reflection.getOrCreateKotlinClass(ExportFormat.class), null, null)).ordinal();
                // the first format builds the state in mode 1, the second in mode 0
                if (ordinal == 0) {
                    Context context = Build.androidContext(scope19);
                    DraftStore draftStore = (DraftStore) scope19.get(Reflection.getOrCreateKotlinClass(DraftStore.class), null, null);
                    CaptionsProvider captionsProvider = (CaptionsProvider) scope19.get(Reflection.getOrCreateKotlinClass(CaptionsProvider.class), null, null);
                    EditorSessionSource editorSessionSource = (EditorSessionSource) scope19.get(Reflection.getOrCreateKotlinClass(EditorSessionSource.class), null, null);
                    EditorEffects editorEffects = (EditorEffects) scope19.get(Reflection.getOrCreateKotlinClass(EditorEffects.class), null, null);
                    ExportQueue exportQueue = (ExportQueue) scope19.get(Reflection.getOrCreateKotlinClass(ExportQueue.class), null, null);
                    PerformanceHolder performanceHolder = (PerformanceHolder) scope19.get(Reflection.getOrCreateKotlinClass(PerformanceHolder.class), null, null);
                    CameraSource cameraSource = (CameraSource) scope19.get(Reflection.getOrCreateKotlinClass(CameraSource.class), null, null);
                    TextColorPalette textColorPalette = (TextColorPalette) scope19.get(Reflection.getOrCreateKotlinClass(TextColorPalette.class), null, null);
                    DraftDuration draftDuration = (DraftDuration) scope19.get(Reflection.getOrCreateKotlinClass(DraftDuration.class), null, null);
                    // The qualifier selects which FileChecker definition is used; case 20 resolves
                    // the same qualifier for its video checker.
                    FileChecker fileChecker = (FileChecker) scope19.get(Reflection.getOrCreateKotlinClass(FileChecker.class), new StringQualifier("videoDataValidator"), null);
                    EffectsSourceHolder effectsSourceHolder = (EffectsSourceHolder) scope19.get(Reflection.getOrCreateKotlinClass(EffectsSourceHolder.class), null, null);
                    // Resolved as a raw Set, because generic element types are erased at runtime.
                    // The string qualifier is what selects this particular Set definition.
                    Set set = (Set) scope19.get(Reflection.getOrCreateKotlinClass(Set.class), new StringQualifier("prioritizedMasks"), null);
                    EffectsSource effectsSource = effectsSourceHolder.source;
                    // prepare runs on the holder's source before that source is handed to
                    // AutoCutState. It runs again on every invocation of this definition, not only
                    // on the first.
                    effectsSource.prepare(set);
                    return new AutoCutState(context, draftStore, captionsProvider, editorSessionSource, sessionList, editorEffects, exportQueue, performanceHolder, cameraSource, effectsSource, draftDuration, fileChecker, textColorPalette, 1);
                }
                // Any ordinal other than 0 or 1 ends in NoWhenBranchMatchedException, so a new
                // ExportFormat constant needs its own branch here.
                if (ordinal != 1) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                // The same dependency lookups as the first block, repeated; only the last
                // constructor argument differs. A change to the dependency list has to be made in
                // both blocks.
                Context context2 = Build.androidContext(scope19);
                DraftStore draftStore2 = (DraftStore) scope19.get(Reflection.getOrCreateKotlinClass(DraftStore.class), null, null);
                CaptionsProvider captionsProvider2 = (CaptionsProvider) scope19.get(Reflection.getOrCreateKotlinClass(CaptionsProvider.class), null, null);
                EditorSessionSource editorSessionSource2 = (EditorSessionSource) scope19.get(Reflection.getOrCreateKotlinClass(EditorSessionSource.class), null, null);
                EditorEffects editorEffects2 = (EditorEffects) scope19.get(Reflection.getOrCreateKotlinClass(EditorEffects.class), null, null);
                ExportQueue exportQueue2 = (ExportQueue) scope19.get(Reflection.getOrCreateKotlinClass(ExportQueue.class), null, null);
                PerformanceHolder performanceHolder2 = (PerformanceHolder) scope19.get(Reflection.getOrCreateKotlinClass(PerformanceHolder.class), null, null);
                CameraSource cameraSource2 = (CameraSource) scope19.get(Reflection.getOrCreateKotlinClass(CameraSource.class), null, null);
                TextColorPalette textColorPalette2 = (TextColorPalette) scope19.get(Reflection.getOrCreateKotlinClass(TextColorPalette.class), null, null);
                DraftDuration draftDuration2 = (DraftDuration) scope19.get(Reflection.getOrCreateKotlinClass(DraftDuration.class), null, null);
                FileChecker fileChecker2 = (FileChecker) scope19.get(Reflection.getOrCreateKotlinClass(FileChecker.class), new StringQualifier("videoDataValidator"), null);
                EffectsSourceHolder effectsSourceHolder2 = (EffectsSourceHolder) scope19.get(Reflection.getOrCreateKotlinClass(EffectsSourceHolder.class), null, null);
                Set set2 = (Set) scope19.get(Reflection.getOrCreateKotlinClass(Set.class), new StringQualifier("prioritizedMasks"), null);
                EffectsSource effectsSource2 = effectsSourceHolder2.source;
                effectsSource2.prepare(set2);
                return new AutoCutState(context2, draftStore2, captionsProvider2, editorSessionSource2, sessionList, editorEffects2, exportQueue2, performanceHolder2, cameraSource2, effectsSource2, draftDuration2, fileChecker2, textColorPalette2, 0);
            case 20:
                Scope scope20 = (Scope) obj;
                ParametersHolder it20 = (ParametersHolder) obj2;
                NullChecks.checkParameter(scope20, "$this$single");
                NullChecks.checkParameter(it20, "it");
                // Two FileChecker instances, told apart only by qualifier: the video checker goes
                // second and the image checker third, matching the constructor order. Swapping the
                // qualifiers would swap their roles.
                return new FileStatusResolver((Context) scope20.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (FileChecker) scope20.get(Reflection.getOrCreateKotlinClass(FileChecker.class), new StringQualifier("videoDataValidator"), null), (FileChecker) scope20.get(Reflection.getOrCreateKotlinClass(FileChecker.class), new StringQualifier("imageDataValidator"), null));
            case 21:
                Scope scope21 = (Scope) obj;
                ParametersHolder it21 = (ParametersHolder) obj2;
                NullChecks.checkParameter(scope21, "$this$single");
                NullChecks.checkParameter(it21, "it");
                // Needs only a ResourceCache from the scope.
                return new MaskListener((ResourceCache) scope21.get(Reflection.getOrCreateKotlinClass(ResourceCache.class), null, null));
            case 22:
                Scope scope22 = (Scope) obj;
                ParametersHolder it22 = (ParametersHolder) obj2;
                NullChecks.checkParameter(scope22, "$this$single");
                NullChecks.checkParameter(it22, "it");
                // Returns the shared INSTANCE each time instead of constructing a new reporter.
                return NoOpReporter.INSTANCE;
            case 23:
                Scope scope23 = (Scope) obj;
                ParametersHolder it23 = (ParametersHolder) obj2;
                NullChecks.checkParameter(scope23, "$this$single");
                NullChecks.checkParameter(it23, "it");
                // Needs only the ExportController2 resolved from the scope.
                return new SessionCloseListener((ExportController2) scope23.get(Reflection.getOrCreateKotlinClass(ExportController2.class), null, null));
            case 24:
                Scope scope24 = (Scope) obj;
                ParametersHolder it24 = (ParametersHolder) obj2;
                NullChecks.checkParameter(scope24, "$this$single");
                NullChecks.checkParameter(it24, "it");
                // Builds a new two-element set of "Background" and "Beauty" on each call; how
                // iteration order is kept depends on Build.setOf.
                return Build.setOf(new String[]{"Background", "Beauty"});
            case 25:
                Scope scope25 = (Scope) obj;
                ParametersHolder it25 = (ParametersHolder) obj2;
                NullChecks.checkParameter(scope25, "$this$single");
                NullChecks.checkParameter(it25, "it");
                return new ResourceProvider();
            case 26:
                Scope scope26 = (Scope) obj;
                ParametersHolder it26 = (ParametersHolder) obj2;
                NullChecks.checkParameter(scope26, "$this$single");
                NullChecks.checkParameter(it26, "it");
                return new EmptyUtilityManager();
            case 27:
                // Resolves MediaQuery through the combined check-and-get helper, then casts it to
                // DataSource. If the resolved object does not implement DataSource, the cast
                // throws ClassCastException.
                return (DataSource) ArgChecks.getChecked((Scope) obj, "$this$single", (ParametersHolder) obj2, "it", MediaQuery.class, null, null);
            case 28:
                // The same MediaQuery lookup as case 27, cast to VolumeController instead, so one
                // resolved type can serve several interfaces.
                return (VolumeController) ArgChecks.getChecked((Scope) obj, "$this$single", (ParametersHolder) obj2, "it", MediaQuery.class, null, null);
            default:
                // Reached for index 29 and for any index with no case above; the MediaQuery result
                // is cast to ExposureController.
                return (ExposureController) ArgChecks.getChecked((Scope) obj, "$this$single", (ParametersHolder) obj2, "it", MediaQuery.class, null, null);
        }
    }
}
