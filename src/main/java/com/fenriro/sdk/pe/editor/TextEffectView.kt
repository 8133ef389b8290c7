/*
 * Shows one ImageView per text effect, placed, scaled and rotated from the effect's coordinates
 * and clipped to the screen viewport. Views are tied to effects by a view tag, which every lookup
 * uses to update, remove or create them. Each view handles its own gestures, and a down touch that
 * misses every view reports null to the action callback.
 */
package com.fenriro.sdk.pe.editor

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.children
import androidx.core.view.doOnNextLayout
import com.fenriro.sdk.ve.demo.R.id as ResourceIds
import app.editor2.EffectCoordinateMapper
import app.editor2.EffectTouchListener
import androidx.lifecycle.Observer
import app.effects.parcel.TextCoordinatesParams
import app.effects.parcel.TextEffectData
import app.gesture.ActionConfig
import app.gesture.GestureHandler
import app.ui.support.GlideBitmapLoader
import gl.Viewport
import kotlin.math.roundToInt

internal class TextEffectView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, DEFAULT_FLAGS) {
    private var actionCallback: Observer<TextEffectData?>? = null
    var anchorView: View? = null

    var onActionCallback: Observer<TextEffectData?>?
        get() = actionCallback
        set(value) {
            actionCallback = value
        }

    /**
     * Returns the callback or throws IllegalStateException when none is set.
     */
    private val requireActionCallback: Observer<TextEffectData?>
        get() = actionCallback
            ?: throw IllegalStateException("Callback must not be null")

    var gesturesEnabled: Boolean = true

    init {
        layoutDirection = LAYOUT_DIRECTION_LTR
    }

    private var effects: Set<TextEffectData> = emptySet()

    private val clipRect: Rect = Rect()

    /**
     * Updates each stored effect's view after requestLayout. A child counts as an effect's view
     * only if its tagged effect equals the whole effect, and effects with no such child get a new
     * view added.
     */
    var screenViewport: Viewport? = null
        set(value) {
            field = value
            requestLayout()
            effects.forEach { effect ->
                val view = children.find { it.getTaggedEffect() == effect }
                if (view != null) {
                    if (view is ImageView) {
                        view.layoutParams = createLayoutParams(effect)
                        view.applyTransform(effect.coordinatesParams)
                    }
                } else {
                    addView(createEffectView(effect))
                }
            }
        }

    /**
     * Returning true while gestures are disabled takes the touch stream from the effect views, so
     * their touch listeners get nothing.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return !gesturesEnabled || super.onInterceptTouchEvent(ev)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val viewport = screenViewport ?: return
        val (vw, vh, vl, vt) = viewport
        // The viewport destructures as width, height, left, top; (300, 400, 10, 20) clips children
        // to (10, 20, 310, 420).
        clipRect.set(vl, vt, vl + vw, vt + vh)
        clipBounds = clipRect
    }

    /**
     * Only ACTION_DOWN is checked, against each child's hit rect in this view's coordinates. A
     * child at (10, 10, 110, 60) and a touch at (200, 30) give no hit, so the callback receives
     * null.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.actionMasked == MotionEvent.ACTION_DOWN) {
            val x = event.x.toInt()
            val y = event.y.toInt()
            val rect = Rect()
            // A touch outside every effect view clears the selection
            children.firstOrNull { child ->
                child.getHitRect(rect)
                rect.contains(x, y)
            } ?: actionCallback?.onChanged(null)
        }
        return super.onTouchEvent(event)
    }

    fun setImageLoader(imageLoader: GlideBitmapLoader) {
    }

    fun setEffects(objectEffects: Set<TextEffectData>) {
        // Until the view is attached with no layout pending, the call is retried on the next
        // layout with the same set. With no viewport the set is only stored, and its views are
        // made later by the screenViewport setter.
        if (isAttachedToWindow && !isLayoutRequested) {
            effects = objectEffects.toSet()
            if (screenViewport != null) {
                removeStaleViews(children, objectEffects)
                for (effect in objectEffects) {
                    setTextEffect(effect)
                }
                children
            }
        } else {
            doOnNextLayout {
                setEffects(objectEffects)
            }
        }
    }

    // Removes child views whose effect id is not in the given set
    private fun removeStaleViews(children: Sequence<View>, effects: Set<TextEffectData>) {
        // Collected into a list first so views are not removed while the child sequence is being
        // walked.
        children.asSequence()
            .filter { child ->
                effects.none {
                    it.id == child.getTaggedEffect()?.id
                }
            }
            .toList()
            .forEach {
                removeView(it)
            }
    }

    /**
     * Matches by id. Empty text removes any existing view and creates none; otherwise the found
     * view is updated in place and re-tagged so later lookups see the new data.
     */
    private fun setTextEffect(effect: TextEffectData) {
        val view = children.find { it.getTaggedEffect()?.id == effect.id } as? ImageView
        if (effect.text.isEmpty()) {
            if (view != null) {
                removeView(view)
            }
            return
        }
        if (view != null) {
            view.setImageBitmap(effect.bitmap)
            view.setTag(ResourceIds.tag_object_effect, effect)
            view.layoutParams = createLayoutParams(effect)
            view.applyTransform(effect.coordinatesParams)
        } else {
            addView(createEffectView(effect))
        }
        invalidate()
    }

    private fun View.getTaggedEffect(): TextEffectData? {
        return getTag(ResourceIds.tag_object_effect) as? TextEffectData
    }

    private fun View.applyTransform(params: TextCoordinatesParams) {
        x = params.posX
        y = params.posY
        val scale = params.scale
        scaleX = scale
        scaleY = scale
        rotation = params.rotation
    }

    /**
     * The tag must be set here, since every lookup in this class finds effect views through it.
     * The touch listener drives a gesture handler whose mapper is tied to this container and the
     * new view.
     */
    fun createEffectView(effect: TextEffectData): ImageView {
        val view = ImageView(context)
        view.id = View.generateViewId()
        view.setTag(ResourceIds.tag_object_effect, effect)
        view.layoutParams = createLayoutParams(effect)
        view.setImageBitmap(effect.bitmap)
        view.applyTransform(effect.coordinatesParams)
        val actionConfig = ActionConfig()
        val gestureHandler = GestureHandler(
            EffectCoordinateMapper(this, view),
            actionConfig,
        )
        val listener = EffectTouchListener(
            this, 1,
            gestureHandler
        )
        view.setOnTouchListener(listener)
        view.visibility = View.VISIBLE
        return view
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        /**
         * Sizes are rounded to whole pixels, so 120.6 by 80.4 becomes 121 by 80.
         */
        private fun createLayoutParams(effect: TextEffectData): LayoutParams = LayoutParams(
            effect.coordinatesParams.width.roundToInt(),
            effect.coordinatesParams.height.roundToInt(),
        )
    }
}
