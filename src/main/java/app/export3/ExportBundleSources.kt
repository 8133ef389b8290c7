package app.export3

import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect
import app.effects4.EffectStacks
import app.effects4.TimedEffect
import com.fenriro.sdk.core.effects.EffectDrawable
import com.fenriro.sdk.core.effects.VisualEffectDrawable
import session.BlurObjectEffect
import session.SessionHolder

/*
 * What exportBundle (ExportBundleCoroutine.kt) reads of the edit session, from the session source
 * the launcher's holder carries.
 */

/** The bundle's "audio" entries: title, type and uri of each music effect. */
internal typealias ExportAudioData = MusicEffectExportData

/** Every object effect of the session (text, stickers, music, timed and pixelate effects). */
internal val SessionHolder.typedEffects: List<Any?>
    get() = session.typedEffects

internal fun SessionHolder.musicEffects(): List<EditorMusicEffect> =
    session.musicEffects.filterIsInstance<EditorMusicEffect>()

internal fun SessionHolder.blurEffects(): List<BlurObjectEffect> =
    session.blurEffects.filterIsInstance<BlurObjectEffect>()

/** The speed (time) effects of the video, which the analytics list beside its visual effects. */
internal val EffectStacks.effectStack: List<TimedEffect>
    get() = speedStack

/** A color (type 0) effect's drawable is a visual one: its cache key is the LUT file it draws with. */
internal val EffectDrawable.cacheKey: String
    get() = (this as VisualEffectDrawable).cacheKey

/** A text effect's text data: its appearance, which holds the shown and the typed text. */
internal val session.TextObjectEffect.textData: app.jallalio.style.AppearanceParams
    get() = appearanceParams

/**
 * The link a text effect carries: the typed text when the shown text was shortened to the link's
 * host (null for plain text).
 */
internal val app.jallalio.style.AppearanceParams.link: String?
    get() = originalText
