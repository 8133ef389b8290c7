/*
 * Packs many one-argument functions into one Function1 class whose caseId picks the body invoke
 * runs. Some bodies compute a value: gallery-resource validity, a view binding for a preview
 * layout, linear number scaling, a four-item string join, photo-editor effect filters and name or
 * id getters. Others return Unit, either doing nothing or, for case 20, unregistering cache-trim
 * callbacks when a Koin singleton closes. Cases 18, 21, 24 and any unlisted id pass a Koin Module
 * to defineModule, which fills it with playback, dependency, core or editor definitions. Each
 * module body reads createdAtStart once to choose which singletons join the eager set.
 */
package gallery2;

import kotlinx.coroutines.Job;
import kotlin.Pair;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.camera.ui.CameraAREffectHandler;
import app.camera.ui.CameraConfig;
import app.camera.ui.CameraConfigHolder;
import app.camera.ui.CameraPreferences;
import app.camera.ui.DirEffects;
import app.camera.ui.ExportController;
import app.camera.ui.MaskEffects;
import app.camera.ui.PipController;
import app.camera.ui.PipEventListener;
import app.camera.ui.PipFragmentFactory;
import app.camera.ui.PipListener;
import app.camera.ui.PipStateListener;
import app.camera3.CameraViewModel;
import app.capture.CameraMuteMicConfig;
import app.captions6.CaptionsApi;
import app.captions6.CaptionsApiHolder;
import app.captions6.CaptionsProcessor;
import app.captions6.CaptionsProcessor2;
import app.captions6.SegmentGrouper;
import app.captions6.TimelineEffectFinder;
import app.di3.CacheTrimCallbacks;
import app.di5.CoreServiceKey;
import app.di5.KoinDefinitions;
import app.di5.MaskHolder;
import app.di5.KoinDefinition;
import app.di5.ProjectRepository;
import app.di5.ScopeHolder;
import app.di5.ServiceDefinitions;
import app.draft.DraftStore;
import app.draft.EffectsResourceProvider;
import app.draft.FileStatusResolver;
import app.di5.FragmentCompanion;
import app.draft.StorageFactory;
import app.draft.ThumbAnimationView;
import app.draft.TimestampFormatter;
import app.draft.TrackRepository;
import app.drafts.DraftsViewModel;
import action.BlurImageCache;
import app.editor.effects.BlurEditorViewModel;
import app.editor.model.BeautyMaskViewModel;
import app.editor.model.EditorConfig;
import app.editor.model.GiphyLoader;
import app.editor.model.GiphyRepository;
import app.editor.model.StateHolder;
import app.editor7.AspectRatios;
import app.editor7.EditorEffects;
import app.editor7.ValdeVio;
import app.editor7.EffectViewFactory;
import app.editor7.EffectsManager;
import app.editor7.RecordRangeChecker;
import app.editor7.SizeCalculator;
import app.editor7.StringColorGenerator;
import app.editor7.ThumbCollectorPool;
import app.editor7.UndoHistory;
import editor2.EditorViewModel;
import app.effects.parcel.EditorAction;
import app.effects.parcel.PhotoEditorActionEffect;
import app.effects.ui.PopupFactory;
import app.effects.ui.ScreenHandler;
import app.export2.ExportStarter;
import app.gallery.GalleryResource;
import app.gallery.ImageGalleryResource;
import app.media.ActionHandler;
import app.media.BackgroundSourceProvider;
import app.media.EffectOptionsMarker;
import app.media.DraftSaveMode;
import app.zenteto.ZenteToViewModel;
import app.playback.PlaybackComponentFactory;
import effects.status.RendererPool;
import app.session.CropController;
import app.session2.DraftListFlow;
import app.session2.SessionManager;
import app.timeline.EffectListModel;
import app.timeline.ImageLoader;
import app.timeline.ZenteToConfig;
import app.trimmer.VideoTrimmerViewModel;
import app.ui.ExportConfig;
import app.ui.ResultCallback;
import app.ui.VideoCreationViewModel;
import app.ui.layout.BlurBinding;
import app.video.sharing.ExportResultHandler;
import app.video.sharing.ShareViewModel;
import app.autocut2.AutoCutJsonParser;
import recording.CameraProvider;
import camera.session.CaptionsProvider;
import com.fenriro.sdk.alvevo.data.source.model.ArEffect;
import com.fenriro.sdk.core.effects.ThemeProvider;
import com.fenriro.sdk.core.ui.widget.RoundedConstraintLayout;
import com.fenriro.sdk.core.ui.widget.blur.BlurView;
import com.fenriro.sdk.effects.ve.transitions.TransitionEffectProvider;
import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.veui.data.captions.Segment;
import cover.CoverViewModel;
import editor.stickers.StickersViewModel;
import app.sticker.api.GifPickerConfigurations;
import app.sticker.api.PickerModule;
import valdevio.CaptionsEditorViewModel;
import effects.EffectRegistry;
import export.ExportFormat;
import com.fenriro.sdk.ve.media.GifDecoderFactory;
import gif.config.GifPickerDependencies;
import objecteditor.ObjectEditorConfig;
import pip.source.ResourceProvider;
import player.UtilityManager;
import reporting.EventConverter;
import reporting.AnalyticsReporter;
import reporting.MaskListener;
import reporting.ResourceCache;
import app.session3.SessionHost;
import app.audio.ShareHandler;
import sounds.SoundsCache;
import app.text.TextRenderManager;
import app.text2.TextStylePresets;

import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Collections;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Callbacks;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;

/**
 * A Kotlin Lambda of arity 1, set by super(1), that also implements the raw Function1 interface,
 * so any instance can be passed where a one-argument Kotlin function is expected. invoke takes and
 * returns Object. Every case except 19, 22 and 23 casts the argument to the type it expects, so
 * handing a case the wrong kind of value fails with ClassCastException rather than being ignored.
 */
public final class ModuleDispatcher extends Lambda implements Function1 {
    /**
     * Shared instances, one per case id. The ids 1 and 19 have no static instance in this class,
     * so those bodies run only for an instance built with the public constructor. An instance
     * holds no state besides caseId, so one object can be handed to any number of callers at once.
     */
    public static final ModuleDispatcher branch0 = new ModuleDispatcher(0);
    public static final ModuleDispatcher branch10 = new ModuleDispatcher(10);
    public static final ModuleDispatcher branch11 = new ModuleDispatcher(11);
    public static final ModuleDispatcher branch12 = new ModuleDispatcher(12);
    public static final ModuleDispatcher branch13 = new ModuleDispatcher(13);
    public static final ModuleDispatcher branch14 = new ModuleDispatcher(14);
    public static final ModuleDispatcher branch15 = new ModuleDispatcher(15);
    public static final ModuleDispatcher branch16 = new ModuleDispatcher(16);
    public static final ModuleDispatcher branch17 = new ModuleDispatcher(17);
    public static final ModuleDispatcher branch18 = new ModuleDispatcher(18);
    public static final ModuleDispatcher branch2 = new ModuleDispatcher(2);
    public static final ModuleDispatcher branch20 = new ModuleDispatcher(20);
    public static final ModuleDispatcher branch21 = new ModuleDispatcher(21);
    public static final ModuleDispatcher branch22 = new ModuleDispatcher(22);
    public static final ModuleDispatcher branch23 = new ModuleDispatcher(23);
    public static final ModuleDispatcher branch24 = new ModuleDispatcher(24);
    public static final ModuleDispatcher branch25 = new ModuleDispatcher(25);
    public static final ModuleDispatcher branch26 = new ModuleDispatcher(26);
    public static final ModuleDispatcher branch27 = new ModuleDispatcher(27);
    public static final ModuleDispatcher branch28 = new ModuleDispatcher(28);
    public static final ModuleDispatcher branch29 = new ModuleDispatcher(29);
    public static final ModuleDispatcher branch3 = new ModuleDispatcher(3);
    public static final ModuleDispatcher branch4 = new ModuleDispatcher(4);
    public static final ModuleDispatcher branch5 = new ModuleDispatcher(5);
    public static final ModuleDispatcher branch6 = new ModuleDispatcher(6);
    public static final ModuleDispatcher branch7 = new ModuleDispatcher(7);
    public static final ModuleDispatcher branch8 = new ModuleDispatcher(8);
    public static final ModuleDispatcher branch9 = new ModuleDispatcher(9);
    /** The record button's default onRecord action (RecordButtonController): case 25 takes the Boolean and does nothing. */
    public static final ModuleDispatcher defaultHandler = branch25;

    // Selects which of the bundled lambda bodies this instance runs.
    public final int caseId;

    /**
     * Stores the id without checking it. An id that has no case of its own falls to the default
     * branches: in invoke that means defineModule with the argument cast to Module, and from there
     * defineEditorModule.
     */
    public ModuleDispatcher(int caseId) {
        super(1);
        this.caseId = caseId;
    }

    /**
     * Fills the core module, reached through defineModule for case 24. Each entry is keyed by its
     * class, an optional StringQualifier and the root scope. Singletons give every caller one
     * shared instance per Koin application; factories build a new one on each request. Definitions
     * run only when something asks for the type, or at load for eager singletons, so the order of
     * entries here does not change what a lookup finds.
     */
    private static void defineCoreModule(Module module) {
        pe.p0_2.x(module, "$this$module");
        ServiceDefinitions definition9 = ServiceDefinitions.CORE_SERVICE_KEY;
        StringQualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind kind0 = Kind.Singleton;
        // The pattern repeated through this method: a BeanDefinition with Kind.Singleton is built
        // and handed, with the module, to a1.p_2.o, and the SingleInstanceFactory that comes back
        // is kept only so it can be put in the eager set when the flag below is true.
        SingleInstanceFactory single10 = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CoreServiceKey.class), null, definition9, kind0, Collections.emptyList()), module);
        // The module flag is read once and reused for every singleton in the method. Factory
        // entries never reach the eager set, which Koin types as a set of SingleInstanceFactory,
        // so only singletons can be created at load.
        boolean secondaryApi0 = module.get_createdAtStart();
        HashSet eagerInstances = module.getEagerInstances();
        if (secondaryApi0) { eagerInstances.add(single10); }

        ServiceDefinitions definition20 = ServiceDefinitions.MEDIA_FILES_SOURCE;
        SingleInstanceFactory api2 = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.media3.MediaFilesSource.class), null, definition20, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(api2); }

        KoinDefinition registerVideoPipeline = KoinDefinition.registerVideoPipeline;
        SingleInstanceFactory export2 = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ExportStarter.class), null, registerVideoPipeline, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(export2); }

        KoinDefinition registerOutputWriter = KoinDefinition.registerOutputWriter;
        SingleInstanceFactory export3 = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.session2.DraftResetListener.class), null, registerOutputWriter, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(export3); }

        KoinDefinition registerImageLoader = KoinDefinition.registerImageLoader;
        SingleInstanceFactory mediaPipe = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CameraProvider.class), null, registerImageLoader, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(mediaPipe); }

        KoinDefinitions definition4 = KoinDefinitions.exportResultHandlerDefinition;
        SingleInstanceFactory controller = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ResultCallback.class), null, definition4, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(controller); }

        KoinDefinitions definition15 = KoinDefinitions.exportConfigDefinition;
        SingleInstanceFactory stateHolder = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ExportConfig.class), null, definition15, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(stateHolder); }

        KoinDefinitions definition25 = KoinDefinitions.resourceProviderDefinition;
        SingleInstanceFactory singleOf = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, definition25, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(singleOf); }

        KoinDefinitions definition26 = KoinDefinitions.emptyUtilityManagerDefinition;
        SingleInstanceFactory stateHolder_1 = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UtilityManager.class), null, definition26, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(stateHolder_1); }

        // Four EffectsResourceProvider singletons share one class and differ only by qualifier:
        // colorFilterOrderProvider, maskOrderProvider, fxEffectsOrderProvider and
        // transitionEffectsOrderProvider. A request must name the matching qualifier; an
        // unqualified request for EffectsResourceProvider matches none of them. The first takes
        // its definition from the app.di3 companion default, the other three from
        // ServiceDefinitions constants.
        StringQualifier pipelines = new StringQualifier("colorFilterOrderProvider");
        app.di3.ServiceDefinitions definition0 = app.di3.ServiceDefinitions.Companion.getDefaultDefinition();
        SingleInstanceFactory variableVideoData = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EffectsResourceProvider.class), pipelines, definition0, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(variableVideoData); }

        StringQualifier logger1 = new StringQualifier("maskOrderProvider");
        ServiceDefinitions definition0_1 = ServiceDefinitions.PRIMARY_EFFECTS_SETTINGS;
        SingleInstanceFactory variableVideoData_1 = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EffectsResourceProvider.class), logger1, definition0_1, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(variableVideoData_1); }

        StringQualifier thumbnailCache1 = new StringQualifier("fxEffectsOrderProvider");
        ServiceDefinitions definition1 = ServiceDefinitions.SECONDARY_EFFECTS_SETTINGS;
        SingleInstanceFactory video = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EffectsResourceProvider.class), thumbnailCache1, definition1, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(video); }

        StringQualifier apiKey1 = new StringQualifier("transitionEffectsOrderProvider");
        ServiceDefinitions definition2 = ServiceDefinitions.FALLBACK_EFFECTS_SETTINGS;
        SingleInstanceFactory store2 = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EffectsResourceProvider.class), apiKey1, definition2, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(store2); }


        // From here several types are factories handed to a1.p_2.u, with no result kept: each
        // request for ActionHandler, VideoCreationViewModel, CameraViewModel and the others of
        // that kind runs its definition again, so two requests never share what it builds through
        // Koin, and none of them needs the eager check.
        ServiceDefinitions definition4_1 = ServiceDefinitions.THROTTLE_TIMER;
        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ActionHandler.class), null, definition4_1, Kind.Factory, Collections.emptyList()), module);

        ServiceDefinitions definition5 = ServiceDefinitions.VIDEO_CREATION_VIEW_MODEL;
        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(VideoCreationViewModel.class), null, definition5, Kind.Factory, Collections.emptyList()), module);

        ServiceDefinitions definition6 = ServiceDefinitions.CAMERA_VIEW_MODEL;
        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CameraViewModel.class), null, definition6, Kind.Factory, Collections.emptyList()), module);

        ServiceDefinitions definition7 = ServiceDefinitions.PROJECT_REPOSITORY;
        SingleInstanceFactory registered0 = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProjectRepository.class), null, definition7, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(registered0); }

        ServiceDefinitions definition8 = ServiceDefinitions.CAMERA_MUTE_MIC_CONFIG;
        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CameraMuteMicConfig.class), null, definition8, Kind.Factory, Collections.emptyList()), module);

        ServiceDefinitions definition10 = ServiceDefinitions.EXPORT_CONTROLLER;
        // ExportController is a factory indexed straight through Module.indexPrimaryType with a
        // FactoryInstanceFactory. The key is built from the same parts as every other entry
        // (class, qualifier, root scope), so callers resolve it the same way as the other
        // factories.
        BeanDefinition existingDef17 = new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ExportController.class), null, definition10, Kind.Factory, Collections.emptyList());
        module.indexPrimaryType(new FactoryInstanceFactory(existingDef17));

        // Eight TimestampFormatter entries start here, told apart only by qualifier. Five are
        // factories (handsFreeTimeline, handsFreeTimer, videoTimeInterval, cameraTimeline and
        // audio) and three are singletons (musicTrimmer, timeline and editorV2), so only the last
        // three hand every caller the same object. Each uses its own definition constant.
        StringQualifier string = new StringQualifier("handsFreeTimelineDurationFormatter");
        ServiceDefinitions definition11 = ServiceDefinitions.TIMELINE_DURATION_FORMATTER_0;
        BeanDefinition existingDef18 = new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TimestampFormatter.class), string, definition11, Kind.Factory, Collections.emptyList());
        module.indexPrimaryType(new FactoryInstanceFactory(existingDef18));

        StringQualifier string_1 = new StringQualifier("handsFreeTimerDurationFormatter");
        ServiceDefinitions definition12 = ServiceDefinitions.TIMELINE_DURATION_FORMATTER_1;
        BeanDefinition existingDef19 = new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TimestampFormatter.class), string_1, definition12, Kind.Factory, Collections.emptyList());
        module.indexPrimaryType(new FactoryInstanceFactory(existingDef19));

        StringQualifier string_2 = new StringQualifier("videoTimeIntervalFormatter");
        ServiceDefinitions definition13 = ServiceDefinitions.TIMELINE_DURATION_FORMATTER_2;
        BeanDefinition existingDef20 = new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TimestampFormatter.class), string_2, definition13, Kind.Factory, Collections.emptyList());
        module.indexPrimaryType(new FactoryInstanceFactory(existingDef20));

        StringQualifier string_3 = new StringQualifier("cameraTimelineDurationFormatter");
        ServiceDefinitions definition14 = ServiceDefinitions.TIME_FORMATTER_0;
        BeanDefinition existingDef21 = new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TimestampFormatter.class), string_3, definition14, Kind.Factory, Collections.emptyList());
        module.indexPrimaryType(new FactoryInstanceFactory(existingDef21));

        StringQualifier string_4 = new StringQualifier("musicTrimmerDurationFormatter");
        // This is ServiceDefinitions.TIME_FORMATTER_4, not the KoinDefinitions.exportConfigDefinition used for
        // ExportConfig above. The _1 suffix only keeps the local names apart.
        ServiceDefinitions definition15_1 = ServiceDefinitions.TIME_FORMATTER_4;
        // A singleton, unlike the four formatters just above it, which is why this one goes
        // through the eager check.
        SingleInstanceFactory existingDef22 = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TimestampFormatter.class), string_4, definition15_1, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(existingDef22); }

        StringQualifier string_5 = new StringQualifier("audioDurationFormatter");
        ServiceDefinitions definition16 = ServiceDefinitions.TIME_FORMATTER_2;
        BeanDefinition existingDef23 = new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TimestampFormatter.class), string_5, definition16, Kind.Factory, Collections.emptyList());
        module.indexPrimaryType(new FactoryInstanceFactory(existingDef23));

        StringQualifier string_6 = new StringQualifier("timelineDurationFormatter");
        ServiceDefinitions definition17 = ServiceDefinitions.TIME_FORMATTER_5;
        SingleInstanceFactory audioMixer = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TimestampFormatter.class), string_6, definition17, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(audioMixer); }

        StringQualifier string_7 = new StringQualifier("editorV2DurationFormatter");
        ServiceDefinitions definition18 = ServiceDefinitions.TIME_FORMATTER_3;
        SingleInstanceFactory definition18_1 = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TimestampFormatter.class), string_7, definition18, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(definition18_1); }

        // Editor view models for ZenteTo, captions, blur and theme editing are factories, so each
        // request gets its own instance; the theme editor entry passes its definition constant
        // inline instead of through a local.
        ServiceDefinitions definition21 = ServiceDefinitions.MUSIC_EDITOR_VIEW_MODEL;
        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ZenteToViewModel.class), null, definition21, Kind.Factory, Collections.emptyList()), module);

        ServiceDefinitions definition22 = ServiceDefinitions.CAPTIONS_EDITOR_VIEW_MODEL;
        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CaptionsEditorViewModel.class), null, definition22, Kind.Factory, Collections.emptyList()), module);

        ServiceDefinitions definition23 = ServiceDefinitions.BLUR_EDITOR_VIEW_MODEL;
        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BlurEditorViewModel.class), null, definition23, Kind.Factory, Collections.emptyList()), module);
        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.autocut3.ThemeEditorViewModel.class), null, ServiceDefinitions.THEME_EDITOR_VIEW_MODEL, Kind.Factory, Collections.emptyList()), module);

        ServiceDefinitions definition24 = ServiceDefinitions.GIF_PICKER_DEPENDENCIES;
        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GifPickerDependencies.class), null, definition24, Kind.Factory, Collections.emptyList()), module);

        ServiceDefinitions definition25_1 = ServiceDefinitions.IMAGE_LOADER;
        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ImageLoader.class), null, definition25_1, Kind.Factory, Collections.emptyList()), module);

        ServiceDefinitions definition26_1 = ServiceDefinitions.BLUR_IMAGE_CACHE;
        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BlurImageCache.class), null, definition26_1, Kind.Factory, Collections.emptyList()), module);

        ServiceDefinitions definition27 = ServiceDefinitions.MUSIC_EDITOR_PLAYER;
        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.zenteto.AudioCache.class), null, definition27, Kind.Factory, Collections.emptyList()), module);

        ServiceDefinitions definition28 = ServiceDefinitions.MUSIC_DATA_SOURCE;
        SingleInstanceFactory zenteToAction = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EffectOptionsMarker.class), null, definition28, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(zenteToAction); }

        // EffectViewFactory is declared under two qualifiers here, musicEffectTimelineViewProvider
        // and objectEffectTimelineViewProvider, and under a third,
        // videoEditingEffectTimelineViewProvider, in defineEditorModule. All three are singletons
        // with separate keys, so loading both modules causes no clash between them.
        StringQualifier mimeType = new StringQualifier("musicEffectTimelineViewProvider");
        ServiceDefinitions definition29 = ServiceDefinitions.EFFECT_VIEW_FACTORY;
        SingleInstanceFactory WAV = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EffectViewFactory.class), mimeType, definition29, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(WAV); }

        StringQualifier mimeType_1 = new StringQualifier("objectEffectTimelineViewProvider");
        KoinDefinition registerEditorState = KoinDefinition.registerEditorState;
        SingleInstanceFactory objectEffectTimelineViewProvider = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EffectViewFactory.class), mimeType_1, registerEditorState, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(objectEffectTimelineViewProvider); }

        KoinDefinition registerEffectsRepository = KoinDefinition.registerEffectsRepository;
        SingleInstanceFactory videoEditorExportState = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PipFragmentFactory.class), null, registerEffectsRepository, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(videoEditorExportState); }

        KoinDefinition registerTrackerFactory = KoinDefinition.registerTrackerFactory;
        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PipStateListener.class), null, registerTrackerFactory, Kind.Factory, Collections.emptyList()), module);

        KoinDefinition registerAnalyticsFactory = KoinDefinition.registerAnalyticsFactory;
        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PipEventListener.class), null, registerAnalyticsFactory, Kind.Factory, Collections.emptyList()), module);

        KoinDefinition registerStorageProvider = KoinDefinition.registerStorageProvider;
        SingleInstanceFactory videoEditorImageSource = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MaskEffects.class), null, registerStorageProvider, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(videoEditorImageSource); }

        KoinDefinition registerCoordinator = KoinDefinition.registerCoordinator;
        BeanDefinition existingDef32 = new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DirEffects.class), null, registerCoordinator, Kind.Factory, Collections.emptyList());
        module.indexPrimaryType(new FactoryInstanceFactory(existingDef32));

        // RecordingTimerViewFactory is a qualified factory: only requests naming
        // voiceRecordTimerAnimationProvider reach it, and each one runs the definition again.
        StringQualifier json = new StringQualifier("voiceRecordTimerAnimationProvider");
        KoinDefinition registerDownloader = KoinDefinition.registerDownloader;
        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.timeline.RecordingTimerViewFactory.class), json, registerDownloader, Kind.Factory, Collections.emptyList()), module);

        KoinDefinition registerRenderer = KoinDefinition.registerRenderer;
        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PipListener.class), null, registerRenderer, Kind.Factory, Collections.emptyList()), module);

        KoinDefinition registerMediaProcessor = KoinDefinition.registerMediaProcessor;
        SingleInstanceFactory mediaProcessor = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.media.RecordState.class), null, registerMediaProcessor, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(mediaProcessor); }

        KoinDefinition registerSettingsCache = KoinDefinition.registerSettingsCache;
        SingleInstanceFactory gson0 = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ShareHandler.class), null, registerSettingsCache, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(gson0); }

        KoinDefinition registerExtractionService = KoinDefinition.registerExtractionService;
        SingleInstanceFactory trimRequest = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CaptionsProvider.class), null, registerExtractionService, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(trimRequest); }

        KoinDefinition registerFileResolver = KoinDefinition.registerFileResolver;
        SingleInstanceFactory timerResult = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TrackRepository.class), null, registerFileResolver, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(timerResult); }

        KoinDefinition registerSessionManager = KoinDefinition.registerSessionManager;
        SingleInstanceFactory sessionFileRepository = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ZenteToConfig.class), null, registerSessionManager, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(sessionFileRepository); }

        KoinDefinition registerEventBus = KoinDefinition.registerEventBus;
        SingleInstanceFactory captionsStorage = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ObjectEditorConfig.class), null, registerEventBus, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(captionsStorage); }

        KoinDefinition registerConfigState = KoinDefinition.registerConfigState;
        SingleInstanceFactory editorConfig = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CameraConfig.class), null, registerConfigState, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(editorConfig); }

        // Comparator is keyed by its raw class, so any type argument plays no part in lookup. The
        // maskDirEffectsComparator qualifier is what separates this factory from the unqualified
        // Comparator factory in defineEditorModule; a request without a qualifier gets that other
        // one.
        StringQualifier templateStorage = new StringQualifier("maskDirEffectsComparator");
        KoinDefinition registerLoader = KoinDefinition.registerLoader;
        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Comparator.class), templateStorage, registerLoader, Kind.Factory, Collections.emptyList()), module);

        KoinDefinition registerFactoryD = KoinDefinition.registerFactoryD;
        SingleInstanceFactory drawPipelineProvider = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PipController.class), null, registerFactoryD, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(drawPipelineProvider); }

        KoinDefinition registerScopeHolder = KoinDefinition.registerScopeHolder;
        SingleInstanceFactory overlayPipelineProvider = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ScopeHolder.class), null, registerScopeHolder, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(overlayPipelineProvider); }

        // Created at start: always added to the eager instances.
        KoinDefinition registerFileStore = KoinDefinition.registerFileStore;
        // Built with new SingleInstanceFactory and indexed directly rather than through the
        // helper, then added to the eager set with no flag check, so Koin builds the DraftStore
        // when the module loads even when the module was not marked createdAtStart.
        BeanDefinition beanDefinition52 = new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DraftStore.class), null, registerFileStore, Kind.Singleton, Collections.emptyList());
        SingleInstanceFactory singleRegistration10 = new SingleInstanceFactory(beanDefinition52);
        module.indexPrimaryType(singleRegistration10);
        eagerInstances.add(singleRegistration10);

        KoinDefinition registerLookup = KoinDefinition.registerLookup;
        // oj.c_2.Singleton is the same constant as kind0. StorageFactory is also declared without
        // a qualifier in the case-21 module, using app.di4.ModuleDefinitions.APP_STORAGE_FACTORY.
        SingleInstanceFactory renderPipeline10 = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(StorageFactory.class), null, registerLookup, Kind.Singleton, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(renderPipeline10); }

        KoinDefinition registerAssetStore = KoinDefinition.registerAssetStore;
        SingleInstanceFactory audioCaptureProvider = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FragmentCompanion.class), null, registerAssetStore, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(audioCaptureProvider); }

        KoinDefinition registerMaskRepository = KoinDefinition.registerMaskRepository;
        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CameraAREffectHandler.class), null, registerMaskRepository, Kind.Factory, Collections.emptyList()), module);

        KoinDefinition registerEffectsLoader = KoinDefinition.registerEffectsLoader;
        SingleInstanceFactory singleRegistration11 = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BackgroundSourceProvider.class), null, registerEffectsLoader, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(singleRegistration11); }

        KoinDefinition registerMaskSource = KoinDefinition.registerMaskSource;
        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BeautyMaskViewModel.class), null, registerMaskSource, Kind.Factory, Collections.emptyList()), module);

        KoinDefinition registerBillingClient = KoinDefinition.registerBillingClient;
        SingleInstanceFactory fitnessDataSource = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SoundsCache.class), null, registerBillingClient, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(fitnessDataSource); }
        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EffectListModel.class), null, KoinDefinition.registerPlaylist, Kind.Factory, Collections.emptyList()), module);
        KoinDefinition registerSettingsStore = KoinDefinition.registerSettingsStore;
        SingleInstanceFactory theme7 = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CameraPreferences.class), null, registerSettingsStore, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(theme7); }

        KoinDefinitions sessionDefinition = KoinDefinitions.sessionDefinition;
        SingleInstanceFactory datesFormatter = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CameraConfigHolder.class), null, sessionDefinition, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(datesFormatter); }

        KoinDefinitions sessionFactoryDefinition = KoinDefinitions.sessionFactoryDefinition;
        // EventConverter is also declared unqualified in the case-21 module, built there by
        // getSourceStoreDefinition(). When both modules load into one Koin application the two
        // share a key, and which definition a lookup gets follows the module load order and Koin's
        // override setting.
        SingleInstanceFactory themePreferences7 = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EventConverter.class), null, sessionFactoryDefinition, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(themePreferences7); }

        // Created at start: always added to the eager instances.
        StringQualifier analyticsInitializer = new StringQualifier("analyticsInitializer");
        KoinDefinitions definition2_1 = KoinDefinitions.dispatcherLaunchDefinition;
        // Registered under the Job type with the analyticsInitializer qualifier. Being an
        // always-eager singleton, its definition runs once at module load, and the resulting Job
        // can be fetched later only by naming that qualifier.
        SingleInstanceFactory singleRegistration8 = new SingleInstanceFactory(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Job.class), analyticsInitializer, definition2_1, kind0, Collections.emptyList()));
        module.indexPrimaryType(singleRegistration8);
        eagerInstances.add(singleRegistration8);

        KoinDefinitions definition3_1 = KoinDefinitions.sessionHostDefinition;
        SingleInstanceFactory encoderPool = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SessionHost.class), null, definition3_1, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(encoderPool); }

        KoinDefinitions definition5_1 = KoinDefinitions.sessionManagerDefinition;
        SingleInstanceFactory file = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SessionManager.class), null, definition5_1, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(file); }

        KoinDefinitions definition6_1 = KoinDefinitions.draftListFlowDefinition;
        SingleInstanceFactory session = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DraftListFlow.class), null, definition6_1, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(session); }

        // A Boolean factory under videoEditorSingleVideoMode: as a factory it is evaluated again
        // on every request rather than cached. The autoCutConfigured Boolean in the case-21 module
        // has a different qualifier, so the two never collide.
        StringQualifier videoEditorSingleVideoMode = new StringQualifier("videoEditorSingleVideoMode");
        KoinDefinitions definition7_1 = KoinDefinitions.multiRecordsDefinition;
        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Boolean.class), videoEditorSingleVideoMode, definition7_1, Kind.Factory, Collections.emptyList()), module);

        KoinDefinitions definition8_1 = KoinDefinitions.contextHolderDefinition;
        SingleInstanceFactory navigation14 = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.camera.reset.ContextHolder.class), null, definition8_1, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(navigation14); }

        KoinDefinitions definition9_1 = KoinDefinitions.maskHolderDefinition;
        SingleInstanceFactory adiusChangeListener = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MaskHolder.class), null, definition9_1, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(adiusChangeListener); }

        // ScreenHandler under draftsContentProvider is a factory here; defineEditorModule adds
        // four ScreenHandler singletons under other qualifiers, so the qualifier alone decides
        // which one a caller gets.
        StringQualifier bigVideoEditorImageResolver = new StringQualifier("draftsContentProvider");
        KoinDefinitions definition10_1 = KoinDefinitions.screenRouterDefinition;
        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ScreenHandler.class), bigVideoEditorImageResolver, definition10_1, Kind.Factory, Collections.emptyList()), module);

        KoinDefinitions definition11_1 = KoinDefinitions.exportFormatDefinition;
        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ExportFormat.class), null, definition11_1, Kind.Factory, Collections.emptyList()), module);

        KoinDefinitions definition12_1 = KoinDefinitions.captionsProcessor2Definition;
        SingleInstanceFactory thumbnailCache = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CaptionsProcessor2.class), null, definition12_1, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(thumbnailCache); }

        KoinDefinitions definition13_1 = KoinDefinitions.captionsProcessorDefinition;
        SingleInstanceFactory localaudio0 = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CaptionsProcessor.class), null, definition13_1, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(localaudio0); }

        KoinDefinitions definition14_1 = KoinDefinitions.timelineEffectFinderDefinition;
        SingleInstanceFactory singleRegistration7 = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TimelineEffectFinder.class), null, definition14_1, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(singleRegistration7); }

        KoinDefinitions definition16_1 = KoinDefinitions.textStylePresetsDefinition;
        SingleInstanceFactory drawParams0 = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TextStylePresets.class), null, definition16_1, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(drawParams0); }

        KoinDefinitions definition17_1 = KoinDefinitions.textRenderManagerDefinition;
        SingleInstanceFactory videoExportService = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TextRenderManager.class), null, definition17_1, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(videoExportService); }

        KoinDefinitions definition18_2 = KoinDefinitions.segmentGrouperDefinition;
        SingleInstanceFactory frameRateDetector = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SegmentGrouper.class), null, definition18_2, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(frameRateDetector); }

        KoinDefinitions definition19_1 = KoinDefinitions.autoCutStateDefinition;
        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.export.AutoCutState.class), null, definition19_1, Kind.Factory, Collections.emptyList()), module);

        KoinDefinitions definition20_1 = KoinDefinitions.fileStatusResolverDefinition;
        SingleInstanceFactory localaudio3 = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FileStatusResolver.class), null, definition20_1, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(localaudio3); }

        KoinDefinitions definition21_2 = KoinDefinitions.maskListenerDefinition;
        SingleInstanceFactory editorRes = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MaskListener.class), null, definition21_2, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(editorRes); }

        KoinDefinitions definition22_1 = KoinDefinitions.noOpReporterDefinition;
        SingleInstanceFactory definition22_1_1 = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ResourceCache.class), null, definition22_1, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(definition22_1_1); }

        KoinDefinitions definition23_1 = KoinDefinitions.sessionCloseListenerDefinition;
        // Under its own class: ExportResultHandler is the editor module's default handler (ServiceDefinition.VOICE_STATE),
        // which the export controller holds; this listener holds the controller.
        SingleInstanceFactory bigVideoEditorPlayer0 = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.ui.SessionCloseListener.class), null, definition23_1, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(bigVideoEditorPlayer0); }

        // Set is keyed by its raw class, so the prioritizedMasks qualifier is the only thing that
        // picks this singleton out; an unqualified Set request does not reach it.
        StringQualifier overlay_nsfw = new StringQualifier("prioritizedMasks");
        KoinDefinitions definition24_1 = KoinDefinitions.categoryNamesDefinition;
        SingleInstanceFactory trackers = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Set.class), overlay_nsfw, definition24_1, kind0, Collections.emptyList()), module);
        if (secondaryApi0) { eagerInstances.add(trackers); }
    }

    /**
     * Fills the editor module, the body defineModule runs for every id other than 18, 21 and 24.
     * Through invoke's default, branch29 ends here. It declares editor-side singletons for
     * stickers, captions, timeline, drafts and effects, seven view models as factories, and
     * several qualified values such as Long durations, a String, ScreenHandler providers,
     * formatters and popup factories.
     */
    private static void defineEditorModule(Module module) {
        pe.p0_2.x(module, "$this$module");
        StringQualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind singleton = Kind.Singleton;
        SingleInstanceFactory editorStateStore = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.loading.RecentItems.class), null, app.di.modules.ServiceDefinitions.stickerProvider, singleton, Collections.emptyList()), module);
        HashSet eagerInstances = module.getEagerInstances();
        // The flag is read after the first singleton is built; it only decides what joins the
        // eager set, so that order does not change the result.
        boolean createdAtStart = module.get_createdAtStart();
        if (createdAtStart) { eagerInstances.add(editorStateStore); }

        Kind factory = Kind.Factory;
        // app.media.ImageLoader is a different class from the app.timeline.ImageLoader factory in
        // defineCoreModule, so the two keys are separate; this one is a factory indexed directly.
        module.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.media.ImageLoader.class), null, app.di.modules.ServiceDefinitions.mediaAssetProvider, factory, Collections.emptyList())));

        // Three Long singletons are declared in this method, each reachable only through its
        // qualifier: taskDelayMs, slideShowSourceVideoDurationMs and minVideoSourceDuration.
        // Asking for a Long without one of these names finds none of them.
        SingleInstanceFactory taskDelayMs = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Long.class), new StringQualifier("taskDelayMs"), app.di.modules.ServiceDefinitions.textSourceProvider, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(taskDelayMs); }

        SingleInstanceFactory slideShowDuration = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Long.class), new StringQualifier("slideShowSourceVideoDurationMs"), app.di.modules.ServiceDefinition.SESSION_DATA, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(slideShowDuration); }

        SingleInstanceFactory editorConfig = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EditorConfig.class), null, app.di.modules.ServiceDefinition.EDITOR_SESSION, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(editorConfig); }

        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.draft.VideoTrimmer.class), null, app.di.modules.KoinDefinition.ContextDefinition, factory, Collections.emptyList()), module);

        SingleInstanceFactory timelineModel = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(session.EditorSessionSource.class), null, app.di.modules.KoinDefinition.PlayerDefinition, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(timelineModel); }

        // The session as the CropController its holders start from. NoOpInitializer, the other CropController, is declared
        // under its own class in the case-21 module (app.di4.ModuleDefinitions.NO_OP_INITIALIZER).
        SingleInstanceFactory sessionStorage = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CropController.class), null, app.di.modules.KoinDefinition.DownloaderDefinition, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(sessionStorage); }

        SingleInstanceFactory durationProvider = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.draft.MediaQuery.class), null, app.di.modules.KoinDefinition.SourceDefinition, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(durationProvider); }

        SingleInstanceFactory sizeProvider = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.draft.DataSource.class), null, KoinDefinitions.dataSourceDefinition, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(sizeProvider); }

        SingleInstanceFactory screenSizeProvider = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.draft.VolumeController.class), null, KoinDefinitions.volumeControllerDefinition, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(screenSizeProvider); }

        SingleInstanceFactory pickerConfig = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.media.source.ExposureController.class), null, KoinDefinitions.exposureControllerDefinition, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(pickerConfig); }

        // autocut.StateHolder is a different class from the app.editor.model.StateHolder singleton
        // further down, so this factory and that singleton have separate keys.
        module.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(autocut.StateHolder.class), null, app.di.modules.ServiceDefinitions.presenterFactory, factory, Collections.emptyList())));

        SingleInstanceFactory minVideoSourceDuration = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Long.class), new StringQualifier("minVideoSourceDuration"), app.di.modules.ServiceDefinitions.timeoutProvider, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(minVideoSourceDuration); }

        // Four ScreenHandler singletons follow, under musicTrackProvider,
        // recommendedSoundsMusicTrackProvider, mediaDataProvider and
        // openFromGalleryMediaDataProvider, each built by its own definition. With the
        // draftsContentProvider factory in the core module they make five keys for one class.
        SingleInstanceFactory musicTrackProvider = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ScreenHandler.class), new StringQualifier("musicTrackProvider"), app.di.modules.ServiceDefinitions.videoSourceFactory, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(musicTrackProvider); }

        SingleInstanceFactory recommendedSoundsProvider = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ScreenHandler.class), new StringQualifier("recommendedSoundsMusicTrackProvider"), app.di.modules.ServiceDefinitions.stickerSourceFactory, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(recommendedSoundsProvider); }

        SingleInstanceFactory mediaDataProvider = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ScreenHandler.class), new StringQualifier("mediaDataProvider"), app.di.modules.ServiceDefinitions.renderSourceFactory, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(mediaDataProvider); }

        SingleInstanceFactory galleryMediaDataProvider = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ScreenHandler.class), new StringQualifier("openFromGalleryMediaDataProvider"), app.di.modules.ServiceDefinitions.effectSourceFactory, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(galleryMediaDataProvider); }

        // A plain String singleton; only requests naming the giphyRating qualifier reach it.
        SingleInstanceFactory giphyRating = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(String.class), new StringQualifier("giphyRating"), app.di.modules.ServiceDefinitions.effectConfigProvider, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(giphyRating); }

        // This pair, like StickersViewModel below, takes its definitions from
        // editor.stickers.StickersDefinitions rather than from the app.di.modules constants used
        // around it.
        SingleInstanceFactory gifPickerConfigurations = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GifPickerConfigurations.class), null, editor.stickers.StickersDefinitions.configurations, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(gifPickerConfigurations); }
        SingleInstanceFactory pickerModule = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PickerModule.class), null, editor.stickers.StickersDefinitions.pickerModule, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(pickerModule); }
        SingleInstanceFactory giphyLoader = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GiphyLoader.class), null, app.di.modules.ServiceDefinitions.giphyStickerSource, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(giphyLoader); }

        SingleInstanceFactory giphyRepository = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GiphyRepository.class), null, app.di.modules.ServiceDefinitions.dataSourceProvider, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(giphyRepository); }

        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AnalyticsReporter.class), null, app.di.modules.ServiceDefinitions.contextProvider, factory, Collections.emptyList()), module);

        // Local names in this method often differ from the class they hold: draftListRepository is
        // the TypefacesProvider singleton and draftListCache the TextColorPalette one. The class
        // literal is what sets each key.
        SingleInstanceFactory draftListRepository = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.jallalio.style.TypefacesProvider.class), null, app.di.modules.ServiceDefinitions.appContextProvider, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(draftListRepository); }

        SingleInstanceFactory draftListCache = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.jallalio.style.TextColorPalette.class), null, app.di.modules.ServiceDefinitions.sharedPreferenceProvider, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(draftListCache); }


        SingleInstanceFactory recordRangeChecker = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.editor7.EditorEffectsRepository.class), null, app.di.modules.ServiceDefinitions.effectsRepository, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(recordRangeChecker); }

        SingleInstanceFactory sizeCalculator = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.editor7.EditorEffects.class), null, app.di.modules.ServiceDefinitions.imageLoaderFactory, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(sizeCalculator); }

        // app.media.Vibration is also declared unqualified in the case-21 module with the
        // VIBRATION definition; with both modules loaded, one definition wins according to load
        // order and Koin's override setting.
        SingleInstanceFactory mediaSelection = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.media.Vibration.class), null, app.di.modules.ServiceDefinitions.sourceRepository, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(mediaSelection); }

        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.media.ImageConverter.class), null, app.di.modules.ServiceDefinitions.renderScriptProvider, factory, Collections.emptyList()), module);
        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.blur.BlurScriptHolder.class), null, app.di.modules.ServiceDefinitions.blurScriptProvider, factory, Collections.emptyList()), module);

        SingleInstanceFactory timelineCache = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(session.SessionHolder.class), null, app.di.modules.ServiceDefinitions.audioProcessorProvider, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(timelineCache); }

        SingleInstanceFactory stickerRepository = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(editor.alert.EditorAlertDialogKt.class), null, app.di.modules.ServiceDefinitions.cacheProvider, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(stickerRepository); }

        SingleInstanceFactory effectRegistry = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EffectRegistry.class), null, app.di.modules.ServiceDefinitions.networkProvider, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(effectRegistry); }

        // Two more TimestampFormatter singletons, galleryDurationFormatter and
        // draftDurationFormatter. Their qualifiers differ from the eight in defineCoreModule, so
        // all ten entries can coexist in one application.
        SingleInstanceFactory galleryDurationFormatter = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TimestampFormatter.class), new StringQualifier("galleryDurationFormatter"), app.di.modules.ServiceDefinitions.transitionProvider, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(galleryDurationFormatter); }

        SingleInstanceFactory draftDurationFormatter = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TimestampFormatter.class), new StringQualifier("draftDurationFormatter"), app.di.modules.ServiceDefinitions.loaderProvider, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(draftDurationFormatter); }

        SingleInstanceFactory thumbnailProvider = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.draft.DraftDuration.class), null, app.di.modules.ServiceDefinitions.durationExtractorProvider, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(thumbnailProvider); }

        // The unqualified Comparator factory: a request without a qualifier lands here, while the
        // core module's maskDirEffectsComparator must be asked for by name.
        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Comparator.class), null, app.di.modules.ServiceDefinitions.stickerAdapterFactory, factory, Collections.emptyList()), module);
        module.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.export.AudioEqualizer.class), null, app.di.modules.ServiceDefinitions.analyticsProvider, factory, Collections.emptyList())));
        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ThumbAnimationView.class), new StringQualifier("thumbAnimationView"), app.di.modules.ServiceDefinitions.ratingProvider, factory, Collections.emptyList()), module);
        module.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DraftSaveMode.class), null, app.di.modules.ServiceDefinition.DRAFT_CONFIG, factory, Collections.emptyList())));
        // ScaleMode is a factory reachable only through the editorVideoScaleType qualifier.
        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(effects.status.ScaleMode.class), new StringQualifier("editorVideoScaleType"), app.di.modules.ServiceDefinition.VIDEO_SCALE_TYPE, factory, Collections.emptyList()), module);

        SingleInstanceFactory undoHistory = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UndoHistory.class), null, app.di.modules.ServiceDefinition.STORAGE_MANAGER, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(undoHistory); }

        // Two PopupFactory singletons follow: "editorBackDialog" here and "draftOptionsDialog"
        // below.
        SingleInstanceFactory editorBackDialog = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PopupFactory.class), new StringQualifier("editorBackDialog"), app.di.modules.ServiceDefinition.EDITOR_BACK_DIALOG, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(editorBackDialog); }

        SingleInstanceFactory valdeVio = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ValdeVio.class), null, app.di.modules.ServiceDefinition.CONFIG_MODE, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(valdeVio); }

        SingleInstanceFactory stringColorGenerator = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(StringColorGenerator.class), null, app.di.modules.ServiceDefinition.EVENT_REPORTER, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(stringColorGenerator); }

        SingleInstanceFactory draftOptionsState = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(audio.VoiceRecorder.class), null, app.di.modules.ServiceDefinition.THUMBNAIL_LOADER, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(draftOptionsState); }

        SingleInstanceFactory draftOptionsDialog = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PopupFactory.class), new StringQualifier("draftOptionsDialog"), app.di.modules.ServiceDefinition.DRAFT_OPTIONS_DIALOG, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(draftOptionsDialog); }


        SingleInstanceFactory stateHolder = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(StateHolder.class), null, app.di.modules.ServiceDefinition.SESSION_VALIDATOR, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(stateHolder); }

        SingleInstanceFactory thumbCollectorPool = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ThumbCollectorPool.class), null, app.di.modules.ServiceDefinition.RESOURCES_PROVIDER, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(thumbCollectorPool); }

        SingleInstanceFactory aspectRatios = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AspectRatios.class), null, app.di.modules.ServiceDefinition.STATE_CACHE, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(aspectRatios); }

        SingleInstanceFactory exportResultHandler = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ExportResultHandler.class), null, app.di.modules.ServiceDefinition.VOICE_STATE, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(exportResultHandler); }

        // Seven view models, all factories: each request builds a new one, so two screens share a
        // view model only if the caller passes the same instance along.
        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EditorViewModel.class), null, app.di.modules.ServiceDefinition.EDITOR_VIEW_MODEL, factory, Collections.emptyList()), module);
        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CoverViewModel.class), null, app.di.modules.ServiceDefinition.IMAGE_PICKER_VIEW_MODEL, factory, Collections.emptyList()), module);
        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(VideoTrimmerViewModel.class), null, app.di.modules.ServiceDefinition.TASK_VIEW_MODEL, factory, Collections.emptyList()), module);
        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(StickersViewModel.class), null, editor.stickers.StickersDefinitions.viewModel, factory, Collections.emptyList()), module);
        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DraftsViewModel.class), null, app.di.modules.ServiceDefinition.DRAFTS_VIEW_MODEL, factory, Collections.emptyList()), module);
        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ShareViewModel.class), null, app.di.modules.ServiceDefinition.VOICE_VIEW_MODEL, factory, Collections.emptyList()), module);
        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(gallery.GalleryViewModel.class), null, app.di.modules.ServiceDefinition.GALLERY_VIEW_MODEL, factory, Collections.emptyList()), module);

        // The local names of this pair are crossed: captionsApi holds the CaptionsApiHolder
        // singleton built by REMOTE_API, and captionsApiHolder holds the CaptionsApi singleton
        // built by CacheDefinition.
        SingleInstanceFactory captionsApi = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CaptionsApiHolder.class), null, app.di.modules.ServiceDefinition.REMOTE_API, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(captionsApi); }

        SingleInstanceFactory captionsApiHolder = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CaptionsApi.class), null, app.di.modules.KoinDefinition.CacheDefinition, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(captionsApiHolder); }

        SingleInstanceFactory thumbnailStore = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.export.AudioExtractProcessor.class), null, app.di.modules.KoinDefinition.ServiceDefinition, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(thumbnailStore); }

        SingleInstanceFactory draftOptions = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.editor7.RecordRangeChecker.class), null, app.di.modules.KoinDefinition.ServiceFactoryDefinition, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(draftOptions); }

        SingleInstanceFactory slideshowConfig = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(autocut.SoundsRepository.class), null, app.di.modules.KoinDefinition.ControllerDefinition, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(slideshowConfig); }

        // Bundle under "garneRexExtraBundle", Factory kind.
        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Bundle.class), new StringQualifier("garneRexExtraBundle"), app.di.modules.KoinDefinition.BrowserBundleDefinition, factory, Collections.emptyList()), module);
        // app.editor3.EditorViewModel is a separate class from the editor2.EditorViewModel factory
        // above, so each has its own key and callers get whichever class they name.
        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.editor3.EditorViewModel.class), null, app.di.modules.KoinDefinition.EditorViewModelDefinition, factory, Collections.emptyList()), module);
        // Likewise app.captions5.CaptionsProcessor, a factory here, is a different class from the
        // app.captions6.CaptionsProcessor singleton in the core module.
        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.captions5.CaptionsProcessor.class), null, app.di.modules.KoinDefinition.PlaybackViewModelDefinition, factory, Collections.emptyList()), module);
        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.editor3.PreviewViewModel.class), null, app.di.modules.KoinDefinition.BrowserViewModelDefinition, factory, Collections.emptyList()), module);

        SingleInstanceFactory timelineController = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.captions5.CaptionStyler.class), null, app.di.modules.KoinDefinition.MediaProviderDefinition, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(timelineController); }

        SingleInstanceFactory garneRexExtras = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SizeCalculator.class), null, app.di.modules.KoinDefinition.TrackProviderDefinition, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(garneRexExtras); }

        SingleInstanceFactory timelineEffectsRepository = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.captions5.VoiceRecorderHelper.class), null, app.di.modules.KoinDefinition.GarneRexDefinition, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(timelineEffectsRepository); }

        SingleInstanceFactory timelineSelection = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.captions5.PlayerStateHelper.class), null, app.di.modules.KoinDefinition.LibraryDefinition, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(timelineSelection); }

        a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.captions5.VideoEditorState.class), null, app.di.modules.KoinDefinition.SessionDefinition, factory, Collections.emptyList()), module);

        SingleInstanceFactory timelineStateHolder = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.captions5.TimelineManager.class), null, app.di.modules.KoinDefinition.StorageDefinition, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(timelineStateHolder); }

        SingleInstanceFactory extensionMode = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EffectsManager.class), null, app.di.modules.KoinDefinition.ScannerDefinition, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(extensionMode); }

        module.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.captions5.ThumbnailController.class), null, app.di.modules.KoinDefinition.ResolverDefinition, factory, Collections.emptyList())));

        SingleInstanceFactory effectTimelineViewProvider = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EffectViewFactory.class), new StringQualifier("videoEditingEffectTimelineViewProvider"), app.di.modules.KoinDefinition.ParserDefinition, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(effectTimelineViewProvider); }

        SingleInstanceFactory timelineStore = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(session.SessionFileRepository.class), null, app.di.modules.KoinDefinition.SessionFileRepositoryDefinition, singleton, Collections.emptyList()), module);
        if (createdAtStart) { eagerInstances.add(timelineStore); }


    }

    /**
     * Converts a float to an Integer for invoke's cases 2, 4, 6, 8 and 10. The switch only picks
     * the scaling; the scaled float goes to qc.k_2.s0, whose result is returned. Any id without
     * its own branch, 10 included, takes the default.
     */
    public final Integer toIntScale(float f) {
        switch (this.caseId) {
            // Case 2 multiplies by 100: f = 0.25 passes 25.0 on.
            case 2:
                return qc.k_2.s0(100 * f);
            // Cases 4, 6 and 8 map 0 to -100 and 1 to 100: f = 0.25 gives 200 * 0.25 - 100 =
            // -50.0, and f = 0.5 gives 0.0. The three bodies are written separately, so editing
            // one leaves the other two as they are.
            case 4:
                return qc.k_2.s0(200 * f - 100);
            case 6:
                return qc.k_2.s0(200 * f - 100);
            case 8:
                return qc.k_2.s0(200 * f - 100);
            // Default, reached by case 10 from invoke: the same scaling as case 2, so f = 0.25
            // passes 25.0.
            default:
                return qc.k_2.s0(100 * f);
        }
    }

    /**
     * The float counterpart for invoke's cases 3, 5, 7, 9 and 11, returning the scaled value boxed
     * as Float with no rounding. Any id without its own branch, 11 included, takes the default.
     */
    public final Float toFloatScale(float f) {
        switch (this.caseId) {
            // Case 3 centres on zero with a span of 150: f = 0 gives -75, f = 0.5 gives 0, f = 1
            // gives 75.
            case 3:
                return f * 150.0f - 75.0f;
            // Cases 5 and 7 span 200: f = 0.75 gives 200 * 0.75 - 100 = 50.0.
            case 5:
                return 200 * f - 100.0f;
            case 7:
                return 200 * f - 100.0f;
            // Case 9 only scales: f = 0.5 gives 1.2 and f = 1 gives 2.4.
            case 9:
                return f * 2.4f;
            // Default, reached by case 11 from invoke: f = 0.5 gives 0.2. No branch bounds f, so
            // values outside 0 to 1 scale on past these ends; case 3 with f = 2 gives 225.
            default:
                return f * 0.4f;
        }
    }

    /**
     * Filters photo-editor action effects for invoke's cases 13 to 16: it returns false for an
     * effect the case excludes and true otherwise. Each branch passes the argument to pe.p0_2.x
     * labelled it, then compares either the action or the effect id.
     */
    public final Boolean acceptsEffect(PhotoEditorActionEffect photoEditorActionEffect) {
        // RETOUCH is held in a local so cases 14 and 15 compare against the same constant; case 13
        // compares against ADJUST directly.
        EditorAction editorAction = EditorAction.RETOUCH;
        switch (this.caseId) {
            // Case 13 excludes effects whose action is ADJUST; any other action is accepted.
            case 13:
                pe.p0_2.x(photoEditorActionEffect, "it");
                if (photoEditorActionEffect.action == EditorAction.ADJUST) {
                    return false;
                }
                break;
            // Cases 14 and 15 both exclude effects whose action is RETOUCH. The action is compared
            // by reference, which for enum constants gives the same answer as equals.
            case 14:
                pe.p0_2.x(photoEditorActionEffect, "it");
                if (photoEditorActionEffect.action == editorAction) {
                    return false;
                }
                break;
            case 15:
                pe.p0_2.x(photoEditorActionEffect, "it");
                if (photoEditorActionEffect.action == editorAction) {
                    return false;
                }
                break;
            // Default, reached by case 16 from invoke and by any other id on a direct call: the
            // action is not looked at; instead the effect id is compared with the string
            // Retouch/Auto through pe.p0_2.e, and a match excludes the effect.
            default:
                pe.p0_2.x(photoEditorActionEffect, "it");
                if (pe.p0_2.e(photoEditorActionEffect.effectId, "Retouch/Auto")) {
                    return false;
                }
                break;
        }
        // Reached by every branch that did not exclude the effect.
        return true;
    }

    /**
     * The entry point for every case. Value cases return their result boxed; module and no-op
     * cases return Unit.INSTANCE, held in unit for that purpose.
     */
    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.caseId) {
            // Case 0: true when the gallery resource has no validation result, false when one is
            // set; a null argument fails on the method call.
            case 0:
                return Boolean.valueOf(((GalleryResource) obj).getValidationResult() == null);
            case 1:
                // Case 1 builds a BlurBinding from the fragment's root view. requireView throws
                // IllegalStateException when the fragment has no view, so this must run while the
                // fragment's view exists.
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) obj;
                pe.p0_2.x(fragment, "fragment");
                View viewRequireView = fragment.requireView();
                // i always holds the id about to be checked, so when a lookup comes back null the
                // exception below can name it. The lookups go in a fixed order (action button,
                // blur view, container, image view, video surface) and stop at the first null.
                int i = R.id.previewActionBtn;
                TextView textView = (TextView) b7.a_2.I(viewRequireView, R.id.previewActionBtn);
                if (textView != null) {
                    i = R.id.previewBlurView;
                    BlurView blurView = (BlurView) b7.a_2.I(viewRequireView, R.id.previewBlurView);
                    if (blurView != null) {
                        i = R.id.previewContainer;
                        RoundedConstraintLayout roundedConstraintLayout = (RoundedConstraintLayout) b7.a_2.I(viewRequireView, R.id.previewContainer);
                        if (roundedConstraintLayout != null) {
                            i = R.id.previewImageView;
                            ImageView imageView = (ImageView) b7.a_2.I(viewRequireView, R.id.previewImageView);
                            if (imageView != null) {
                                i = R.id.previewVideoSurface;
                                SurfaceView surfaceView = (SurfaceView) b7.a_2.I(viewRequireView, R.id.previewVideoSurface);
                                if (surfaceView != null) {
                                    // All five lookups succeeded. The root view is cast to
                                    // ConstraintLayout, so a layout whose root is another type
                                    // fails here with ClassCastException rather than with the
                                    // message below.
                                    return new BlurBinding((ConstraintLayout) viewRequireView, textView, blurView, roundedConstraintLayout, imageView, surfaceView);
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup was null: for example, with the action button found
                // but the blur view absent, i is R.id.previewBlurView and the message ends with
                // that id's resource name.
                throw new NullPointerException("Missing required view with ID: ".concat(viewRequireView.getResources().getResourceName(i)));
            // The argument may be any Number and is read as a float. Cases 2, 4, 6 and 8 have
            // their own branches in toIntScale; 10 goes to its default.
            case 2:
            case 4:
            case 6:
            case 8:
            case 10:
                return toIntScale(((Number) obj).floatValue());
            // Cases 3, 5, 7 and 9 have their own branches in toFloatScale; 11 goes to its default.
            case 3:
            case 5:
            case 7:
            case 9:
            case 11:
                return toFloatScale(((Number) obj).floatValue());
            // Case 12 joins the first four items with single spaces by string concatenation, so a
            // null item appears as null: the list a, b, c, d gives a b c d. Items past the fourth
            // are ignored, and a list with fewer than four items throws IndexOutOfBoundsException
            // from get.
            case 12:
                List list = (List) obj;
                pe.p0_2.x(list, "it");
                return list.get(0) + " " + list.get(1) + " " + list.get(2) + " " + list.get(3);
            // Case 16 has no branch of its own in acceptsEffect and so gets the effect-id check.
            case 13:
            case 14:
            case 15:
            case 16:
                return acceptsEffect((PhotoEditorActionEffect) obj);
            case 17:
                // Case 17 does what case 0 does for ImageGalleryResource, but reads the
                // validationResult field directly instead of calling a getter.
                return Boolean.valueOf(((ImageGalleryResource) obj).validationResult == null);
            // Cases 18, 21 and 24 fill a Koin module: the argument is the Module being built, and
            // defineModule switches on the same caseId to pick its body.
            case 18:
                defineModule((Module) obj);
                return unit;
            // Cases 19, 22 and 23 never touch the argument, not even to cast it, so any value,
            // null included, is accepted and Unit is returned.
            case 19:
                return unit;
            // Case 20 is the onClose callback set on the cacheRegistryInitializer singleton in the
            // case-21 module. Koin hands it the closing instance, a Pair of Context and
            // CacheTrimCallbacks that may be null, hence the check, and the callbacks are then
            // unregistered from that Context so they stop receiving component callbacks.
            case 20:
                Pair pair = (Pair) obj;
                if (pair != null) {
                    ((Context) pair.getFirst()).unregisterComponentCallbacks((CacheTrimCallbacks) pair.getSecond());
                }
                return unit;
            case 21:
                defineModule((Module) obj);
                return unit;
            case 22:
                return unit;
            case 23:
                return unit;
            case 24:
                defineModule((Module) obj);
                return unit;
            // Case 25 unboxes the Boolean and discards it, returning Unit; a null argument throws
            // NullPointerException on unboxing and a non-Boolean throws ClassCastException.
            case 25:
                ((Boolean) obj).booleanValue();
                return unit;
            // Cases 26 to 28 are getters returning an AR effect's name, a caption segment's word
            // and a transition effect's id; each first passes its argument to pe.p0_2.x with a
            // label.
            case 26:
                ArEffect arEffect = (ArEffect) obj;
                pe.p0_2.x(arEffect, "it");
                return arEffect.getName();
            case 27:
                Segment segment = (Segment) obj;
                pe.p0_2.x(segment, "it");
                return segment.getWord();
            case 28:
                TransitionEffectProvider transitionEffectProvider = (TransitionEffectProvider) obj;
                pe.p0_2.x(transitionEffectProvider, "effect");
                return transitionEffectProvider.getId();
            // Any other id, branch29 among the static instances, treats the argument as a Module
            // and ends in defineEditorModule through defineModule's default.
            default:
                defineModule((Module) obj);
                return unit;
        }
    }

    /**
     * Dispatches the Module to one of four bodies by caseId: 18 the playback module, 21 the
     * dependency module, 24 defineCoreModule, and every other id defineEditorModule. It is public,
     * so a direct call with an id such as 0 also lands in defineEditorModule.
     */
    public final void defineModule(Module dsl) {
        switch (this.caseId) {
            // Case 18, the playback module: RendererPool and PlaybackComponentFactory are
            // singletons; VideoPlayer, EffectsRenderer, PlayerEngine, AudioOutputType and
            // PlayerSession are factories.
            case 18: {
                pe.p0_2.x(dsl, "$this$module");
                app.di4.ModuleDefinitions definition8 = app.di4.ModuleDefinitions.PLAYER_ENGINE_PROVIDER;
                StringQualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind kind0 = Kind.Singleton;
                // The playback module has two singletons, RendererPool and PlaybackComponentFactory,
                // which join the eager set only when dsl.a is true. Three factories sit between
                // them.
                SingleInstanceFactory singleRegistration0 = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RendererPool.class), null, definition8, kind0, Collections.emptyList()), dsl);
                HashSet registrationsLocal0 = dsl.getEagerInstances();
                boolean createdAtStart0 = dsl.get_createdAtStart();
                if (createdAtStart0) {
                    registrationsLocal0.add(singleRegistration0);
                }

                Kind factoryKind0 = Kind.Factory;
                // VideoPlayer and EffectsRenderer are built by the same VIDEO_PLAYER definition
                // under two keys; as factories, a request under either type runs that definition
                // again rather than reusing an earlier result.
                a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.videoplayer.VideoPlayer.class), null, app.di4.ModuleDefinitions.VIDEO_PLAYER, factoryKind0, Collections.emptyList()), dsl);
                // RendererPool hands out its players under their interface, EffectsRenderer.
                a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(effects.status.EffectsRenderer.class), null, app.di4.ModuleDefinitions.VIDEO_PLAYER, factoryKind0, Collections.emptyList()), dsl);
                // PlayerEngine and AudioOutputType are factories too, so their definitions run on
                // every request.
                a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(effects.status.PlayerEngine.class), null, app.di4.ModuleDefinitions.PLAYER_ENGINE, factoryKind0, Collections.emptyList()), dsl);
                a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.fenriro.sdk.playback.internal.avplayer.audio.AudioOutputType.class), null,
                        app.di4.ModuleDefinitions.AUDIO_OUTPUT, factoryKind0, Collections.emptyList()), dsl);

                // PlaybackComponentFactory is a singleton. The PlayerSession factory on the next
                // line builds nothing itself: its lambda calls scope.get for
                // PlaybackComponentFactory at request time, so every PlayerSession request yields
                // that one shared singleton, and the request fails if no loaded module declares
                // PlaybackComponentFactory.
                SingleInstanceFactory playbackStateStore = a1.p_2.o(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PlaybackComponentFactory.class), null, app.di4.ModuleDefinitions.PLAYBACK_COMPONENT_FACTORY, kind0, Collections.emptyList()), dsl);
                // VideoPlayer asks for the factory under its interface, PlayerSession.
                a1.p_2.u(new BeanDefinition(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.videoplayer.PlayerSession.class), null, (kotlin.jvm.functions.Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Object>) (scope, params) -> scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PlaybackComponentFactory.class), null, null), factoryKind0, Collections.emptyList()), dsl);
                // The eager check for PlaybackComponentFactory comes after the PlayerSession
                // entry; that order only affects the eager set, not lookups.
                if (createdAtStart0) {
                    registrationsLocal0.add(playbackStateStore);
                }
                return;
            }
            // Case 21, the dependency module: dispatchers, player helpers, file and media
            // utilities, autocut types, validators and network interception, mostly singletons.
            // Several unqualified keys here also appear elsewhere (StorageFactory and
            // EventConverter in defineCoreModule, app.media.Vibration in defineEditorModule); with
            // both modules loaded, a lookup gets one definition according to load order and Koin's
            // override setting.
            case 21: {
                pe.p0_2.x(dsl, "$this$module");
                StringQualifier ioDispatcher = new StringQualifier("ioDispatcher");
                StringQualifier rootQualifier1 = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind kind1 = Kind.Singleton;
                // CoroutineDispatcher under the ioDispatcher qualifier; an unqualified
                // CoroutineDispatcher request does not reach it.
                SingleInstanceFactory dispatcherRegistration = a1.p_2.o(new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(kotlinx.coroutines.CoroutineDispatcher.class), ioDispatcher, app.di4.ModuleDefinitions.IO_DISPATCHER, kind1, Collections.emptyList()), dsl);
                HashSet registrationsLocal1 = dsl.getEagerInstances();
                boolean createdAtStart1 = dsl.get_createdAtStart();
                if (createdAtStart1) {
                    registrationsLocal1.add(dispatcherRegistration);
                }

                // From here most definitions come from getters on the app.di3 ServiceDefinitions
                // companion, mixed with constants of app.di4.ModuleDefinitions.
                SingleInstanceFactory themeProvider = a1.p_2.o(new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ThemeProvider.class), null, app.di3.ServiceDefinitions.Companion.getDecoderDefinition(), kind1, Collections.emptyList()), dsl);
                if (createdAtStart1) {
                    registrationsLocal1.add(themeProvider);
                }

                SingleInstanceFactory mediaSettings = a1.p_2.o(new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.media.CameraSource.class), null, app.di3.ServiceDefinitions.Companion.getAnalyticsDefinition(), kind1, Collections.emptyList()), dsl);
                if (createdAtStart1) {
                    registrationsLocal1.add(mediaSettings);
                }

                // Created at start: always added to the eager instances.
                BeanDefinition playerInitializerDefinition = new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(player.HardwareDetector.class), null, app.di3.ServiceDefinitions.Companion.getPreferencesDefinition(), kind1, Collections.emptyList());
                // Indexed directly and added to the eager set without checking createdAtStart1, so
                // the HardwareDetector definition runs whenever this module loads, whatever the
                // module flag says.
                SingleInstanceFactory playerInitializer = new SingleInstanceFactory(playerInitializerDefinition);
                dsl.indexPrimaryType(playerInitializer);
                registrationsLocal1.add(playerInitializer);

                SingleInstanceFactory playerPool = a1.p_2.o(new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(player.PerformanceHolder.class), null, app.di3.ServiceDefinitions.Companion.getPreferencesWrapperDefinition(), kind1, Collections.emptyList()), dsl);
                if (createdAtStart1) {
                    registrationsLocal1.add(playerPool);
                }

                Kind factoryKind1 = Kind.Factory;
                // ExportProgress is a factory, so each request runs its definition again and it
                // never joins the eager set; AudioDecoderFactory further down is handled the same
                // way.
                a1.p_2.u(new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.draft.ExportProgress.class), null, app.di3.ServiceDefinitions.Companion.getResourceProviderDefinition(), factoryKind1, Collections.emptyList()), dsl);

                SingleInstanceFactory playerConfig = a1.p_2.o(new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(player.ExportQueue.class), null, app.di3.ServiceDefinitions.Companion.getTextureDefinition(), kind1, Collections.emptyList()), dsl);
                if (createdAtStart1) {
                    registrationsLocal1.add(playerConfig);
                }

                a1.p_2.u(new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.fenriro.sdk.ve.media.AudioDecoderFactory.class), null, app.di3.ServiceDefinitions.Companion.getConstantDefinition(), factoryKind1, Collections.emptyList()), dsl);

                SingleInstanceFactory playerAudio = a1.p_2.o(new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(player.DefaultPlayerProvider.class), null, app.di3.ServiceDefinitions.Companion.getCompositeDefinition(), kind1, Collections.emptyList()), dsl);
                if (createdAtStart1) {
                    registrationsLocal1.add(playerAudio);
                }

                SingleInstanceFactory contentResolver = a1.p_2.o(new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ContentResolver.class), null, app.di4.ModuleDefinitions.CONTENT_RESOLVER, kind1, Collections.emptyList()), dsl);
                if (createdAtStart1) {
                    registrationsLocal1.add(contentResolver);
                }

                SingleInstanceFactory notificationManager = a1.p_2.o(new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(NotificationManager.class), null, app.di4.ModuleDefinitions.NOTIFICATION_MANAGER, kind1, Collections.emptyList()), dsl);
                if (createdAtStart1) {
                    registrationsLocal1.add(notificationManager);
                }

                SingleInstanceFactory progressNotifier = a1.p_2.o(new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.draft.FileUris.class), null, app.di4.ModuleDefinitions.FILE_URIS, kind1, Collections.emptyList()), dsl);
                if (createdAtStart1) {
                    registrationsLocal1.add(progressNotifier);
                }

                SingleInstanceFactory fileStorage = a1.p_2.o(new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.gl.effects.MaskRendererFactory.class), null, app.di4.ModuleDefinitions.MASK_RENDERER_FACTORY, kind1, Collections.emptyList()), dsl);
                if (createdAtStart1) {
                    registrationsLocal1.add(fileStorage);
                }

                SingleInstanceFactory metadataReader = a1.p_2.o(new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.media.Vibration.class), null, app.di4.ModuleDefinitions.VIBRATION, kind1, Collections.emptyList()), dsl);
                if (createdAtStart1) {
                    registrationsLocal1.add(metadataReader);
                }

                SingleInstanceFactory playerCache = a1.p_2.o(new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(player.HardwareHolder.class), null, app.di4.ModuleDefinitions.HARDWARE_HOLDER, kind1, Collections.emptyList()), dsl);
                if (createdAtStart1) {
                    registrationsLocal1.add(playerCache);
                }

                SingleInstanceFactory extractorRegistry = a1.p_2.o(new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.audio.mixer.MediaFileNameHelper.class), null, app.di4.ModuleDefinitions.MEDIA_FILE_NAME_HELPER, kind1, Collections.emptyList()), dsl);
                if (createdAtStart1) {
                    registrationsLocal1.add(extractorRegistry);
                }

                SingleInstanceFactory assetLoader = a1.p_2.o(new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AutoCutJsonParser.class), null, app.di4.ModuleDefinitions.AUTO_CUT_JSON_PARSER, kind1, Collections.emptyList()), dsl);
                if (createdAtStart1) {
                    registrationsLocal1.add(assetLoader);
                }

                SingleInstanceFactory assetRepository = a1.p_2.o(new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.autocut2.TimeoutConfig.class), null, app.di4.ModuleDefinitions.TIMEOUT_CONFIG, kind1, Collections.emptyList()), dsl);
                if (createdAtStart1) {
                    registrationsLocal1.add(assetRepository);
                }

                SingleInstanceFactory assetDownloader = a1.p_2.o(new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.autocut2.TrackRepository.class), null, app.di4.ModuleDefinitions.TRACK_REPOSITORY, kind1, Collections.emptyList()), dsl);
                if (createdAtStart1) {
                    registrationsLocal1.add(assetDownloader);
                }

                SingleInstanceFactory assetCache = a1.p_2.o(new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.autocut2.TrackRef.class), null, app.di4.ModuleDefinitions.TRACK_REF, kind1, Collections.emptyList()), dsl);
                if (createdAtStart1) {
                    registrationsLocal1.add(assetCache);
                }

                SingleInstanceFactory assetUnpacker = a1.p_2.o(new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.autocut2.AutoCutTrackLoader.class), null, app.di4.ModuleDefinitions.AUTO_CUT_TRACK_LOADER, kind1, Collections.emptyList()), dsl);
                if (createdAtStart1) {
                    registrationsLocal1.add(assetUnpacker);
                }

                // The same unqualified type is declared in the core module, using
                // KoinDefinition.registerLookup.
                SingleInstanceFactory storageFactory = a1.p_2.o(new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(StorageFactory.class), null, app.di4.ModuleDefinitions.APP_STORAGE_FACTORY, kind1, Collections.emptyList()), dsl);
                if (createdAtStart1) {
                    registrationsLocal1.add(storageFactory);
                }

                SingleInstanceFactory sessionStorage = a1.p_2.o(new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.videoexport.NoOpInitializer.class), null, app.di4.ModuleDefinitions.NO_OP_INITIALIZER, kind1, Collections.emptyList()), dsl);
                if (createdAtStart1) {
                    registrationsLocal1.add(sessionStorage);
                }

                SingleInstanceFactory effectStore = a1.p_2.o(new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.videoexport.CoreFileCache.class), null, app.di4.ModuleDefinitions.CORE_FILE_CACHE, kind1, Collections.emptyList()), dsl);
                if (createdAtStart1) {
                    registrationsLocal1.add(effectStore);
                }

                SingleInstanceFactory fontProvider = a1.p_2.o(new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.fenriro.sdk.ve.data.EditorDataHolder.class), null, app.di4.ModuleDefinitions.VE_DATA, kind1, Collections.emptyList()), dsl);
                if (createdAtStart1) {
                    registrationsLocal1.add(fontProvider);
                }

                SingleInstanceFactory eventConverter = a1.p_2.o(new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EventConverter.class), null, app.di3.ServiceDefinitions.Companion.getSourceStoreDefinition(), kind1, Collections.emptyList()), dsl);
                if (createdAtStart1) {
                    registrationsLocal1.add(eventConverter);
                }

                SingleInstanceFactory thumbnailCache = a1.p_2.o(new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.export.FFmpegRunner.class), null, app.di3.ServiceDefinitions.Companion.getDisplayMetricsDefinition(), kind1, Collections.emptyList()), dsl);
                if (createdAtStart1) {
                    registrationsLocal1.add(thumbnailCache);
                }

                SingleInstanceFactory thumbnailLoader = a1.p_2.o(new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.export.GifMaker.class), null, app.di3.ServiceDefinitions.Companion.getImageLoaderDefinition(), kind1, Collections.emptyList()), dsl);
                if (createdAtStart1) {
                    registrationsLocal1.add(thumbnailLoader);
                }

                // The effects' file cache (ServiceDefinitions.effectsDefinition builds a CoreFileCache from StorageFactory
                // too) is the CoreFileCache declared above: every caller asks for that one type, without a qualifier.

                a1.p_2.u(new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.export.VideoDecoderFactory.class), null, app.di3.ServiceDefinitions.Companion.getMediaItemMapperDefinition(), factoryKind1, Collections.emptyList()), dsl);

                SingleInstanceFactory effectCleaner = a1.p_2.o(new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.videoexport.DefaultBackground.class), null, app.di3.ServiceDefinitions.Companion.getMaskRendererDefinition(), kind1, Collections.emptyList()), dsl);
                if (createdAtStart1) {
                    registrationsLocal1.add(effectCleaner);
                }

                SingleInstanceFactory metadataCache = a1.p_2.o(new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(effect.drawable.BitmapProvider.class), null, app.di3.ServiceDefinitions.Companion.getStickerDefinition(), kind1, Collections.emptyList()), dsl);
                if (createdAtStart1) {
                    registrationsLocal1.add(metadataCache);
                }

                // SegmentIndex is a factory indexed directly through indexPrimaryType; as a
                // factory it needs no eager check.
                BeanDefinition codecInfoDefinition = new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.timeline2.SegmentIndex.class), null, app.di3.ServiceDefinitions.Companion.getFileCacheDefinition(), factoryKind1, Collections.emptyList());
                dsl.indexPrimaryType(new FactoryInstanceFactory(codecInfoDefinition));

                // MediaDurationReader is declared twice, under videoDurationExtractor and
                // audioDurationExtractor, built by the enabled-flag and disabled-flag definitions
                // respectively. The qualifier is the only way to pick one, and an unqualified
                // request finds neither.
                StringQualifier videoDurationExtractorName = new StringQualifier("videoDurationExtractor");
                SingleInstanceFactory videoDurationExtractor = a1.p_2.o(new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.audio.mixer.MediaDurationReader.class), videoDurationExtractorName, app.di3.ServiceDefinitions.Companion.getEnabledFlagDefinition(), kind1, Collections.emptyList()), dsl);
                if (createdAtStart1) {
                    registrationsLocal1.add(videoDurationExtractor);
                }

                StringQualifier audioDurationExtractorName = new StringQualifier("audioDurationExtractor");
                SingleInstanceFactory audioDurationExtractor = a1.p_2.o(new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.audio.mixer.MediaDurationReader.class), audioDurationExtractorName, app.di3.ServiceDefinitions.Companion.getDisabledFlagDefinition(), kind1, Collections.emptyList()), dsl);
                if (createdAtStart1) {
                    registrationsLocal1.add(audioDurationExtractor);
                }

                // FileChecker likewise has two singletons, videoDataValidator and
                // imageDataValidator, built by the media-player and media-source definitions.
                StringQualifier videoDataValidatorName = new StringQualifier("videoDataValidator");
                SingleInstanceFactory videoDataValidator = a1.p_2.o(new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.draft.FileChecker.class), videoDataValidatorName, app.di3.ServiceDefinitions.Companion.getMediaPlayerDefinition(), kind1, Collections.emptyList()), dsl);
                if (createdAtStart1) {
                    registrationsLocal1.add(videoDataValidator);
                }

                StringQualifier imageDataValidatorName = new StringQualifier("imageDataValidator");
                SingleInstanceFactory imageDataValidator = a1.p_2.o(new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.draft.FileChecker.class), imageDataValidatorName, app.di3.ServiceDefinitions.Companion.getMediaSourceDefinition(), kind1, Collections.emptyList()), dsl);
                if (createdAtStart1) {
                    registrationsLocal1.add(imageDataValidator);
                }

                // Created at start; on close, branch20 unregisters the cache-trim callbacks.
                StringQualifier cacheRegistryInitializerName = new StringQualifier("cacheRegistryInitializer");
                // Typed only as Pair under cacheRegistryInitializer. Case 20 later casts the first
                // part to Context and the second to CacheTrimCallbacks, so the definition must
                // produce a Pair in that order or the close callback fails with
                // ClassCastException.
                BeanDefinition cacheRegistryDefinition = new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Pair.class), cacheRegistryInitializerName, app.di3.ServiceDefinitions.Companion.getConfigurationListenerDefinition(), kind1, Collections.emptyList());
                SingleInstanceFactory cacheRegistryInitializer = new SingleInstanceFactory(cacheRegistryDefinition);
                dsl.indexPrimaryType(cacheRegistryInitializer);
                registrationsLocal1.add(cacheRegistryInitializer);
                ModuleDispatcher onClose = branch20;
                // The callbacks are set on the BeanDefinition after its factory was indexed and
                // made eager; the factory holds this same BeanDefinition object, so the onClose
                // callback is in place when Koin closes the instance.
                cacheRegistryDefinition.setCallbacks(new Callbacks(onClose));

                SingleInstanceFactory mediaQ = a1.p_2.o(new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.fenriro.sdk.ve.media.PlaybackCache.class), null, app.di3.ServiceDefinitions.Companion.getMediaSessionDefinition(), kind1, Collections.emptyList()),
                        dsl);
                if (createdAtStart1) {
                    registrationsLocal1.add(mediaQ);
                }

                SingleInstanceFactory mediaS = a1.p_2.o(new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GifDecoderFactory.class), null, app.di3.ServiceDefinitions.Companion.getMediaEngineDefinition(), kind1, Collections.emptyList()),
                        dsl);
                if (createdAtStart1) {
                    registrationsLocal1.add(mediaS);
                }

                // Created at start: always added to the eager instances.
                StringQualifier gifDecoderInitializerName = new StringQualifier("gifDecoderInitializer");
                // A Unit singleton under gifDecoderInitializer: its value carries no data, and
                // being always eager, its definition runs once when the module loads.
                BeanDefinition gifDecoderDefinition = new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Unit.class), gifDecoderInitializerName, app.di3.ServiceDefinitions.Companion.getEngineHolderDefinition(), kind1, Collections.emptyList());
                SingleInstanceFactory gifDecoderInitializer = new SingleInstanceFactory(gifDecoderDefinition);
                dsl.indexPrimaryType(gifDecoderInitializer);
                registrationsLocal1.add(gifDecoderInitializer);


                // A Boolean factory under autoCutConfigured, evaluated again on each request,
                // unlike the singletons around it.
                StringQualifier autoCutConfiguredName = new StringQualifier("autoCutConfigured");
                a1.p_2.u(new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Boolean.class), autoCutConfiguredName, app.di3.ServiceDefinitions.Companion.getTrackRefDefinition(), factoryKind1, Collections.emptyList()), dsl);

                SingleInstanceFactory autoCutConfig = a1.p_2.o(new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.autocut.AutoCutProvider.class), null, app.di3.ServiceDefinitions.Companion.getSettingsDefinition(), kind1, Collections.emptyList()), dsl);
                if (createdAtStart1) {
                    registrationsLocal1.add(autoCutConfig);
                }

                // An OkHttp Interceptor singleton, reachable only through the
                // internetAvailabilityInterceptor qualifier.
                StringQualifier interceptorName = new StringQualifier("internetAvailabilityInterceptor");
                SingleInstanceFactory internetAvailabilityInterceptor = a1.p_2.o(new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(okhttp3.Interceptor.class), interceptorName, app.di3.ServiceDefinitions.Companion.getNetworkMonitorDefinition(), kind1, Collections.emptyList()), dsl);
                if (createdAtStart1) {
                    registrationsLocal1.add(internetAvailabilityInterceptor);
                }

                SingleInstanceFactory connectivityMonitor = a1.p_2.o(new BeanDefinition(rootQualifier1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.draft.ImageCache.class), null, app.di3.ServiceDefinitions.Companion.getFileManagerDefinition(), kind1, Collections.emptyList()), dsl);
                if (createdAtStart1) {
                    registrationsLocal1.add(connectivityMonitor);
                }
                return;
            }
            // Case 24 fills the core module through defineCoreModule.
            case 24:
                defineCoreModule(dsl);
                return;
            // Every other id gets the editor module; this is the last branch, so no return is
            // needed after it.
            default:
                defineEditorModule(dsl);
        }
    }
}
