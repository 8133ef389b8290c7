/*
 * Shows one CheckableEffect as an image with a title taken from an inflated EffectItemHolder, and
 * styles both by the effect's checked flag. The first init block reads the styled attributes once.
 * From them it fixes the two scales, the two text styles, the image size, corner radius, border
 * and margins, and the layout position. It then reconnects the image and title constraints to suit
 * that position. Assigning effect sets the border and title style at once and resets the scale;
 * animateScale later animates toward the scale that matches the checked flag. effect must be
 * assigned before its getter or animateScale is used, because the backing field is lateinit.
 */
package com.fenriro.sdk.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.fenriro.sdk.core.effects.CheckableEffect
import com.fenriro.sdk.ve.demo.R
import extensions.setMarginsWithFlags
import app.ui.holders.EffectItemHolder


class CheckableEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Declared before the init blocks, so the inflated children already exist when init casts,
     * sizes and constrains them.
     */
    private val binding = EffectItemHolder.inflate(LayoutInflater.from(context), this)

    private val checkedScale: Float
    private val uncheckedScale: Float
    private val normalTextStyle: Int
    private val activeTextStyle: Int

    private val type: Layout.Position
    private lateinit var checkableEffect: CheckableEffect
    /**
     * Reading this before the first assignment throws UninitializedPropertyAccessException from
     * the lateinit backing field.
     */
    var effect: CheckableEffect
        get() {
            return checkableEffect
        }
        set(newEffect) {
            checkableEffect = newEffect

            (binding.thirdChildView as BorderedImageView).drawBorder = newEffect.checked
            val title = effect.effect.title
            with(binding.titleView) {
                text = title
                setTextAppearance(if (effect.checked) activeTextStyle else normalTextStyle)
            }

            // The scale is reset without animation even for a checked effect; calling animateScale
            // afterwards is what brings a checked item to checkedScale.
            scaleX = uncheckedScale
            scaleY = uncheckedScale
        }

    /**
     * Example with the attribute defaults: a checked effect animates to 1.2 and an unchecked one
     * to 1.0, both over 200 ms.
     */
    fun animateScale() {
        animate()
            .scaleX(if (effect.checked) checkedScale else uncheckedScale)
            .scaleY(if (effect.checked) checkedScale else uncheckedScale)
            .setDuration(200)
            .start()
    }

    fun getEffectImage(): BorderedImageView {
        return binding.thirdChildView as BorderedImageView
    }

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CheckableEffectView)
        checkedScale = ta.getFloat(10, 1.2f)
        uncheckedScale = ta.getFloat(11, 1f)

        val image = binding.thirdChildView as BorderedImageView
        image.cornerRadius = ta.getDimension(2, 0f)
        image.setBorderDrawable(
            ta.getResourceId(1, 0)
        )
        val defaultMargin = ta.getDimensionPixelOffset(
            5,
            0
        )
        val textMargin = ta.getDimensionPixelOffset(
            7,
            0
        )
        image.setMarginsWithFlags(defaultMargin, defaultMargin, defaultMargin)

        val size = ta.getDimensionPixelSize(4, 0)
        // A size of 0, which is the default, keeps the image's inflated layout width and height.
        if (size > 0) {
            val lp = image.layoutParams as ConstraintLayout.LayoutParams
            lp.width = size
            lp.height = size
            image.layoutParams = lp
        }

        // set position
        type = enumValues<Layout.Position>().first {
            // The stored integer is matched against enum ordinals, with ordinal 2 as the default;
            // an integer that matches no ordinal makes first throw NoSuchElementException.
            it.ordinal == ta.getInt(8, 2)
        }
        // The constraints are copied from the current children, changed for the chosen position,
        // and written back in one step by applyTo.
        val set = ConstraintSet()
        set.clone(this)
        when (type) {
            // The image bottom is pinned to the parent bottom with the default margin, and the
            // title bottom is aligned to the image bottom with the text margin, so the title sits
            // over the lower part of the image.
            Layout.Position.CENTER -> {
                set.connect(
                    image.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM, defaultMargin
                )
                set.connect(
                    binding.titleView.id, ConstraintSet.BOTTOM,
                    image.id, ConstraintSet.BOTTOM, textMargin
                )
            }
            // The image sits above the title, separated by textMargin, and the title sits on the
            // parent bottom with the default margin as bottom padding. goneBottomMargin keeps the
            // same gap when the title is GONE.
            Layout.Position.START -> {
                set.connect(
                    image.id, ConstraintSet.BOTTOM, binding.titleView.id,
                    ConstraintSet.TOP, textMargin
                )
                binding.titleView.let { view ->
                    set.connect(
                        view.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM
                    )
                    view.setPadding(
                        view.paddingLeft, view.paddingTop,
                        view.paddingRight, defaultMargin
                    )
                }
                set.getConstraint(image.id).layout.goneBottomMargin = defaultMargin
            }
            // Only the image is constrained here, because the title is hidden below for this
            // position.
            Layout.Position.TOP -> set.connect(
                image.id, ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, defaultMargin
            )
        }
        set.applyTo(this)

        // TOP never shows the title, and setTitleVisible keeps that rule.
        binding.titleView.visibility = if (type != Layout.Position.TOP) View.VISIBLE else View.GONE
        // The text styles are read before recycle, after which the TypedArray must not be touched.
        normalTextStyle = ta.getResourceId(
            9,
            R.style.TextEffectItemNormal
        )
        activeTextStyle = ta.getResourceId(
            0,
            R.style.TextEffectItemActive
        )
        ta.recycle()
    }

    fun setTitleVisible(value: Boolean) {
        binding.titleView.visibility = if (value && type != Layout.Position.TOP)
            View.VISIBLE
        else View.GONE
    }

    /**
     * This block runs after the first one, in declaration order. Turning off clipping lets
     * children draw outside this layout's bounds.
     */
    init {
        clipChildren = false
    }

}
