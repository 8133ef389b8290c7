/*
 * Holds Koin definition bodies that each build one dependency from a Scope and its
 * ParametersHolder. Every public static instance fixes an id, and invoke switches on that id to
 * construct or look up the object. Other dependencies are resolved from the scope by class,
 * sometimes under a StringQualifier. Ids that share a return type are routed through createLoader,
 * provideTimeout or createSource, which switch on the same id again. Each branch first checks both
 * arguments for null under the DSL parameter names, so a null argument fails before anything is
 * built.
 */
package app.di.modules;

import android.content.Context;
import android.renderscript.RenderScript;
import android.view.View;

import app.audio.mixer.MediaDurationReader;

import app.blur.BlurScriptHolder;


import app.draft.EffectsResourceProvider;
import app.draft.ImageCache;
import app.draft.TimeFormatter;
import app.draft.TrackDataValidator;
import app.draft.TimestampFormatter;

import app.editor.model.EditorConfig;
import app.editor.model.GiphyRepository;
import app.editor.model.ImageLoader;

import app.effects.ui.EmptyCallbacks;
import app.effects.ui.ScreenHandler;
import app.effects.ui.ScreenRouter;

import app.export.AudioEqualizer;
import app.export.FFmpegRunner;

import app.media.CameraSource;
import app.media.ImageConverter;
import app.media.Vibration;

import app.editor7.EditorEffects;
import app.editor7.EditorEffectsRepository;
import app.videoexport.CoreFileCache;

import app.loading.RecentItems;

import app.sticker.api.GifPickerConfigurations;
import app.sticker.api.PickerModule;
import app.sticker.api.StickerApi;

import app.jallalio.style.TypefacesProvider;
import app.jallalio.style.TextColorPalette;


import autocut.StateHolder;

import com.fenriro.sdk.effects.ve.transitions.TransitionEffectProviderImpl;

import editor.alert.EditorAlertDialogKt;

import effects.EffectRegistry;
import effects.VideoEffect;

import gallery2.ModuleDispatcher;

import settings.EffectsSettings;

import player.ExportQueue;
import player.PerformanceHolder;

import reporting.ReporterRegistry;

import errors.LoadErrorHandler;

import session.EditorSessionSource;
import session.SessionHolder;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.qualifier.StringQualifier;

import app.editor4.AppLogs;
import app.editor4.EditorUtils;
import app.editor4.EffectUtils;

import org.koin.core.scope.Scope;

import tracks.TrackSetup;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import inject.ArgChecks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Two-argument dependency definitions, selected by {@link #id}. */
public final class ServiceDefinitions extends Lambda implements Function2 {
    /**
     * Field names do not decide the result; the switch in invoke does. For example, id 0 builds a
     * StateHolder, and id 29 has no case of its own, so it falls to the default branch and yields
     * 500L.
     */
    public static final ServiceDefinitions presenterFactory = new ServiceDefinitions(0);
    public static final ServiceDefinitions timeoutProvider = new ServiceDefinitions(1);
    public static final ServiceDefinitions videoSourceFactory = new ServiceDefinitions(2);
    public static final ServiceDefinitions stickerSourceFactory = new ServiceDefinitions(3);
    public static final ServiceDefinitions renderSourceFactory = new ServiceDefinitions(4);
    public static final ServiceDefinitions effectSourceFactory = new ServiceDefinitions(5);
    public static final ServiceDefinitions effectConfigProvider = new ServiceDefinitions(6);
    public static final ServiceDefinitions stickerProvider = new ServiceDefinitions(7);
    public static final ServiceDefinitions giphyStickerSource = new ServiceDefinitions(8);
    public static final ServiceDefinitions dataSourceProvider = new ServiceDefinitions(9);
    public static final ServiceDefinitions contextProvider = new ServiceDefinitions(10);
    public static final ServiceDefinitions appContextProvider = new ServiceDefinitions(11);
    public static final ServiceDefinitions sharedPreferenceProvider = new ServiceDefinitions(12);
    public static final ServiceDefinitions fxEffectsRepository = new ServiceDefinitions(13);
    public static final ServiceDefinitions effectsRepository = new ServiceDefinitions(14);
    public static final ServiceDefinitions imageLoaderFactory = new ServiceDefinitions(15);
    public static final ServiceDefinitions sourceRepository = new ServiceDefinitions(16);
    public static final ServiceDefinitions renderScriptProvider = new ServiceDefinitions(17);
    public static final ServiceDefinitions mediaAssetProvider = new ServiceDefinitions(18);
    public static final ServiceDefinitions blurScriptProvider = new ServiceDefinitions(19);
    public static final ServiceDefinitions audioProcessorProvider = new ServiceDefinitions(20);
    public static final ServiceDefinitions cacheProvider = new ServiceDefinitions(21);
    public static final ServiceDefinitions networkProvider = new ServiceDefinitions(22);
    public static final ServiceDefinitions transitionProvider = new ServiceDefinitions(23);
    public static final ServiceDefinitions loaderProvider = new ServiceDefinitions(24);
    public static final ServiceDefinitions durationExtractorProvider = new ServiceDefinitions(25);
    public static final ServiceDefinitions stickerAdapterFactory = new ServiceDefinitions(26);
    public static final ServiceDefinitions analyticsProvider = new ServiceDefinitions(27);
    public static final ServiceDefinitions ratingProvider = new ServiceDefinitions(28);
    public static final ServiceDefinitions textSourceProvider = new ServiceDefinitions(29);
    /**
     * The only state an instance carries; because it is final, the shared static instances can be
     * invoked repeatedly.
     */
    public final int id;

    /**
     * super(2) declares the lambda's arity as two arguments, matching invoke(Object, Object).
     */
    public ServiceDefinitions(int i) {
        super(2);
        this.id = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                Scope scope = (Scope) obj;
                ParametersHolder parametersHolder = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope, "$this$factory");
                EffectUtils.checkParameterNotNull(parametersHolder, "it");
                // The EditorConfig is resolved with no qualifier and no parameters, so this id
                // depends on an unqualified EditorConfig definition.
                return new StateHolder((EditorConfig) scope.get(Reflection.getOrCreateKotlinClass(EditorConfig.class), null, null));
            case 1:
                // Only id 1 reaches provideTimeout's case 1, which reads the trimmer minimum
                // source duration from EditorConfig.
                return provideTimeout((Scope) obj, (ParametersHolder) obj2);
            case 2:
                // Ids 2 to 5 share createSource. Ids 2 and 3 get EmptyCallbacks, id 4 gets
                // ScreenRouter(0) and id 5 falls to ScreenRouter(1).
                return createSource((Scope) obj, (ParametersHolder) obj2);
            case 3:
                return createSource((Scope) obj, (ParametersHolder) obj2);
            case 4:
                return createSource((Scope) obj, (ParametersHolder) obj2);
            case 5:
                return createSource((Scope) obj, (ParametersHolder) obj2);
            case 6:
                // resolveDependency receives each argument together with its parameter name, then
                // looks up GifPickerConfigurations; only its giphyRating field is returned.
                return ((GifPickerConfigurations) ArgChecks.resolveDependency((Scope) obj, "$this$single", (ParametersHolder) obj2, "it", GifPickerConfigurations.class, null, null)).giphyRating;
            case 7:
                Scope scope2 = (Scope) obj;
                ParametersHolder parametersHolder2 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope2, "$this$single");
                EffectUtils.checkParameterNotNull(parametersHolder2, "it");
                return new RecentItems();
            case 8:
                Scope scope3 = (Scope) obj;
                ParametersHolder parametersHolder3 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope3, "$this$single");
                EffectUtils.checkParameterNotNull(parametersHolder3, "it");
                // The API comes from PickerModule's giphyStickerApi holder through getValue(), and
                // a null value fails in requireNonNullMsg.
                Object value = ((PickerModule) scope3.get(Reflection.getOrCreateKotlinClass(PickerModule.class), null, null)).giphyStickerApi.getValue();
                EffectUtils.requireNonNullMsg(value, "<get-giphyStickerApi>(...)");
                StickerApi stickerApi = (StickerApi) value;
                // The rating passed in is a String resolved under the "giphyRating" qualifier, so
                // a String definition with that qualifier must exist.
                return new com.fenriro.sdk.veui.data.stickers.StickerRepository(stickerApi, (String) scope3.get(Reflection.getOrCreateKotlinClass(String.class), new StringQualifier("giphyRating"), null));
            case 9:
                Scope scope4 = (Scope) obj;
                ParametersHolder parametersHolder4 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope4, "$this$single");
                EffectUtils.checkParameterNotNull(parametersHolder4, "it");
                return new GiphyRepository();
            case 10:
                Scope scope5 = (Scope) obj;
                ParametersHolder parametersHolder5 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope5, "$this$factory");
                EffectUtils.checkParameterNotNull(parametersHolder5, "it");
                ReporterRegistry.Companion companion = ReporterRegistry.Companion;
                // Returns the registry's existing default reporter instead of creating a new
                // object.
                return companion.getDefaultReporter();
            case 11:
                Scope scope6 = (Scope) obj;
                ParametersHolder parametersHolder6 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope6, "$this$single");
                EffectUtils.checkParameterNotNull(parametersHolder6, "it");
                return new TypefacesProvider();
            case 12:
                Scope scope7 = (Scope) obj;
                ParametersHolder parametersHolder7 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope7, "$this$single");
                EffectUtils.checkParameterNotNull(parametersHolder7, "it");
                return new TextColorPalette();
            case 13:
                Scope scope8 = (Scope) obj;
                ParametersHolder parametersHolder8 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope8, "$this$single");
                EffectUtils.checkParameterNotNull(parametersHolder8, "it");
                return new TextColorPalette();
            case 14:
                Scope scope9 = (Scope) obj;
                ParametersHolder parametersHolder9 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope9, "$this$single");
                EffectUtils.checkParameterNotNull(parametersHolder9, "it");
                // Both collaborators are resolved unqualified from the same scope.
                return new EditorEffectsRepository((EditorSessionSource) scope9.get(Reflection.getOrCreateKotlinClass(EditorSessionSource.class), null, null), (CoreFileCache) scope9.get(Reflection.getOrCreateKotlinClass(CoreFileCache.class), null, null));
            case 15:
                Scope scope10 = (Scope) obj;
                ParametersHolder parametersHolder10 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope10, "$this$single");
                EffectUtils.checkParameterNotNull(parametersHolder10, "it");
                Context androidContext = AppLogs.androidContext(scope10);
                // The result of getClass() is discarded; the call only makes a null
                // EffectRegistry.instance throw NullPointerException here.
                EffectRegistry.instance.getClass();
                // Enabled fx providers are sorted by the order list from the settings under
                // "fxEffectsOrderProvider". The id-0 ContextDefinitions is passed as the function
                // that gives each item its localized name. This sort runs even when the order list
                // is empty.
                List list = EditorUtils.sortWithOrder(EffectRegistry.getEnabledFxProviders(androidContext, EffectRegistry.effectNames), ((EffectsSettings) scope10.get(Reflection.getOrCreateKotlinClass(EffectsResourceProvider.class), new StringQualifier("fxEffectsOrderProvider"), null)).getOrder(), new ContextDefinitions(androidContext, 0));
                Map map = EffectRegistry.transitionEffects;
                int size = map.size();
                // Presized to the map's entry count; one transition provider is added per entry in
                // the map's iteration order, and the keys are not used.
                ArrayList arrayList = new ArrayList(size);
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    arrayList.add(new TransitionEffectProviderImpl(androidContext, (float) com.bumptech.glide.c_2.A(500L), (VideoEffect) entry.getValue()));
                }
                EffectsSettings effectsSettings = (EffectsSettings) scope10.get(Reflection.getOrCreateKotlinClass(EffectsResourceProvider.class), new StringQualifier("transitionEffectsOrderProvider"), null);
                List transitions = arrayList;
                // Transitions are sorted only when the "transitionEffectsOrderProvider" order is
                // non-empty. With an empty order, the list keeps the map's iteration order.
                if (!effectsSettings.getOrder().isEmpty()) {
                    transitions = EditorUtils.sortWithOrder(arrayList, effectsSettings.getOrder(), ModuleDispatcher.branch28);
                }
                ArrayList speedProviders = EffectRegistry.getSpeedProviders(androidContext);
                ArrayList equalizerProviders = EffectRegistry.getEqualizerProviders(androidContext);
                ArrayList fxEffectProviders = EffectRegistry.getFxEffectProviders(androidContext);
                EffectRegistry.instance.getClass();
                // Argument order matters: sorted fx list, speed, equalizer, sorted transitions, fx
                // effect providers, then the registry's transition providers.
                return new EditorEffects(list, speedProviders, equalizerProviders, transitions, fxEffectProviders, EffectRegistry.getTransitionProviders(androidContext));
            case 16:
                Scope scope11 = (Scope) obj;
                ParametersHolder parametersHolder11 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope11, "$this$single");
                EffectUtils.checkParameterNotNull(parametersHolder11, "it");
                // The Vibration object is built from the scope's Android context.
                return new Vibration(AppLogs.androidContext(scope11));
            case 17:
                Scope scope12 = (Scope) obj;
                ParametersHolder parametersHolder12 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope12, "$this$factory");
                EffectUtils.checkParameterNotNull(parametersHolder12, "it");
                // Builds the converter from the Android context plus three unqualified
                // dependencies resolved from the scope.
                return new ImageConverter(AppLogs.androidContext(scope12), (ExportQueue) scope12.get(Reflection.getOrCreateKotlinClass(ExportQueue.class), null, null), (PerformanceHolder) scope12.get(Reflection.getOrCreateKotlinClass(PerformanceHolder.class), null, null), (CameraSource) scope12.get(Reflection.getOrCreateKotlinClass(CameraSource.class), null, null));
            case 18:
                Scope scope13 = (Scope) obj;
                ParametersHolder parametersHolder13 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope13, "$this$factory");
                EffectUtils.checkParameterNotNull(parametersHolder13, "<name for destructuring parameter 0>");
                // The first parameter is read as a plain Object, so the caller may pass a
                // Fragment, a View or a Context. Fragment is tested first, then View, then
                // Context. For example, an Activity is neither a Fragment nor a View, so it takes
                // the Context branch. Any other value throws IllegalArgumentException.
                Object obj3 = parametersHolder13.elementAt(0, Reflection.getOrCreateKotlinClass(Object.class));
                if (!(obj3 instanceof androidx.fragment.app.Fragment)) {
                    if (obj3 instanceof View) {
                        // Only the slot matching the source type is filled and the others stay
                        // null. The trailing number differs per branch and is passed to
                        // ImageLoader unchanged.
                        return new ImageLoader(null, (View) obj3, null, (ImageCache) scope13.get(Reflection.getOrCreateKotlinClass(ImageCache.class), null, null), 5);
                    }
                    if (obj3 instanceof Context) {
                        return new ImageLoader((Context) obj3, null, null, (ImageCache) scope13.get(Reflection.getOrCreateKotlinClass(ImageCache.class), null, null), 6);
                    }
                    throw new IllegalArgumentException("Illegal source for GlideImageLoader");
                }
                return new ImageLoader(null, null, (androidx.fragment.app.Fragment) obj3, (ImageCache) scope13.get(Reflection.getOrCreateKotlinClass(ImageCache.class), null, null), 3);
            case 19:
                Scope scope14 = (Scope) obj;
                ParametersHolder parametersHolder14 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope14, "$this$factory");
                EffectUtils.checkParameterNotNull(parametersHolder14, "it");
                // A new RenderScript is created on every call of this body from the scope's
                // Android context; a null result fails in requireNonNullMsg.
                RenderScript create = RenderScript.create(AppLogs.androidContext(scope14));
                EffectUtils.requireNonNullMsg(create, "create(androidContext())");
                return new BlurScriptHolder(create);
            case 20:
                Scope scope15 = (Scope) obj;
                ParametersHolder parametersHolder15 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope15, "$this$single");
                EffectUtils.checkParameterNotNull(parametersHolder15, "it");
                // SessionHolder wraps the unqualified EditorSessionSource from the scope.
                return new SessionHolder((EditorSessionSource) scope15.get(Reflection.getOrCreateKotlinClass(EditorSessionSource.class), null, null));
            case 21:
                Scope scope16 = (Scope) obj;
                ParametersHolder parametersHolder16 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope16, "$this$single");
                EffectUtils.checkParameterNotNull(parametersHolder16, "it");
                return new EditorAlertDialogKt();
            case 22:
                Scope scope17 = (Scope) obj;
                ParametersHolder parametersHolder17 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope17, "$this$single");
                EffectUtils.checkParameterNotNull(parametersHolder17, "it");
                // Returns the shared registry instance itself, so every lookup sees the same
                // object.
                return EffectRegistry.instance;
            case 23:
                // Ids 23 and 24 share createLoader and both produce TimeFormatter(1).
                return createLoader((Scope) obj, (ParametersHolder) obj2);
            case 24:
                return createLoader((Scope) obj, (ParametersHolder) obj2);
            case 25:
                Scope scope18 = (Scope) obj;
                ParametersHolder parametersHolder18 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope18, "$this$single");
                EffectUtils.checkParameterNotNull(parametersHolder18, "it");
                // The duration reader is resolved under the "audioDurationExtractor" qualifier,
                // not as an unqualified MediaDurationReader.
                return new TrackDataValidator((MediaDurationReader) scope18.get(Reflection.getOrCreateKotlinClass(MediaDurationReader.class), new StringQualifier("audioDurationExtractor"), null));
            case 26:
                Scope scope19 = (Scope) obj;
                ParametersHolder parametersHolder19 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope19, "$this$factory");
                EffectUtils.checkParameterNotNull(parametersHolder19, "it");
                // A fixed argument of 19 is passed on every call.
                return new TrackSetup(19);
            case 27:
                Scope scope20 = (Scope) obj;
                ParametersHolder parametersHolder20 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope20, "$this$factory");
                EffectUtils.checkParameterNotNull(parametersHolder20, "it");
                // The equalizer wraps the unqualified FFmpegRunner resolved from the scope.
                return new AudioEqualizer((FFmpegRunner) scope20.get(Reflection.getOrCreateKotlinClass(FFmpegRunner.class), null, null));
            case 28:
                Scope scope21 = (Scope) obj;
                ParametersHolder parametersHolder21 = (ParametersHolder) obj2;
                EffectUtils.checkParameterNotNull(scope21, "$this$factory");
                EffectUtils.checkParameterNotNull(parametersHolder21, "it");
                return new LoadErrorHandler();
            default:
                // Covers id 29 and any other unmatched id; provideTimeout's default branch returns
                // 500L.
                return provideTimeout((Scope) obj, (ParametersHolder) obj2);
        }
    }

    /**
     * Both branches check the arguments and return a new TimeFormatter(1), so ids 23 and 24 give
     * equal results.
     */
    public final TimestampFormatter createLoader(Scope scope, ParametersHolder parametersHolder) {
        switch (this.id) {
            case 23:
                EffectUtils.checkParameterNotNull(scope, "$this$single");
                EffectUtils.checkParameterNotNull(parametersHolder, "it");
                return new TimeFormatter(1);
            default:
                EffectUtils.checkParameterNotNull(scope, "$this$single");
                EffectUtils.checkParameterNotNull(parametersHolder, "it");
                return new TimeFormatter(1);
        }
    }

    /**
     * Returns a boxed Long. Id 1 returns EditorConfig's trimmerMinSourceVideoDurationMs field, and
     * every other id that reaches this method gets 500L.
     */
    public final Long provideTimeout(Scope scope, ParametersHolder parametersHolder) {
        switch (this.id) {
            case 1:
                return ((EditorConfig) ArgChecks.resolveDependency(scope, "$this$single", parametersHolder, "it", EditorConfig.class, null, null)).trimmerMinSourceVideoDurationMs;
            default:
                EffectUtils.checkParameterNotNull(scope, "$this$single");
                EffectUtils.checkParameterNotNull(parametersHolder, "it");
                return 500L;
        }
    }

    /**
     * Ids 2 and 3 return a fresh EmptyCallbacks, id 4 returns ScreenRouter(0), and any other id,
     * such as 5, returns ScreenRouter(1).
     */
    public final ScreenHandler createSource(Scope scope, ParametersHolder parametersHolder) {
        switch (this.id) {
            case 2:
                EffectUtils.checkParameterNotNull(scope, "$this$single");
                EffectUtils.checkParameterNotNull(parametersHolder, "it");
                return new EmptyCallbacks();
            case 3:
                EffectUtils.checkParameterNotNull(scope, "$this$single");
                EffectUtils.checkParameterNotNull(parametersHolder, "it");
                return new EmptyCallbacks();
            case 4:
                EffectUtils.checkParameterNotNull(scope, "$this$single");
                EffectUtils.checkParameterNotNull(parametersHolder, "it");
                return new ScreenRouter(0);
            default:
                EffectUtils.checkParameterNotNull(scope, "$this$single");
                EffectUtils.checkParameterNotNull(parametersHolder, "it");
                return new ScreenRouter(1);
        }
    }
}
