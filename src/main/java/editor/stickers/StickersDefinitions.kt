package editor.stickers

import app.editor.model.GiphyLoader
import app.sticker.api.ActionCallback
import app.sticker.api.GifPickerConfigurations
import app.sticker.api.PickerModule
import app.sticker.api.StickerApiSettings
import okhttp3.Interceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Koin definitions of the stickers sheet: the picker's settings, the sticker API client and the
 * sheet's view model.
 */
object StickersDefinitions {

    /** The picker's settings; the key is the setting StickerApiSettings.apiKey, else the prompt. */
    @JvmField
    val configurations: Scope.(ParametersHolder) -> GifPickerConfigurations = {
        val key = StickerApiSettings.apiKey()
        if (key == null) GifPickerConfigurations(null, 7) else GifPickerConfigurations(key, 6)
    }

    /** The sticker API client, whose requests go through the internet availability check. */
    @JvmField
    val pickerModule: Scope.(ParametersHolder) -> PickerModule = {
        PickerModule(get<Interceptor>(named("internetAvailabilityInterceptor")), ActionCallback(get<GifPickerConfigurations>()))
    }

    /** The sheet's view model: failures are reported after the "taskDelayMs" delay. */
    @JvmField
    val viewModel: Scope.(ParametersHolder) -> StickersViewModel = {
        StickersViewModel(get<GiphyLoader>(), get<Long>(named("taskDelayMs")), get<GifPickerConfigurations>())
    }
}
