/*
 * Builds a compound view of an image plus a text container holding a title and a subtitle, set up
 * once from the TitledImageView styled attributes in the constructor. The constructor inflates the
 * layout and binds the four children into an ImageTextHolder. It then sizes the image and picks
 * orientation, child order and padding from the description position, and only after that applies
 * the title and subtitle text and styling. The stored description position later decides whether
 * setDescription and setSubtitle may show text, so it must be set before those calls. Callers
 * register icons with setStateIcons before setActive or applyDisabledState, which swap the image
 * and the title color.
 */
package com.fenriro.sdk.core.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBindings
import com.fenriro.sdk.ve.demo.R
import app.ui.holders.ImageTextHolder

open class TitledImageView : LinearLayout {

    companion object {
        private const val TAG = "TitledImageView"

        private const val DEFAULT_VALUE = 0
    }

    // Ordinals match the values of the descriptionPosition attribute
    private enum class DescPosition {
        ON_LEFT,
        BELOW,
        ON_RIGHT,
        GONE
    }

    /**
     * Holds the inflated children; filled once in the constructor and exposed so subclasses can
     * restyle the title.
     */
    val binding: ImageTextHolder
    /**
     * Drawable resource ids per state, null until setStateIcons runs; disabledStateIcon may stay
     * null even after that.
     */
    private var nonActiveStateIcon: Int? = null
    private var activeStateIcon: Int? = null
    private var disabledStateIcon: Int? = null

    private var descriptionPosition: DescPosition = DescPosition.GONE

    /**
     * Read from attribute index 0; when true it also locks the content description, see
     * setContentDescription.
     */
    private val permanent: Boolean
    var subtitleAvailable: Boolean = false

    /**
     * Used for XML inflation; delegates with a zero default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // Inflates with this view as parent, so the layout's children become direct children that
        // reorderChildren can later move.
        LayoutInflater.from(context).inflate(R.layout.view_control, this)
        // Each required child is looked up after inflation; a missing id fails at once with a
        // NullPointerException naming the resource.
        val imageView = ViewBindings.findChildViewById<PermanentImageView>(this, R.id.titledImageImage)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.titledImageImage)
            )
        val titleView = ViewBindings.findChildViewById<TextView>(this, R.id.titledImageText)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.titledImageText)
            )
        val containerLayout = ViewBindings.findChildViewById<LinearLayout>(this, R.id.titledImageTextContainer)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.titledImageTextContainer)
            )
        val subtitleView = ViewBindings.findChildViewById<TextView>(this, R.id.titledImageTextSubtitle)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.titledImageTextSubtitle)
            )
        val view = ImageTextHolder(
            imageView,
            titleView,
            containerLayout,
            subtitleView
        )
        binding = view
        orientation = VERTICAL

        // Values below are read by position in the R.styleable.TitledImageView array; ta must stay
        // open until the recycle at the end of the constructor.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.TitledImageView)

        permanent = ta.getBoolean(0, false)

        val image = ta.getDrawable(13)
        // A missing size attribute yields 0 pixels for that image dimension.
        val imageWidth = ta.getDimensionPixelOffset(
            12,
            DEFAULT_VALUE
        )
        val imageHeight = ta.getDimensionPixelOffset(
            11,
            DEFAULT_VALUE
        )
        view.imageView.apply {
            // Mutates the existing layout params and assigns them back so the image is laid out
            // again with the new size.
            layoutParams = layoutParams.apply {
                this.width = imageWidth
                this.height = imageHeight
            }
            image?.let(::setImageDrawable)
            permanentState = permanent
        }
        // A permanent image gets a fixed description here, which setContentDescription will not
        // overwrite.
        if (permanent) {
            contentDescription = context.getString(R.string.titled_image_icon_cd_permanent)
        }

        val indentHorizontal =
            ta.getDimensionPixelSize(6, 0)
        val indentVertical = ta.getDimensionPixelSize(7, 0)

        // Maps the integer attribute back to the enum by ordinal; a value outside 0 to 3 makes
        // first throw NoSuchElementException.
        val position = ta.getInt(8, DescPosition.GONE.ordinal)
        descriptionPosition = DescPosition.values().first { it.ordinal == position }
        when (val descPosition = descriptionPosition) {
            // Description on the left: horizontal row, container moved first, image centered
            // vertically against the text.
            DescPosition.ON_LEFT -> {
                orientation = HORIZONTAL
                reorderChildren(isDescAbove = true)
                // Container gets indentVertical on its left and indentHorizontal on its right,
                // using absolute sides here and relative sides in the other branches.
                view.containerLayout.setPadding(indentVertical, 0, indentHorizontal, 0)
                val layoutParams = view.imageView.layoutParams as LayoutParams
                layoutParams.gravity = Gravity.CENTER_VERTICAL
                view.imageView.layoutParams = layoutParams
            }
            // Image stays first so the text sits underneath; the indents become top and bottom
            // padding.
            DescPosition.BELOW -> {
                orientation = VERTICAL
                reorderChildren(isDescAbove = false)
                view.containerLayout.setPaddingRelative(0, indentVertical, 0, indentHorizontal)
            }
            DescPosition.ON_RIGHT -> {
                orientation = HORIZONTAL
                reorderChildren(isDescAbove = false)
                view.containerLayout.setPaddingRelative(indentVertical, 0, indentHorizontal, 0)
                val layoutParams = view.imageView.layoutParams as LayoutParams
                layoutParams.gravity = Gravity.CENTER_VERTICAL
                view.imageView.layoutParams = layoutParams
            }
            else -> {
                // Only GONE arrives here; the view keeps vertical orientation and the inflated
                // child order.
                val message = "setDescriptionPosition: unhandled state - ${descPosition.name}"
                Log.w(TAG, message)
            }
        }

        // Runs after descriptionPosition is set, because setDescription uses it to decide
        // visibility; an absent attribute gives an empty title that stays hidden.
        val desc = ta.getString(1) ?: ""
        setDescription(desc)

        view.titleView.apply {
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(
                    9, 0
                ).toFloat()
            )

            // Without a color attribute the title falls back to white in every state.
            val textColors = ta.getColorStateList(
                5
            ) ?: ColorStateList.valueOf(Color.WHITE)
            setTextColor(textColors)

            val textFont = ta.getResourceId(
                10, 0
            )
            // Zero means no font resource was given, so the default typeface is kept.
            if (textFont != 0) {
                typeface = ResourcesCompat.getFont(context, textFont)
            }

            if (ta.getBoolean(4, false)) {
                setShadowLayer(
                    2f, 1f, 1f, Color.parseColor("#4c000000")
                )
            }
            // Marquee scrolling only runs while the TextView is selected, hence isSelected; a
            // repeat limit of -1 repeats forever.
            if (ta.getBoolean(3, false)) {
                setSingleLine()
                ellipsize = TextUtils.TruncateAt.MARQUEE
                marqueeRepeatLimit = -1
                isHorizontalFadingEdgeEnabled = true
                setFadingEdgeLength(16)
                isSelected = true
            }

            // Defaults to 0, which is View.TEXT_ALIGNMENT_INHERIT.
            textAlignment = ta.getInteger(2, DEFAULT_VALUE)
        }

        // The subtitle's visibility follows the same description-position rule as the title.
        val subtitle = ta.getString(14) ?: ""
        setSubtitle(subtitle)
        subtitleAvailable = ta.getBoolean(17, false)

        // Mirrors the title styling but reads the subtitle's own attribute indices.
        view.subtitleView.apply {
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(
                    19, 0
                ).toFloat()
            )

            val textColors = ta.getColorStateList(
                18
            ) ?: ColorStateList.valueOf(Color.WHITE)
            setTextColor(textColors)

            val textFont = ta.getResourceId(
                20, 0
            )
            if (textFont != 0) {
                typeface = ResourcesCompat.getFont(context, textFont)
            }

            if (ta.getBoolean(16, false)) {
                setShadowLayer(
                    2f, 1f, 1f, Color.parseColor("#4c000000")
                )
            }
            if (ta.getBoolean(15, false)) {
                setSingleLine()
                ellipsize = TextUtils.TruncateAt.MARQUEE
                marqueeRepeatLimit = -1
                isHorizontalFadingEdgeEnabled = true
                setFadingEdgeLength(16)
                isSelected = true
            }
        }

        // Releases the TypedArray; no attribute may be read after this.
        ta.recycle()
    }

    fun getDescription(): CharSequence = binding.titleView.text

    fun getImageView(): ImageView = binding.imageView

    /**
     * Reverses the order of all children by removing each from last to first and appending it
     * again, and only when the container is not yet where isDescAbove wants it. With image then
     * container and isDescAbove true, index 1 is re-added in place, then the image at index 0
     * moves to the end, giving container then image. A second call with the same flag does nothing
     * because the check finds the container already in place.
     */
    private fun reorderChildren(isDescAbove: Boolean) {
        val descAboveIq =
            isDescAbove && getChildAt(0) != binding.containerLayout
        val descBelowWithImageAbove =
            !isDescAbove && getChildAt(0) == binding.containerLayout
        if (descAboveIq || descBelowWithImageAbove) {
            // reorder
            var count = childCount
            var i = count
            while (--i >= 0) {
                val child = getChildAt(i)
                removeViewAt(i)
                addView(child)
            }
        }
    }

    /**
     * Ignored for permanent views, so the description set in the constructor is kept.
     */
    fun setContentDescription(@StringRes id: Int) {
        if (!permanent) {
            contentDescription = context.getString(id)
        }
    }

    /**
     * Text is always stored but shown only when the position is not GONE and the text is
     * non-empty; with GONE, setting text never makes it visible.
     */
    fun setDescription(descriptionText: String) {
        with(binding.titleView) {
            visibility = if (descriptionPosition != DescPosition.GONE && descriptionText.isNotEmpty()) View.VISIBLE else View.GONE
            text = descriptionText
        }
    }

    /**
     * Shows or hides the whole text container, title and subtitle together, without touching their
     * own visibility flags.
     */
    fun setDescriptionVisibility(visible: Boolean) =
        binding.containerLayout.setVisibility(
            if (visible) View.VISIBLE else View.GONE
        )

    fun setDescriptionGravity(gravity: Int) {
        with(binding.containerLayout as LinearLayout) {
            setGravity(gravity)
        }
    }

    fun setSubtitle(subtitleText: String) {
        with(binding.subtitleView) {
            visibility = if (descriptionPosition != DescPosition.GONE && subtitleText.isNotEmpty()) View.VISIBLE else View.GONE
            text = subtitleText
        }
    }

    fun setImageResource(@DrawableRes imageResId: Int) {
        binding.imageView.setImageResource(imageResId)
    }

    fun setImageBackgroundResource(@DrawableRes imageResId: Int) {
        binding.imageView.setBackgroundResource(imageResId)
    }

    /**
     * Forces the view enabled, which also leaves the disabled state, sets activated, restores a
     * white title and swaps to the active or non-active icon. Without an earlier setStateIcons the
     * icon stays as it is and only a warning is logged.
     */
    fun setActive(active: Boolean) {
        isEnabled = true
        isActivated = active
        binding.titleView.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.white
            )
        )
        if (active) {
            if (activeStateIcon != null) {
                setImageResource(activeStateIcon!!)
            } else {
                val message = "activeStateIcon not found"
                Log.w(TAG, message)
            }
        } else {
            if (nonActiveStateIcon != null) {
                setImageResource(nonActiveStateIcon!!)
            } else {
                val message = "nonActiveStateIcon not found"
                Log.w(TAG, message)
            }
        }
    }

    /**
     * Swaps to the disabled icon if one was registered, then disables the view and dims the title;
     * a null disabled icon still disables, with only a warning.
     */
    fun applyDisabledState() {
        if (disabledStateIcon != null) {
            setImageResource(disabledStateIcon!!)
        } else {
            Log.w(TAG, "disabledStateIcon not found")
        }
        isEnabled = false
        binding.titleView.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.white60
            )
        )
    }

    /**
     * Only stores the ids; the image changes at the next setActive or applyDisabledState.
     */
    fun setStateIcons(
        @DrawableRes nonActiveStateIcon: Int,
        @DrawableRes activeStateIcon: Int,
        @DrawableRes disabledStateIcon: Int?
    ) {
        this.nonActiveStateIcon = nonActiveStateIcon
        this.activeStateIcon = activeStateIcon
        this.disabledStateIcon = disabledStateIcon
    }
}
