/*
 * Builds the objects a Koin-style container hands out: each ModuleDefinitions instance holds an
 * integer type, and invoke(scope, params) switches on it to construct one object. Most branches
 * pull their dependencies from the same scope with scope.get and cast them, so building one object
 * can set off the definitions for its dependencies. For example, AutoCutTrackLoader needs a
 * TrackRepository, which reads autoCutApi from a TimeoutConfig, which needs a qualified okhttp3
 * Interceptor. The companion object holds one instance for each type, and those instances are what
 * gets registered.
 */
package app.di4

import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Context


import app.audio.mixer.MediaFileNameHelper
import app.autocut2.AutoCutJsonParser
import app.autocut2.AutoCutTrackLoader
import app.autocut2.HttpFetcher
import app.autocut2.TimeoutConfig
import app.autocut2.TrackRef
import app.autocut2.TrackRepository
import app.draft.AppStorageFactory
import app.draft.FileChecker
import app.draft.FileStatusResolver
import app.draft.FileUris
import app.draft.MediaQuery
import app.draft.StorageFactory
import app.effects.ui.ScreenHandler
import app.effects.ui.ScreenRouter
import player.ExportQueue
import app.gallery.GalleryConfig
import app.gallery2.GalleryIntentHandler
import gallery2.GalleryResourceLoader
import app.gallery2.PlayerHolder
import app.gl.effects.MaskRendererFactory
import app.media.Vibration
import app.autocut.AutoCutProvider
import app.playback.PlaybackComponentFactory
import app.timeline2.SegmentIndex
import app.videoexport.CoreFileCache
import app.videoexport.NoOpInitializer
import app.videoplayer.PlayerSession
import app.videoplayer.VideoPlayer
import app.gallery2.MediaRepository
import app.gallery2.MediaStoreRepository
import gallery2.GalleryViewModel
import app.wrappers.ServiceWrapper
import app.wrappers.ValueReference
import autocut.StateHolder
import com.fenriro.sdk.core.effects.ThemeProvider
import editor.preview.PreviewFlags
import effects.status.PlayerEngine
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import app.editor4.y0_2
import player.HardwareDetector
import player.HardwareHolder
import player.PlayerProvider
import effects.status.RendererPool

/**
 * Definition lambdas for the dependency container; [type] selects which definition
 * this instance builds when invoked with a scope and its parameters.
 */
class ModuleDefinitions(@JvmField val type: Int) : kotlin.jvm.internal.Lambda<Any>(2), kotlin.jvm.functions.Function2<Scope, ParametersHolder, Any> {

    /**
     * Serves types 5 and 6 and returns ScreenHandler so both branches share one return type. Type
     * 5 builds a GalleryIntentHandler, and any other type builds ScreenRouter(2), though only type
     * 6 calls this.
     */
    fun createScreenHandler(scope: Scope, params: ParametersHolder): ScreenHandler {
        when (type) {
            5 -> {
                // Reads the first injection parameter as a nullable Boolean. If the caller passes
                // null, enabled falls back to true, so GalleryIntentHandler(null) behaves like
                // GalleryIntentHandler(true).
                val enabled = params.elementAt<Any?>(0, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Boolean::class.javaObjectType)) as Boolean?
                return GalleryIntentHandler(enabled ?: true)
            }
            else -> return ScreenRouter(2)
        }
    }

    /**
     * The container calls this with the requesting scope and the caller's parameters. Each branch
     * returns a new object except the constant branches (10, 11, 23). Any type outside 0..28,
     * including 29, reaches the final else.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        when (type) {
            0 -> {
                // The value is looked up by its "minVideoSourceDuration" qualifier, so a Long
                // registered under a different name would not be found. The cast to a non-null
                // Long fails if the resolved value is missing or of another type.
                val minDuration = scope.get<Any>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Long::class.javaObjectType), StringQualifier("minVideoSourceDuration"), null) as Long
                val fileStatusResolver = scope.get<Any>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FileStatusResolver::class.java), null, null) as FileStatusResolver
                // Passes the result of y0_2.b(scope) first, followed by the duration and the
                // resolver, in constructor order.
                return MediaStoreRepository(y0_2.b(scope), minDuration, fileStatusResolver)
            }
            1 -> return PreviewFlags()
            2 -> {
                // The media query is the device's media store repository (type 0).
                val mediaRepository = scope.get<Any>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MediaRepository::class.java), null, null) as MediaRepository
                // The same PreviewFlags definition is resolved again in branch 4, so both
                // consumers share whatever lifetime the container gives type 1.
                val previewFlags = scope.get<Any>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PreviewFlags::class.java), null, null) as PreviewFlags
                val fileStatusResolver = scope.get<Any>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FileStatusResolver::class.java), null, null) as FileStatusResolver
                val stateHolder = scope.get<Any>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(StateHolder::class.java), null, null) as StateHolder
                val qualifier = StringQualifier("autoCutConfigured")
                // A plain Boolean is ambiguous by type alone, so the "autoCutConfigured" qualifier
                // is what selects this flag.
                val autoCutConfigured = scope.get<Any>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Boolean::class.javaObjectType), qualifier, null) as Boolean
                return GalleryViewModel(mediaRepository, previewFlags, fileStatusResolver, stateHolder, autoCutConfigured)
            }
            3 -> return GalleryConfig()
            4 -> {
                val context = y0_2.b(scope)
                val mediaRepository = scope.get<Any>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MediaRepository::class.java), null, null) as MediaRepository
                val imageQualifier = StringQualifier("imageDataValidator")
                // Both validators have the type FileChecker and differ only by qualifier. Swapping
                // "imageDataValidator" and "videoDataValidator" would silently swap which checker
                // handles images and which handles videos.
                val imageValidator = scope.get<Any>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FileChecker::class.java), imageQualifier, null) as FileChecker
                val videoQualifier = StringQualifier("videoDataValidator")
                val videoValidator = scope.get<Any>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FileChecker::class.java), videoQualifier, null) as FileChecker
                // The dispatcher is fixed to Dispatchers.Default here rather than resolved from
                // the scope, so the IO dispatcher from type 23 does not affect this loader.
                val dispatcher: kotlinx.coroutines.CoroutineDispatcher = Dispatchers.Default
                val vibration = scope.get<Any>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Vibration::class.java), null, null) as Vibration
                val previewFlags = scope.get<Any>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PreviewFlags::class.java), null, null) as PreviewFlags
                val galleryConfig = scope.get<Any>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GalleryConfig::class.java), null, null) as GalleryConfig
                // The constructor order (context, repository, dispatcher, image validator, video
                // validator, ...) differs from the order in which the values are resolved above,
                // so keep the two validators in this order.
                return GalleryResourceLoader(context, mediaRepository, dispatcher, imageValidator, videoValidator, vibration, previewFlags, galleryConfig)
            }
            5 -> return createScreenHandler(scope, params)
            6 -> return createScreenHandler(scope, params)
            7 -> {
                // Unlike most branches, this one gets the Context straight from the scope instead
                // of going through y0_2.b.
                val context = scope.get<Any>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context::class.java), null, null) as Context
                return PlayerHolder(context)
            }
            8 -> {
                // The scope itself is wrapped and nothing is resolved here, so RendererPool's own
                // dependencies are looked up only when it uses the wrapper.
                val serviceWrapper = ServiceWrapper(scope)
                return RendererPool(serviceWrapper)
            }
            9 -> {
                val maskRendererFactory = scope.get<Any>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MaskRendererFactory::class.java), null, null) as MaskRendererFactory
                val segmentIndex = scope.get<Any>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SegmentIndex::class.java), null, null) as SegmentIndex
                val playerSession = scope.get<Any>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PlayerSession::class.java), null, null) as PlayerSession
                val context = y0_2.b(scope)
                return VideoPlayer(maskRendererFactory, segmentIndex, playerSession, context)
            }
            // Fixed engine choice. Branch 12 reads whatever PlayerEngine the scope resolves and
            // decides its construction path from it.
            10 -> return PlayerEngine.EXO
            11 -> return com.fenriro.sdk.playback.internal.avplayer.audio.AudioOutputType.OBOE
            12 -> {
                // Branches on the engine's ordinal instead of the constant itself, so reordering
                // PlayerEngine's constants changes which factory gets built.
                val ordinal = (scope.get<Any>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PlayerEngine::class.java), null, null) as PlayerEngine).ordinal
                val playbackComponentFactory: PlaybackComponentFactory
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        // Only ordinals 0 and 1 are handled. Adding a third PlayerEngine constant
                        // makes every request for this factory throw until a branch is added for
                        // it.
                        throw NoWhenBranchMatchedException()
                    }
                    val context = y0_2.b(scope)
                    // The AudioOutputType definition (type 11) is resolved only in the ordinal-1
                    // path, so the ordinal-0 path never needs one.
                    val audioOutput = scope.get<Any>(
                        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.fenriro.sdk.playback.internal.avplayer.audio.AudioOutputType::class.java),
                        null,
                        null
                    ) as com.fenriro.sdk.playback.internal.avplayer.audio.AudioOutputType
                    playbackComponentFactory = PlaybackComponentFactory(context, audioOutput)
                } else {
                    val context = y0_2.b(scope)
                    // The ordinal-0 path hands the factory a ValueReference over the scope instead
                    // of an audio output type.
                    val valueReference = ValueReference(scope)
                    playbackComponentFactory = PlaybackComponentFactory(context, valueReference)
                }
                return playbackComponentFactory
            }
            13 -> {
                val contentResolver: ContentResolver =
                    (scope.get<Any>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context::class.java), null, null) as Context).contentResolver
                return contentResolver
            }
            14 -> {
                val context = scope.get<Any>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context::class.java), null, null) as Context
                // ContextCompat.getSystemService returns null when the service is unavailable. The
                // non-null cast then throws, so this definition either succeeds or fails loudly.
                return androidx.core.content.ContextCompat.getSystemService(context, NotificationManager::class.java) as NotificationManager
            }
            15 -> return FileUris()
            16 -> {
                val playerProvider = scope.get<Any>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PlayerProvider::class.java), null, null) as PlayerProvider
                val exportQueue = scope.get<Any>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ExportQueue::class.java), null, null) as ExportQueue
                // PlayerProvider and ExportQueue are resolved by type alone, with no qualifier.
                return MaskRendererFactory(playerProvider, exportQueue)
            }
            17 -> return Vibration(y0_2.b(scope))
            18 -> {
                val hardwareDetector = scope.get<Any>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(HardwareDetector::class.java), null, null) as HardwareDetector
                return HardwareHolder(hardwareDetector)
            }
            19 -> return MediaFileNameHelper()
            20 -> return AutoCutJsonParser()
            21 -> {
                val qualifier = StringQualifier("internetAvailabilityInterceptor")
                // The interceptor is selected by its "internetAvailabilityInterceptor" qualifier,
                // and the TimeoutConfig wraps it.
                val interceptor = scope.get<Any>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(okhttp3.Interceptor::class.java), qualifier, null) as okhttp3.Interceptor
                return TimeoutConfig(interceptor)
            }
            22 -> {
                val context = y0_2.b(scope)
                // Resolves TimeoutConfig (type 21) only to read its autoCutApi property, so this
                // repository uses whatever fetcher that config exposes.
                val autoCutApi: HttpFetcher = (scope.get<Any>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TimeoutConfig::class.java), null, null) as TimeoutConfig).autoCutApi
                val trackRef = scope.get<Any>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TrackRef::class.java), null, null) as TrackRef
                // The local is named internetMonitor, but it holds whatever AutoCutProvider the
                // scope resolves by type.
                val internetMonitor = scope.get<Any>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AutoCutProvider::class.java), null, null) as AutoCutProvider
                return TrackRepository(context, autoCutApi, trackRef, internetMonitor)
            }
            23 -> return Dispatchers.IO
            24 -> return TrackRef("")
            25 -> {
                val themeProvider = scope.get<Any>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ThemeProvider::class.java), null, null) as ThemeProvider
                val jsonParser = scope.get<Any>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AutoCutJsonParser::class.java), null, null) as AutoCutJsonParser
                val trackRepository = scope.get<Any>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TrackRepository::class.java), null, null) as TrackRepository
                // Building the loader pulls in the JSON parser (type 20) and the TrackRepository
                // (type 22). That repository in turn pulls in TimeoutConfig, TrackRef and
                // AutoCutProvider.
                return AutoCutTrackLoader(themeProvider, jsonParser, trackRepository)
            }
            26 -> {
                val context = y0_2.b(scope)
                val fileUris = scope.get<Any>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FileUris::class.java), null, null) as FileUris
                // Pairs the result of y0_2.b(scope) with the FileUris definition from type 15.
                return AppStorageFactory(context, fileUris)
            }
            27 -> {
                val storageFactory = scope.get<Any>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(StorageFactory::class.java), null, null) as StorageFactory
                // Branches 27 and 28 both resolve StorageFactory by type alone, so both receive
                // whatever single StorageFactory the container provides.
                return NoOpInitializer(storageFactory)
            }
            28 -> {
                val storageFactory = scope.get<Any>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(StorageFactory::class.java), null, null) as StorageFactory
                return CoreFileCache(storageFactory)
            }
            else -> return com.fenriro.sdk.ve.data.EditorDataHolder()
        }
    }

    /**
     * One instance per branch. The integer passed to each constructor picks the invoke branch, and
     * the constant's name is only a label. For example, MEDIA_QUERY (0) builds a
     * MediaStoreRepository and PLAYER_ENGINE_PROVIDER (8) builds a RendererPool.
     */
    companion object {
        @JvmField val MEDIA_QUERY = ModuleDefinitions(0)
        @JvmField val PREVIEW_FLAGS = ModuleDefinitions(1)
        @JvmField val GALLERY_VIEW_MODEL = ModuleDefinitions(2)
        @JvmField val GALLERY_CONFIG = ModuleDefinitions(3)
        @JvmField val GALLERY_RESOURCE_LOADER = ModuleDefinitions(4)
        /**
         * GALLERY_INTENT_HANDLER (5) and SCREEN_ROUTER (6) both go through createScreenHandler,
         * which tells them apart by type.
         */
        @JvmField val GALLERY_INTENT_HANDLER = ModuleDefinitions(5)
        @JvmField val SCREEN_ROUTER = ModuleDefinitions(6)
        @JvmField val PLAYER_HOLDER = ModuleDefinitions(7)
        @JvmField val PLAYER_ENGINE_PROVIDER = ModuleDefinitions(8)
        @JvmField val VIDEO_PLAYER = ModuleDefinitions(9)
        @JvmField val PLAYER_ENGINE = ModuleDefinitions(10)
        @JvmField val AUDIO_OUTPUT = ModuleDefinitions(11)
        @JvmField val PLAYBACK_COMPONENT_FACTORY = ModuleDefinitions(12)
        @JvmField val CONTENT_RESOLVER = ModuleDefinitions(13)
        @JvmField val NOTIFICATION_MANAGER = ModuleDefinitions(14)
        @JvmField val FILE_URIS = ModuleDefinitions(15)
        @JvmField val MASK_RENDERER_FACTORY = ModuleDefinitions(16)
        @JvmField val VIBRATION = ModuleDefinitions(17)
        @JvmField val HARDWARE_HOLDER = ModuleDefinitions(18)
        @JvmField val MEDIA_FILE_NAME_HELPER = ModuleDefinitions(19)
        @JvmField val AUTO_CUT_JSON_PARSER = ModuleDefinitions(20)
        @JvmField val TIMEOUT_CONFIG = ModuleDefinitions(21)
        @JvmField val TRACK_REPOSITORY = ModuleDefinitions(22)
        @JvmField val IO_DISPATCHER = ModuleDefinitions(23)
        @JvmField val TRACK_REF = ModuleDefinitions(24)
        @JvmField val AUTO_CUT_TRACK_LOADER = ModuleDefinitions(25)
        @JvmField val APP_STORAGE_FACTORY = ModuleDefinitions(26)
        @JvmField val NO_OP_INITIALIZER = ModuleDefinitions(27)
        @JvmField val CORE_FILE_CACHE = ModuleDefinitions(28)
        /**
         * There is no branch for 29, so this instance is served by invoke's else branch. Adding a
         * case 29 to invoke would change what VE_DATA builds.
         */
        @JvmField val VE_DATA = ModuleDefinitions(29)
    }
}
