/*
 * Fills a Koin Module with the bindings for the music library, the audio browser and the track
 * loaders. invoke receives the Module and builds one BeanDefinition per binding. Each
 * BeanDefinition pairs a class, an optional StringQualifier and a ServiceDefinition constant whose
 * index decides the object built. Singletons go through a1.p_2.o, and all but the last two have
 * their SingleInstanceFactory queued as eager when the module has createdAtStart set. View models
 * and the Boolean flag are factories passed to a1.p_2.u. Dependencies are resolved by class and
 * qualifier at lookup time, so the order of registrations here does not limit what can be built.
 */
package app.di;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.audio2.GarneRexLauncher;
import app.effects.ui.ScreenHandler;
import app.musicprovider.BrowserWrapper;
import kotlin.Unit;
import app.audio2.MusicRepository;
import app.audio2.ResponseMapper;
import app.garnerex.GarneRexViewModel;
import app.garnerex.BrowserViewModel;
import app.garnerex.MusicLibraryViewModel;
import app.norrador.NorraDorContentLoader;
import app.norrador.NorraDorProvider;
import app.tallarel.ApiErrorMapper;
import app.tallarel.TallarelApiClient;
import app.musiclibrary.MusicLibraryConfig;
import app.musiclibrary.ServiceContainer;
import app.zalvaza.ServiceHolder;

import audio.browser.BrowserFetcher;
import audio.browser.TallarelApiConfig;

import app.editor4.p0_2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import ui.musiclibrary.MusicLibraryScreenViewModel;
import java.util.Collections;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;

/** Registers the music library, audio browser and track loader definitions. */
public final class AppModule extends Lambda implements Function1 {
    public static final AppModule INSTANCE = new AppModule();

    public AppModule() {
        // Arity 1 for the Kotlin Lambda base, matching the single Module argument invoke takes.
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a Module fails this cast with ClassCastException before anything
        // is registered.
        Module module = (Module) obj;
        p0_2.x(module, "$this$module");
        ServiceDefinition playerViewModel = ServiceDefinition.playerViewModel;
        // Every definition below uses the root scope qualifier, so singletons live as long as the
        // Koin application and factories are resolved from the root scope.
        StringQualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        // Index 0 builds MusicLibraryViewModel as a factory, so every lookup makes a new view
        // model that pulls both qualified MusicRepository loaders and the BrowserFetcher
        // registered next.
        a1.p_2.u(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(MusicLibraryViewModel.class), null, playerViewModel, Kind.Factory, Collections.emptyList()), module);
        ServiceDefinition preferencesStore = ServiceDefinition.preferencesStore;
        // BrowserFetcher is served by index 12, which builds a TallarelSessionManager.
        SingleInstanceFactory registration = a1.p_2.o(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(BrowserFetcher.class), null, preferencesStore, Kind.Singleton, Collections.emptyList()), module);
        // With createdAtStart, the factory is queued so Koin builds the singleton at start-up
        // instead of on first lookup; the same check follows every numbered registration below.
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(registration);
        }
        ServiceDefinition downloadCache = ServiceDefinition.downloadCache;
        // Index 13 gives one ApiErrorMapper, shared by the downloaders, the response mappers and
        // the track loader.
        SingleInstanceFactory registration2 = a1.p_2.o(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ApiErrorMapper.class), null, downloadCache, Kind.Singleton, Collections.emptyList()), module);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(registration2);
        }
        // The qualifier strings must match exactly the ones ServiceDefinition passes to scope.get;
        // a mismatch shows up only as a failed lookup when a dependant is built.
        StringQualifier qualifierName = new StringQualifier("remoteTrackLoader");
        ServiceDefinition remoteTrackLoaderDefinition = ServiceDefinition.remoteTrackLoaderDefinition;
        // Index 14 yields a TallarelTrackLoader, which itself needs the TallarelApiClient, the
        // TallarelApiConfig and the three ResponseMapper beans below.
        SingleInstanceFactory registration3 = a1.p_2.o(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(MusicRepository.class), qualifierName, remoteTrackLoaderDefinition, Kind.Singleton, Collections.emptyList()), module);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(registration3);
        }
        StringQualifier qualifierName2 = new StringQualifier("localTrackLoader");
        ServiceDefinition localTrackLoaderDefinition = ServiceDefinition.localTrackLoaderDefinition;
        // Index 15 yields a LocalGarneRexDevice; index 9 also reads this binding to build its
        // LocalAudioTrackLoader.
        SingleInstanceFactory registration4 = a1.p_2.o(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(MusicRepository.class), qualifierName2, localTrackLoaderDefinition, Kind.Singleton, Collections.emptyList()), module);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(registration4);
        }
        ServiceDefinition trackRepository = ServiceDefinition.trackRepository;
        // Index 16 builds the TallarelApiClient over the internetAvailabilityInterceptor, shared
        // by the downloader of index 12 and the track loader of index 14.
        SingleInstanceFactory registration5 = a1.p_2.o(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(TallarelApiClient.class), null, trackRepository, Kind.Singleton, Collections.emptyList()), module);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(registration5);
        }
        // getPlayMusic, requestTrack and trackStatus map to indices 17, 18 and 19, which are the
        // mappers TallarelTrackLoader receives in that order.
        StringQualifier qualifierName3 = new StringQualifier("getPlayMusic");
        ServiceDefinition getPlayMusicDefinition = ServiceDefinition.getPlayMusicDefinition;
        // Index 17 builds a PlayMusicResponseMapper.
        SingleInstanceFactory registration6 = a1.p_2.o(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ResponseMapper.class), qualifierName3, getPlayMusicDefinition, Kind.Singleton, Collections.emptyList()), module);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(registration6);
        }
        StringQualifier qualifierName4 = new StringQualifier("requestTrack");
        ServiceDefinition requestTrackDefinition = ServiceDefinition.requestTrackDefinition;
        // Index 18 builds a TallarelRetryLoader with 0 as its second argument.
        SingleInstanceFactory registration7 = a1.p_2.o(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ResponseMapper.class), qualifierName4, requestTrackDefinition, Kind.Singleton, Collections.emptyList()), module);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(registration7);
        }
        StringQualifier qualifierName5 = new StringQualifier("trackStatus");
        ServiceDefinition trackStatusDefinition = ServiceDefinition.trackStatusDefinition;
        // Index 19 builds a TallarelRetryLoader with 1 as its second argument.
        SingleInstanceFactory registration8 = a1.p_2.o(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ResponseMapper.class), qualifierName5, trackStatusDefinition, Kind.Singleton, Collections.emptyList()), module);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(registration8);
        }
        ServiceDefinition trackRequest = ServiceDefinition.trackRequest;
        // Index 1 builds one TallarelApiConfig, so the Boolean flag and the track loader read the
        // same object.
        SingleInstanceFactory registration9 = a1.p_2.o(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(TallarelApiConfig.class), null, trackRequest, Kind.Singleton, Collections.emptyList()), module);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(registration9);
        }

        // A factory, so the Boolean is recomputed from the TallarelApiConfig fields on every lookup.
        StringQualifier qualifierName6 = new StringQualifier("useLocalAudioBrowserIfV1");
        ServiceDefinition hasPendingRequest = ServiceDefinition.hasPendingRequest;
        // Not queued as eager even under createdAtStart, since a factory has no single instance to
        // build in advance.
        a1.p_2.u(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(Boolean.class), qualifierName6, hasPendingRequest, Kind.Factory, Collections.emptyList()), module);

        ServiceDefinition versionDefinition = ServiceDefinition.versionDefinition;
        // Index 3 builds an AudioConfig whose version starts at 1; MusicLibraryViewModel reads it
        // when built.
        SingleInstanceFactory registration10 = a1.p_2.o(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(AudioConfig.class), null, versionDefinition, Kind.Singleton, Collections.emptyList()), module);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(registration10);
        }

        ServiceDefinition networkConfig = ServiceDefinition.networkConfig;
        // Index 4 builds the MusicLibraryConfig that ServiceContainer and
        // MusicLibraryScreenViewModel both resolve.
        SingleInstanceFactory registration11 = a1.p_2.o(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(MusicLibraryConfig.class), null, networkConfig, Kind.Singleton, Collections.emptyList()), module);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(registration11);
        }
        ServiceDefinition internetInterceptor = ServiceDefinition.internetInterceptor;
        // Index 5 builds the ServiceContainer from the interceptor and the MusicLibraryConfig
        // above.
        SingleInstanceFactory registration12 = a1.p_2.o(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ServiceContainer.class), null, internetInterceptor, Kind.Singleton, Collections.emptyList()), module);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(registration12);
        }
        ServiceDefinition mediaController = ServiceDefinition.mediaController;
        // Only an alias for the same root qualifier; registrations using it land in the same scope
        // as the rest.
        StringQualifier rootQualifier2 = rootQualifier;
        // Index 6 builds a new MusicLibraryScreenViewModel per lookup, each with its own library
        // repository.
        a1.p_2.u(new BeanDefinition(rootQualifier2, Reflection.getOrCreateKotlinClass(MusicLibraryScreenViewModel.class), null, mediaController, Kind.Factory, Collections.emptyList()), module);
        ServiceDefinition homeSource = ServiceDefinition.garneRexSource;
        // Index 7 builds the ServiceHolder used by the Zalvaza branch of index 9 and by the
        // ZalvazaTrackInfoLoader registered at the end.
        SingleInstanceFactory registration13 = a1.p_2.o(new BeanDefinition(rootQualifier2, Reflection.getOrCreateKotlinClass(ServiceHolder.class), null, homeSource, Kind.Singleton, Collections.emptyList()), module);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(registration13);
        }
        ServiceDefinition musicProviderDefinition = ServiceDefinition.musicProviderDefinition;
        // Index 8 builds NorraDorContentLoader, which needs the NorraDorProvider registered
        // further down; lookup by class makes that order harmless.
        SingleInstanceFactory registration14 = a1.p_2.o(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(NorraDorContentLoader.class), null, musicProviderDefinition, Kind.Singleton, Collections.emptyList()), module);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(registration14);
        }
        ServiceDefinition browserPresenter = ServiceDefinition.browserPresenter;
        // View models are factories, so each request gets a new instance, and
        // GarneRexViewModel chooses its data source again each time.
        a1.p_2.u(new BeanDefinition(rootQualifier2, Reflection.getOrCreateKotlinClass(GarneRexViewModel.class), null, browserPresenter, Kind.Factory, Collections.emptyList()), module);
        ServiceDefinition playlistPresenter = ServiceDefinition.playlistPresenter;
        // Index 10 builds BrowserViewModel, which needs only a VideoTrimmer and the
        // audioDurationFormatter formatter.
        a1.p_2.u(new BeanDefinition(rootQualifier2, Reflection.getOrCreateKotlinClass(BrowserViewModel.class), null, playlistPresenter, Kind.Factory, Collections.emptyList()), module);
        ServiceDefinition musicApiClient = ServiceDefinition.musicApiClient;
        // Index 11 builds NorraDorProvider from the Context and the
        // internetAvailabilityInterceptor.
        SingleInstanceFactory registration15 = a1.p_2.o(new BeanDefinition(rootQualifier2, Reflection.getOrCreateKotlinClass(NorraDorProvider.class), null, musicApiClient, Kind.Singleton, Collections.emptyList()), module);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(registration15);
        }
        // The music-track provider the editors open: the audio browser over the tracks on the
        // device. It is also bound as BrowserWrapper, the type GarneRexViewModel reads to choose
        // its source.
        Function2 musicTrackProviderDefinition = (scope, params) -> new GarneRexLauncher();
        // The lambda ignores scope and parameters, as GarneRexLauncher takes no dependencies; the
        // primary type is ScreenHandler, and BrowserWrapper is listed as a secondary type under
        // the same musicTrackProvider qualifier.
        SingleInstanceFactory registration16 = a1.p_2.o(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ScreenHandler.class), new StringQualifier("musicTrackProvider"), musicTrackProviderDefinition, Kind.Singleton, Collections.singletonList(Reflection.getOrCreateKotlinClass(BrowserWrapper.class))), module);
        // Indexes the factory under BrowserWrapper too; without it, the BrowserWrapper lookup with
        // musicTrackProvider in index 9 would find no binding.
        module.indexSecondaryTypes(registration16);
        if (module.get_createdAtStart()) {
            module.getEagerInstances().add(registration16);
        }
        // Auto-cut: themes from the VisualClip provider over the theme archive, track details (title, artist,
        // audio) from the zalvaza catalogue; both replace the core module's no-op ones.
        Function2 themeProviderDefinition = (scope, params) -> new app.effects2.AutoCutThemeProvider();
        // A singleton with no dependencies; its factory is not kept, so it is never queued as
        // eager, even under createdAtStart.
        a1.p_2.o(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(com.fenriro.sdk.core.effects.ThemeProvider.class), null, themeProviderDefinition, Kind.Singleton, Collections.emptyList()), module);
        // Resolves the index 7 ServiceHolder from the scope when this singleton is first built.
        Function2 autoCutProviderDefinition = (scope, params) -> new app.norrador.ZalvazaTrackInfoLoader((ServiceHolder) ((org.koin.core.scope.Scope) scope).get(Reflection.getOrCreateKotlinClass(ServiceHolder.class), null, null));
        a1.p_2.o(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(app.autocut.AutoCutProvider.class), null, autoCutProviderDefinition, Kind.Singleton, Collections.emptyList()), module);
        return Unit.INSTANCE;
    }
}
