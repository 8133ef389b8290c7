/*
 * Builds, updates and colours the views a timeline shows for its effects. createView picks a view
 * per effect kind. Text, blur and visual effects get styled TextViews, stickers an ImageView and
 * music a SoundWaveView2 fed with wave data. The add-audio effect gets its own button view and
 * anything else a plain View. Every view then gets a width derived from the effect's duration.
 * bind later refreshes an existing view in place when the values it shows change, and it requires
 * the view and the previous effect to be the kinds createView made for that effect. measure maps
 * each effect kind to a colour with a caller-supplied alpha, and addLeadingIcon prefixes a tinted
 * link icon to a TextView.
 */
package app.editor3

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import com.fenriro.sdk.core.effects.VisualEffectDrawable
import com.fenriro.sdk.ve.demo.R
import animation2.UiHelpersKt
import app.editor4.EffectUtils
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect
import com.fenriro.sdk.veui.domain.effects.MusicEffectType
import app.effects4.TimelineEffect
import app.effects4.VisualTimedEffect
import kotlin.math.roundToInt
import kotlinx.coroutines.a0_2
import app.effects6.AddAudioButtonEffect
import app.effects6.BlurEffect
import app.effects6.OvalShapeType
import app.effects6.RectangleShapeType
import app.effects6.StickerEffect
import app.effects6.TextEffect
import app.editor7.EffectViewFactory
import app.compat.AddAudioButton
import app.compat.SoundWaveView2
import androidx.core.graphics.ColorUtils
import app.files.HostExtractor
import app.jallalio.style.AppearanceParams

internal class TimelineViewProvider : EffectViewFactory {

    /**
     * The when picks the view by effect class, testing the classes in the order listed. The also
     * block then gives every result the same layout params.
     */
    override fun createView(context: Context, effect: TimelineEffect, durationMs: Double): View {
        Log.d(TAG, "provideView for effect = ${EffectUtils.describe(effect)}")

        val viewWidth: Int
        val view = when (effect) {
            is TextEffect -> {
                TextView(
                    ContextThemeWrapper(
                        context,
                        UiHelpersKt.resolveAttributeResourceId(context, R.attr.timelineTextViewStyle)
                    )
                ).apply {
                    val viewData = effect.appearanceParams

                    // Both branches set the same text. addLeadingIcon reads the text just set, so
                    // the text must be assigned before it is called.
                    if (viewData.description != null) {
                        text = viewData.text
                        addLeadingIcon(this)
                    } else {
                        text = viewData.text
                    }
                }
            }
            is StickerEffect -> {
                ImageView(context).apply {
                    scaleType = ImageView.ScaleType.FIT_START
                    contentDescription = effect.hiResUrl
                    setImageURI(effect.uri)
                }
            }
            is BlurEffect -> {
                TextView(
                    ContextThemeWrapper(
                        context,
                        UiHelpersKt.resolveAttributeResourceId(context, R.attr.timelineTextViewStyle)
                    )
                ).apply {
                    val viewData = effect.title
                    text = viewData
                    gravity = Gravity.CENTER_VERTICAL
                    // Circle and Rectangle shapes pick different drawables. Any other shape type
                    // gets the title only.
                    when (effect.type) {
                        com.fenriro.sdk.veui.domain.effects.ObjectEffect.BlurEffect.ShapeType.Circle -> a0_2.d(this, R.drawable.ic_v2_pixelation_circle, 32)
                        com.fenriro.sdk.veui.domain.effects.ObjectEffect.BlurEffect.ShapeType.Rectangle -> a0_2.d(this, R.drawable.ic_v2_pixelation_square, 32)
                        else -> {}
                    }
                }
            }
            is EditorMusicEffect -> {
                SoundWaveView2(
                    ContextThemeWrapper(
                        context,
                        UiHelpersKt.resolveAttributeResourceId(context, R.attr.timelineSoundEffectStyle)
                    )
                ).apply {
                    // VOICE gets the voiceover icon, and every other music type gets the add-audio
                    // icon.
                    val iconResId = when (effect.type) {
                        MusicEffectType.VOICE -> R.drawable.ic_v2_voiceover_small
                        else -> R.drawable.ic_v2_add_audio_small
                    }
                    title = effect.getTitle()
                    iconRes = iconResId
                    invalidate()

                    // The value is blockWidth divided by durationMs. For example, a blockWidth of
                    // 40 and a durationMs of 0.05 pass 800. This is float division, so a
                    // durationMs of 0 gives Infinity instead of throwing.
                    val widthPerMs = blockWidth / durationMs.toFloat()
                    setBlockDurationMs(widthPerMs)
                    waveData = effect.waveData
                    sourceDurationMs = effect.sourceDurationMs
                    effectDurationMs = effect.effectDurationMs
                    startOnSourceMs = effect.startOnSourceMs
                    title = effect.getTitle()
                    // Removing any pending runnable before posting leaves at most one wave update
                    // queued, even when bind posts again soon after.
                    removeCallbacks(updateWaveRunnable)
                    post(updateWaveRunnable)
                }
            }
            is AddAudioButtonEffect -> {
                AddAudioButton(
                    ContextThemeWrapper(
                        context,
                        UiHelpersKt.resolveAttributeResourceId(context, R.attr.timelineAddSoundButton)
                    )
                ).apply {
                    setDescriptionText(effect.sourceTitle)
                }
            }
            is VisualTimedEffect -> {
                val viewPadding = context.resources.getDimensionPixelSize(R.dimen.timeline_effect_view_padding)

                TextView(
                    ContextThemeWrapper(
                        context,
                        UiHelpersKt.resolveAttributeResourceId(context, R.attr.timelineTextViewStyle)
                    )
                ).apply {

                    // The cast throws ClassCastException for a VisualTimedEffect whose drawable is
                    // not a VisualEffectDrawable.
                    val viewType = (effect.drawable as VisualEffectDrawable).type
                    // Types 0, 1, 2, 4, 6, 7 and 10 set the name and a drawable, and 7 and 10
                    // share the text drawable. Any other type leaves the TextView with no text.
                    when (viewType) {
                        0 -> {
                            val viewData = effect.name
                            text = viewData
                            gravity = Gravity.CENTER_VERTICAL
                            a0_2.d(this, R.drawable.ic_v2_color_filter_small, viewPadding)
                        }
                        1 -> {
                            val viewData = effect.name
                            text = viewData
                            gravity = Gravity.CENTER_VERTICAL
                            a0_2.d(this, R.drawable.ic_v2_visual_effects_small, viewPadding)
                        }
                        2 -> {
                            val viewData = effect.name
                            text = viewData
                            gravity = Gravity.CENTER_VERTICAL
                            a0_2.d(this, R.drawable.ic_v2_sticker_effect_small, viewPadding)
                        }
                        4 -> {
                            val viewData = effect.name
                            text = viewData
                            gravity = Gravity.CENTER_VERTICAL
                            a0_2.d(this, R.drawable.ic_v2_mask_effect_small, viewPadding)
                        }
                        10 -> {
                            val viewData = effect.name
                            text = viewData
                            gravity = Gravity.CENTER_VERTICAL
                            a0_2.d(this, R.drawable.ic_v2_text_effect_small, viewPadding)
                        }
                        6 -> {
                            val viewData = effect.name
                            text = viewData
                            gravity = Gravity.CENTER_VERTICAL
                            a0_2.d(this, R.drawable.ic_v2_pixelations_effect_small, viewPadding)
                        }
                        7 -> {
                            val viewData = effect.name
                            text = viewData
                            gravity = Gravity.CENTER_VERTICAL
                            a0_2.d(this, R.drawable.ic_v2_text_effect_small, viewPadding)
                        }
                        else -> {}
                    }
                }
            }
            else -> View(context)
        }.also {
            // Width is effectDurationMs times durationMs, rounded. For example, 2000 and 0.05 give
            // 100 px. The height wraps its content.
            viewWidth = (effect.effectDurationMs * durationMs).roundToInt()

            val layoutParams = ViewGroup.LayoutParams(
                viewWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            it.layoutParams = layoutParams
        }

        return view
    }

    /**
     * The argument is ignored, so every view gets the same value: the selectable background
     * drawable's resource id.
     */
    override fun getViewType(view: View): Int = R.drawable.bg_selectable_videoediting_effect

    override fun measure(context: Context, effect: TimelineEffect, lineIndex: Int, hasSelection: Boolean): Int {
        // The order of checks matters. needsReprocessing is tested first, so a TextEffect that
        // needs reprocessing gets the caption colour rather than the text colour.
        val effectColor = when {
            effect.needsReprocessing -> {
                ContextCompat.getColor(context, R.color.timeline_effect_caption_v2)
            }
            effect is TextEffect -> {
                ContextCompat.getColor(context, R.color.timeline_effect_text_v2)
            }
            effect is StickerEffect -> {
                ContextCompat.getColor(context, R.color.tickle_me_pink)
            }
            effect is BlurEffect -> {
                ContextCompat.getColor(context, R.color.timeline_effect_pixelation_v2)
            }
            effect is EditorMusicEffect -> {
                if (effect.type == MusicEffectType.VOICE) {
                    ContextCompat.getColor(context, R.color.timeline_effect_voiceover_v2)
                } else {
                    ContextCompat.getColor(context, R.color.timeline_effect_audio_v2)
                }
            }
            effect is AddAudioButtonEffect -> {
                ContextCompat.getColor(context, R.color.timeline_effect_add_audio_v2)
            }
            effect is VisualTimedEffect -> {
                val viewType = (effect.drawable as VisualEffectDrawable).type
                // Types 2, 7, 10 and any others without a case here fall to the unknown colour.
                when (viewType) {
                    0 -> ContextCompat.getColor(context, R.color.bg_timeline_color_effect)
                    1 -> ContextCompat.getColor(context, R.color.timeline_effect_visual_v2)
                    4 -> ContextCompat.getColor(context, R.color.bg_timeline_mask_effect)

                    6 -> ContextCompat.getColor(context, R.color.timeline_effect_pixelation_v2)
                    else -> ContextCompat.getColor(context, R.color.timeline_effect_unknown_v2)
                }
            }
            else -> {
                ContextCompat.getColor(context, R.color.timeline_effect_unknown_v2)
            }
        }

        // lineIndex becomes the alpha. For example, 128 gives a roughly half-transparent colour.
        // ColorUtils.setAlphaComponent throws IllegalArgumentException for values outside 0 to
        // 255.
        return effectColor.getEffectColorForLine(lineIndex)
    }

    /**
     * Only text, sticker and music effects are refreshed. Blur, add-audio and visual effects keep
     * the view they were created with.
     */
    override fun bind(
        view: View,
        newEffect: TimelineEffect,
        prevEffect: TimelineEffect?,
        durationMs: Double
    ) {
        Log.d(
            TAG,
            "updateView previous = ${EffectUtils.describe(prevEffect)}, new = ${EffectUtils.describe(newEffect)}"
        )

        when (newEffect) {
            is TextEffect -> {
                // Each require throws IllegalArgumentException on a mismatch. A null prevEffect
                // fails for text, so bind must receive the effect the view was last shown with.
                require(view is TextView)
                require(prevEffect is TextEffect)

                val viewData = newEffect.appearanceParams
                // A change in duration alone also re-runs this. The text is reset from
                // appearanceParams, not from the current spannable, so the icon is never prefixed
                // twice.
                if (viewData.text != prevEffect.appearanceParams.text || newEffect.effectDurationMs != prevEffect.effectDurationMs) {
                    view.apply {
                        if (viewData.description != null) {
                            text = viewData.text
                            addLeadingIcon(this)
                        } else {
                            text = viewData.text
                        }
                    }
                }
            }
            is StickerEffect -> {
                require(view is ImageView)
                // Stickers reload their URI on every bind, with no comparison to the previous
                // effect.
                view.setImageURI(newEffect.uri)
            }
            is EditorMusicEffect -> {
                require(view is SoundWaveView2)
                require(prevEffect is EditorMusicEffect)

                val waveData = newEffect.waveData
                // The view is redrawn only when the wave data, the duration or the title differs.
                // A change in source duration or start offset alone does not trigger a refresh.
                if (waveData != prevEffect.waveData || newEffect.effectDurationMs != prevEffect.effectDurationMs || newEffect.getTitle() != prevEffect.getTitle()) {
                    view.apply {
                        val widthPerMs = blockWidth / durationMs.toFloat()
                        setBlockDurationMs(widthPerMs)
                        this.waveData = newEffect.waveData
                        sourceDurationMs = newEffect.sourceDurationMs
                        effectDurationMs = newEffect.effectDurationMs
                        startOnSourceMs = newEffect.startOnSourceMs
                        title = newEffect.getTitle()
                        removeCallbacks(updateWaveRunnable)
                        post(updateWaveRunnable)
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Prefixes the TextView's current text with a link icon tinted to the timeline text style's
     * colour.
     */
    fun addLeadingIcon(view: TextView) {
        // White is used when the style does not define textColor.
        var textColor: Int = Color.WHITE
        view.context.obtainStyledAttributes(
            UiHelpersKt.resolveAttributeResourceId(view.context, R.attr.timelineTextViewStyle),
            intArrayOf(android.R.attr.textColor)
        ).run {
            // Index 0 is the only attribute requested. recycle returns the TypedArray to the pool,
            // so the array must not be used after this.
            textColor = getInt(0, Color.WHITE)
            recycle()
        }

        val linkIcon = view.context.getLinkIcon()?.apply {
            tint(textColor)
        }

        // Two spaces are prepended. The span replaces the first space with the icon and the second
        // stays as a gap, so "site" becomes "  site" with the icon at index 0.
        val textWithIconSpan = "  ${view.text}"
        val spannable = SpannableStringBuilder(textWithIconSpan)

        linkIcon?.let {
            // ImageSpan draws a drawable only within its bounds, so the icon is given its
            // intrinsic size.
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        }

        // A null icon makes this cast throw, so the link drawable must load for this method to
        // finish.
        val imageSpan = ImageSpan(linkIcon as Drawable, ImageSpan.ALIGN_BASELINE)

        // The span covers only index 0. INCLUSIVE_EXCLUSIVE makes text inserted at the very start
        // join the span.
        spannable.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        view.text = spannable
    }

    companion object {
        private const val TAG = "VEV2TimelineViewProvider"
    }
}

/** The host of the link a text holds (a "www." address), or null: a text with a link shows the link icon. */
private val AppearanceParams.description: String?
    get() = HostExtractor.extractWwwHost(text)

/** The title a music or voice effect shows on its wave. */
private fun EditorMusicEffect.getTitle(): String = sourceTitle

/** A text whose captions must be processed again (EffectUtils.needsReprocessing). */
private val TimelineEffect.needsReprocessing: Boolean
    get() = EffectUtils.needsReprocessing(this)

/** This colour with the timeline's highlight alpha (0-255), which the container passes as the line argument. */
private fun Int.getEffectColorForLine(alpha: Int): Int = ColorUtils.setAlphaComponent(this, alpha)

/** The small link icon, or null when it can't be loaded as a vector. */
private fun Context.getLinkIcon(): Drawable? = UiHelpersKt.linkSmallDrawable(this)

/**
 * Sets the tint on the drawable instance it is called on; addLeadingIcon uses it with the style's
 * text colour.
 */
private fun Drawable.tint(color: Int) = setTint(color)
