/*
 * Builds a list item for an AR effect from an inflated holder. At construction it reads styled
 * attributes for the scales, icon corners and border, placeholder image, margins, title position
 * and text styles. It then rewires the constraints to place the title relative to the icon.
 * Assigning effect updates the border, title text and text style from the checked and downloading
 * flags, and applies the resting scale.
 */
package com.fenriro.sdk.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenriro.sdk.core.effects.CheckableArEffect
import com.fenriro.sdk.ve.demo.R
import app.util.AppUtils
import s.IntHashes
import androidx.constraintlayout.widget.ConstraintSet
import app.effects.ui.ThemeAttrs
import app.ui.holders.EffectItemHolder

class CheckableArEffectView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    /**
     * Inflation runs as a field initializer before init, so init can already reach the child
     * views.
     */
    @JvmField val binding: EffectItemHolder = EffectItemHolder.inflate(LayoutInflater.from(context), this)
    /**
     * Both scales are read in init, and the effect setter applies only scale to both axes.
     */
    @JvmField val scale: Float
    @JvmField val activeScale: Float
    private var matchedIndex: Int = 0
    private var normalTextStyle: Int = 0
    private var activeTextStyle: Int = 0

    /**
     * Reading effect before it is first assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var checkableArEffect: CheckableArEffect

    init {
        val attributes = context.obtainStyledAttributes(attrs, ThemeAttrs.twelveAttrs)
        activeScale = attributes.getFloat(10, 1.2f)
        scale = attributes.getFloat(11, 1.0f)
        val corners = attributes.getDimension(2, 0f)
        // The cast throws ClassCastException if the holder's third child is not a
        // BorderedImageView.
        with(binding.thirdChildView as BorderedImageView) {
            cornerRadius = corners
            setBorderDrawable(attributes.getResourceId(1, 0))
        }

        (binding.secondChildView as ImageView).setImageResource(
            attributes.getResourceId(3, R.drawable.ic_default)
        )

        val iconMarginStart = attributes.getDimensionPixelOffset(5, 0)
        val iconMarginBottom = attributes.getDimensionPixelOffset(6, 0)
        val titleTopMargin = attributes.getDimensionPixelOffset(7, 0)

        // The same iconMarginStart value fills two of the margin arguments.
        AppUtils.setMarginsWithFlags(
            binding.thirdChildView as BorderedImageView,
            iconMarginStart,
            iconMarginBottom,
            iconMarginStart,
            0,
            8
        )

        // With the default of 2, matchedIndex is the value whose code is 2. first throws
        // NoSuchElementException if no value has a matching code, so an unmatched attribute fails
        // construction.
        val pos = attributes.getInt(8, 2)
        matchedIndex = IntHashes.values(3).first {
            IntHashes.codeOf(it) == pos
        }

        // Rebuild constraints to place the title relative to the icon
        // (sides: 3 = top, 4 = bottom; 0 = parent)
        ConstraintSet().let {
            // clone copies the current child constraints, so only the connections below change
            // before applyTo writes them back.
            it.clone(this)
            when (IntHashes.codeOf(matchedIndex)) {
                0 -> {
                    it.connect(binding.thirdChildView.id, 4, 0, 4, iconMarginStart)
                    // In case 0 the title's bottom lines up with the icon's bottom, offset by
                    // titleTopMargin.
                    it.connect(binding.titleView.id, 4, binding.thirdChildView.id, 4, titleTopMargin)
                }
                1 -> {
                    it.connect(binding.titleView.id, 3, binding.thirdChildView.id, 4, titleTopMargin)
                    // In case 1 the title hangs between the icon's bottom and the parent's bottom,
                    // and a bias of 0 pins it just under the icon.
                    it.connect(binding.titleView.id, 4, 0, 4)
                    it.getConstraint(binding.titleView.id).apply {
                        layout.verticalBias = 0f
                    }
                }
                2 -> {
                    // The default case pins only the icon, using iconMarginStart as its bottom
                    // margin.
                    it.connect(binding.thirdChildView.id, 4, 0, 4, iconMarginStart)
                }
            }
            it.applyTo(this)
        }

        // This compares matchedIndex itself, not its code, with 3.
        binding.titleView.visibility = if (matchedIndex != 3) View.VISIBLE else View.GONE

        normalTextStyle = attributes.getResourceId(9, R.style.TextEffectItemNormal)
        activeTextStyle = attributes.getResourceId(0, R.style.TextEffectItemActive)

        attributes.recycle()
        // This lets children draw past this layout's bounds.
        clipChildren = false
    }

    var effect: CheckableArEffect
        get() = checkableArEffect
        set(newEffect) {
            checkableArEffect = newEffect
            with (binding.thirdChildView as BorderedImageView) {
                // A checked effect that is still downloading gets no border and the normal style,
                // so it looks unchecked.
                drawBorder = checkableArEffect.checked && !checkableArEffect.isDownloading
            }

            binding.titleView.text = checkableArEffect.arEffect.name
            // The appearance is set on every assignment, so moving from a checked effect to an
            // unchecked one restores the normal style.
            binding.titleView.setTextAppearance(
                when {
                    checkableArEffect.checked && !checkableArEffect.isDownloading -> {
                        activeTextStyle
                    }
                    else -> normalTextStyle
                }
            )
            // Every assignment resets both axes to scale, which undoes any other scale applied to
            // the view.
            scaleX = scale
            scaleY = scale
        }

    fun setTitleVisible(visible: Boolean) {
        // Passing true still hides the title when matchedIndex is 3, which keeps the layout chosen
        // in init.
        val needShow = visible && matchedIndex != 3
        binding.titleView.visibility = if (needShow) View.VISIBLE else View.GONE
    }

}
