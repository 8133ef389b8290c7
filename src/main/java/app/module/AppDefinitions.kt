/*
 * Builds the app's Koin definitions from one function class, where each instance's kind picks the
 * object that invoke creates or the value it returns. For most kinds the first argument is a Koin
 * Scope, and each branch resolves its collaborators from that scope with get at call time, so
 * those types and qualifiers must be registered in the same Koin graph. Three helpers, flag, text
 * and delayMs, serve the branches that return plain values, and some of those values come from the
 * current licence. The effects catalogue is built from a cache factory, a Room-backed repository
 * and a remote source. Face AR is chosen by hardware level and licence, and export and gallery
 * objects are wired from their own named values. The companion holds prebuilt instances, and
 * several of its fields share a kind.
 */
package app.module

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.Uri
import android.util.Size
import androidx.room.Room
import com.fenriro.sdk.alvevo.data.source.local.EffectsDatabase
import com.fenriro.sdk.ve.media.AudioDecoderFactory
import app.reports.EffectRepository
import app.reports.Migrations
import app.pip.PiPParamsSourceDrawData as DrawBounds
import app.videoexport.DependencyHolder as EditorSession
import app.export2.NoOpVideoListener as ExportErrorHandler
import app.export2.ExportStarter as ExportFileCleaner
import app.export2.ProjectEditor as ExportJobRunner
import app.export2.ExportControllerImpl as ExportManager
import app.export2.ExportNotifier
import export.ExportOutputProvider
import app.export2.ExportRunner as ExportParamsBuilder
import app.export2.ExportStarterImpl as ExportResultMapper
import app.export2.EmptyExportCallback as ExportSettings
import app.export2.ExportTrackBuilder as ExportSizeProvider
import app.export2.ExportErrorMapper as ExportStateHolder
import video.export.MediaExporter as ExportFlow
import video.export.ExportTask2 as ExportParamsProvider
import app.audio.mixer.MediaFileNameHelper as FileNameProvider
import app.audio.mixer.MediaDurationReader as VideoDurationExtractor
import app.camera2.NullThemeProvider as FaceArConfig
import app.effects2.PlayerFactoryImpl as FaceArFrameProcessor
import app.effects2.ResourceConfig as ResourceExtractor
import app.effects2.ResourceManager
import app.gallery2.MediaStoreRepository as GalleryMediaLoader
import app.gallery2.PlayerHolder as GalleryRepository
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers
import app.license.LicenseSession
import app.network.NetworkCheckInterceptor
import app.network.ServerSettings
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import reporting.EventConverter as DeviceStorage
import player.DefaultPlayerProvider as BasicFrameProcessor
import player.PerformanceHolder as EffectPlayerConfig
import player.ExportQueue as EffectPlayerHolder
import player.EmptyUtilityManager as EmptyResourceManager
import player.UtilityManager as FaceDataListener
import player.HardwareDetector as HardwareInfo
import app.effects.remote.EffectsApiFactory
import app.effects.remote.EffectsRemoteDataSource
import app.effects5.EffectsRepository
import app.effects5.EffectsSource
import app.effects5.EffectsSourceHolder
import app.draft.FileStatusResolver as MediaFilter
import app.gl.effects.MaskRendererFactory as AudioMixer
import storage.EffectsCacheFactory
import storage.EffectsParser
import storage.EffectsStorage
import app.media.CameraSource as FaceTracker
import utils.FileHelper
import app.export.GifMaker as MediaHelper
import editor.preview.PreviewViewModel as GalleryViewModel
import editor.preview.PreviewFlags as GallerySelection

/** Koin definition bodies grouped in one function class; [kind] selects the definition. */
class AppDefinitions(@JvmField val kind: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Kind 9 always yields false. Every other kind routed here, which in invoke is only 14, reads
     * supportsFaceAR from the current licence at each call.
     */
    fun flag(scope: Scope, params: ParametersHolder): Boolean {
        return when (kind) {
            9 -> false
            else -> LicenseSession.getLicense().supportsFaceAR
        }
    }

    /**
     * Kind 20 gives 500 and every other kind gives 2000; in invoke only kind 21 reaches the 2000
     * case, and neither argument is read.
     */
    fun delayMs(scope: Scope, params: ParametersHolder): Long {
        return if (kind == 20) {
            500L
        } else {
            2000L
        }
    }

    /**
     * The "arEffectsCloudUrl" setting (ServerSettings) when it is set. Otherwise kind 4 yields an
     * empty string, and any other kind reads the licence's AR cloud URL at each call, a null one also
     * becoming an empty string.
     */
    fun text(scope: Scope, params: ParametersHolder): String {
        return when (kind) {
            4 -> ServerSettings.baseUrl("arEffectsCloudUrl", "")
            else -> ServerSettings.baseUrl("arEffectsCloudUrl", LicenseSession.getLicense().alveVoUrl ?: "")
        }
    }

    /**
     * The first argument is cast to Scope for every kind except 7, where it must be a Size, and a
     * wrong type throws ClassCastException; the second is cast only for kinds 4, 9, 13, 14, 20 and
     * 21, and the helpers those kinds call do not read it.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = first as Scope
                val applicationContext = scope.androidApplication().applicationContext
                // A new Room database named "Effects" is built each time this branch runs; the two
                // migrations let a database stored under an older schema be opened, since Room
                // throws when it finds no migration path.
                val database = Room.databaseBuilder(applicationContext, EffectsDatabase::class.java, "Effects")
                    .addMigrations(Migrations.MIGRATION_ONE, Migrations.MIGRATION_TWO)
                    .build()
                // Only the DAO is kept; the database object itself is not stored anywhere here.
                EffectRepository(database.effectDao())
            }
            1 -> {
                val scope = first as Scope
                val connectivityManager = scope.androidContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val effectsApi = EffectsApiFactory(NetworkCheckInterceptor(connectivityManager, 0)).effectsApi
                val cacheFactory = scope.get<EffectsCacheFactory>()
                // inject returns a Lazy, so the "arEffectsCloudUrl" definition (kinds 4 or 13) is
                // resolved only when the data source first reads the value, not while this branch
                // runs.
                val cloudUrl = scope.inject<String>(StringQualifier("arEffectsCloudUrl"))
                // Downloads and unpacked effects go to the two directories taken from the shared
                // cache factory (kind 6).
                val dataSource = EffectsRemoteDataSource(effectsApi, cloudUrl, cacheFactory.effectsDir, cacheFactory.downloadsDir)
                val parser = EffectsParser(scope.androidApplication(), cacheFactory, FileHelper(), scope.get<EffectsStorage>())
                // The repository joins the remote source, the Room-backed EffectRepository from
                // kind 0, the parser and the app's assets, so the catalogue and the bundled
                // effects are read through one object.
                EffectsRepository(dataSource, scope.get<EffectRepository>(), parser, FileHelper(), scope.androidContext().assets)
            }
            2 -> {
                val scope = first as Scope
                // Storage and the parser in kind 1 both take the EffectsCacheFactory from the
                // scope.
                EffectsStorage(scope.get<EffectsCacheFactory>(), FileHelper())
            }
            3 -> {
                val scope = first as Scope
                // The camera and the editor read their effects through this holder: the one effects
                // repository, which merges the catalogue with the effects on the device.
                EffectsSourceHolder(scope.get<EffectsSource>(StringQualifier("backendArEffectsRepository")), Dispatchers.IO)
            }
            4 -> text(first as Scope, second as ParametersHolder)
            // Kotlin's shared empty set; kind 10 returns the matching empty list.
            5 -> emptySet<Any>()
            6 -> {
                val scope = first as Scope
                // The cache factory is rooted in the app's bundled assets and its internal files
                // directory.
                EffectsCacheFactory(scope.androidApplication().assets, scope.androidApplication().filesDir)
            }
            7 -> {
                // The first argument is a Size here, not a Scope; the bounds start at the origin,
                // so a 1080 x 1920 size gives Rect(0, 0, 1080, 1920), paired with null.
                val drawSize = first as Size
                DrawBounds(Rect(0, 0, drawSize.width, drawSize.height), null)
            }
            8 -> {
                val scope = first as Scope
                val hardwareInfo = scope.get<HardwareInfo>()
                val licenseSupportsFaceAR = scope.get<Boolean>(StringQualifier("licenseSupportsFaceAR"))
                // face AR needs both a device level other than 1 and a licence for it
                if (hardwareInfo.renderer.level != 1 && licenseSupportsFaceAR) {
                    // The face count comes from the "maxFacesSupported" definition, which kind 15
                    // reads from the licence.
                    FaceArFrameProcessor(
                        scope.get<EffectPlayerHolder>(),
                        scope.get<EffectPlayerConfig>(),
                        scope.get<FaceTracker>(),
                        scope.get<Int>(StringQualifier("maxFacesSupported")),
                        scope.get<FaceDataListener>()
                    )
                } else {
                    // The plain processor takes the same player holder, config and tracker,
                    // without a face limit or listener.
                    BasicFrameProcessor(scope.get<EffectPlayerHolder>(), scope.get<EffectPlayerConfig>(), scope.get<FaceTracker>())
                }
            }
            9 -> flag(first as Scope, second as ParametersHolder)
            10 -> emptyList<Any>()
            11 -> {
                val scope = first as Scope
                val hardwareInfo = scope.get<HardwareInfo>()
                val licenseSupportsFaceAR = scope.get<Boolean>(StringQualifier("licenseSupportsFaceAR"))
                // The test matches kind 8, so for one hardware level and licence value both
                // definitions take the same side, the face-AR one or the plain one.
                if (hardwareInfo.renderer.level != 1 && licenseSupportsFaceAR) {
                    val context = scope.get<Context>()
                    // The licence token is passed as the manager's third argument.
                    val resourcesPath = LicenseSession.getToken()
                    val extractExternalResources = scope.get<Boolean>(StringQualifier("extractExternalResources"))
                    val externalResourcePaths = scope.get<List<String>>(StringQualifier("externalResourcePaths"))
                    // The extractor is given the app's assets, its files directory and the
                    // "extractExternalResources" flag.
                    val extractor = ResourceExtractor(context.assets, context.filesDir, extractExternalResources)
                    ResourceManager(context, extractor, resourcesPath, externalResourcePaths)
                } else {
                    // When face AR is off, this branch returns EmptyResourceManager, built with no
                    // arguments.
                    EmptyResourceManager()
                }
            }
            12 -> FaceArConfig()
            // Unlike kind 4, a missing setting falls back to the licence's URL here.
            13 -> text(first as Scope, second as ParametersHolder)
            14 -> flag(first as Scope, second as ParametersHolder)
            // The maximum number of faces is read from the current licence each time this definition runs.
            15 -> LicenseSession.getLicense().maxFaces
            // Kinds 16, 17, 18 and 24 each build a new object with no dependencies.
            16 -> ExportSettings()
            17 -> ExportStateHolder()
            18 -> ExportResultMapper()
            19 -> {
                val scope = first as Scope
                val exportFlow = scope.get<ExportFlow>()
                val jobRunner = scope.get<ExportJobRunner>()
                // The same "exportDir" Uri from kind 22 is also handed to the output provider in
                // kind 27.
                val exportDir = scope.get<Uri>(StringQualifier("exportDir"))
                val paramsBuilder = scope.get<ExportParamsBuilder>()
                val stateHolder = scope.get<app.video.sharing.ExportResultHandler>()
                val fileCleaner = scope.get<ExportFileCleaner>()
                val deviceStorage = scope.get<DeviceStorage>()
                // Seven collaborators are passed in constructor order; the result handler comes
                // from the app.video.sharing package, not from the export2 imports.
                ExportManager(exportFlow, jobRunner, exportDir, paramsBuilder, stateHolder, fileCleaner, deviceStorage)
            }
            // Kind 20 yields 500 and kind 21 yields 2000 through delayMs.
            20 -> delayMs(first as Scope, second as ParametersHolder)
            21 -> delayMs(first as Scope, second as ParametersHolder)
            22 -> {
                // getExternalFilesDir returns null when external storage is not available, and the
                // chain below then yields null.
                val externalFilesDir = (first as Scope).get<Context>().getExternalFilesDir("")
                // An "export" segment is appended to the file Uri of that directory; nothing is
                // created on disk here.
                val uri = externalFilesDir?.let { Uri.fromFile(it) }?.buildUpon()?.appendPath("export")?.build()
                // A null directory ends resolution with an exception instead of handing a null Uri
                // to the export manager or the output provider.
                uri ?: throw NullPointerException("exportDir should't be null!")
            }
            23 -> {
                val scope = first as Scope
                // The notifier gets the Context and NotificationManager that are registered in the
                // scope.
                ExportNotifier(scope.get<Context>(), scope.get<NotificationManager>())
            }
            24 -> {
                ExportErrorHandler()
            }
            25 -> {
                val scope = first as Scope
                val mediaResolver = scope.get<AudioDecoderFactory>()
                val audioMixer = scope.get<AudioMixer>()
                val mediaHelper = scope.get<MediaHelper>()
                // The duration extractor is looked up by the "videoDurationExtractor" qualifier,
                // not by type alone.
                val videoDurationExtractor = scope.get<VideoDurationExtractor>(StringQualifier("videoDurationExtractor"))
                ExportParamsProvider(mediaResolver, audioMixer, mediaHelper, videoDurationExtractor)
            }
            26 -> {
                val scope = first as Scope
                val context = scope.get<Context>()
                val editorSession = scope.get<EditorSession>()
                val exportPreviewOffsetMs = scope.get<Long>(StringQualifier("exportPreviewOffsetMs"))
                val audioMixer = scope.get<AudioMixer>()
                val sizeProvider = scope.get<ExportSizeProvider>()
                val playerHolder = scope.get<EffectPlayerHolder>()
                val paramsProvider = scope.get<ExportParamsProvider>()
                val mediaResolver = scope.get<AudioDecoderFactory>()
                val hardwareInfo = scope.get<HardwareInfo>()
                // The arguments follow the constructor, not the lookup order: the params provider
                // from kind 25 comes fourth and the audio mixer fifth, and "exportPreviewOffsetMs"
                // is a named Long.
                ExportFlow(context, editorSession, exportPreviewOffsetMs, paramsProvider, audioMixer, mediaResolver, sizeProvider, playerHolder, hardwareInfo)
            }
            27 -> {
                val scope = first as Scope
                // Files are named by the FileNameProvider inside the "exportDir" folder shared
                // with kind 19.
                ExportOutputProvider(scope.get<Uri>(StringQualifier("exportDir")), scope.get<FileNameProvider>())
            }
            28 -> {
                val scope = first as Scope
                GalleryViewModel(scope.get<GalleryRepository>(), scope.get<GallerySelection>())
            }
            else -> {
                // Kind 29 and any number without its own branch end here, so every unknown kind
                // builds a gallery media loader.
                val scope = first as Scope
                val applicationContext = scope.get<Application>().applicationContext
                val minVideoSourceDuration = scope.get<Long>(StringQualifier("minVideoSourceDuration"))
                // The loader gets the application context, the "minVideoSourceDuration" value and
                // the media filter.
                GalleryMediaLoader(applicationContext, minVideoSourceDuration, scope.get<MediaFilter>())
            }
        }
    }

    /**
     * Every field is a separate instance, and fields with the same kind build the same kind of
     * result; kind 29 is reached only through galleryMediaLoaderDefinition.
     */
    companion object {
        @JvmField val effectRepositoryDefinition = AppDefinitions(0)
        @JvmField val remoteEffectsRepositoryDefinition = AppDefinitions(1)
        @JvmField val localEffectsRepositoryDefinition = AppDefinitions(2)
        @JvmField val localEffectsRepositoryImplDefinition = AppDefinitions(3)
        /**
         * Despite its name, kind 4 yields the "arEffectsCloudUrl" setting, which is empty only
         * when no such setting exists.
         */
        @JvmField val emptyStringDefinition = AppDefinitions(4)
        @JvmField val emptyCollectionDefinition = AppDefinitions(5)
        @JvmField val effectsCacheFactoryDefinition = AppDefinitions(6)
        @JvmField val drawBoundsDefinition = AppDefinitions(7)
        @JvmField val frameProcessorDefinition = AppDefinitions(8)
        /**
         * Kind 9 is the one definition whose flag is fixed to false without reading the licence.
         */
        @JvmField val falseFlagDefinition = AppDefinitions(9)
        @JvmField val secondEmptyCollectionDefinition = AppDefinitions(10)
        @JvmField val resourceManagerDefinition = AppDefinitions(11)
        @JvmField val faceArConfigDefinition = AppDefinitions(12)
        /**
         * Kind 13 yields the cloud URL string with the licence as fallback, kind 14 the licence's
         * face-AR flag and kind 15 its maxFaces count.
         */
        @JvmField val licenseLabelDefinition = AppDefinitions(13)
        @JvmField val licenseFlagDefinition = AppDefinitions(14)
        @JvmField val licenseOptionsDefinition = AppDefinitions(15)
        @JvmField val exportSettingsDefinition = AppDefinitions(16)
        @JvmField val exportStateHolderDefinition = AppDefinitions(17)
        @JvmField val exportResultMapperDefinition = AppDefinitions(18)
        @JvmField val exportManagerDefinition = AppDefinitions(19)
        /**
         * Kind 20 gives 500 and kind 21 gives 2000.
         */
        @JvmField val shortDelayDefinition = AppDefinitions(20)
        @JvmField val longDelayDefinition = AppDefinitions(21)
        @JvmField val exportDirDefinition = AppDefinitions(22)
        @JvmField val exportNotifierDefinition = AppDefinitions(23)
        @JvmField val exportErrorHandlerDefinition = AppDefinitions(24)
        @JvmField val exportParamsProviderDefinition = AppDefinitions(25)
        @JvmField val exportFlowDefinition = AppDefinitions(26)
        @JvmField val exportOutputProviderDefinition = AppDefinitions(27)
        @JvmField val galleryViewModelDefinition = AppDefinitions(28)
        @JvmField val galleryMediaLoaderDefinition = AppDefinitions(29)
        // The names app.camera3.BindingLambda's player and export modules (its kinds 21, 22 and the
        // editor group) and app.pip.PiPParamsComposition register or use.
        @JvmField val cropBounds = AppDefinitions(7)
        /**
         * Each alias repeats a kind above: PLAYER_PROVIDER is kind 8, the frame processor, and
         * PLAYER_CONFIG is kind 11, the resource manager.
         */
        @JvmField val PLAYER_PROVIDER = AppDefinitions(8)
        @JvmField val PLAYER_CONFIG = AppDefinitions(11)
        @JvmField val THEME_PROVIDER = AppDefinitions(12)
        @JvmField val PROJECT_EDITOR = AppDefinitions(16)
        @JvmField val EXPORT_CONTROLLER = AppDefinitions(19)
        @JvmField val EXPORT_SESSION_STORE = AppDefinitions(23)
        @JvmField val EXPORT_ERROR_MAPPER = AppDefinitions(17)
        @JvmField val EXPORT_STARTER = AppDefinitions(18)
        @JvmField val EXPORT_RUNNER = AppDefinitions(24)
        @JvmField val EXPORT_TASK = AppDefinitions(25)
        @JvmField val MEDIA_EXPORTER = AppDefinitions(26)
        @JvmField val EXPORT_TRACK_BUILDER = AppDefinitions(27)
        @JvmField val PREVIEW_VIEW_MODEL = AppDefinitions(28)
        /** The editor's VideoEditorState, as the DI's session definition (KoinDefinition kind 14) builds it. */
        @JvmField val VIDEO_EDITOR_STATE: Function2<Any?, Any?, Any?> =
            app.di.modules.KoinDefinition.SessionDefinition as Function2<Any?, Any?, Any?>
    }
}
