/*
 * Shows one effect as an image with a title and a download icon, styled from XML attributes, and
 * animates presses on it. A touch listener scales the image up on ACTION_DOWN with clickHandler
 * attached, and scales it back on ACTION_UP or ACTION_CANCEL. setEffect stores the effect and
 * shows its title, and getEffect returns it. animateToRestScale is public and can also be called
 * from outside the touch path.
 */
package com.fenriro.sdk.veui.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.fenriro.sdk.core.effects.Effect
import com.fenriro.sdk.core.ui.widget.BorderedImageView
import com.fenriro.sdk.ve.demo.R
import com.google.android.material.progressindicator.CircularProgressIndicator
import app.editor.binding.BorderedProgressBinding
import app.compat.EffectActionListener
import app.compat.EffectAnimationListener

internal class ActionableEffectView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0) {
    var callback: EffectActionListener? = null
    /**
     * Built in init from four views found by id; if one is missing, init throws a
     * NullPointerException that names it.
     */
    val binding: BorderedProgressBinding
    /**
     * Read once from the styled attributes in init; the defaults are 1.2 for activeScale and 1.0
     * for restScale.
     */
    private val activeScale: Float
    private val restScale: Float

    /**
     * One instance is shared by every press's scale-up animation and is the only listener those
     * animations carry.
     */
    private val clickHandler = EffectAnimationListener(this)

    private var effect: Effect? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_actionable_effect, this)

        fun missingViewError(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val downloadingAnimationView =
            ViewBindings.findChildViewById<CircularProgressIndicator>(this, R.id.downloadingAnimationView)
                ?: throw missingViewError(R.id.downloadingAnimationView)
        val effectDownloadBtn = ViewBindings.findChildViewById<ImageView>(this, R.id.effectDownloadBtn)
            ?: throw missingViewError(R.id.effectDownloadBtn)
        val effectImageView = ViewBindings.findChildViewById<BorderedImageView>(this, R.id.effectImageView)
            ?: throw missingViewError(R.id.effectImageView)
        val effectTitleView = ViewBindings.findChildViewById<TextView>(this, R.id.effectTitleView)
            ?: throw missingViewError(R.id.effectTitleView)
        binding = BorderedProgressBinding(downloadingAnimationView, effectDownloadBtn, effectImageView, effectTitleView)

        // Each get call below reads by styleable index and returns the given default when that
        // attribute is not set.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ActionableEffectView)
        activeScale = attributes.getFloat(3, 1.2f)
        restScale = attributes.getFloat(4, 1.0f)
        binding.effectImageView.cornerRadius = attributes.getDimension(1, 0f)
        binding.effectTitleView.isVisible = attributes.getBoolean(5, true)
        binding.effectImageView.setBorderDrawable(attributes.getResourceId(0, DEFAULT_VALUE))

        val defaultIcon = attributes.getResourceId(2, R.drawable.ic_default)
        binding.effectDownloadBtn.setImageResource(defaultIcon)
        // Recycle only after the last read, because the TypedArray must not be used after it.
        attributes.recycle()

        // Lets the enlarged image draw past its own bounds instead of being clipped.
        clipChildren = false
        // Returning true for every event consumes the whole gesture, so a click listener on this
        // view would not fire.
        setOnTouchListener { _, event -> onEffectTouch(event) }
    }

    /**
     * A press scales the image up to activeScale; when that animation ends without being cancelled, clickHandler
     * applies the effect. Lifting or cancelling the touch cancels it and scales the image back to restScale.
     */
    private fun onEffectTouch(event: MotionEvent): Boolean {
        // ACTION_MOVE is ignored, so dragging off the view keeps the image enlarged until the
        // finger lifts. Example: if the finger lifts after 120 ms, the 200 ms scale-up is
        // cancelled before it ends; if it lifts after 250 ms, the scale-up has already ended when
        // the up arrives.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> binding.effectImageView.animate()
                .scaleX(activeScale)
                .scaleY(activeScale)
                .setDuration(200)
                .setListener(clickHandler)
                .start()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                binding.effectImageView.animate().cancel()
                animateToRestScale()
            }
        }
        return true
    }

    /**
     * Scales the image back to restScale over 200 ms. Clearing the listener keeps one left on the
     * image's animator by an earlier animation from getting callbacks. The progress indicator is
     * left to the item's binding, which shows it while the effect downloads.
     */
    fun animateToRestScale() {
        binding.effectImageView
            .animate()
            .apply { clearAnimation() }
            .scaleX(restScale)
            .scaleY(restScale)
            .setDuration(200)
            .setListener(null)
            .start()
    }

    companion object {
        /**
         * Fallback resource id passed to setBorderDrawable when the border attribute is not set.
         */
        const val DEFAULT_VALUE = 0
    }

    /** The effect shown, null until setEffect (EffectAnimationListener). */
    fun getEffect(): Effect? = effect

    /**
     * Takes a non-null effect, so once this has run getEffect stops returning null. Only the title
     * is updated here; the image is left unchanged.
     */
    fun setEffect(newEffect: Effect) {
        effect = newEffect
        binding.effectTitleView.text = newEffect.title
    }
}
