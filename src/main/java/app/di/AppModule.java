package app.di;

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

import zf.k_2;
import zf.w_2;

import ui.musiclibrary.MusicLibraryScreenViewModel;

/** Registers the music library, audio browser and track loader definitions. */
public final class AppModule extends k_2 implements yf.b_2 {
    public static final AppModule INSTANCE = new AppModule();

    public AppModule() {
        super(1);
    }

    @Override
    public final Object a(Object obj) {
        // Each entry pairs a type, an optional qualifier and a ServiceDefinition constant. The
        // constant's index, not its name, decides what is built.
        sj.a_2 module = (sj.a_2) obj;
        p0_2.x(module, "$this$module");
        ServiceDefinition playerViewModel = ServiceDefinition.playerViewModel;
        uj.a_2 rootQualifier = vj.a_2.e;
        // Factory entries go through a1.p_2.u and are never added to module.c. Singleton entries
        // go through a1.p_2.o and are added to module.c only when module.a is set.
        a1.p_2.u(new oj.a_2(rootQualifier, w_2.a(MusicLibraryViewModel.class), null, playerViewModel, oj.c_2.Factory), module);
        ServiceDefinition preferencesStore = ServiceDefinition.preferencesStore;
        // BrowserFetcher is served by index 12, which builds a TallarelSessionManager.
        qj.c_2 registration = a1.p_2.o(new oj.a_2(rootQualifier, w_2.a(BrowserFetcher.class), null, preferencesStore, oj.c_2.Singleton), module);
        if (module.a) {
            module.c.add(registration);
        }
        ServiceDefinition downloadCache = ServiceDefinition.downloadCache;
        qj.c_2 registration2 = a1.p_2.o(new oj.a_2(rootQualifier, w_2.a(ApiErrorMapper.class), null, downloadCache, oj.c_2.Singleton), module);
        if (module.a) {
            module.c.add(registration2);
        }
        // Qualifier strings must match the lookups in ServiceDefinition exactly. MusicRepository
        // and ResponseMapper each have several registrations told apart only by these strings.
        uj.a_2 qualifierName = new uj.a_2("remoteTrackLoader");
        ServiceDefinition remoteTrackLoaderDefinition = ServiceDefinition.remoteTrackLoaderDefinition;
        qj.c_2 registration3 = a1.p_2.o(new oj.a_2(rootQualifier, w_2.a(MusicRepository.class), qualifierName, remoteTrackLoaderDefinition, oj.c_2.Singleton), module);
        if (module.a) {
            module.c.add(registration3);
        }
        uj.a_2 qualifierName2 = new uj.a_2("localTrackLoader");
        ServiceDefinition localTrackLoaderDefinition = ServiceDefinition.localTrackLoaderDefinition;
        qj.c_2 registration4 = a1.p_2.o(new oj.a_2(rootQualifier, w_2.a(MusicRepository.class), qualifierName2, localTrackLoaderDefinition, oj.c_2.Singleton), module);
        if (module.a) {
            module.c.add(registration4);
        }
        ServiceDefinition trackRepository = ServiceDefinition.trackRepository;
        qj.c_2 registration5 = a1.p_2.o(new oj.a_2(rootQualifier, w_2.a(TallarelApiClient.class), null, trackRepository, oj.c_2.Singleton), module);
        if (module.a) {
            module.c.add(registration5);
        }
        // getPlayMusic, requestTrack and trackStatus map to indices 17, 18 and 19, which are the
        // mappers TallarelTrackLoader receives in that order.
        uj.a_2 qualifierName3 = new uj.a_2("getPlayMusic");
        ServiceDefinition getPlayMusicDefinition = ServiceDefinition.getPlayMusicDefinition;
        qj.c_2 registration6 = a1.p_2.o(new oj.a_2(rootQualifier, w_2.a(ResponseMapper.class), qualifierName3, getPlayMusicDefinition, oj.c_2.Singleton), module);
        if (module.a) {
            module.c.add(registration6);
        }
        uj.a_2 qualifierName4 = new uj.a_2("requestTrack");
        ServiceDefinition requestTrackDefinition = ServiceDefinition.requestTrackDefinition;
        qj.c_2 registration7 = a1.p_2.o(new oj.a_2(rootQualifier, w_2.a(ResponseMapper.class), qualifierName4, requestTrackDefinition, oj.c_2.Singleton), module);
        if (module.a) {
            module.c.add(registration7);
        }
        uj.a_2 qualifierName5 = new uj.a_2("trackStatus");
        ServiceDefinition trackStatusDefinition = ServiceDefinition.trackStatusDefinition;
        qj.c_2 registration8 = a1.p_2.o(new oj.a_2(rootQualifier, w_2.a(ResponseMapper.class), qualifierName5, trackStatusDefinition, oj.c_2.Singleton), module);
        if (module.a) {
            module.c.add(registration8);
        }
        ServiceDefinition trackRequest = ServiceDefinition.trackRequest;
        qj.c_2 registration9 = a1.p_2.o(new oj.a_2(rootQualifier, w_2.a(TallarelApiConfig.class), null, trackRequest, oj.c_2.Singleton), module);
        if (module.a) {
            module.c.add(registration9);
        }

        // A factory, so the Boolean is recomputed from the TallarelApiConfig fields on every lookup.
        uj.a_2 qualifierName6 = new uj.a_2("useLocalAudioBrowserIfV1");
        ServiceDefinition hasPendingRequest = ServiceDefinition.hasPendingRequest;
        a1.p_2.u(new oj.a_2(rootQualifier, w_2.a(Boolean.class), qualifierName6, hasPendingRequest, oj.c_2.Factory), module);

        ServiceDefinition versionDefinition = ServiceDefinition.versionDefinition;
        qj.c_2 registration10 = a1.p_2.o(new oj.a_2(rootQualifier, w_2.a(AudioConfig.class), null, versionDefinition, oj.c_2.Singleton), module);
        if (module.a) {
            module.c.add(registration10);
        }

        ServiceDefinition networkConfig = ServiceDefinition.networkConfig;
        qj.c_2 registration11 = a1.p_2.o(new oj.a_2(rootQualifier, w_2.a(MusicLibraryConfig.class), null, networkConfig, oj.c_2.Singleton), module);
        if (module.a) {
            module.c.add(registration11);
        }
        ServiceDefinition internetInterceptor = ServiceDefinition.internetInterceptor;
        qj.c_2 registration12 = a1.p_2.o(new oj.a_2(rootQualifier, w_2.a(ServiceContainer.class), null, internetInterceptor, oj.c_2.Singleton), module);
        if (module.a) {
            module.c.add(registration12);
        }
        ServiceDefinition mediaController = ServiceDefinition.mediaController;
        // The same qualifier object as rootQualifier, so entries under either name register under
        // one qualifier.
        uj.a_2 rootQualifier2 = rootQualifier;
        a1.p_2.u(new oj.a_2(rootQualifier2, w_2.a(MusicLibraryScreenViewModel.class), null, mediaController, oj.c_2.Factory), module);
        ServiceDefinition homeSource = ServiceDefinition.garneRexSource;
        qj.c_2 registration13 = a1.p_2.o(new oj.a_2(rootQualifier2, w_2.a(ServiceHolder.class), null, homeSource, oj.c_2.Singleton), module);
        if (module.a) {
            module.c.add(registration13);
        }
        ServiceDefinition musicProviderDefinition = ServiceDefinition.musicProviderDefinition;
        qj.c_2 registration14 = a1.p_2.o(new oj.a_2(rootQualifier, w_2.a(NorraDorContentLoader.class), null, musicProviderDefinition, oj.c_2.Singleton), module);
        if (module.a) {
            module.c.add(registration14);
        }
        ServiceDefinition browserPresenter = ServiceDefinition.browserPresenter;
        // View models are factories, so each request gets a new instance, and
        // GarneRexViewModel chooses its data source again each time.
        a1.p_2.u(new oj.a_2(rootQualifier2, w_2.a(GarneRexViewModel.class), null, browserPresenter, oj.c_2.Factory), module);
        ServiceDefinition playlistPresenter = ServiceDefinition.playlistPresenter;
        a1.p_2.u(new oj.a_2(rootQualifier2, w_2.a(BrowserViewModel.class), null, playlistPresenter, oj.c_2.Factory), module);
        ServiceDefinition musicApiClient = ServiceDefinition.musicApiClient;
        qj.c_2 registration15 = a1.p_2.o(new oj.a_2(rootQualifier2, w_2.a(NorraDorProvider.class), null, musicApiClient, oj.c_2.Singleton), module);
        if (module.a) {
            module.c.add(registration15);
        }
        return mf.m_2.a;
    }
}
