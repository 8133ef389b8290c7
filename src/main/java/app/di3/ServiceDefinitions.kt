/*
 * Builds the app's Koin dependency graph entries: one function class whose fixed integer index
 * chooses which of 30 factory branches runs when Koin invokes it with a Scope and parameters. Most
 * branches construct a single object, some from dependencies fetched with scope.get, so each of
 * those types must be resolvable in the same scope, or resolution throws before construction. Two
 * branches re-read the index to pick a variant, and two act by side effect: registering component
 * callbacks and storing the GIF decoder in EffectRegistry. No branch reads the ParametersHolder.
 */
package app.di3

import android.content.Context
import android.net.ConnectivityManager
import app.audio.mixer.MediaDurationReader
import app.autocut.AutoCutProvider
import app.autocut.NoOpAutoCutProvider
import app.autocut2.TrackRef
import app.camera2.NullThemeProvider
import app.camera2.ResolutionSizeCalculator
import app.draft.FileChecker
import app.draft.ImageCache
import app.export.FFmpegRunner
import app.export.GifMaker
import app.export.VideoDecoderFactory
import app.files.Logger2
import app.media.CameraSource
import app.media.PortraitAspectRatioProvider
import app.network.NetworkCheckInterceptor
import app.timeline2.SegmentIndex
import app.videoexport.ConnectionManager
import app.videoexport.CoreFileCache
import app.videoexport.DefaultBackground
import aspects.CacheConfig
import com.fenriro.sdk.ve.media.GalleryMediaValidator
import app.draft.StorageFactory
import com.fenriro.sdk.ve.media.PlaybackCache as q_2
import com.fenriro.sdk.ve.media.GifDecoderFactory as s_2
import editor.analytics.DefaultEventMapper
import effect.drawable.BitmapProvider
import effect.drawable.SourceHolder
import effects.EffectRegistry
import gallery.MediaValidator
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import player.DefaultPlayerProvider
import player.ExportQueue
import player.HardwareDetector
import player.PerformanceHolder
import settings.EffectsSettings

/**
 * Extending Lambda with arity 2 and implementing Function2 lets one instance serve as a Koin
 * definition lambda. The index is the only state and never changes, so any two instances with the
 * same index behave alike.
 */
class ServiceDefinitions(val index: Int) : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {

    /**
     * Any index outside 0–28 takes the else branch, so both 29 and -1 yield EffectsSettings(4).
     * Indices 9–10 and 11–12 share a factory, which tells them apart by reading the index again.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): Any {
        return when (index) {
            0 -> createEventMapper(scope, it)
            1 -> createFfmpegRunner(scope, it)
            2 -> createGifMaker(scope, it)
            3 -> createCoreFileCache(scope, it)
            4 -> createThemeProvider(scope, it)
            5 -> createVideoDecoderFactory(scope, it)
            6 -> createBackground(scope, it)
            7 -> createBitmapProvider(scope, it)
            8 -> createSegmentIndex(scope, it)
            9, 10 -> createDurationReader(
                scope,
                it
            )
            11, 12 -> createFileChecker(
                scope,
                it
            )
            13 -> createConfigurationListener(scope, it)
            14 -> createAspectRatioProvider(scope, it)
            15 -> createMediaSession(scope, it)
            16 -> createMediaEngine(scope, it)
            17 -> registerMediaEngine(scope, it)
            18 -> createEffectRegistry(scope, it)
            19 -> isAutoCutEnabled(scope, it)
            20 -> createAutoCutProvider(scope, it)
            21 -> createNetworkInterceptor(scope, it)
            22 -> createImageCache(scope, it)
            23 -> createHardwareDetector(scope, it)
            24 -> createPerformanceHolder(scope, it)
            25 -> createConnectionManager(scope, it)
            26 -> createResolutionCalculator(scope, it)
            27 -> createAudioDecoderFactory(scope, it)
            28 -> createPlayerProvider(scope, it)
            else -> createEffectsSettings(scope, it)
        }
    }

    /**
     * Index 11 gives a GalleryMediaValidator, and every other index gives a MediaValidator built
     * with the argument 1. Through invoke that other index is 12, but a direct call with, say, 0
     * also gives a MediaValidator.
     */
    fun createFileChecker(scope: Scope, parameters: ParametersHolder): FileChecker {
        return when (index) {
            11 -> GalleryMediaValidator(scope.get<Context>())
            else -> MediaValidator(scope.get<Context>(), 1)
        }
    }

    /**
     * The flag passed to the reader follows the index: 9 passes true, while 10 or any other value
     * passes false.
     */
    fun createDurationReader(scope: Scope, parameters: ParametersHolder): MediaDurationReader {
        return when (index) {
            9 -> MediaDurationReader(true)
            else -> MediaDurationReader(false)
        }
    }

    private fun createEventMapper(scope: Scope, parameters: ParametersHolder): DefaultEventMapper {
        val logger = scope.get<Logger2>()
        return DefaultEventMapper(logger)
    }

    private fun createFfmpegRunner(scope: Scope, parameters: ParametersHolder): FFmpegRunner {
        // androidContext() only works when the Koin application was started with an Android
        // context; otherwise it throws.
        val context = scope.androidContext()
        return FFmpegRunner(context)
    }

    private fun createGifMaker(scope: Scope, parameters: ParametersHolder): GifMaker {
        // The runner comes from the scope rather than being built here, so GifMaker gets whatever
        // FFmpegRunner the graph holds for that scope.
        return GifMaker(scope.get<FFmpegRunner>())
    }

    private fun createCoreFileCache(scope: Scope, parameters: ParametersHolder): CoreFileCache {
        return CoreFileCache(scope.get<StorageFactory>())
    }

    private fun createThemeProvider(scope: Scope, parameters: ParametersHolder): NullThemeProvider {
        return NullThemeProvider()
    }

    private fun createVideoDecoderFactory(scope: Scope, parameters: ParametersHolder): VideoDecoderFactory {
        return VideoDecoderFactory()
    }

    private fun createBackground(scope: Scope, parameters: ParametersHolder): DefaultBackground {
        return DefaultBackground()
    }

    private fun createBitmapProvider(scope: Scope, parameters: ParametersHolder): BitmapProvider {
        val sourceHolder = scope.get<SourceHolder>()
        // The lambda reads sourceHolder.source at each call, not at creation, so the provider
        // always returns the bitmap of the holder's current source.
        return BitmapProvider { sourceHolder.source.bitmap }
    }

    private fun createSegmentIndex(scope: Scope, parameters: ParametersHolder): SegmentIndex {
        return SegmentIndex()
    }

    // Registers the callbacks on the application context and returns both.
    private fun createConfigurationListener(scope: Scope, parameters: ParametersHolder): Pair<Context, CacheTrimCallbacks> {
        val callbacks = CacheTrimCallbacks()
        val context = scope.androidContext()
        // Each resolution of index 13 creates and registers a new callbacks object on the context,
        // and nothing here unregisters it, so resolving it twice leaves two registrations.
        context.registerComponentCallbacks(callbacks)
        return Pair(context, callbacks)
    }

    private fun createAspectRatioProvider(scope: Scope, parameters: ParametersHolder): PortraitAspectRatioProvider {
        return PortraitAspectRatioProvider()
    }

    private fun createMediaSession(scope: Scope, parameters: ParametersHolder): q_2 {
        return q_2()
    }

    private fun createMediaEngine(scope: Scope, parameters: ParametersHolder): s_2 {
        val context = scope.androidContext()
        // The q_2 comes from the scope, so whether it is shared with other consumers depends on
        // how index 15 is declared.
        val mediaSession = scope.get<q_2>()
        return s_2(context, mediaSession)
    }

    // Stores the shared engine instance in the global configuration.
    private fun registerMediaEngine(scope: Scope, parameters: ParametersHolder) {
        // This calls the delegate's setValue directly with the registry instance and its first
        // property, which is the same as assigning that delegated property. The function returns
        // Unit, so Koin receives Unit, and the store happens only when this definition is
        // resolved, after an s_2 can be built.
        EffectRegistry.gifDecoderProvider.setValue(EffectRegistry.instance, EffectRegistry.properties[0], scope.get<s_2>())
    }

    private fun createEffectRegistry(scope: Scope, parameters: ParametersHolder): EffectRegistry {
        return EffectRegistry()
    }

    // Enabled only when at least one reference value is set and the provider is available.
    private fun isAutoCutEnabled(scope: Scope, parameters: ParametersHolder): Boolean {
        // Example: label "a" and trackId "" make the first operand true, so the result is whatever
        // AutoCutProvider.isAvailable() returns.
        val trackRef = scope.get<TrackRef>()
        // When label and trackId are both empty, the result is false and AutoCutProvider is never
        // resolved, because of short-circuiting.
        return !(trackRef.label.isEmpty() && trackRef.trackId.isEmpty()) &&
            scope.get<AutoCutProvider>().isAvailable()
    }

    private fun createAutoCutProvider(scope: Scope, parameters: ParametersHolder): NoOpAutoCutProvider {
        // This returns the shared instance, so every resolution gives the same one.
        return NoOpAutoCutProvider.INSTANCE
    }

    private fun createNetworkInterceptor(scope: Scope, parameters: ParametersHolder): NetworkCheckInterceptor {
        // getSystemService may return null, and the non-nullable cast then throws instead of
        // producing a null manager.
        val manager = scope.androidContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return NetworkCheckInterceptor(manager, 1)
    }

    private fun createImageCache(scope: Scope, parameters: ParametersHolder): ImageCache {
        return ImageCache()
    }

    private fun createHardwareDetector(scope: Scope, parameters: ParametersHolder): HardwareDetector {
        return HardwareDetector()
    }

    private fun createPerformanceHolder(scope: Scope, parameters: ParametersHolder): PerformanceHolder {
        // Resolving this also resolves HardwareDetector, so a missing detector definition makes
        // this resolution fail.
        val hardwareDetector = scope.get<HardwareDetector>()
        return PerformanceHolder(hardwareDetector)
    }

    private fun createConnectionManager(scope: Scope, parameters: ParametersHolder): ConnectionManager {
        val context = scope.androidContext()
        return ConnectionManager(context)
    }

    private fun createResolutionCalculator(scope: Scope, parameters: ParametersHolder): ResolutionSizeCalculator {
        val cameraSource = scope.get<CameraSource>()
        return ResolutionSizeCalculator(cameraSource)
    }

    private fun createAudioDecoderFactory(scope: Scope, parameters: ParametersHolder): VideoDecoderFactory {
        // A new decoder factory for each resolution (ModuleDispatcher registers it as the export's AudioDecoderFactory).
        return VideoDecoderFactory()
    }

    private fun createPlayerProvider(scope: Scope, parameters: ParametersHolder): DefaultPlayerProvider {
        // The three dependencies are fetched in order before construction, so the first missing
        // one throws and later ones are never requested.
        val exportQueue = scope.get<ExportQueue>()
        val performanceHolder = scope.get<PerformanceHolder>()
        val cameraSource = scope.get<CameraSource>()
        return DefaultPlayerProvider(exportQueue, performanceHolder, cameraSource)
    }

    private fun createEffectsSettings(scope: Scope, parameters: ParametersHolder): EffectsSettings {
        return EffectsSettings(4)
    }

    companion object {
        /**
         * Each companion value is a ready-made definition for one index, whose product is fixed by
         * invoke. For example, index 0 yields a DefaultEventMapper and index 29 yields
         * EffectsSettings.
         */
        val sourceStoreDefinition = ServiceDefinitions(0)
        val displayMetricsDefinition = ServiceDefinitions(1)
        val imageLoaderDefinition = ServiceDefinitions(2)
        val effectsDefinition = ServiceDefinitions(3)
        val decoderDefinition = ServiceDefinitions(4)
        val mediaItemMapperDefinition = ServiceDefinitions(5)
        val maskRendererDefinition = ServiceDefinitions(6)
        val stickerDefinition = ServiceDefinitions(7)
        val fileCacheDefinition = ServiceDefinitions(8)
        /**
         * Indices 9 and 10 both build a MediaDurationReader, with true for 9 and false for 10.
         */
        val enabledFlagDefinition = ServiceDefinitions(9)
        val disabledFlagDefinition = ServiceDefinitions(10)
        /**
         * Indices 11 and 12 both go to createFileChecker: 11 gives GalleryMediaValidator, 12 gives
         * MediaValidator.
         */
        val mediaPlayerDefinition = ServiceDefinitions(11)
        val mediaSourceDefinition = ServiceDefinitions(12)
        val configurationListenerDefinition = ServiceDefinitions(13)
        val analyticsDefinition = ServiceDefinitions(14)
        val mediaSessionDefinition = ServiceDefinitions(15)
        val mediaEngineDefinition = ServiceDefinitions(16)
        /**
         * Resolving index 17 produces no usable object and only performs the EffectRegistry store.
         */
        val engineHolderDefinition = ServiceDefinitions(17)
        val gpuInfoDefinition = ServiceDefinitions(18)
        /**
         * Index 19 yields a Boolean computed from TrackRef and AutoCutProvider at each resolution.
         */
        val trackRefDefinition = ServiceDefinitions(19)
        val settingsDefinition = ServiceDefinitions(20)
        val networkMonitorDefinition = ServiceDefinitions(21)
        val fileManagerDefinition = ServiceDefinitions(22)
        val preferencesDefinition = ServiceDefinitions(23)
        val preferencesWrapperDefinition = ServiceDefinitions(24)
        val resourceProviderDefinition = ServiceDefinitions(25)
        val textureDefinition = ServiceDefinitions(26)
        val constantDefinition = ServiceDefinitions(27)
        val compositeDefinition = ServiceDefinitions(28)
        /**
         * Index 29 is reached through the else branch of invoke, not through a matching case.
         */
        val defaultDefinition = ServiceDefinitions(29)
    }
}
