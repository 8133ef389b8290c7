package app.di.modules;

import android.content.Context;
import android.os.Bundle;

import app.audio.mixer.MediaFileNameHelper;
import app.autocut2.AutoCutTrackLoader;
import app.captions5.CaptionStyler;
import app.captions5.CaptionsViewModel;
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
import app.editor.model.DraftOptionsState;
import app.editor.model.EditorConfig;
import app.editor.model.ExoAudioPlayer;
import app.editor.model.GiphyLoader;
import app.editor.model.StateHolder;
import app.editor3.EditorViewModel;
import app.editor3.PreviewViewModel;
import app.editor3.TimelineViewProvider;
import app.editor7.AspectRatios;
import app.editor7.ContextHolder;
import app.editor7.DraftOptions;
import app.editor7.EditorEffects;
import app.editor7.ValdeVio;
import app.editor7.EffectsManager;
import app.editor7.RecordRangeChecker;
import app.editor7.SizeCalculator;
import app.editor7.ThumbCollectorPool;
import app.editor7.UndoHistory;
import app.editorstate.EditorStateProvider;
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
import app.jallalio.style.StickerCache;
import app.jallalio.style.TextColorPalette;
import app.ui.ChannelFactory;
import app.videoexport.CoreFileCache;
import app.videoexport.GalleryEntry;
import aspects.CacheConfig;
import autocut.SoundsRepository;
import editor.alert.EditorAlertDialogKt;
import effects.status.RendererPool;
import effects3.TransitionData;
import mf.g_2;
import app.editor4.p0_2;
import app.editor4.y0_2;
import player.ExportQueue;
import player.PerformanceHolder;
import zf.k_2;
import zf.w_2;

import java.io.File;
import java.io.IOException;

/**
 * One class serves thirty definitions. Each constant below fixes a functionId, and m dispatches on
 * it to the matching case. A new definition needs both a constant with an unused id and a case
 * with that same id. An id with no case falls through to the pairing default instead of failing.
 */
public final class KoinDefinition extends k_2 implements yf.c_2 {
    /**
     * Ids run from 0 to 29 without gaps and equal the case labels in m. The constant names need
     * not describe what their case builds (this one builds CaptionsApiImpl), so read the case
     * before reusing a constant.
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
     * An instance built with any other id behaves like the shared constant for ids 0 to 28, and
     * like PairDefinition otherwise.
     */
    public KoinDefinition(int functionId) {
        super(2);
        this.functionId = functionId;
    }

    /**
     * Both parameters are untyped, and each case casts them to what it expects, so the parameter
     * names fit only some cases. In the definition cases, the first is cast to wj.a_2 and the
     * second to tj.a_2.
     */
    @Override
    public final Object m(Object garneRexBundle, Object audioDataProvider) {
        try {
            switch (this.functionId) {
                case 0:
                    wj.a_2 scope = (wj.a_2) garneRexBundle;
                    tj.a_2 it = (tj.a_2) audioDataProvider;
                    p0_2.x(scope, "$this$single");
                    p0_2.x(it, "it");
                    CaptionsApiHolder captionsApiHolder = (CaptionsApiHolder) scope.a(null, w_2.a(CaptionsApiHolder.class), null);
                    return new CaptionsApiImpl(captionsApiHolder);
                case 1:
                    wj.a_2 scope2 = (wj.a_2) garneRexBundle;
                    tj.a_2 it2 = (tj.a_2) audioDataProvider;
                    p0_2.x(scope2, "$this$single");
                    p0_2.x(it2, "it");
                    FFmpegRunner fFmpegRunner = (FFmpegRunner) scope2.a(null, w_2.a(FFmpegRunner.class), null);
                    return new AudioExtractProcessor(fFmpegRunner);
                case 2:
                    wj.a_2 scope3 = (wj.a_2) garneRexBundle;
                    tj.a_2 it3 = (tj.a_2) audioDataProvider;
                    p0_2.x(scope3, "$this$factory");
                    p0_2.x(it3, "it");
                    Context context = y0_2.b(scope3);
                    return new ExoAudioPlayer(context);
                case 3:
                    wj.a_2 scope4 = (wj.a_2) garneRexBundle;
                    tj.a_2 it4 = (tj.a_2) audioDataProvider;
                    p0_2.x(scope4, "$this$single");
                    p0_2.x(it4, "it");
                    Context context2 = (Context) scope4.a(null, w_2.a(Context.class), null);
                    return new RecordRangeChecker(context2);
                case 4:
                    wj.a_2 scope5 = (wj.a_2) garneRexBundle;
                    tj.a_2 it5 = (tj.a_2) audioDataProvider;
                    p0_2.x(scope5, "$this$single");
                    p0_2.x(it5, "it");
                    // The three dependencies are looked up inline, left to right, in the same
                    // order the SoundsRepository constructor takes them.
                    SoundsRepository soundsRepository = new SoundsRepository((DraftOptions) scope5.a(null, w_2.a(DraftOptions.class), null), (EditorSessionSource) scope5.a(null, w_2.a(EditorSessionSource.class), null), (AutoCutTrackLoader) scope5.a(null, w_2.a(AutoCutTrackLoader.class), null));
                    return soundsRepository;
                case 5:
                    wj.a_2 scope6 = (wj.a_2) garneRexBundle;
                    tj.a_2 it6 = (tj.a_2) audioDataProvider;
                    p0_2.x(scope6, "$this$factory");
                    p0_2.x(it6, "it");
                    // The qualifier must match the registered name exactly. If the lookup yields
                    // null, the unboxing below throws NullPointerException.
                    Object object = scope6.a(null, w_2.a(Boolean.class), new uj.a_2("useLocalAudioBrowserIfV1"));
                    g_2[] pairs = new g_2[1];
                    boolean booleanValue = ((Boolean) object).booleanValue();
                    // The bundle holds a single key. For true it is {EXTRA_ENABLE_LOCAL=true}, and
                    // for false it is {EXTRA_ENABLE_LOCAL=false}.
                    pairs[0] = new g_2("EXTRA_ENABLE_LOCAL", Boolean.valueOf(booleanValue));
                    Bundle bundle = (Bundle) b7.a_2.k(pairs);
                    return bundle;
                case 6:
                    wj.a_2 scope7 = (wj.a_2) garneRexBundle;
                    // In cases 6, 8, 13, 16 and 21, the first dependency comes from p2.k_2.n,
                    // which receives the same labels the other cases pass to p0_2.x. The remaining
                    // lookups go through the scope directly.
                    PerformanceHolder performanceHolder = (PerformanceHolder) p2.k_2.n(scope7, "$this$viewModel", (tj.a_2) audioDataProvider, "it", PerformanceHolder.class, null, null);
                    ExportQueue exportQueue = (ExportQueue) scope7.a(null, w_2.a(ExportQueue.class), null);
                    EditorAlertDialogKt editorAlertDialogKt = (EditorAlertDialogKt) scope7.a(null, w_2.a(EditorAlertDialogKt.class), null);
                    Context context3 = y0_2.b(scope7);
                    EditorConfig editorConfig = (EditorConfig) scope7.a(null, w_2.a(EditorConfig.class), null);
                    AspectRatios aspectRatios = (AspectRatios) scope7.a(null, w_2.a(AspectRatios.class), null);
                    CacheConfig cacheConfig = (CacheConfig) scope7.a(null, w_2.a(CacheConfig.class), null);
                    // The formatter is chosen by the qualifier "editorV2DurationFormatter", so a
                    // TimestampFormatter registered without that name does not satisfy this
                    // lookup.
                    TimestampFormatter timestampFormatter = (TimestampFormatter) scope7.a(null, w_2.a(TimestampFormatter.class), new uj.a_2("editorV2DurationFormatter"));
                    PlayerStateHelper playerStateHelper = (PlayerStateHelper) scope7.a(null, w_2.a(PlayerStateHelper.class), null);
                    VideoEditorState videoEditorState = (VideoEditorState) scope7.a(null, w_2.a(VideoEditorState.class), null);
                    ThumbnailController thumbnailController = (ThumbnailController) scope7.a(null, w_2.a(ThumbnailController.class), null);
                    // The two ScreenHandler lookups differ only by qualifier, and this one also
                    // passes ChannelFactory.PROVIDER_13 as its first argument where the others
                    // pass null. Both results have the same type, so swapping them in the
                    // constructor call below would still compile.
                    ScreenHandler screenHandler = (ScreenHandler) scope7.a(ChannelFactory.PROVIDER_13, w_2.a(ScreenHandler.class), new uj.a_2("mediaDataProvider"));
                    TimelineManager timelineManager = (TimelineManager) scope7.a(null, w_2.a(TimelineManager.class), null);
                    CaptionStyler captionStyler = (CaptionStyler) scope7.a(null, w_2.a(CaptionStyler.class), null);
                    ScreenHandler screenHandler2 = (ScreenHandler) scope7.a(null, w_2.a(ScreenHandler.class), new uj.a_2("musicTrackProvider"));
                    DraftDuration draftDuration = (DraftDuration) scope7.a(null, w_2.a(DraftDuration.class), null);
                    CaptionsProcessor captionsProcessor = (CaptionsProcessor) scope7.a(null, w_2.a(CaptionsProcessor.class), null);
                    EditorSessionSource editorSessionSource = (EditorSessionSource) scope7.a(null, w_2.a(EditorSessionSource.class), null);
                    VoiceRecorderHelper voiceRecorderHelper = (VoiceRecorderHelper) scope7.a(null, w_2.a(VoiceRecorderHelper.class), null);
                    RecordRangeChecker recordRangeChecker = (RecordRangeChecker) scope7.a(null, w_2.a(RecordRangeChecker.class), null);
                    // This Bundle is found by the qualifier "garneRexExtraBundle" together
                    // with its type. A Bundle registered under any other name is not picked up
                    // here.
                    Bundle bundle2 = (Bundle) scope7.a(null, w_2.a(Bundle.class), new uj.a_2("garneRexExtraBundle"));
                    EffectsManager effectsManager = (EffectsManager) scope7.a(null, w_2.a(EffectsManager.class), null);
                    UndoHistory undoHistory = (UndoHistory) scope7.a(null, w_2.a(UndoHistory.class), null);
                    ValdeVio valdeVio = (ValdeVio) scope7.a(null, w_2.a(ValdeVio.class), null);
                    // Arguments are positional and do not follow the lookup order. screenHandler
                    // sits before videoEditorState, and screenHandler2 comes after captionStyler.
                    // Keep these positions in step with the EditorViewModel constructor, not with
                    // the lines above.
                    EditorViewModel editorViewModel = new EditorViewModel(context3, performanceHolder, exportQueue, editorAlertDialogKt, editorConfig, aspectRatios, cacheConfig, timestampFormatter, playerStateHelper, screenHandler, videoEditorState, thumbnailController, timelineManager, captionStyler, screenHandler2, draftDuration, captionsProcessor, editorSessionSource, voiceRecorderHelper, recordRangeChecker, bundle2, effectsManager, undoHistory, valdeVio);
                    return editorViewModel;
                case 7:
                    wj.a_2 scope8 = (wj.a_2) garneRexBundle;
                    tj.a_2 it7 = (tj.a_2) audioDataProvider;
                    p0_2.x(scope8, "$this$viewModel");
                    p0_2.x(it7, "it");
                    EditorConfig editorConfig2 = (EditorConfig) scope8.a(null, w_2.a(EditorConfig.class), null);
                    EditorSessionSource editorSessionSource2 = (EditorSessionSource) scope8.a(null, w_2.a(EditorSessionSource.class), null);
                    CaptionsProcessor captionsProcessor2 = (CaptionsProcessor) scope8.a(null, w_2.a(CaptionsProcessor.class), null);
                    ExportProgress exportProgress = (ExportProgress) scope8.a(null, w_2.a(ExportProgress.class), null);
                    PlayerStateHelper playerStateHelper2 = (PlayerStateHelper) scope8.a(null, w_2.a(PlayerStateHelper.class), null);
                    TextStylePresets textStylePresets = (TextStylePresets) scope8.a(null, w_2.a(TextStylePresets.class), null);
                    StickerCache stickerCache = (StickerCache) scope8.a(null, w_2.a(StickerCache.class), null);
                    TextColorPalette textColorPalette = (TextColorPalette) scope8.a(null, w_2.a(TextColorPalette.class), null);
                    PerformanceHolder performanceHolder2 = (PerformanceHolder) scope8.a(null, w_2.a(PerformanceHolder.class), null);
                    ExportQueue exportQueue2 = (ExportQueue) scope8.a(null, w_2.a(ExportQueue.class), null);
                    TimelineManager timelineManager2 = (TimelineManager) scope8.a(null, w_2.a(TimelineManager.class), null);
                    EditorAlertDialogKt editorAlertDialogKt2 = (EditorAlertDialogKt) scope8.a(null, w_2.a(EditorAlertDialogKt.class), null);
                    TextRenderManager textRenderManager = (TextRenderManager) scope8.a(null, w_2.a(TextRenderManager.class), null);
                    TimelineEffectFinder timelineEffectFinder = (TimelineEffectFinder) scope8.a(null, w_2.a(TimelineEffectFinder.class), null);
                    EffectsManager effectsManager2 = (EffectsManager) scope8.a(null, w_2.a(EffectsManager.class), null);
                    ValdeVio valdeVio2 = (ValdeVio) scope8.a(null, w_2.a(ValdeVio.class), null);
                    CaptionsViewModel captionsViewModel = new CaptionsViewModel(editorConfig2, editorSessionSource2, captionsProcessor2, exportProgress, playerStateHelper2, textStylePresets, stickerCache, textColorPalette, performanceHolder2, exportQueue2, timelineManager2, editorAlertDialogKt2, textRenderManager, timelineEffectFinder, effectsManager2, valdeVio2);
                    return captionsViewModel;
                case 8:
                    wj.a_2 scope9 = (wj.a_2) garneRexBundle;
                    PerformanceHolder performanceHolder3 = (PerformanceHolder) p2.k_2.n(scope9, "$this$viewModel", (tj.a_2) audioDataProvider, "it", PerformanceHolder.class, null, null);
                    ExportQueue exportQueue3 = (ExportQueue) scope9.a(null, w_2.a(ExportQueue.class), null);
                    PlayerStateHelper playerStateHelper3 = (PlayerStateHelper) scope9.a(null, w_2.a(PlayerStateHelper.class), null);
                    EffectsManager effectsManager3 = (EffectsManager) scope9.a(null, w_2.a(EffectsManager.class), null);
                    TimelineManager timelineManager3 = (TimelineManager) scope9.a(null, w_2.a(TimelineManager.class), null);
                    AspectRatios aspectRatios2 = (AspectRatios) scope9.a(null, w_2.a(AspectRatios.class), null);
                    EditorSessionSource editorSessionSource3 = (EditorSessionSource) scope9.a(null, w_2.a(EditorSessionSource.class), null);
                    CameraSource cameraSource = (CameraSource) scope9.a(null, w_2.a(CameraSource.class), null);
                    ThumbCollectorPool thumbCollectorPool = (ThumbCollectorPool) scope9.a(null, w_2.a(ThumbCollectorPool.class), null);
                    VideoEditorState videoEditorState2 = (VideoEditorState) scope9.a(null, w_2.a(VideoEditorState.class), null);
                    UndoHistory undoHistory2 = (UndoHistory) scope9.a(null, w_2.a(UndoHistory.class), null);
                    // timelineManager3 comes before effectsManager3 here, the reverse of the
                    // lookups above. The constructor's parameter order is what decides this.
                    PreviewViewModel previewViewModel = new PreviewViewModel(performanceHolder3, exportQueue3, playerStateHelper3, timelineManager3, effectsManager3, thumbCollectorPool, aspectRatios2, editorSessionSource3, cameraSource, videoEditorState2, undoHistory2);
                    return previewViewModel;
                case 9:
                    wj.a_2 scope10 = (wj.a_2) garneRexBundle;
                    tj.a_2 it8 = (tj.a_2) audioDataProvider;
                    p0_2.x(scope10, "$this$single");
                    p0_2.x(it8, "it");
                    // getApplicationContext() ties this instance to the application's lifetime,
                    // whatever Context the scope supplied.
                    Context applicationContext = y0_2.a(scope10).getApplicationContext();
                    TimelineManager timelineManager4 = (TimelineManager) scope10.a(null, w_2.a(TimelineManager.class), null);
                    SizeCalculator sizeCalculator = (SizeCalculator) scope10.a(null, w_2.a(SizeCalculator.class), null);
                    PlayerStateHelper playerStateHelper4 = (PlayerStateHelper) scope10.a(null, w_2.a(PlayerStateHelper.class), null);
                    EffectsManager effectsManager4 = (EffectsManager) scope10.a(null, w_2.a(EffectsManager.class), null);
                    p0_2.w(applicationContext, "applicationContext");
                    // CaptionStyler depends on TimelineManager, SizeCalculator, PlayerStateHelper
                    // and EffectsManager, which are built by cases 15, 10, 12 and 16. Each of
                    // those must be resolvable whenever this one is.
                    CaptionStyler captionStyler2 = new CaptionStyler(applicationContext, playerStateHelper4, timelineManager4, effectsManager4, sizeCalculator);
                    return captionStyler2;
                case 10:
                    wj.a_2 scope11 = (wj.a_2) garneRexBundle;
                    tj.a_2 it9 = (tj.a_2) audioDataProvider;
                    p0_2.x(scope11, "$this$single");
                    p0_2.x(it9, "it");
                    StickerCache stickerCache2 = (StickerCache) scope11.a(null, w_2.a(StickerCache.class), null);
                    TextStylePresets textStylePresets2 = (TextStylePresets) scope11.a(null, w_2.a(TextStylePresets.class), null);
                    TextColorPalette textColorPalette2 = (TextColorPalette) scope11.a(null, w_2.a(TextColorPalette.class), null);
                    TextColorPalette textColorPalette3 = (TextColorPalette) scope11.a(null, w_2.a(TextColorPalette.class), null);
                    // The lookups are positional, so the two TextColorPalette values fill the
                    // third and fourth constructor slots in that order.
                    SizeCalculator sizeCalculator2 = new SizeCalculator(stickerCache2, textStylePresets2, textColorPalette2, textColorPalette3);
                    return sizeCalculator2;
                case 11:
                    wj.a_2 scope12 = (wj.a_2) garneRexBundle;
                    tj.a_2 it10 = (tj.a_2) audioDataProvider;
                    p0_2.x(scope12, "$this$single");
                    p0_2.x(it10, "it");
                    Context context4 = (Context) scope12.a(null, w_2.a(Context.class), null);
                    DraftOptionsState draftOptionsState = (DraftOptionsState) scope12.a(null, w_2.a(DraftOptionsState.class), null);
                    PlayerStateHelper playerStateHelper5 = (PlayerStateHelper) scope12.a(null, w_2.a(PlayerStateHelper.class), null);
                    EffectsManager effectsManager5 = (EffectsManager) scope12.a(null, w_2.a(EffectsManager.class), null);
                    VoiceRecorderHelper voiceRecorderHelper2 = new VoiceRecorderHelper(context4, draftOptionsState, playerStateHelper5, effectsManager5);
                    return voiceRecorderHelper2;
                case 12:
                    wj.a_2 scope13 = (wj.a_2) garneRexBundle;
                    tj.a_2 it11 = (tj.a_2) audioDataProvider;
                    p0_2.x(scope13, "$this$single");
                    p0_2.x(it11, "it");
                    RendererPool rendererPool = (RendererPool) scope13.a(null, w_2.a(RendererPool.class), null);
                    PerformanceHolder performanceHolder4 = (PerformanceHolder) scope13.a(null, w_2.a(PerformanceHolder.class), null);
                    ExportQueue exportQueue4 = (ExportQueue) scope13.a(null, w_2.a(ExportQueue.class), null);
                    PlayerStateHelper playerStateHelper6 = new PlayerStateHelper(rendererPool, performanceHolder4, exportQueue4);
                    return playerStateHelper6;
                case 13:
                    wj.a_2 scope14 = (wj.a_2) garneRexBundle;
                    StorageFactory storageFactory = (StorageFactory) p2.k_2.n(scope14, "$this$single", (tj.a_2) audioDataProvider, "it", StorageFactory.class, null, null);
                    MediaFileNameHelper fileNameHelper = (MediaFileNameHelper) scope14.a(null, w_2.a(MediaFileNameHelper.class), null);
                    CoreFileCache coreFileCache = (CoreFileCache) scope14.a(null, w_2.a(CoreFileCache.class), null);
                    // Unlike the other lookups, this one passes a CameraEffectsHost built on the
                    // same scope as its first argument instead of null.
                    ImageLoader imageLoader = (ImageLoader) scope14.a(new CameraEffectsHost(scope14, 0), w_2.a(ImageLoader.class), null);
                    ExportQueue exportQueue5 = (ExportQueue) scope14.a(null, w_2.a(ExportQueue.class), null);
                    mf.e_2 lazyDependency = b7.a_2.r0(1, new ScopeBlock(scope14, null, 3));
                    PerformanceHolder performanceHolder5 = (PerformanceHolder) scope14.a(null, w_2.a(PerformanceHolder.class), null);
                    FileUris fileUris = (FileUris) scope14.a(null, w_2.a(FileUris.class), null);
                    Context context5 = y0_2.b(scope14);
                    EffectOptionsMarker effectOptionsMarker = (EffectOptionsMarker) scope14.a(null, w_2.a(EffectOptionsMarker.class), null);
                    GalleryEntry galleryEntry = (GalleryEntry) scope14.a(null, w_2.a(GalleryEntry.class), null);
                    ContextHolder contextHolder = (ContextHolder) scope14.a(null, w_2.a(ContextHolder.class), null);
                    DraftStore draftStore = (DraftStore) scope14.a(null, w_2.a(DraftStore.class), null);
                    CameraSource cameraSource2 = (CameraSource) scope14.a(null, w_2.a(CameraSource.class), null);
                    SessionFileRepository sessionFileRepository = (SessionFileRepository) scope14.a(null, w_2.a(SessionFileRepository.class), null);
                    RecordRangeChecker recordRangeChecker2 = (RecordRangeChecker) scope14.a(null, w_2.a(RecordRangeChecker.class), null);
                    // EditSession needs RecordRangeChecker (case 3) and SessionFileRepository
                    // (case 19) from this class, along with many types built elsewhere. All of
                    // them must resolve before the session can be created.
                    EditSession editSession = new EditSession(storageFactory, fileNameHelper, coreFileCache, imageLoader, exportQueue5, performanceHolder5, lazyDependency, fileUris, context5, effectOptionsMarker, galleryEntry, contextHolder, draftStore, cameraSource2, sessionFileRepository, recordRangeChecker2);
                    return editSession;
                case 14:
                    wj.a_2 scope15 = (wj.a_2) garneRexBundle;
                    tj.a_2 it12 = (tj.a_2) audioDataProvider;
                    p0_2.x(scope15, "$this$factory");
                    p0_2.x(it12, "it");
                    Context context6 = y0_2.b(scope15);
                    EditorSessionSource editorSessionSource4 = (EditorSessionSource) scope15.a(null, w_2.a(EditorSessionSource.class), null);
                    EditorStateProvider editorStateProvider = (EditorStateProvider) scope15.a(null, w_2.a(EditorStateProvider.class), null);
                    DraftSaveMode draftSaveMode = (DraftSaveMode) scope15.a(null, w_2.a(DraftSaveMode.class), null);
                    DraftStore draftStore2 = (DraftStore) scope15.a(null, w_2.a(DraftStore.class), null);
                    StateHolder stateHolder = (StateHolder) scope15.a(null, w_2.a(StateHolder.class), null);
                    PerformanceHolder performanceHolder6 = (PerformanceHolder) scope15.a(null, w_2.a(PerformanceHolder.class), null);
                    ExportQueue exportQueue6 = (ExportQueue) scope15.a(null, w_2.a(ExportQueue.class), null);
                    EditorConfig editorConfig3 = (EditorConfig) scope15.a(null, w_2.a(EditorConfig.class), null);
                    // editorConfig3 goes second and editorStateProvider last, unlike the order in
                    // which they were looked up.
                    VideoEditorState videoEditorState3 = new VideoEditorState(context6, editorConfig3, editorSessionSource4, draftSaveMode, draftStore2, stateHolder, performanceHolder6, exportQueue6, editorStateProvider);
                    return videoEditorState3;
                case 15:
                    wj.a_2 scope16 = (wj.a_2) garneRexBundle;
                    tj.a_2 it13 = (tj.a_2) audioDataProvider;
                    p0_2.x(scope16, "$this$single");
                    p0_2.x(it13, "it");
                    EffectsManager effectsManager6 = (EffectsManager) scope16.a(null, w_2.a(EffectsManager.class), null);
                    EditorConfig editorConfig4 = (EditorConfig) scope16.a(null, w_2.a(EditorConfig.class), null);
                    // TimelineManager needs EffectsManager (case 16), and EffectsManager asks for
                    // nothing that leads back to TimelineManager, so the two form no cycle. Giving
                    // EffectsManager a TimelineManager dependency would create one.
                    TimelineManager timelineManager5 = new TimelineManager(effectsManager6, editorConfig4);
                    return timelineManager5;
                case 16:
                    wj.a_2 scope17 = (wj.a_2) garneRexBundle;
                    EditorEffects editorEffects = (EditorEffects) p2.k_2.n(scope17, "$this$single", (tj.a_2) audioDataProvider, "it", EditorEffects.class, null, null);
                    BeautyMaskViewModel beautyMaskViewModel = (BeautyMaskViewModel) scope17.a(null, w_2.a(BeautyMaskViewModel.class), null);
                    Context context7 = y0_2.b(scope17);
                    EffectOptionsMarker effectOptionsMarker2 = (EffectOptionsMarker) scope17.a(null, w_2.a(EffectOptionsMarker.class), null);
                    CacheConfig cacheConfig2 = (CacheConfig) scope17.a(null, w_2.a(CacheConfig.class), null);
                    GiphyLoader giphyLoader = (GiphyLoader) scope17.a(null, w_2.a(GiphyLoader.class), null);
                    EditorSessionSource editorSessionSource5 = (EditorSessionSource) scope17.a(null, w_2.a(EditorSessionSource.class), null);
                    CoreFileCache coreFileCache2 = (CoreFileCache) scope17.a(null, w_2.a(CoreFileCache.class), null);
                    // cacheConfig2 comes before effectOptionsMarker2 here, the reverse of the
                    // lookups above.
                    EffectsManager effectsManager7 = new EffectsManager(context7, editorEffects, beautyMaskViewModel, cacheConfig2, effectOptionsMarker2, giphyLoader, editorSessionSource5, coreFileCache2);
                    return effectsManager7;
                case 17:
                    wj.a_2 scope18 = (wj.a_2) garneRexBundle;
                    tj.a_2 it14 = (tj.a_2) audioDataProvider;
                    p0_2.x(scope18, "$this$factory");
                    p0_2.x(it14, "it");
                    EditorConfig editorConfig5 = (EditorConfig) scope18.a(null, w_2.a(EditorConfig.class), null);
                    Context context8 = y0_2.b(scope18);
                    ThumbnailController thumbnailController2 = new ThumbnailController(editorConfig5, context8);
                    return thumbnailController2;
                case 18:
                    wj.a_2 scope19 = (wj.a_2) garneRexBundle;
                    tj.a_2 it15 = (tj.a_2) audioDataProvider;
                    p0_2.x(scope19, "$this$single");
                    p0_2.x(it15, "it");
                    TimelineViewProvider timelineViewProvider = new TimelineViewProvider();
                    return timelineViewProvider;
                case 19:
                    wj.a_2 scope20 = (wj.a_2) garneRexBundle;
                    tj.a_2 it16 = (tj.a_2) audioDataProvider;
                    p0_2.x(scope20, "$this$single");
                    p0_2.x(it16, "it");
                    SessionFileRepository sessionFileRepository2 = new SessionFileRepository();
                    return sessionFileRepository2;
                case 20:
                    wj.a_2 scope21 = (wj.a_2) garneRexBundle;
                    tj.a_2 it17 = (tj.a_2) audioDataProvider;
                    p0_2.x(scope21, "$this$single");
                    p0_2.x(it17, "it");
                    UndoHistory undoHistory3 = new UndoHistory();
                    return undoHistory3;
                case 21:
                    wj.a_2 scope22 = (wj.a_2) garneRexBundle;
                    EffectsManager effectsManager8 = (EffectsManager) p2.k_2.n(scope22, "$this$single", (tj.a_2) audioDataProvider, "it", EffectsManager.class, null, null);
                    UndoHistory undoHistory4 = (UndoHistory) scope22.a(null, w_2.a(UndoHistory.class), null);
                    SizeCalculator sizeCalculator3 = (SizeCalculator) scope22.a(null, w_2.a(SizeCalculator.class), null);
                    EditorConfig editorConfig6 = (EditorConfig) scope22.a(null, w_2.a(EditorConfig.class), null);
                    TextRenderManager textRenderManager2 = (TextRenderManager) scope22.a(null, w_2.a(TextRenderManager.class), null);
                    // As in case 9, the application context is taken rather than the Context the
                    // scope supplied, so the editor does not hold on to that one.
                    Context applicationContext2 = y0_2.a(scope22).getApplicationContext();
                    p0_2.w(applicationContext2, "applicationContext");
                    // ValdeVio needs UndoHistory (case 20), EffectsManager (case 16) and
                    // SizeCalculator (case 10). EditorViewModel and CaptionsViewModel, in turn,
                    // both ask for ValdeVio.
                    ValdeVio valdeVio3 = new ValdeVio(undoHistory4, effectsManager8, applicationContext2, sizeCalculator3, textRenderManager2, editorConfig6);
                    return valdeVio3;
                case 22:
                    return (CropController) p2.k_2.n((wj.a_2) garneRexBundle, "$this$single", (tj.a_2) audioDataProvider, "it", EditorSessionSource.class, null, null);
                case 23:
                    wj.a_2 scope23 = (wj.a_2) garneRexBundle;
                    tj.a_2 it18 = (tj.a_2) audioDataProvider;
                    p0_2.x(scope23, "$this$single");
                    p0_2.x(it18, "it");
                    Object videoMimeTypes = MediaQuery.VIDEO_MIME_TYPES;
                    // The minimum duration is read as a Number and converted with longValue(), so
                    // any boxed numeric value registered as "minVideoSourceDuration" works. A null
                    // value throws NullPointerException here.
                    MediaQuery mediaQuery = new MediaQuery(
                            y0_2.b(scope23),
                            ((Number) scope23.a(null, w_2.a(Long.class), new uj.a_2("minVideoSourceDuration"))).longValue(),
                            (FileStatusResolver) scope23.a(null, w_2.a(FileStatusResolver.class), null));
                    return mediaQuery;
                case 24:
                    // Only the casts and the unboxing do any work here. A wrong argument type
                    // throws ClassCastException, and a null Boolean throws NullPointerException.
                    // Otherwise the same mf.m_2.a is returned for every input.
                    TransitionData transitionData = (TransitionData) garneRexBundle;
                    ((Boolean) audioDataProvider).booleanValue();
                    p0_2.x(transitionData, "<anonymous parameter 0>");
                    return mf.m_2.a;
                case 25:
                    String acc = (String) garneRexBundle;
                    qf.f_2 element = (qf.f_2) audioDataProvider;
                    p0_2.x(acc, "acc");
                    p0_2.x(element, "element");
                    // The first element goes in as it is, and each later one follows ", ". Folding
                    // A, B and C starting from "" gives "A", then "A, B", then "A, B, C". The
                    // result never begins or ends with the separator.
                    if ((acc.length() == 0 ? 1 : 0) != 0) {
                        acc = element.toString();
                    } else {
                        acc = acc + ", " + element;
                    }
                    return acc;
                case 26:
                    // Folds the element into acc, moving the interceptor to the outermost position.
                    qf.h_2 acc2 = (qf.h_2) garneRexBundle;
                    qf.f_2 element2 = (qf.f_2) audioDataProvider;
                    qf.h_2 result = element2;
                    p0_2.x(acc2, "acc");
                    p0_2.x(result, "element");
                    // The element's key is removed from acc first, so a key present in both ends
                    // up only once and carries the element's value. If nothing is left after that
                    // removal, the element alone is returned.
                    qf.h_2 minusKey = acc2.X(element2.getKey());
                    qf.i_2 emptyContext = qf.i_2.w;
                    // The remainder is compared to emptyContext by identity, so only that exact
                    // instance counts as empty here.
                    if (minusKey != emptyContext) {
                        i9.u_2 interceptorKey = i9.u_2.C;
                        qf.e_2 interceptor = (qf.e_2) minusKey.j(interceptorKey);
                        // With no interceptor, the element and the remainder are paired directly.
                        // When there is one, it is taken out and then wrapped around everything
                        // else, so it always ends up in the outer pair.
                        if (interceptor == null) {
                            result = new qf.c_2(element2, minusKey);
                        } else {
                            qf.h_2 minusKey2 = minusKey.X(interceptorKey);
                            // If the interceptor was the only thing left besides the element, the
                            // result pairs just those two, with no empty remainder between them.
                            if (minusKey2 == emptyContext) {
                                result = new qf.c_2(interceptor, result);
                            } else {
                                qf.c_2 combined = new qf.c_2(element2, minusKey2);
                                result = new qf.c_2(interceptor, combined);
                            }
                        }
                    }
                    return result;
                case 27:
                    File file = (File) garneRexBundle;
                    IOException exception = (IOException) audioDataProvider;
                    p0_2.x(file, "<anonymous parameter 0>");
                    p0_2.x(exception, "exception");
                    // The file argument is ignored and the exception is rethrown unchanged. No
                    // file error is swallowed here; it propagates to whatever called m.
                    throw exception;
                case 28:
                    Integer comparison = ng.r.b((ng.p_2) garneRexBundle, (ng.p_2) audioDataProvider);
                    // A null result from ng.r.b counts as equal, 0. Any other result is returned
                    // as it is.
                    return comparison == null ? 0 : comparison.intValue();
                // Id 29 lands here, and so does any id outside 0 to 28. Both arguments are paired
                // in the order received, first then second.
                default:
                    return new g_2(garneRexBundle, audioDataProvider);
            }
        } catch (Throwable th) {
            // Every throwable from the switch passes through unchanged and unwrapped, including a
            // ClassCastException caused by an argument of the wrong type.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, this cast is not checked at run time. A checked exception, such as
        // the IOException from case 27, therefore leaves m with its own type and unwrapped, even
        // though m declares no exceptions. No RuntimeException is ever returned. The return type
        // only lets callers write "throw rethrow(th)", so the compiler treats the call as ending
        // that path.
        throw (T) thrown;
    }
}
