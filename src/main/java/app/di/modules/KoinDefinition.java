/*
 * Packs thirty two-argument functions into one class and picks the body to run by functionId in a
 * single switch. Ids 0 to 23 cast their arguments to a Koin Scope and ParametersHolder. Most of
 * them then resolve dependencies from that scope by type, some also by a string qualifier, and
 * pass them to a constructor. So the type one id builds is often looked up by another: the
 * PlayerStateHelper that id 12 constructs is asked for by ids 6, 7, 8, 9 and 11. Ids 24 to 28 are
 * small callbacks of other shapes: one that returns Unit, a string fold and a merge over coroutine
 * context elements, an IOException rethrow and a visibility comparison. Any other id pairs its two
 * arguments, and every throwable raised inside leaves unchanged through one catch.
 */
package app.di.modules;

import kotlin.Lazy;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import android.content.Context;
import android.os.Bundle;

import app.audio.mixer.MediaFileNameHelper;
import app.autocut2.AutoCutTrackLoader;
import app.captions5.CaptionStyler;
import app.captions5.PlayerStateHelper;
import app.captions5.ThumbnailController;
import app.captions5.TimelineManager;
import app.captions5.VideoEditorState;
import app.captions5.VoiceRecorderHelper;
import app.captions6.CaptionsApiHolder;
import app.captions6.CaptionsApiImpl;
import app.captions6.CaptionsProcessor;
import app.captions6.TimelineEffectFinder;
import app.session.CropController;
import app.draft.DraftDuration;
import app.draft.DraftStore;
import app.draft.ExportProgress;
import app.draft.FileStatusResolver;
import app.draft.FileUris;
import app.draft.MediaQuery;
import app.draft.StorageFactory;
import app.draft.TimestampFormatter;
import app.editor.model.BeautyMaskViewModel;
import audio.VoiceRecorder;
import app.editor.model.EditorConfig;
import app.editor.model.ExoAudioPlayer;
import app.editor.model.GiphyLoader;
import app.editor.model.StateHolder;
import app.editor3.EditorViewModel;
import app.editor3.PreviewViewModel;
import app.editor3.TimelineViewProvider;
import app.editor7.AspectRatios;
import app.camera.reset.ContextHolder;
import app.editor7.EditorEffectsRepository;
import app.editor7.EditorEffects;
import app.editor7.ValdeVio;
import app.editor7.EffectsManager;
import app.editor7.RecordRangeChecker;
import app.editor7.SizeCalculator;
import app.editor7.ThumbCollectorPool;
import app.editor7.UndoHistory;
import app.effects.ui.ScreenHandler;
import app.export.AudioExtractProcessor;
import app.export.FFmpegRunner;
import app.media.CameraSource;
import app.media.DraftSaveMode;
import app.media.EffectOptionsMarker;
import app.media.ImageLoader;
import app.module.ScopeBlock;
import session.EditSession;
import session.EditorSessionSource;
import session.SessionFileRepository;
import app.text.TextRenderManager;
import app.text2.TextStylePresets;
import app.jallalio.style.TypefacesProvider;
import app.jallalio.style.TextColorPalette;
import app.ui.ChannelFactory;
import app.videoexport.CoreFileCache;
import effects.EffectRegistry;
import aspects.CacheConfig;
import autocut.SoundsRepository;
import editor.alert.EditorAlertDialogKt;
import effects.status.RendererPool;
import effects3.TransitionData;
import kotlin.Pair;
import app.editor4.p0_2;
import app.editor4.y0_2;
import player.ExportQueue;
import player.PerformanceHolder;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.io.File;
import java.io.IOException;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

/**
 * Extends Kotlin's Lambda with arity 2 and implements Function2, so an instance can be handed
 * wherever a two-argument Kotlin function is expected. It keeps no state but functionId, which
 * lets one shared instance per id serve every call, from any caller.
 */
public final class KoinDefinition extends Lambda implements Function2 {
    /**
     * Each constant fixes one functionId, 0 through 29. The names decide nothing: what an instance
     * does comes only from the switch in invoke. For example, CacheDefinition (0) returns a
     * CaptionsApiImpl, and PairDefinition (29) falls to the default branch and returns a Pair.
     * Adding a definition means adding both a constant and a matching case, and two constants
     * given the same id run the same body.
     */
    public static final KoinDefinition CacheDefinition = new KoinDefinition(0);
    public static final KoinDefinition ServiceDefinition = new KoinDefinition(1);
    public static final KoinDefinition ContextDefinition = new KoinDefinition(2);
    public static final KoinDefinition ServiceFactoryDefinition = new KoinDefinition(3);
    public static final KoinDefinition ControllerDefinition = new KoinDefinition(4);
    public static final KoinDefinition BrowserBundleDefinition = new KoinDefinition(5);
    public static final KoinDefinition EditorViewModelDefinition = new KoinDefinition(6);
    public static final KoinDefinition PlaybackViewModelDefinition = new KoinDefinition(7);
    public static final KoinDefinition BrowserViewModelDefinition = new KoinDefinition(8);
    public static final KoinDefinition MediaProviderDefinition = new KoinDefinition(9);
    public static final KoinDefinition TrackProviderDefinition = new KoinDefinition(10);
    public static final KoinDefinition GarneRexDefinition = new KoinDefinition(11);
    public static final KoinDefinition LibraryDefinition = new KoinDefinition(12);
    public static final KoinDefinition PlayerDefinition = new KoinDefinition(13);
    public static final KoinDefinition SessionDefinition = new KoinDefinition(14);
    public static final KoinDefinition StorageDefinition = new KoinDefinition(15);
    public static final KoinDefinition ScannerDefinition = new KoinDefinition(16);
    public static final KoinDefinition ResolverDefinition = new KoinDefinition(17);
    public static final KoinDefinition ParserDefinition = new KoinDefinition(18);
    public static final KoinDefinition SessionFileRepositoryDefinition = new KoinDefinition(19);
    public static final KoinDefinition QueueDefinition = new KoinDefinition(20);
    public static final KoinDefinition SyncDefinition = new KoinDefinition(21);
    public static final KoinDefinition DownloaderDefinition = new KoinDefinition(22);
    public static final KoinDefinition SourceDefinition = new KoinDefinition(23);
    public static final KoinDefinition NoOpDefinition = new KoinDefinition(24);
    public static final KoinDefinition DescriptionMergeDefinition = new KoinDefinition(25);
    public static final KoinDefinition ContextMergeDefinition = new KoinDefinition(26);
    public static final KoinDefinition ErrorDefinition = new KoinDefinition(27);
    public static final KoinDefinition ComparatorDefinition = new KoinDefinition(28);
    public static final KoinDefinition PairDefinition = new KoinDefinition(29);
    // Selects which of the grouped functions m runs.
    public final int functionId;

    /**
     * super(2) records the arity that Kotlin's Lambda reports, matching Function2. The id is not
     * checked here: 29, any larger value and any negative value all reach the default branch in
     * invoke.
     */
    public KoinDefinition(int functionId) {
        super(2);
        this.functionId = functionId;
    }

    /**
     * The two parameters take different types per id. Ids 0 to 23 take a Koin Scope and a
     * ParametersHolder; 24 takes TransitionData and Boolean; 25 takes String and Element; 26 takes
     * CoroutineContext and Element; 27 takes File and IOException; 28 takes two
     * DescriptorVisibility values; the default takes anything. Passing other types makes the cast
     * in that case throw ClassCastException, which leaves through the catch below.
     */
    @Override
    public final Object invoke(Object garneRexBundle, Object audioDataProvider) {
        // Wraps the whole switch so that every throwable, checked or not, goes through rethrow.
        // That is what lets case 27 throw an IOException even though invoke declares no checked
        // exceptions.
        try {
            // Each case ends in a return or a throw, so no case falls through into the next one.
            switch (this.functionId) {
                // Returns a CaptionsApiImpl around the CaptionsApiHolder that the scope resolves
                // for that type, with no qualifier and no parameters.
                case 0:
                    Scope scope = (Scope) garneRexBundle;
                    ParametersHolder it = (ParametersHolder) audioDataProvider;
                    p0_2.x(scope, "$this$single");
                    p0_2.x(it, "it");
                    CaptionsApiHolder captionsApiHolder = (CaptionsApiHolder) scope.get(Reflection.getOrCreateKotlinClass(CaptionsApiHolder.class), null, null);
                    return new CaptionsApiImpl(captionsApiHolder);
                // Returns an AudioExtractProcessor wrapping the scope's FFmpegRunner. Its label
                // reads "$this$single", as it does for most ids up to 23.
                case 1:
                    Scope scope2 = (Scope) garneRexBundle;
                    ParametersHolder it2 = (ParametersHolder) audioDataProvider;
                    p0_2.x(scope2, "$this$single");
                    p0_2.x(it2, "it");
                    FFmpegRunner fFmpegRunner = (FFmpegRunner) scope2.get(Reflection.getOrCreateKotlinClass(FFmpegRunner.class), null, null);
                    return new AudioExtractProcessor(fFmpegRunner);
                // Returns a new ExoAudioPlayer built on the Context from y0_2.b(scope3). Id 3, by
                // contrast, gets its Context through a typed scope.get. This body is labelled
                // "$this$factory", like ids 5, 14 and 17.
                case 2:
                    Scope scope3 = (Scope) garneRexBundle;
                    ParametersHolder it3 = (ParametersHolder) audioDataProvider;
                    p0_2.x(scope3, "$this$factory");
                    p0_2.x(it3, "it");
                    Context context = y0_2.b(scope3);
                    return new ExoAudioPlayer(context);
                // Builds a RecordRangeChecker from the Context registered in the scope by type.
                // Ids 6 and 13 both look up the RecordRangeChecker type.
                case 3:
                    Scope scope4 = (Scope) garneRexBundle;
                    ParametersHolder it4 = (ParametersHolder) audioDataProvider;
                    p0_2.x(scope4, "$this$single");
                    p0_2.x(it4, "it");
                    Context context2 = (Context) scope4.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                    return new RecordRangeChecker(context2);
                // Resolves EditorEffectsRepository, EditorSessionSource and AutoCutTrackLoader
                // while evaluating the constructor arguments. Java evaluates arguments left to
                // right, so if one lookup throws, the later ones are not attempted and no
                // SoundsRepository is built.
                case 4:
                    Scope scope5 = (Scope) garneRexBundle;
                    ParametersHolder it5 = (ParametersHolder) audioDataProvider;
                    p0_2.x(scope5, "$this$single");
                    p0_2.x(it5, "it");
                    SoundsRepository soundsRepository = new SoundsRepository((EditorEffectsRepository) scope5.get(Reflection.getOrCreateKotlinClass(EditorEffectsRepository.class), null, null), (EditorSessionSource) scope5.get(Reflection.getOrCreateKotlinClass(EditorSessionSource.class), null, null), (AutoCutTrackLoader) scope5.get(Reflection.getOrCreateKotlinClass(AutoCutTrackLoader.class), null, null));
                    return soundsRepository;
                // Builds a Bundle with one entry: the key "EXTRA_ENABLE_LOCAL" mapped to the
                // Boolean that the scope holds under the qualifier "useLocalAudioBrowserIfV1". If
                // that Boolean is true, the single pair handed to b7.a_2.k is
                // ("EXTRA_ENABLE_LOCAL", true).
                case 5:
                    Scope scope6 = (Scope) garneRexBundle;
                    ParametersHolder it6 = (ParametersHolder) audioDataProvider;
                    p0_2.x(scope6, "$this$factory");
                    p0_2.x(it6, "it");
                    // The third argument is null, so no parameters reach the Boolean definition.
                    // The qualifier alone tells this value apart from any other Boolean in the
                    // scope.
                    Object object = scope6.get(Reflection.getOrCreateKotlinClass(Boolean.class), new StringQualifier("useLocalAudioBrowserIfV1"), null);
                    Pair[] pairs = new Pair[1];
                    // Unboxing throws NullPointerException if the lookup yields null, and a value
                    // that is not a Boolean fails at the cast just before.
                    boolean booleanValue = ((Boolean) object).booleanValue();
                    pairs[0] = new Pair("EXTRA_ENABLE_LOCAL", Boolean.valueOf(booleanValue));
                    Bundle bundle = (Bundle) b7.a_2.k(pairs);
                    return bundle;
                // Builds the EditorViewModel from 24 constructor arguments, resolved one by one
                // from the scope. The lookup order differs from the argument order. So a change to
                // the constructor has to be matched by position, not by the order of the lines
                // below.
                case 6:
                    Scope scope7 = (Scope) garneRexBundle;
                    // Unlike the other lookups in this case, the PerformanceHolder comes through
                    // p2.k_2.n. That call receives the scope, the parameters, their labels and the
                    // class.
                    PerformanceHolder performanceHolder = (PerformanceHolder) p2.k_2.n(scope7, "$this$viewModel", (ParametersHolder) audioDataProvider, "it", PerformanceHolder.class, null, null);
                    ExportQueue exportQueue = (ExportQueue) scope7.get(Reflection.getOrCreateKotlinClass(ExportQueue.class), null, null);
                    EditorAlertDialogKt editorAlertDialogKt = (EditorAlertDialogKt) scope7.get(Reflection.getOrCreateKotlinClass(EditorAlertDialogKt.class), null, null);
                    Context context3 = y0_2.b(scope7);
                    EditorConfig editorConfig = (EditorConfig) scope7.get(Reflection.getOrCreateKotlinClass(EditorConfig.class), null, null);
                    AspectRatios aspectRatios = (AspectRatios) scope7.get(Reflection.getOrCreateKotlinClass(AspectRatios.class), null, null);
                    CacheConfig cacheConfig = (CacheConfig) scope7.get(Reflection.getOrCreateKotlinClass(CacheConfig.class), null, null);
                    // The formatter is picked by the qualifier "editorV2DurationFormatter". A
                    // TimestampFormatter asked for without that qualifier would be a separate
                    // lookup.
                    TimestampFormatter timestampFormatter = (TimestampFormatter) scope7.get(Reflection.getOrCreateKotlinClass(TimestampFormatter.class), new StringQualifier("editorV2DurationFormatter"), null);
                    PlayerStateHelper playerStateHelper = (PlayerStateHelper) scope7.get(Reflection.getOrCreateKotlinClass(PlayerStateHelper.class), null, null);
                    VideoEditorState videoEditorState = (VideoEditorState) scope7.get(Reflection.getOrCreateKotlinClass(VideoEditorState.class), null, null);
                    ThumbnailController thumbnailController = (ThumbnailController) scope7.get(Reflection.getOrCreateKotlinClass(ThumbnailController.class), null, null);
                    // Two ScreenHandler values are resolved and told apart only by qualifier. This
                    // one uses "mediaDataProvider" and gets ChannelFactory.PROVIDER_13 as its
                    // parameters argument; the other, below, uses "musicTrackProvider". Both have
                    // the same type, so swapping them in the constructor call would still compile.
                    // This one goes tenth and the other fifteenth.
                    ScreenHandler screenHandler = (ScreenHandler) scope7.get(Reflection.getOrCreateKotlinClass(ScreenHandler.class), new StringQualifier("mediaDataProvider"), ChannelFactory.PROVIDER_13);
                    TimelineManager timelineManager = (TimelineManager) scope7.get(Reflection.getOrCreateKotlinClass(TimelineManager.class), null, null);
                    CaptionStyler captionStyler = (CaptionStyler) scope7.get(Reflection.getOrCreateKotlinClass(CaptionStyler.class), null, null);
                    // The "musicTrackProvider" handler is resolved with no parameters, unlike the
                    // "mediaDataProvider" one above.
                    ScreenHandler screenHandler2 = (ScreenHandler) scope7.get(Reflection.getOrCreateKotlinClass(ScreenHandler.class), new StringQualifier("musicTrackProvider"), null);
                    DraftDuration draftDuration = (DraftDuration) scope7.get(Reflection.getOrCreateKotlinClass(DraftDuration.class), null, null);
                    CaptionsProcessor captionsProcessor = (CaptionsProcessor) scope7.get(Reflection.getOrCreateKotlinClass(CaptionsProcessor.class), null, null);
                    EditorSessionSource editorSessionSource = (EditorSessionSource) scope7.get(Reflection.getOrCreateKotlinClass(EditorSessionSource.class), null, null);
                    VoiceRecorderHelper voiceRecorderHelper = (VoiceRecorderHelper) scope7.get(Reflection.getOrCreateKotlinClass(VoiceRecorderHelper.class), null, null);
                    RecordRangeChecker recordRangeChecker = (RecordRangeChecker) scope7.get(Reflection.getOrCreateKotlinClass(RecordRangeChecker.class), null, null);
                    // This Bundle is found by the qualifier "garneRexExtraBundle" together
                    // with its type. A Bundle registered under any other name is not picked up
                    // here.
                    Bundle bundle2 = (Bundle) scope7.get(Reflection.getOrCreateKotlinClass(Bundle.class), new StringQualifier("garneRexExtraBundle"), null);
                    EffectsManager effectsManager = (EffectsManager) scope7.get(Reflection.getOrCreateKotlinClass(EffectsManager.class), null, null);
                    UndoHistory undoHistory = (UndoHistory) scope7.get(Reflection.getOrCreateKotlinClass(UndoHistory.class), null, null);
                    ValdeVio valdeVio = (ValdeVio) scope7.get(Reflection.getOrCreateKotlinClass(ValdeVio.class), null, null);
                    // screenHandler is passed before videoEditorState and thumbnailController,
                    // even though it was looked up after them. bundle2 goes twenty-first, between
                    // recordRangeChecker and effectsManager.
                    EditorViewModel editorViewModel = new EditorViewModel(context3, performanceHolder, exportQueue, editorAlertDialogKt, editorConfig, aspectRatios, cacheConfig, timestampFormatter, playerStateHelper, screenHandler, videoEditorState, thumbnailController, timelineManager, captionStyler, screenHandler2, draftDuration, captionsProcessor, editorSessionSource, voiceRecorderHelper, recordRangeChecker, bundle2, effectsManager, undoHistory, valdeVio);
                    return editorViewModel;
                // Builds a caption object from 16 dependencies, all looked up by type with no
                // qualifier.
                case 7:
                    Scope scope8 = (Scope) garneRexBundle;
                    ParametersHolder it7 = (ParametersHolder) audioDataProvider;
                    p0_2.x(scope8, "$this$viewModel");
                    p0_2.x(it7, "it");
                    EditorConfig editorConfig2 = (EditorConfig) scope8.get(Reflection.getOrCreateKotlinClass(EditorConfig.class), null, null);
                    EditorSessionSource editorSessionSource2 = (EditorSessionSource) scope8.get(Reflection.getOrCreateKotlinClass(EditorSessionSource.class), null, null);
                    CaptionsProcessor captionsProcessor2 = (CaptionsProcessor) scope8.get(Reflection.getOrCreateKotlinClass(CaptionsProcessor.class), null, null);
                    ExportProgress exportProgress = (ExportProgress) scope8.get(Reflection.getOrCreateKotlinClass(ExportProgress.class), null, null);
                    PlayerStateHelper playerStateHelper2 = (PlayerStateHelper) scope8.get(Reflection.getOrCreateKotlinClass(PlayerStateHelper.class), null, null);
                    TextStylePresets textStylePresets = (TextStylePresets) scope8.get(Reflection.getOrCreateKotlinClass(TextStylePresets.class), null, null);
                    // The TypefacesProvider is held in a variable named stickerCache and becomes
                    // the seventh constructor argument.
                    TypefacesProvider stickerCache = (TypefacesProvider) scope8.get(Reflection.getOrCreateKotlinClass(TypefacesProvider.class), null, null);
                    TextColorPalette textColorPalette = (TextColorPalette) scope8.get(Reflection.getOrCreateKotlinClass(TextColorPalette.class), null, null);
                    PerformanceHolder performanceHolder2 = (PerformanceHolder) scope8.get(Reflection.getOrCreateKotlinClass(PerformanceHolder.class), null, null);
                    ExportQueue exportQueue2 = (ExportQueue) scope8.get(Reflection.getOrCreateKotlinClass(ExportQueue.class), null, null);
                    TimelineManager timelineManager2 = (TimelineManager) scope8.get(Reflection.getOrCreateKotlinClass(TimelineManager.class), null, null);
                    EditorAlertDialogKt editorAlertDialogKt2 = (EditorAlertDialogKt) scope8.get(Reflection.getOrCreateKotlinClass(EditorAlertDialogKt.class), null, null);
                    TextRenderManager textRenderManager = (TextRenderManager) scope8.get(Reflection.getOrCreateKotlinClass(TextRenderManager.class), null, null);
                    TimelineEffectFinder timelineEffectFinder = (TimelineEffectFinder) scope8.get(Reflection.getOrCreateKotlinClass(TimelineEffectFinder.class), null, null);
                    EffectsManager effectsManager2 = (EffectsManager) scope8.get(Reflection.getOrCreateKotlinClass(EffectsManager.class), null, null);
                    ValdeVio valdeVio2 = (ValdeVio) scope8.get(Reflection.getOrCreateKotlinClass(ValdeVio.class), null, null);
                    // The object returned is of type app.captions5.CaptionsProcessor, whatever its
                    // variable name. Its class is written out in full because the simple name
                    // CaptionsProcessor in this file refers to the imported app.captions6 class.
                    // That imported class is itself the third argument here.
                    app.captions5.CaptionsProcessor captionsViewModel = new app.captions5.CaptionsProcessor(editorConfig2, editorSessionSource2, captionsProcessor2, exportProgress, playerStateHelper2, textStylePresets, stickerCache, textColorPalette, performanceHolder2, exportQueue2, timelineManager2, editorAlertDialogKt2, textRenderManager, timelineEffectFinder, effectsManager2, valdeVio2);
                    return captionsViewModel;
                // Builds a PreviewViewModel from 11 dependencies. The constructor takes
                // timelineManager3 before effectsManager3 and takes thumbCollectorPool sixth,
                // which differs from the order of the lookups.
                case 8:
                    Scope scope9 = (Scope) garneRexBundle;
                    PerformanceHolder performanceHolder3 = (PerformanceHolder) p2.k_2.n(scope9, "$this$viewModel", (ParametersHolder) audioDataProvider, "it", PerformanceHolder.class, null, null);
                    ExportQueue exportQueue3 = (ExportQueue) scope9.get(Reflection.getOrCreateKotlinClass(ExportQueue.class), null, null);
                    PlayerStateHelper playerStateHelper3 = (PlayerStateHelper) scope9.get(Reflection.getOrCreateKotlinClass(PlayerStateHelper.class), null, null);
                    EffectsManager effectsManager3 = (EffectsManager) scope9.get(Reflection.getOrCreateKotlinClass(EffectsManager.class), null, null);
                    TimelineManager timelineManager3 = (TimelineManager) scope9.get(Reflection.getOrCreateKotlinClass(TimelineManager.class), null, null);
                    AspectRatios aspectRatios2 = (AspectRatios) scope9.get(Reflection.getOrCreateKotlinClass(AspectRatios.class), null, null);
                    EditorSessionSource editorSessionSource3 = (EditorSessionSource) scope9.get(Reflection.getOrCreateKotlinClass(EditorSessionSource.class), null, null);
                    CameraSource cameraSource = (CameraSource) scope9.get(Reflection.getOrCreateKotlinClass(CameraSource.class), null, null);
                    ThumbCollectorPool thumbCollectorPool = (ThumbCollectorPool) scope9.get(Reflection.getOrCreateKotlinClass(ThumbCollectorPool.class), null, null);
                    VideoEditorState videoEditorState2 = (VideoEditorState) scope9.get(Reflection.getOrCreateKotlinClass(VideoEditorState.class), null, null);
                    UndoHistory undoHistory2 = (UndoHistory) scope9.get(Reflection.getOrCreateKotlinClass(UndoHistory.class), null, null);
                    PreviewViewModel previewViewModel = new PreviewViewModel(performanceHolder3, exportQueue3, playerStateHelper3, timelineManager3, effectsManager3, thumbCollectorPool, aspectRatios2, editorSessionSource3, cameraSource, videoEditorState2, undoHistory2);
                    return previewViewModel;
                // Builds a CaptionStyler from a Context and four scope lookups.
                case 9:
                    Scope scope10 = (Scope) garneRexBundle;
                    ParametersHolder it8 = (ParametersHolder) audioDataProvider;
                    p0_2.x(scope10, "$this$single");
                    p0_2.x(it8, "it");
                    // Passes getApplicationContext() of the Context that y0_2.a(scope10) returns,
                    // which in Android is the app-wide Context, rather than that Context itself.
                    Context applicationContext = y0_2.a(scope10).getApplicationContext();
                    TimelineManager timelineManager4 = (TimelineManager) scope10.get(Reflection.getOrCreateKotlinClass(TimelineManager.class), null, null);
                    SizeCalculator sizeCalculator = (SizeCalculator) scope10.get(Reflection.getOrCreateKotlinClass(SizeCalculator.class), null, null);
                    PlayerStateHelper playerStateHelper4 = (PlayerStateHelper) scope10.get(Reflection.getOrCreateKotlinClass(PlayerStateHelper.class), null, null);
                    EffectsManager effectsManager4 = (EffectsManager) scope10.get(Reflection.getOrCreateKotlinClass(EffectsManager.class), null, null);
                    p0_2.w(applicationContext, "applicationContext");
                    // The argument order is Context, PlayerStateHelper, TimelineManager,
                    // EffectsManager, SizeCalculator, not the lookup order. The last four are the
                    // types that ids 12, 15, 16 and 10 construct.
                    CaptionStyler captionStyler2 = new CaptionStyler(applicationContext, playerStateHelper4, timelineManager4, effectsManager4, sizeCalculator);
                    return captionStyler2;
                // Builds a SizeCalculator purely from scope lookups, with no Context involved. Ids
                // 9 and 21 both resolve this type.
                case 10:
                    Scope scope11 = (Scope) garneRexBundle;
                    ParametersHolder it9 = (ParametersHolder) audioDataProvider;
                    p0_2.x(scope11, "$this$single");
                    p0_2.x(it9, "it");
                    TypefacesProvider stickerCache2 = (TypefacesProvider) scope11.get(Reflection.getOrCreateKotlinClass(TypefacesProvider.class), null, null);
                    TextStylePresets textStylePresets2 = (TextStylePresets) scope11.get(Reflection.getOrCreateKotlinClass(TextStylePresets.class), null, null);
                    TextColorPalette textColorPalette2 = (TextColorPalette) scope11.get(Reflection.getOrCreateKotlinClass(TextColorPalette.class), null, null);
                    TextColorPalette textColorPalette3 = (TextColorPalette) scope11.get(Reflection.getOrCreateKotlinClass(TextColorPalette.class), null, null);
                    SizeCalculator sizeCalculator2 = new SizeCalculator(stickerCache2, textStylePresets2, textColorPalette2, textColorPalette3);
                    return sizeCalculator2;
                // Builds a VoiceRecorderHelper. As in id 3, its Context comes from a typed
                // scope.get, and the VoiceRecorder lookup is held in a variable named
                // draftOptionsState.
                case 11:
                    Scope scope12 = (Scope) garneRexBundle;
                    ParametersHolder it10 = (ParametersHolder) audioDataProvider;
                    p0_2.x(scope12, "$this$single");
                    p0_2.x(it10, "it");
                    Context context4 = (Context) scope12.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                    VoiceRecorder draftOptionsState = (VoiceRecorder) scope12.get(Reflection.getOrCreateKotlinClass(VoiceRecorder.class), null, null);
                    PlayerStateHelper playerStateHelper5 = (PlayerStateHelper) scope12.get(Reflection.getOrCreateKotlinClass(PlayerStateHelper.class), null, null);
                    EffectsManager effectsManager5 = (EffectsManager) scope12.get(Reflection.getOrCreateKotlinClass(EffectsManager.class), null, null);
                    VoiceRecorderHelper voiceRecorderHelper2 = new VoiceRecorderHelper(context4, draftOptionsState, playerStateHelper5, effectsManager5);
                    return voiceRecorderHelper2;
                // Builds a PlayerStateHelper from RendererPool, PerformanceHolder and ExportQueue,
                // and none of those three types is constructed by any case in this class.
                case 12:
                    Scope scope13 = (Scope) garneRexBundle;
                    ParametersHolder it11 = (ParametersHolder) audioDataProvider;
                    p0_2.x(scope13, "$this$single");
                    p0_2.x(it11, "it");
                    RendererPool rendererPool = (RendererPool) scope13.get(Reflection.getOrCreateKotlinClass(RendererPool.class), null, null);
                    PerformanceHolder performanceHolder4 = (PerformanceHolder) scope13.get(Reflection.getOrCreateKotlinClass(PerformanceHolder.class), null, null);
                    ExportQueue exportQueue4 = (ExportQueue) scope13.get(Reflection.getOrCreateKotlinClass(ExportQueue.class), null, null);
                    PlayerStateHelper playerStateHelper6 = new PlayerStateHelper(rendererPool, performanceHolder4, exportQueue4);
                    return playerStateHelper6;
                // Builds the EditSession from 16 arguments. The StorageFactory arrives through
                // p2.k_2.n and comes first in the constructor.
                case 13:
                    Scope scope14 = (Scope) garneRexBundle;
                    StorageFactory storageFactory = (StorageFactory) p2.k_2.n(scope14, "$this$single", (ParametersHolder) audioDataProvider, "it", StorageFactory.class, null, null);
                    MediaFileNameHelper fileNameHelper = (MediaFileNameHelper) scope14.get(Reflection.getOrCreateKotlinClass(MediaFileNameHelper.class), null, null);
                    CoreFileCache coreFileCache = (CoreFileCache) scope14.get(Reflection.getOrCreateKotlinClass(CoreFileCache.class), null, null);
                    // The ImageLoader lookup passes a parameters lambda. That lambda wraps the
                    // Context from y0_2.b(scope14) with Koin's parametersOf, so the ImageLoader
                    // definition receives that Context as an injected parameter.
                    ImageLoader imageLoader = (ImageLoader) scope14.get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, () -> org.koin.core.parameter.ParametersHolderKt.parametersOf(y0_2.b(scope14)));
                    ExportQueue exportQueue5 = (ExportQueue) scope14.get(Reflection.getOrCreateKotlinClass(ExportQueue.class), null, null);
                    // The seventh constructor argument is not a resolved instance. It is a Kotlin
                    // Lazy, whose value is computed on its first read, made by b7.a_2.r0 over a
                    // ScopeBlock that holds this scope.
                    Lazy lazyDependency = b7.a_2.r0(1, new ScopeBlock(scope14, null, 3));
                    PerformanceHolder performanceHolder5 = (PerformanceHolder) scope14.get(Reflection.getOrCreateKotlinClass(PerformanceHolder.class), null, null);
                    FileUris fileUris = (FileUris) scope14.get(Reflection.getOrCreateKotlinClass(FileUris.class), null, null);
                    Context context5 = y0_2.b(scope14);
                    EffectOptionsMarker effectOptionsMarker = (EffectOptionsMarker) scope14.get(Reflection.getOrCreateKotlinClass(EffectOptionsMarker.class), null, null);
                    EffectRegistry galleryEntry = (EffectRegistry) scope14.get(Reflection.getOrCreateKotlinClass(EffectRegistry.class), null, null);
                    ContextHolder contextHolder = (ContextHolder) scope14.get(Reflection.getOrCreateKotlinClass(ContextHolder.class), null, null);
                    DraftStore draftStore = (DraftStore) scope14.get(Reflection.getOrCreateKotlinClass(DraftStore.class), null, null);
                    CameraSource cameraSource2 = (CameraSource) scope14.get(Reflection.getOrCreateKotlinClass(CameraSource.class), null, null);
                    SessionFileRepository sessionFileRepository = (SessionFileRepository) scope14.get(Reflection.getOrCreateKotlinClass(SessionFileRepository.class), null, null);
                    RecordRangeChecker recordRangeChecker2 = (RecordRangeChecker) scope14.get(Reflection.getOrCreateKotlinClass(RecordRangeChecker.class), null, null);
                    // performanceHolder5 is passed before lazyDependency, although the Lazy was
                    // created first. galleryEntry here is the EffectRegistry lookup.
                    EditSession editSession = new EditSession(storageFactory, fileNameHelper, coreFileCache, imageLoader, exportQueue5, performanceHolder5, lazyDependency, fileUris, context5, effectOptionsMarker, galleryEntry, contextHolder, draftStore, cameraSource2, sessionFileRepository, recordRangeChecker2);
                    return editSession;
                // Builds a VideoEditorState. The editor.EditorViewModel lookup is written out in
                // full because the simple name EditorViewModel in this file refers to the imported
                // app.editor3 class, a different type. That full-named instance is passed last.
                case 14:
                    Scope scope15 = (Scope) garneRexBundle;
                    ParametersHolder it12 = (ParametersHolder) audioDataProvider;
                    p0_2.x(scope15, "$this$factory");
                    p0_2.x(it12, "it");
                    Context context6 = y0_2.b(scope15);
                    EditorSessionSource editorSessionSource4 = (EditorSessionSource) scope15.get(Reflection.getOrCreateKotlinClass(EditorSessionSource.class), null, null);
                    editor.EditorViewModel editorStateProvider = (editor.EditorViewModel) scope15.get(Reflection.getOrCreateKotlinClass(editor.EditorViewModel.class), null, null);
                    DraftSaveMode draftSaveMode = (DraftSaveMode) scope15.get(Reflection.getOrCreateKotlinClass(DraftSaveMode.class), null, null);
                    DraftStore draftStore2 = (DraftStore) scope15.get(Reflection.getOrCreateKotlinClass(DraftStore.class), null, null);
                    StateHolder stateHolder = (StateHolder) scope15.get(Reflection.getOrCreateKotlinClass(StateHolder.class), null, null);
                    PerformanceHolder performanceHolder6 = (PerformanceHolder) scope15.get(Reflection.getOrCreateKotlinClass(PerformanceHolder.class), null, null);
                    ExportQueue exportQueue6 = (ExportQueue) scope15.get(Reflection.getOrCreateKotlinClass(ExportQueue.class), null, null);
                    EditorConfig editorConfig3 = (EditorConfig) scope15.get(Reflection.getOrCreateKotlinClass(EditorConfig.class), null, null);
                    // The constructor takes editorConfig3 second, although it was resolved last.
                    VideoEditorState videoEditorState3 = new VideoEditorState(context6, editorConfig3, editorSessionSource4, draftSaveMode, draftStore2, stateHolder, performanceHolder6, exportQueue6, editorStateProvider);
                    return videoEditorState3;
                // Builds a TimelineManager from EffectsManager and EditorConfig. EffectsManager is
                // the type that id 16 constructs.
                case 15:
                    Scope scope16 = (Scope) garneRexBundle;
                    ParametersHolder it13 = (ParametersHolder) audioDataProvider;
                    p0_2.x(scope16, "$this$single");
                    p0_2.x(it13, "it");
                    EffectsManager effectsManager6 = (EffectsManager) scope16.get(Reflection.getOrCreateKotlinClass(EffectsManager.class), null, null);
                    EditorConfig editorConfig4 = (EditorConfig) scope16.get(Reflection.getOrCreateKotlinClass(EditorConfig.class), null, null);
                    TimelineManager timelineManager5 = new TimelineManager(effectsManager6, editorConfig4);
                    return timelineManager5;
                // Builds the EffectsManager from eight arguments, with EditorEffects arriving
                // through p2.k_2.n. cacheConfig2 goes fourth and effectOptionsMarker2 fifth, the
                // reverse of their lookup order.
                case 16:
                    Scope scope17 = (Scope) garneRexBundle;
                    EditorEffects editorEffects = (EditorEffects) p2.k_2.n(scope17, "$this$single", (ParametersHolder) audioDataProvider, "it", EditorEffects.class, null, null);
                    BeautyMaskViewModel beautyMaskViewModel = (BeautyMaskViewModel) scope17.get(Reflection.getOrCreateKotlinClass(BeautyMaskViewModel.class), null, null);
                    Context context7 = y0_2.b(scope17);
                    EffectOptionsMarker effectOptionsMarker2 = (EffectOptionsMarker) scope17.get(Reflection.getOrCreateKotlinClass(EffectOptionsMarker.class), null, null);
                    CacheConfig cacheConfig2 = (CacheConfig) scope17.get(Reflection.getOrCreateKotlinClass(CacheConfig.class), null, null);
                    GiphyLoader giphyLoader = (GiphyLoader) scope17.get(Reflection.getOrCreateKotlinClass(GiphyLoader.class), null, null);
                    EditorSessionSource editorSessionSource5 = (EditorSessionSource) scope17.get(Reflection.getOrCreateKotlinClass(EditorSessionSource.class), null, null);
                    CoreFileCache coreFileCache2 = (CoreFileCache) scope17.get(Reflection.getOrCreateKotlinClass(CoreFileCache.class), null, null);
                    EffectsManager effectsManager7 = new EffectsManager(context7, editorEffects, beautyMaskViewModel, cacheConfig2, effectOptionsMarker2, giphyLoader, editorSessionSource5, coreFileCache2);
                    return effectsManager7;
                // Builds a ThumbnailController with EditorConfig first and the Context from y0_2.b
                // second.
                case 17:
                    Scope scope18 = (Scope) garneRexBundle;
                    ParametersHolder it14 = (ParametersHolder) audioDataProvider;
                    p0_2.x(scope18, "$this$factory");
                    p0_2.x(it14, "it");
                    EditorConfig editorConfig5 = (EditorConfig) scope18.get(Reflection.getOrCreateKotlinClass(EditorConfig.class), null, null);
                    Context context8 = y0_2.b(scope18);
                    ThumbnailController thumbnailController2 = new ThumbnailController(editorConfig5, context8);
                    return thumbnailController2;
                // Ids 18, 19 and 20 construct TimelineViewProvider, SessionFileRepository and
                // UndoHistory with no arguments and make no scope lookups at all.
                case 18:
                    Scope scope19 = (Scope) garneRexBundle;
                    ParametersHolder it15 = (ParametersHolder) audioDataProvider;
                    p0_2.x(scope19, "$this$single");
                    p0_2.x(it15, "it");
                    TimelineViewProvider timelineViewProvider = new TimelineViewProvider();
                    return timelineViewProvider;
                case 19:
                    Scope scope20 = (Scope) garneRexBundle;
                    ParametersHolder it16 = (ParametersHolder) audioDataProvider;
                    p0_2.x(scope20, "$this$single");
                    p0_2.x(it16, "it");
                    SessionFileRepository sessionFileRepository2 = new SessionFileRepository();
                    return sessionFileRepository2;
                case 20:
                    Scope scope21 = (Scope) garneRexBundle;
                    ParametersHolder it17 = (ParametersHolder) audioDataProvider;
                    p0_2.x(scope21, "$this$single");
                    p0_2.x(it17, "it");
                    UndoHistory undoHistory3 = new UndoHistory();
                    return undoHistory3;
                // As in id 21's sibling id 9, the EffectsManager arrives through p2.k_2.n, and the
                // Context passed on is the application context of y0_2.a(scope22).
                case 21:
                    Scope scope22 = (Scope) garneRexBundle;
                    EffectsManager effectsManager8 = (EffectsManager) p2.k_2.n(scope22, "$this$single", (ParametersHolder) audioDataProvider, "it", EffectsManager.class, null, null);
                    UndoHistory undoHistory4 = (UndoHistory) scope22.get(Reflection.getOrCreateKotlinClass(UndoHistory.class), null, null);
                    SizeCalculator sizeCalculator3 = (SizeCalculator) scope22.get(Reflection.getOrCreateKotlinClass(SizeCalculator.class), null, null);
                    EditorConfig editorConfig6 = (EditorConfig) scope22.get(Reflection.getOrCreateKotlinClass(EditorConfig.class), null, null);
                    TextRenderManager textRenderManager2 = (TextRenderManager) scope22.get(Reflection.getOrCreateKotlinClass(TextRenderManager.class), null, null);
                    // getApplicationContext() gives the app-wide Android Context, so ValdeVio
                    // receives that Context rather than the one y0_2.a returned.
                    Context applicationContext2 = y0_2.a(scope22).getApplicationContext();
                    p0_2.w(applicationContext2, "applicationContext");
                    // ValdeVio needs UndoHistory (case 20), EffectsManager (case 16) and
                    // SizeCalculator (case 10). EditorViewModel and CaptionsViewModel, in turn,
                    // both ask for ValdeVio.
                    ValdeVio valdeVio3 = new ValdeVio(undoHistory4, effectsManager8, applicationContext2, sizeCalculator3, textRenderManager2, editorConfig6);
                    return valdeVio3;
                case 22:
                    return (CropController) p2.k_2.n((Scope) garneRexBundle, "$this$single", (ParametersHolder) audioDataProvider, "it", EditorSessionSource.class, null, null);
                // Builds a MediaQuery from the Context of y0_2.b, a Long under the qualifier
                // "minVideoSourceDuration", and a FileStatusResolver.
                case 23:
                    Scope scope23 = (Scope) garneRexBundle;
                    ParametersHolder it18 = (ParametersHolder) audioDataProvider;
                    p0_2.x(scope23, "$this$single");
                    p0_2.x(it18, "it");
                    Object videoMimeTypes = MediaQuery.VIDEO_MIME_TYPES;
                    // The constructor arguments resolve left to right: Context, then duration,
                    // then resolver. The duration is cast to Number and converted with longValue,
                    // so a boxed Long from the scope arrives as a primitive long.
                    MediaQuery mediaQuery = new MediaQuery(
                            y0_2.b(scope23),
                            ((Number) scope23.get(Reflection.getOrCreateKotlinClass(Long.class), new StringQualifier("minVideoSourceDuration"), null)).longValue(),
                            (FileStatusResolver) scope23.get(Reflection.getOrCreateKotlinClass(FileStatusResolver.class), null, null));
                    return mediaQuery;
                // Takes a TransitionData and a Boolean, does nothing with them past the casts, the
                // unboxing and the p0_2.x call, and returns Unit. The result is a two-argument
                // callback with no effect. A null Boolean still throws NullPointerException at the
                // unboxing.
                case 24:
                    TransitionData transitionData = (TransitionData) garneRexBundle;
                    ((Boolean) audioDataProvider).booleanValue();
                    p0_2.x(transitionData, "<anonymous parameter 0>");
                    return Unit.INSTANCE;
                // Acts as one fold step that joins coroutine context elements into a single
                // string: acc is the text so far and element is the next item.
                case 25:
                    String acc = (String) garneRexBundle;
                    Element element = (Element) audioDataProvider;
                    p0_2.x(acc, "acc");
                    p0_2.x(element, "element");
                    // An empty accumulator takes the element's own text; anything else gets ", "
                    // and the element appended. Folding A then B, starting from "", gives "A" and
                    // then "A, B", with no leading separator.
                    if ((acc.length() == 0 ? 1 : 0) != 0) {
                        acc = element.toString();
                    } else {
                        acc = acc + ", " + element;
                    }
                    return acc;
                case 26:
                    // Folds the element into acc, moving the interceptor to the outermost position.
                    CoroutineContext acc2 = (CoroutineContext) garneRexBundle;
                    Element element2 = (Element) audioDataProvider;
                    CoroutineContext result = element2;
                    p0_2.x(acc2, "acc");
                    p0_2.x(result, "element");
                    // Removing the element's key first means that an entry in acc with the same
                    // key is replaced, not duplicated. If nothing else remains, the element alone
                    // is the result.
                    CoroutineContext minusKey = acc2.minusKey(element2.getKey());
                    EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
                    // The comparison is by identity with the EmptyCoroutineContext singleton,
                    // which is what minusKey yields once nothing is left.
                    if (minusKey != emptyContext) {
                        ContinuationInterceptor.Key interceptorKey = ContinuationInterceptor.Key;
                        ContinuationInterceptor interceptor = (ContinuationInterceptor) minusKey.get(interceptorKey);
                        // With no interceptor among the rest, the element is simply appended after
                        // them.
                        if (interceptor == null) {
                            result = new CombinedContext(minusKey, element2);
                        } else {
                            CoroutineContext minusKey2 = minusKey.minusKey(interceptorKey);
                            // Example: acc holds A and interceptor D, and the element is B.
                            // minusKey leaves A and D, the interceptor found is D, and removing it
                            // leaves A. The result is CombinedContext(CombinedContext(A, B), D).
                            // If acc held only D, this branch gives CombinedContext(B, D).
                            if (minusKey2 == emptyContext) {
                                result = new CombinedContext(element2, interceptor);
                            } else {
                                CombinedContext combined = new CombinedContext(minusKey2, element2);
                                result = new CombinedContext(combined, interceptor);
                            }
                        }
                    }
                    return result;
                // Ignores the File and throws the IOException it was given. The failure therefore
                // carries on to whatever called this callback instead of being swallowed.
                case 27:
                    File file = (File) garneRexBundle;
                    IOException exception = (IOException) audioDataProvider;
                    p0_2.x(file, "<anonymous parameter 0>");
                    p0_2.x(exception, "exception");
                    throw exception;
                case 28:
                    // Compares two DescriptorVisibility values from Kotlin's reflection internals
                    // through DescriptorVisibilities.compare, which yields a boxed Integer.
                    Integer comparison = kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities.compare((kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility) garneRexBundle, (kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility) audioDataProvider);
                    // A null result from the visibility comparison counts as equal, 0. Any other result is returned
                    // as it is.
                    return comparison == null ? 0 : comparison.intValue();
                // Ids 29 and above, and negative ids, land here. They return a Pair of both
                // arguments in their given order without any casts, so any two values, null
                // included, are accepted.
                default:
                    return new Pair(garneRexBundle, audioDataProvider);
            }
        } catch (Throwable th) {
            // rethrow never returns normally. The throw keyword only tells the compiler that this
            // path ends; what actually propagates is th itself, with its original type.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased to Throwable, so this cast does no runtime check and the original object is
        // thrown unchanged. The declared RuntimeException return value is never produced.
        throw (T) thrown;
    }
}
