/*
 * Builds, updates and colours timeline views for effects, with kind choosing between two families:
 * 0 handles music effects drawn as sound waves, and any other value handles object effects such as
 * text, captions, stickers and blur. createView builds a view whose size comes from the effect
 * duration, and bind refreshes that view when the compared effect data changed. measure returns
 * the block colour and getViewType the background drawable. The music family in bind and
 * createView, and text effects in bind, check the view and effect types they get and throw
 * IllegalArgumentException on a mismatch.
 */
package app.timeline

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.editor7.EffectViewFactory as EffectViewFactoryBase
import app.effects4.TimelineEffect
import animation2.UiHelpersKt
import app.effects6.BlurEffect
import app.effects6.ObjectEffect
import app.effects6.StickerEffect
import app.effects6.TextEffect
import app.util.AppUtils
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect
import com.fenriro.sdk.veui.domain.effects.MusicEffectType
import com.fenriro.sdk.veui.ui.widget.music.SoundWaveView
import kotlin.math.roundToInt
import app.editor4.EffectUtils

/**
 * kind is fixed for the factory's life, so every method branches on it the same way: 0 versus
 * everything else.
 */
class EffectViewFactory(private val kind: Int) : EffectViewFactoryBase {

    override fun measure(
        context: Context,
        effect: TimelineEffect,
        theme: Int,
        isSelected: Boolean
    ): Int {
        // Selected effects use the _v2 colours and unselected ones the plain palette colours; an
        // effect type outside the family falls to the unknown colour.
        val assets = when (kind) {
            0 -> {
                when {
                    effect is EditorMusicEffect -> {
                        when {
                            effect.type == MusicEffectType.VOICE -> if (isSelected) R.color.timeline_effect_voiceover_v2 else R.color.effectVoice
                            else -> if (isSelected) R.color.timeline_effect_audio_v2 else R.color.effectAudio
                        }
                    }

                    else -> R.color.timeline_effect_unknown_v2
                }
            }

            else -> {
                when {
                    // The caption check must come before the plain TextEffect branch, because a
                    // caption is also a TextEffect and would otherwise get the text colour.
                    effect is TextEffect && EffectUtils.isCaption(effect) -> if (isSelected) R.color.timeline_effect_caption_v2 else R.color.effectCaption
                    effect is TextEffect -> if (isSelected) R.color.timeline_effect_text_v2 else R.color.effectText
                    effect is StickerEffect -> if (isSelected) R.color.timeline_effect_stickers_v2 else R.color.effectStickers
                    // Every BlurEffect gets the pixelation colours, since the inner when has only
                    // an else branch.
                    effect is BlurEffect -> when {
                        else -> if (isSelected) R.color.timeline_effect_pixelation_v2 else R.color.effectPixelation
                    }

                    else -> R.color.timeline_effect_unknown_v2
                }
            }
        }
        // The colour always takes theme as its alpha, so callers never get the raw
        // resource colour.
        return ColorUtils.setAlphaComponent(
            ContextCompat.getColor(context, assets),
            theme
        )
    }

    /**
     * Moves a view built by createView from oldEffect to newEffect and touches it only when the
     * compared fields differ; pixelsPerMs sets the sound-wave block duration.
     */
    override fun bind(
        view: View,
        newEffect: TimelineEffect,
        oldEffect: TimelineEffect?,
        pixelsPerMs: Double
    ) {
        when (kind) {
            0 -> {
                if (!(view is SoundWaveView)) {
                    throw IllegalArgumentException("Failed requirement.".toString())
                }
                // oldEffect must also be a music effect, so a null previous effect throws here
                // rather than being treated as a first bind.
                if (!(newEffect is EditorMusicEffect && oldEffect is EditorMusicEffect)) {
                    throw IllegalArgumentException("Failed requirement.".toString())
                }
                // Refreshes only when the wave data or duration changed, so the waveform update is
                // not reposted on every bind.
                if (newEffect.waveData != oldEffect.waveData || newEffect.effectDurationMs != oldEffect.effectDurationMs) {
                    // Block duration is block width divided by pixels per millisecond: a 50-pixel
                    // block at 0.1 px/ms covers 500 ms.
                    view.setBlockDurationMs(view.blockWidth / pixelsPerMs.toFloat())
                    val waveData = newEffect.waveData
                    val sourceDurationMs = newEffect.sourceDurationMs
                    val effectDurationMs = newEffect.effectDurationMs
                    val startOnSourceMs = newEffect.startOnSourceMs
                    view.waveformSource = waveData
                    view.waveformStartMs = sourceDurationMs
                    view.totalDurationMs = effectDurationMs
                    view.waveformEndMs = startOnSourceMs
                    // Removing the pending runnable before posting leaves at most one queued
                    // waveform update per view.
                    view.removeCallbacks(view.updateRunnable)
                    view.post(view.updateRunnable)
                }
            }
            else -> {
                // In the object family only text effects are rebound; sticker, blur and other
                // views stay as created.
                if (newEffect is TextEffect) {
                    if (!(view is TextView)) {
                        throw IllegalArgumentException("Failed requirement.".toString())
                    }
                    if (!(oldEffect is TextEffect)) {
                        throw IllegalArgumentException("Failed requirement.".toString())
                    }
                    // The text is reassigned in full before the icon span is added, so repeated
                    // binds do not stack extra icon prefixes.
                    if (newEffect.appearanceParams.text != oldEffect.appearanceParams.text ||
                        newEffect.effectDurationMs != oldEffect.effectDurationMs
                    ) {
                        view.text = newEffect.appearanceParams.text
                        if (newEffect.appearanceParams.originalText != null) {
                            addIconSpan(view)
                        }
                    }
                }
            }
        }
    }

    /**
     * theme here is pixels per millisecond, used both for the sound-wave block duration and for
     * the view width.
     */
    override fun createView(context: Context, effect: TimelineEffect, theme: Double): View {
        when (kind) {
            0 -> {
                if (!(effect is EditorMusicEffect)) {
                    throw IllegalArgumentException("Failed requirement.".toString())
                }
                // The sound-wave view is styled through a theme wrapper resolved from an
                // attribute, gets the same waveform fields that bind sets, and posts its first
                // update.
                val effectName = SoundWaveView(
                    ContextThemeWrapper(
                        context,
                        UiHelpersKt.resolveAttributeResourceId(
                            context,
                            R.attr.zenteToTimelineSoundWaveStyle
                        )
                    )
                ).apply {
                    setDescriptionText(effect.sourceTitle)
                    setBlockDurationMs(blockWidth / theme.toFloat())
                    val waveData = effect.waveData
                    val sourceDurationMs = effect.sourceDurationMs
                    val effectDurationMs = effect.effectDurationMs
                    val startDurationMs = effect.startOnSourceMs
                    waveformSource = waveData
                    waveformStartMs = sourceDurationMs
                    totalDurationMs = effectDurationMs
                    waveformEndMs = startDurationMs
                    removeCallbacks(updateRunnable)
                    post(updateRunnable)
                }
                return effectName
            }
            else -> {
                // Any ObjectEffect passes this check; its concrete type then picks the view, and
                // types with no dedicated view get a bare View.
                if (!(effect is ObjectEffect)) {
                    throw IllegalArgumentException("Failed requirement.".toString())
                }
                val view = if (effect is TextEffect) {
                    TextView(
                        ContextThemeWrapper(
                            context,
                            UiHelpersKt.resolveAttributeResourceId(
                                context,
                                R.attr.timelineTextViewStyle
                            )
                        )
                    ).also {
                        val appearanceParams = effect.appearanceParams
                        val title = appearanceParams.originalText
                        it.text = appearanceParams.text
                        // The icon marks text that has an originalText; text without one is shown
                        // plain.
                        if (title != null) {
                            addIconSpan(it)
                        }
                    }
                } else {
                    when {
                        effect is StickerEffect -> ImageView(context).apply {
                            scaleType = ImageView.ScaleType.FIT_START
                            contentDescription = effect.title
                            setImageURI(effect.uri)
                        }

                        effect is BlurEffect -> {
                            TextView(
                                ContextThemeWrapper(
                                    context,
                                    UiHelpersKt.resolveAttributeResourceId(
                                        context,
                                        R.attr.timelineTextViewStyle
                                    )
                                )
                            ).apply {
                                setText(effect.title)
                            }
                        }

                        else -> View(context)
                    }
                }
                val effectDurationMs = effect.effectDurationMs
                // Width is duration times pixels per ms, rounded: 2000 ms at 0.05 px/ms gives 100
                // px. Height wraps the content.
                view.layoutParams = ViewGroup.LayoutParams(
                    (effectDurationMs * theme).roundToInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                return view
            }
        }
    }

    /**
     * Puts two spaces in front of the view's current text and draws a small icon over the first,
     * leaving the second as a gap before the text. The icon is tinted with the textColor of the
     * timeline text style, or white when that style sets none.
     */
    private fun addIconSpan(view: TextView) {
        val attribute = view.context.obtainStyledAttributes(
            UiHelpersKt.resolveAttributeResourceId(view.context, R.attr.timelineTextViewStyle),
            intArrayOf(android.R.attr.textColor)
        )
        val attributeValue = attribute.getInt(0, Color.WHITE)
        attribute.recycle()
        val context = view.context
        val providedIcon: Drawable? = UiHelpersKt.linkSmallDrawable(context)
        if (providedIcon != null) {
            providedIcon.setTint(attributeValue)
        }
        val text = "  " + view.getText()
        val builder = SpannableStringBuilder(text)
        if (providedIcon != null) {
            // Bounds must be set explicitly, because a drawable with empty bounds draws nothing
            // inside the span.
            providedIcon.setBounds(0, 0, providedIcon.intrinsicWidth, providedIcon.intrinsicHeight)
        }
        val imageSpan = ImageSpan(
            providedIcon as Drawable,
            1
        )
        builder.setSpan(imageSpan, 0, 1, 17)
        view.setText(builder)
    }

    /**
     * Returns a background drawable resource rather than an index: the unselected video timeline
     * background for the music family and the selectable object background otherwise.
     */
    override fun getViewType(view: View): Int {
        return when (kind) {
            0 -> R.drawable.bg_unselected_video_timeline
            else -> R.drawable.bg_selectable_object_effect
        }
    }
}
