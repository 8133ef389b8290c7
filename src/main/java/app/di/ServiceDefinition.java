/*
 * Builds the objects AppModule registers. Each constant is a Function2 that takes a Koin Scope and
 * a ParametersHolder, and its index chooses in invoke what to construct. invoke tests index 0
 * first, then walks a chain of nested negated tests for 1 to 13 and 16. It passes 14 and 15 to
 * createTrackService, and 17, 18, 19 and any other value to createDataSource. Dependencies are
 * fetched with scope.get by class and, where one type has several bindings, by a StringQualifier
 * that must equal the string AppModule registered. Index 9 alone branches on the type of the
 * musicTrackProvider BrowserWrapper to pick among three FeedSourceBase sources.
 */
package app.di;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import android.content.Context;
import android.content.res.Resources;

import app.audio.mixer.MediaDurationReader;
import app.audio2.GarneRexLauncher;
import app.audio2.MusicRepository;
import app.audio2.PlayMusicResponseMapper;
import app.audio2.ResponseMapper;
import app.garnerex.GarneRexViewModel;
import app.garnerex.BrowserViewModel;
import app.garnerex.MusicLibraryViewModel;
import app.draft.DraftDuration;
import app.draft.DraftStore;
import app.draft.ExportProgress;
import app.draft.ImageCache;
import app.draft.TimestampFormatter;
import app.draft.TrackRepository;
import app.draft.VideoTrimmer;
import app.norrador.NorraDorContentLoader;
import app.norrador.NorraDorDataSource;
import app.norrador.NorraDorHandler;
import app.norrador.NorraDorTrackDownloader;
import app.norrador.NorraDorProvider;
import app.norrador.FeedSource;
import app.license.LicenseSession;
import app.media.EffectOptionsMarker;
import app.tallarel.ApiErrorMapper;
import app.tallarel.TallarelApiClient;
import app.tallarel.TallarelRetryLoader;
import app.tallarel.TallarelDownloader;
import app.tallarel.TallarelTrackLoader;
import app.musiclibrary.LibraryDefaults;
import app.musiclibrary.MusicLibraryConfig;
import app.musiclibrary.MusicLibraryRepository;
import app.musiclibrary.ServiceContainer;
import app.musiclibrary.TrackDownloader2;
import app.musicprovider.BrowserWrapper;
import app.zalvaza.AudioDownloader;
import app.zalvaza.ServiceHolder;
import app.zalvaza.ZalvazaRepository;
import app.zalvaza.ZalvazaSource;

import audio.browser.FeedSourceBase;
import audio.browser.BrowserFetcher;
import audio.browser.TallarelApiConfig;

import text.matches.l_2;

import localaudio.LocalGarneRex;
import localaudio.LocalGarneRexDevice;
import localaudio.LocalAudioFileProvider;
import localaudio.LocalAudioTrackLoader;

import app.editor4.p0_2;
import app.editor4.y0_2;

import okhttp3.Interceptor;

import ui.musiclibrary.MusicLibraryScreenViewModel;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.Map;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

/**
 * One class serves all twenty definitions; the final index field is its only state, fixed at
 * construction, so a given constant always builds the same kind of object.
 */
public final class ServiceDefinition extends Lambda implements Function2 {
    /**
     * Index 0: the MusicLibraryViewModel factory.
     */
    public static final ServiceDefinition playerViewModel;
    /**
     * Index 1: the TallarelApiConfig singleton.
     */
    public static final ServiceDefinition trackRequest;
    /**
     * Index 2: the Boolean factory bound as useLocalAudioBrowserIfV1.
     */
    public static final ServiceDefinition hasPendingRequest;
    /**
     * Index 3: the AudioConfig singleton.
     */
    public static final ServiceDefinition versionDefinition;
    /**
     * Index 4: the MusicLibraryConfig singleton.
     */
    public static final ServiceDefinition networkConfig;
    /**
     * Index 5: the ServiceContainer singleton.
     */
    public static final ServiceDefinition internetInterceptor;
    /**
     * Index 6: the MusicLibraryScreenViewModel factory.
     */
    public static final ServiceDefinition mediaController;
    /**
     * Index 7: the ServiceHolder singleton.
     */
    public static final ServiceDefinition garneRexSource;
    /**
     * Index 8: the NorraDorContentLoader singleton.
     */
    public static final ServiceDefinition musicProviderDefinition;
    /**
     * Index 9: the GarneRexViewModel factory.
     */
    public static final ServiceDefinition browserPresenter;
    /**
     * Index 10: the BrowserViewModel factory.
     */
    public static final ServiceDefinition playlistPresenter;
    /**
     * Index 11: the NorraDorProvider singleton.
     */
    public static final ServiceDefinition musicApiClient;
    /**
     * Index 12: invoke returns a TallarelDownloader, which AppModule binds as BrowserFetcher.
     */
    public static final ServiceDefinition preferencesStore;
    /**
     * Index 13: the ApiErrorMapper singleton.
     */
    public static final ServiceDefinition downloadCache;
    /**
     * Index 14: the TallarelTrackLoader bound as remoteTrackLoader.
     */
    public static final ServiceDefinition remoteTrackLoaderDefinition;
    /**
     * Index 15: the LocalGarneRexDevice bound as localTrackLoader.
     */
    public static final ServiceDefinition localTrackLoaderDefinition;
    /**
     * Index 16: the TallarelApiClient singleton.
     */
    public static final ServiceDefinition trackRepository;
    /**
     * Index 17: the PlayMusicResponseMapper bound as getPlayMusic.
     */
    public static final ServiceDefinition getPlayMusicDefinition;
    /**
     * Index 18: the TallarelRetryLoader with 0, bound as requestTrack.
     */
    public static final ServiceDefinition requestTrackDefinition;
    /**
     * Index 19: the TallarelRetryLoader with 1, bound as trackStatus.
     */
    public static final ServiceDefinition trackStatusDefinition;
    /**
     * Valid values are 0 to 19. m treats any other value like 19, so an unknown index builds the
     * TallarelRetryLoader registered under trackStatus.
     */
    public final int index;

    static {
        // What each constant builds is fixed by its index in m, not by its field name. For
        // example, trackRepository (16) builds a TallarelApiClient and preferencesStore (12) builds
        // a TallarelSessionManager. Indices must stay distinct, or two constants would build the
        // same thing.
        final int n = 0;
        // All twenty constants are created together when the class is first initialised, which
        // happens on the first read of one of these static fields.
        playerViewModel = new ServiceDefinition(n);
        final int n2 = 1;
        trackRequest = new ServiceDefinition(n2);
        final int n3 = 2;
        hasPendingRequest = new ServiceDefinition(n3);
        final int n4 = 3;
        versionDefinition = new ServiceDefinition(n4);
        final int n5 = 4;
        networkConfig = new ServiceDefinition(n5);
        final int n6 = 5;
        internetInterceptor = new ServiceDefinition(n6);
        final int n7 = 6;
        mediaController = new ServiceDefinition(n7);
        final int n8 = 7;
        garneRexSource = new ServiceDefinition(n8);
        final int n9 = 8;
        musicProviderDefinition = new ServiceDefinition(n9);
        final int n10 = 9;
        browserPresenter = new ServiceDefinition(n10);
        final int n11 = 10;
        playlistPresenter = new ServiceDefinition(n11);
        final int n12 = 11;
        musicApiClient = new ServiceDefinition(n12);
        final int n13 = 12;
        preferencesStore = new ServiceDefinition(n13);
        final int n14 = 13;
        downloadCache = new ServiceDefinition(n14);
        final int n15 = 14;
        remoteTrackLoaderDefinition = new ServiceDefinition(n15);
        final int n16 = 15;
        localTrackLoaderDefinition = new ServiceDefinition(n16);
        final int n17 = 16;
        trackRepository = new ServiceDefinition(n17);
        final int n18 = 17;
        getPlayMusicDefinition = new ServiceDefinition(n18);
        final int n19 = 18;
        requestTrackDefinition = new ServiceDefinition(n19);
        final int n20 = 19;
        trackStatusDefinition = new ServiceDefinition(n20);
    }

    /**
     * Any int is accepted without a check; values outside 0 to 19 fall through invoke to
     * createDataSource, as the comment on index describes.
     */
    public ServiceDefinition(final int index) {
        // Arity 2 for the Kotlin Lambda base, matching the scope and parameters arguments of
        // invoke.
        super(2);
        this.index = index;
    }

    /** Creates the instance for the definition selected by {@link #index}. */
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int index = this.index;
        // Index 0: a new MusicLibraryViewModel per lookup, since AppModule registers it as a
        // factory; all nine constructor arguments are resolved from the scope each time.
        if (index == 0) {
            Scope scope = (Scope) o;
            ParametersHolder params = (ParametersHolder) o2;
            p0_2.x(scope, "$this$viewModel");
            p0_2.x(params, "it");
            // Both repositories share the MusicRepository type and differ only by qualifier. In
            // AppModule, remoteTrackLoader maps to TallarelTrackLoader (14) and localTrackLoader to
            // LocalGarneRexDevice (15), so swapping the strings swaps remote and local.
            final MusicRepository musicLoaderProvider = (MusicRepository) scope.get(Reflection.getOrCreateKotlinClass(MusicRepository.class), new StringQualifier("remoteTrackLoader"), null);
            final MusicRepository musicLoaderProvider2 = (MusicRepository) scope.get(Reflection.getOrCreateKotlinClass(MusicRepository.class), new StringQualifier("localTrackLoader"), null);
            // Lookups with a null qualifier fetch the unqualified binding; if a class has none,
            // scope.get throws and no view model is built.
            final VideoTrimmer videoTrimmer = (VideoTrimmer) scope.get(Reflection.getOrCreateKotlinClass(VideoTrimmer.class), null, null);
            // audioDurationFormatter is the same qualifier indices 6, 9 and 10 use, so all four
            // view models draw on one formatter binding.
            final TimestampFormatter timestampFormatter = (TimestampFormatter) scope.get(Reflection.getOrCreateKotlinClass(TimestampFormatter.class), new StringQualifier("audioDurationFormatter"), null);
            // BrowserFetcher resolves to the index 12 singleton, a TallarelDownloader.
            final BrowserFetcher browserFetcher = (BrowserFetcher) scope.get(Reflection.getOrCreateKotlinClass(BrowserFetcher.class), null, null);
            final DraftDuration draftDuration = (DraftDuration) scope.get(Reflection.getOrCreateKotlinClass(DraftDuration.class), null, null);
            final TrackRepository trackRepository = (TrackRepository) scope.get(Reflection.getOrCreateKotlinClass(TrackRepository.class), null, null);
            // version is copied when the view model is built. AudioConfig is a singleton with a
            // public mutable field, so a later change reaches only view models built afterwards;
            // left unchanged, it passes 1.
            final int version = ((AudioConfig) scope.get(Reflection.getOrCreateKotlinClass(AudioConfig.class), null, null)).version;
            ExportProgress exportProgress = (ExportProgress) scope.get(Reflection.getOrCreateKotlinClass(ExportProgress.class), null, null);
            // Constructor order differs from lookup order: trackRepository comes before
            // exportProgress, and the formatter comes after draftDuration. Any reordering must
            // follow the constructor, not the lookups above.
            return new MusicLibraryViewModel(musicLoaderProvider, musicLoaderProvider2, videoTrimmer, browserFetcher, trackRepository, exportProgress, draftDuration, timestampFormatter, version);
        }
        // The negated tests nest the remaining branches. The code after each closed block handles
        // the index that block excluded: after this block comes index 1 (TallarelApiConfig), after
        // the index != 2 block comes index 2, and so on down to 10.
        if (index != 1) {
            if (index != 2) {
                // Index 3 needs nothing from the scope; the new AudioConfig starts with version 1.
                if (index == 3) {
                    final Scope scope = (Scope) o;
                    final ParametersHolder params = (ParametersHolder) o2;
                    p0_2.x(scope, "$this$single");
                    p0_2.x(params, "it");
                    return new AudioConfig();
                }
                if (index != 4) {
                    if (index != 5) {
                        if (index != 6) {
                            if (index != 7) {
                                if (index != 8) {
                                    if (index != 9) {
                                        if (index != 10) {
                                            // Index 11: NorraDorProvider from the Context and the
                                            // interceptor, built once because AppModule registers
                                            // it as a singleton.
                                            if (index == 11) {
                                                Scope scope = (Scope) o;
                                                ParametersHolder params = (ParametersHolder) o2;
                                                p0_2.x(scope, "$this$single");
                                                p0_2.x(params, "it");
                                                Context context = y0_2.b(scope);
                                                // Uses the internetAvailabilityInterceptor
                                                // qualifier, as ServiceHolder, ServiceContainer and
                                                // TallarelApiClient do.
                                                Interceptor interceptor = (Interceptor) scope.get(Reflection.getOrCreateKotlinClass(Interceptor.class), new StringQualifier("internetAvailabilityInterceptor"), null);
                                                return new NorraDorProvider(context, interceptor);
                                            }
                                            else if (index == 12) {
                                                Scope scope = (Scope) o;
                                                ParametersHolder params = (ParametersHolder) o2;
                                                p0_2.x(scope, "$this$single");
                                                p0_2.x(params, "it");
                                                // AppModule registers this index as the
                                                // BrowserFetcher singleton, so MusicLibraryViewModel
                                                // receives this TallarelSessionManager.
                                                TallarelApiClient tallarelApiClient = (TallarelApiClient) scope.get(Reflection.getOrCreateKotlinClass(TallarelApiClient.class), null, null);
                                                DraftStore draftStore = (DraftStore) scope.get(Reflection.getOrCreateKotlinClass(DraftStore.class), null, null);
                                                ApiErrorMapper apiErrorMapper = (ApiErrorMapper) scope.get(Reflection.getOrCreateKotlinClass(ApiErrorMapper.class), null, null);
                                                // TallarelDownloader combines the index 16 client,
                                                // the DraftStore and the index 13 error mapper;
                                                // built once, it is the BrowserFetcher every
                                                // MusicLibraryViewModel receives.
                                                return new TallarelDownloader(tallarelApiClient, draftStore, apiErrorMapper);
                                            }
                                            else if (index == 13) {
                                                Scope scope = (Scope) o;
                                                ParametersHolder params = (ParametersHolder) o2;
                                                p0_2.x(scope, "$this$single");
                                                p0_2.x(params, "it");
                                                // Index 13 has no dependencies; its single instance
                                                // is shared by every builder that resolves
                                                // ApiErrorMapper.
                                                return new ApiErrorMapper();
                                            }
                                            else if (index == 14) {
                                                // single TallarelTrackLoader
                                                return createTrackService((Scope) o, (ParametersHolder) o2);
                                            }
                                            else if (index == 15) {
                                                // single LocalTrackLoader
                                                return createTrackService((Scope) o, (ParametersHolder) o2);
                                            }
                                            else if (index == 16) {
                                                Scope scope = (Scope) o;
                                                ParametersHolder params = (ParametersHolder) o2;
                                                p0_2.x(scope, "$this$single");
                                                p0_2.x(params, "it");
                                                // Index 16: the client uses the same
                                                // internetAvailabilityInterceptor qualifier as
                                                // indices 5, 7 and 11.
                                                return new TallarelApiClient((Interceptor) scope.get(Reflection.getOrCreateKotlinClass(Interceptor.class), new StringQualifier("internetAvailabilityInterceptor"), null));
                                            }
                                            else if (index == 17) {
                                                // Index 17: createDataSource builds a
                                                // PlayMusicResponseMapper.
                                                return createDataSource((Scope) o, (ParametersHolder) o2);
                                            }
                                            else if (index == 18) {
                                                // Index 18: createDataSource builds a
                                                // TallarelRetryLoader.
                                                return createDataSource((Scope) o, (ParametersHolder) o2);
                                            }
                                            // Index 19 lands here, and so does any value outside 0
                                            // to 19. For example, 20 or -1 fail every test above,
                                            // so createDataSource builds the TallarelRetryLoader
                                            // with 1.
                                            return createDataSource((Scope) o, (ParametersHolder) o2);
                                        }
                                        // Index 10: a new BrowserViewModel per lookup, with the
                                        // VideoTrimmer and the audioDurationFormatter formatter.
                                        final Scope scope = (Scope) o;
                                        final ParametersHolder params = (ParametersHolder) o2;
                                        p0_2.x(scope, "$this$viewModel");
                                        p0_2.x(params, "it");
                                        final VideoTrimmer videoTrimmer2 = (VideoTrimmer) scope.get(Reflection.getOrCreateKotlinClass(VideoTrimmer.class), null, null);
                                        return new BrowserViewModel(videoTrimmer2, (TimestampFormatter) scope.get(Reflection.getOrCreateKotlinClass(TimestampFormatter.class), new StringQualifier("audioDurationFormatter"), null));
                                    }
                                    // Index 9: GarneRexViewModel. Its data source is chosen by the
                                    // concrete type of the musicTrackProvider binding, and every
                                    // lookup builds a new source as well as a new view model.
                                    final Scope scope = (Scope) o;
                                    final ParametersHolder params = (ParametersHolder) o2;
                                    p0_2.x(scope, "$this$viewModel");
                                    p0_2.x(params, "it");
                                    // With the AppModule binding this is the GarneRexLauncher
                                    // singleton, found under BrowserWrapper because AppModule
                                    // lists that type as secondary.
                                    final BrowserWrapper browserWrapper = (BrowserWrapper) scope.get(Reflection.getOrCreateKotlinClass(BrowserWrapper.class), new StringQualifier("musicTrackProvider"), null);
                                    final LicenseSession licenseSession = LicenseSession.instance;
                                    // The token is read for every view model built, even in the
                                    // two branches that never use the map.
                                    final String apiKey = LicenseSession.getToken();
                                    // The licence token is read each time this view model is built
                                    // and stored under API_KEY. It is passed to
                                    // NorraDorLoaderConfig.
                                    final Map map = zf.i_2.N(new Pair("API_KEY", apiKey));

                                    // Set once by whichever of the three branches runs.
                                    final FeedSourceBase browserSource;

                                    // The data source depends on which provider backs the music tracks.
                                    if (browserWrapper instanceof NorraDorHandler) {
                                        // NorraDor branch: the content loader is the index 8
                                        // singleton. The NorraDorTrackDownloader is new for each
                                        // view model and combines the index 11 provider, the
                                        // DraftStore, the error mapper and the token map.
                                        NorraDorContentLoader norraDorContentLoader = (NorraDorContentLoader) scope.get(Reflection.getOrCreateKotlinClass(NorraDorContentLoader.class), null, null);
                                        final NorraDorDataSource ffmSource = new NorraDorDataSource(
                                                norraDorContentLoader,
                                                new NorraDorTrackDownloader(
                                                        (NorraDorProvider) scope.get(Reflection.getOrCreateKotlinClass(NorraDorProvider.class), null, null),
                                                        (DraftStore) scope.get(Reflection.getOrCreateKotlinClass(DraftStore.class), null, null),
                                                        (ApiErrorMapper) scope.get(Reflection.getOrCreateKotlinClass(ApiErrorMapper.class), null, null),
                                                        map
                                                )
                                        );
                                        // FeedSource also takes the app Resources from the
                                        // Context.
                                        final Resources resources = y0_2.b(scope).getResources();
                                        p0_2.w(resources, "androidContext().resources");
                                        browserSource = new FeedSource(ffmSource, resources);
                                    }
                                    else if (browserWrapper instanceof GarneRexLauncher) {
                                        // Local branch, taken with the GarneRexLauncher binding
                                        // from AppModule. It builds a new LocalAudioTrackLoader
                                        // over the index 15 localTrackLoader repository, a new
                                        // LocalAudioFileProvider, the DraftDuration, the
                                        // ImageCache and the Context.
                                        LocalAudioTrackLoader localTrackLoader = new LocalAudioTrackLoader(
                                                (MusicRepository) scope.get(Reflection.getOrCreateKotlinClass(MusicRepository.class), new StringQualifier("localTrackLoader"), null),
                                                new LocalAudioFileProvider(),
                                                (DraftDuration) scope.get(Reflection.getOrCreateKotlinClass(DraftDuration.class), null, null),
                                                (ImageCache) scope.get(Reflection.getOrCreateKotlinClass(ImageCache.class), null, null),
                                                y0_2.b(scope)
                                        );
                                        browserSource = new LocalGarneRex(localTrackLoader);
                                    }
                                    else {
                                        // Any wrapper that is neither a NorraDorHandler nor an
                                        // GarneRexLauncher ends up here, and so does null,
                                        // because instanceof is false for null. ServiceHolder is
                                        // resolved twice; both lookups reach the singleton built
                                        // by index 7.
                                        final ServiceHolder serviceHolder = (ServiceHolder) scope.get(Reflection.getOrCreateKotlinClass(ServiceHolder.class), null, null);
                                        // A new AudioDownloader per view model, sharing the
                                        // ServiceHolder, DraftStore and ApiErrorMapper singletons.
                                        final AudioDownloader audioDownloader = new AudioDownloader(
                                                (ServiceHolder) scope.get(Reflection.getOrCreateKotlinClass(ServiceHolder.class), null, null),
                                                (DraftStore) scope.get(Reflection.getOrCreateKotlinClass(DraftStore.class), null, null),
                                                (ApiErrorMapper) scope.get(Reflection.getOrCreateKotlinClass(ApiErrorMapper.class), null, null)
                                        );
                                        final ZalvazaRepository tallarelRepository = new ZalvazaRepository(
                                                serviceHolder,
                                                audioDownloader
                                        );
                                        // ZalvazaSource wraps the repository that pairs the
                                        // ServiceHolder with the downloader.
                                        browserSource = new ZalvazaSource(tallarelRepository);
                                    }

                                    // These lookups run after the branch, so all three sources get
                                    // the same formatter, trimmer, effect options marker, duration
                                    // and progress bindings.
                                    final TimestampFormatter timestampFormatter2 = (TimestampFormatter) scope.get(Reflection.getOrCreateKotlinClass(TimestampFormatter.class), new StringQualifier("audioDurationFormatter"), null);
                                    final VideoTrimmer videoTrimmer3 = (VideoTrimmer) scope.get(Reflection.getOrCreateKotlinClass(VideoTrimmer.class), null, null);
                                    final EffectOptionsMarker effectOptionsHandler = (EffectOptionsMarker) scope.get(Reflection.getOrCreateKotlinClass(EffectOptionsMarker.class), null, null);
                                    final DraftDuration draftDuration = (DraftDuration) scope.get(Reflection.getOrCreateKotlinClass(DraftDuration.class), null, null);
                                    final ExportProgress exportProgress = (ExportProgress) scope.get(Reflection.getOrCreateKotlinClass(ExportProgress.class), null, null);
                                    // A second lookup of the same singleton, so the view model
                                    // holds the very wrapper that chose its source.
                                    final BrowserWrapper browserWrapper2 = (BrowserWrapper) scope.get(Reflection.getOrCreateKotlinClass(BrowserWrapper.class), new StringQualifier("musicTrackProvider"), null);
                                    // Argument order is fixed by the constructor: source, trimmer,
                                    // effect options marker, export progress, formatter, duration,
                                    // wrapper.
                                    return new GarneRexViewModel(
                                            browserSource,
                                            videoTrimmer3,
                                            effectOptionsHandler,
                                            exportProgress,
                                            timestampFormatter2,
                                            draftDuration,
                                            browserWrapper2
                                    );
                                }
                                // Index 8: AppModule makes this a singleton, so the licence token
                                // is read once, when the loader is first built, and the map stays
                                // fixed afterwards; index 9, by contrast, reads the token for each
                                // view model.
                                final Scope scope = (Scope) o;
                                final ParametersHolder params = (ParametersHolder) o2;
                                p0_2.x(scope, "$this$single");
                                p0_2.x(params, "it");
                                final LicenseSession licenseSession = LicenseSession.instance;
                                final String apiKey = LicenseSession.getToken();
                                final Map map = zf.i_2.N(new Pair("API_KEY", apiKey));
                                final NorraDorProvider norraDorProvider = (NorraDorProvider) scope.get(Reflection.getOrCreateKotlinClass(NorraDorProvider.class), null, null);
                                return new NorraDorContentLoader(norraDorProvider, map);
                            }
                            // Index 7: ServiceHolder over the internetAvailabilityInterceptor.
                            final Scope scope = (Scope) o;
                            final ParametersHolder params = (ParametersHolder) o2;
                            p0_2.x(scope, "$this$single");
                            p0_2.x(params, "it");
                            final Interceptor interceptor = (Interceptor) scope.get(Reflection.getOrCreateKotlinClass(Interceptor.class), new StringQualifier("internetAvailabilityInterceptor"), null);
                            return new ServiceHolder(interceptor);
                        }
                        // Index 6: MusicLibraryScreenViewModel. ServiceContainer and
                        // MusicLibraryConfig are each looked up twice; both are singletons, so
                        // both lookups return the same instance.
                        final Scope scope = (Scope) o;
                        final ParametersHolder params = (ParametersHolder) o2;
                        p0_2.x(scope, "$this$viewModel");
                        p0_2.x(params, "it");
                        final ServiceContainer serviceContainer = (ServiceContainer) scope.get(Reflection.getOrCreateKotlinClass(ServiceContainer.class), null, null);
                        final MusicLibraryConfig musicLibraryConfig = (MusicLibraryConfig) scope.get(Reflection.getOrCreateKotlinClass(MusicLibraryConfig.class), null, null);
                        final TrackDownloader2 trackDownloader = new TrackDownloader2(
                                (ServiceContainer) scope.get(Reflection.getOrCreateKotlinClass(ServiceContainer.class), null, null),
                                (DraftStore) scope.get(Reflection.getOrCreateKotlinClass(DraftStore.class), null, null),
                                (ApiErrorMapper) scope.get(Reflection.getOrCreateKotlinClass(ApiErrorMapper.class), null, null)
                        );
                        // A new LibraryDefaults per view model, over a new MusicLibraryRepository
                        // built from the container, the config and a new TrackDownloader2.
                        final LibraryDefaults libraryDefaults = new LibraryDefaults(new MusicLibraryRepository(serviceContainer, musicLibraryConfig, trackDownloader));
                        final TimestampFormatter timestampFormatter = (TimestampFormatter) scope.get(Reflection.getOrCreateKotlinClass(TimestampFormatter.class), new StringQualifier("audioDurationFormatter"), null);
                        final VideoTrimmer videoTrimmer = (VideoTrimmer) scope.get(Reflection.getOrCreateKotlinClass(VideoTrimmer.class), null, null);
                        final EffectOptionsMarker effectOptionsHandler = (EffectOptionsMarker) scope.get(Reflection.getOrCreateKotlinClass(EffectOptionsMarker.class), null, null);
                        final MusicLibraryConfig musicLibraryConfig2 = (MusicLibraryConfig) scope.get(Reflection.getOrCreateKotlinClass(MusicLibraryConfig.class), null, null);
                        final DraftDuration draftDuration = (DraftDuration) scope.get(Reflection.getOrCreateKotlinClass(DraftDuration.class), null, null);
                        final ExportProgress exportProgress = (ExportProgress) scope.get(Reflection.getOrCreateKotlinClass(ExportProgress.class), null, null);
                        // The repository chain reaches the view model only through
                        // libraryDefaults.
                        return new MusicLibraryScreenViewModel(
                                libraryDefaults,
                                videoTrimmer,
                                effectOptionsHandler,
                                exportProgress,
                                musicLibraryConfig2,
                                timestampFormatter,
                                draftDuration
                        );
                    }
                    // Index 5: ServiceContainer from the interceptor and the index 4
                    // MusicLibraryConfig.
                    final Scope scope = (Scope) o;
                    final ParametersHolder params = (ParametersHolder) o2;
                    p0_2.x(scope, "$this$single");
                    p0_2.x(params, "it");
                    final Interceptor interceptor = (Interceptor) scope.get(Reflection.getOrCreateKotlinClass(Interceptor.class), new StringQualifier("internetAvailabilityInterceptor"), null);
                    final MusicLibraryConfig musicLibraryConfig = (MusicLibraryConfig) scope.get(Reflection.getOrCreateKotlinClass(MusicLibraryConfig.class), null, null);
                    return new ServiceContainer(interceptor, musicLibraryConfig);
                }
                // Index 4 needs nothing from the scope.
                final Scope scope = (Scope) o;
                final ParametersHolder params = (ParametersHolder) o2;
                p0_2.x(scope, "$this$single");
                p0_2.x(params, "it");
                // All eleven leading arguments are null; the trailing 16383 is passed as it
                // stands.
                return new MusicLibraryConfig(null, null, null, null, null, null, null, null, null, null, null, 16383);
            }
            // Index 2 is registered as a factory, so every lookup rereads the fields of the shared
            // TallarelApiConfig singleton (1).
            final TallarelApiConfig tallarelApiConfig = (TallarelApiConfig) p2.k_2.n((Scope) o, "$this$factory", (ParametersHolder) o2, "it", TallarelApiConfig.class, null, null);
            // Reduces to l_2.n0(licence) || l_2.n0(token), boxed to Boolean. If the check holds
            // for tallarelLicence, the token is not tested and the result is true; the result is
            // false only when the check fails for both fields.
            return !(!l_2.n0(tallarelApiConfig.tallarelLicence) && !l_2.n0(tallarelApiConfig.tallarelToken));
        }
        // Index 1: a fresh TallarelApiConfig with no dependencies, built once as a singleton.
        final Scope scope = (Scope) o;
        final ParametersHolder params = (ParametersHolder) o2;
        p0_2.x(scope, "$this$single");
        p0_2.x(params, "it");
        return new TallarelApiConfig();
    }

    /**
     * Builds the two MusicRepository singletons. Index 14 gives a TallarelTrackLoader and every
     * other index a LocalGarneRexDevice; m calls this only with 14 or 15.
     */
    public final MusicRepository createTrackService(Scope scope, ParametersHolder params) {
        // Index 14 only; 15 and any other value take the local path below.
        if (index == 14) {
            p0_2.x(scope, "$this$single");
            p0_2.x(params, "it");
            // Besides the Context, the client and the config, the loader gets the three qualified
            // ResponseMapper beans and the shared ApiErrorMapper; a qualifier typo here fails the
            // lookup when this singleton is first built.
            return new TallarelTrackLoader(
                    y0_2.b(scope),
                    (TallarelApiClient) scope.get(Reflection.getOrCreateKotlinClass(TallarelApiClient.class), null, null),
                    (TallarelApiConfig) scope.get(Reflection.getOrCreateKotlinClass(TallarelApiConfig.class), null, null),
                    (ResponseMapper) scope.get(Reflection.getOrCreateKotlinClass(ResponseMapper.class), new StringQualifier("getPlayMusic"), null),
                    (ResponseMapper) scope.get(Reflection.getOrCreateKotlinClass(ResponseMapper.class), new StringQualifier("requestTrack"), null),
                    (ResponseMapper) scope.get(Reflection.getOrCreateKotlinClass(ResponseMapper.class), new StringQualifier("trackStatus"), null),
                    (ApiErrorMapper) scope.get(Reflection.getOrCreateKotlinClass(ApiErrorMapper.class), null, null)
            );
        }
        p0_2.x(scope, "$this$single");
        p0_2.x(params, "it");
        final Object companion = LocalGarneRexDevice.Companion;
        // Index 15: LocalGarneRexDevice from the Context, the DraftStore and the
        // MediaDurationReader bound as audioDurationExtractor.
        return new LocalGarneRexDevice(
                y0_2.b(scope),
                (DraftStore) scope.get(Reflection.getOrCreateKotlinClass(DraftStore.class), null, null),
                (MediaDurationReader) scope.get(Reflection.getOrCreateKotlinClass(MediaDurationReader.class), new StringQualifier("audioDurationExtractor"), null)
        );
    }

    /**
     * Builds the three ResponseMapper singletons. 17 gives a PlayMusicResponseMapper. 18 and every
     * other index give a TallarelRetryLoader, with 0 for 18 and 1 otherwise, so the two retry
     * loaders differ only in that argument.
     */
    public final ResponseMapper createDataSource(Scope scope, final ParametersHolder params) {
        if (index == 17) {
            p0_2.x(scope, "$this$single");
            p0_2.x(params, "it");
            // Unlike the other builders, this one resolves Context by class with scope.get instead
            // of through y0_2.b.
            return new PlayMusicResponseMapper(
                    (ApiErrorMapper) scope.get(Reflection.getOrCreateKotlinClass(ApiErrorMapper.class), null, null),
                    (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
        }
        else if (index == 18) {
            p0_2.x(scope, "$this$single");
            p0_2.x(params, "it");
            // Index 18, bound as requestTrack.
            return new TallarelRetryLoader(
                    (ApiErrorMapper) scope.get(Reflection.getOrCreateKotlinClass(ApiErrorMapper.class), null, null), 0);
        }
        p0_2.x(scope, "$this$single");
        p0_2.x(params, "it");
        // Reached by index 19, bound as trackStatus, and by any index outside 0 to 19 that invoke
        // passes through.
        return new TallarelRetryLoader(
                (ApiErrorMapper) scope.get(Reflection.getOrCreateKotlinClass(ApiErrorMapper.class), null, null), 1);
    }
}
