/*
 * Shows object effects (text, sticker, interaction images and blur shapes) as child views over a
 * viewport, and reports selection, moves and deletions back through an EffectCallback. setEffects
 * waits for layout, stores the effects, drops views whose effect is gone, then adds or updates one
 * view per effect, orders them on z and shows only those active at the requested time. Positions
 * and sizes are converted between effect-resolution units (the callback's size) and viewport
 * pixels, one way by positionView and createLayoutParams and back by createCoordinatesParams.
 * onActionCallback must be set before any effect view is created or positioned, and screenViewport
 * must be set before views are built.
 */
package com.fenriro.sdk.veui.ui.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.children
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import animation.playAnimatorsTogether
import animation2.AnimationsKt
import animation2.UiHelpersKt
import app.jallalio.gesture.CircleShape
import app.jallalio.gesture.FloatingBlurView
import app.jallalio.gesture.SquareShape
import app.compat.EffectCallback
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.veui.domain.ObjectEffectCoordinatesParams
import com.fenriro.sdk.veui.domain.effects.ObjectEffect
import com.fenriro.sdk.veui.domain.effects.ObjectEffect.BlurEffect
import com.fenriro.sdk.veui.domain.effects.ObjectEffect.InteractionEffect
import com.fenriro.sdk.veui.domain.effects.ObjectEffect.StickerEffect
import com.fenriro.sdk.veui.domain.effects.ObjectEffect.TextEffect
import app.effects6.OvalShapeType
import app.effects6.RectangleShapeType
import app.editor.binding.SingleImageBinding
import app.gesture.ActionConfig
import app.gesture.GestureHandler
import app.editor2.EffectCoordinateMapper
import app.media.ImageLoader
import gl.Viewport
import kotlin.math.roundToInt

class BoardView : FrameLayout {

    /**
     * Read from styleable index 4, default true; when false, showDeleteButton does nothing and a
     * drop on the button never deletes.
     */
    private val deleteEnabled: Boolean
    /**
     * Index 3 goes to [0] and index 2 to [1]; only read through getBorderColors.
     */
    private val borderColors: IntArray
    /**
     * Lazy so the constructor has filled backgroundColors before the first value is read. A plain
     * initializer would run first and index an empty array.
     */
    private val backgroundColorAnimator: ValueAnimator by lazy(LazyThreadSafetyMode.NONE) {
        ValueAnimator.ofArgb(backgroundColors[0]).apply {
            addUpdateListener { animator ->
                setBackgroundColor(animator.animatedValue as Int)
            }
            // Gives animatedValue a color before the first start, because animateBackground reads
            // it as the start of each fade.
            setCurrentFraction(0F)
        }
    }
    /**
     * Kept so a running fade can be cancelled before the next one starts.
     */
    private var deleteAnimator: AnimatorSet? = null

    // Area of the delete button, extended by the touch slop
    private val deleteBtnRect: Rect by lazy(LazyThreadSafetyMode.NONE) {
        // Built once, on first use, from the button's hit rect in board coordinates. A negative
        // inset grows it by the slop on each side, e.g. slop 8 turns 100,100-148,148 into
        // 92,92-156,156. Later moves of the button are not picked up.
        val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        Rect().apply {
            binding.rootView.getHitRect(this)
            inset(-touchSlop, -touchSlop)
        }
    }
    /**
     * Reused on every layout to avoid allocating a Rect.
     */
    private val clipRect = Rect()
    var anchorView: View? = null
    /**
     * [0] is the idle color (styleable index 1) and [1] the color during a gesture (index 0).
     */
    private var backgroundColors = intArrayOf()

    /**
     * Its rootView is the delete button image. It is the only child without an effect tag that
     * removeStaleViews keeps.
     */
    @JvmField val binding: SingleImageBinding
    /** Loader for sticker images */
    private var imageLoader: ImageLoader? = null

    /**
     * Receives deselection, deletions and coordinate updates, and its size is the effect
     * resolution used for every coordinate conversion.
     */
    var onActionCallback: EffectCallback? = null

    /**
     * Throws IllegalStateException when no callback is set; positionView, createCoordinatesParams
     * and createLayoutParams all go through it.
     */
    private val requireActionCallback: EffectCallback
        get() = onActionCallback ?: error("Callback must not be null")

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {

        LayoutInflater.from(context).inflate(R.layout.view_editor_board, this)
        // Fails construction with NullPointerException when the inflated layout lacks the delete
        // image.
        val deleteImage = ViewBindings.findChildViewById<ImageView>(this, R.id.editorBoardDeleteImage)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.editorBoardDeleteImage)
            )
        binding = SingleImageBinding(deleteImage)

        // force ltr
        layoutDirection = View.LAYOUT_DIRECTION_LTR

        // The styleable indices are read in reverse, so [0] holds index 1 (or 3) and [1] holds
        // index 0 (or 2); missing colors become transparent.
        val attributeSet = IntArray(2)
        val borderSet = IntArray(2)

        // apply reads every attribute before the chained recycle() releases the TypedArray.
        context.obtainStyledAttributes(attrs, R.styleable.BoardView).apply {
            attributeSet[0] = getColor(1, Color.TRANSPARENT)
            attributeSet[1] = getColor(0, Color.TRANSPARENT)
            backgroundColors = attributeSet

            borderSet[0] = getColor(3, Color.TRANSPARENT)
            borderSet[1] = getColor(2, Color.TRANSPARENT)
            borderColors = borderSet

            with(binding.rootView) {
                setImageResource(getResourceId(5, R.drawable.ic_default))
            }

            deleteEnabled = getBoolean(4, true)

        }.recycle()
    }

    /** Current viewport into which effects are placed */
    var screenViewport: Viewport? = null
        set(defaultViewport) {
            // The new layout refreshes the clip in onLayout. Each stored effect is then matched to
            // a child by stableUuid and either gets a new view or a new size and position for the
            // new viewport.
            field = defaultViewport
            requestLayout()

            effects.forEach { fxInstance ->
                val view = children.find { getEffectFromView(it)?.stableUuid == fxInstance.stableUuid }

                if (view == null) {
                    // New views are already sized and positioned by their creator, so the rest of
                    // the loop is skipped for them.
                    addView(
                        when (fxInstance) {
                            is TextEffect -> createTextView(fxInstance)
                            is StickerEffect -> createStickerView(fxInstance)
                            is InteractionEffect -> createInteractionView(fxInstance)
                            is BlurEffect -> createBlurView(fxInstance)
                        }
                    )
                    return@forEach
                }

                // A child's type decides how it is refitted: only ImageView and FloatingBlurView
                // children are refitted, and any other matched type is left as it is.
                when (view) {
                    is ImageView -> {
                        view.layoutParams = createLayoutParams(fxInstance)
                        positionView(
                            view,
                            fxInstance.coordinatesParams,
                            scaleEnabled = true,
                            rotationEnabled = true,
                        )
                    }

                    is FloatingBlurView -> {
                        // Blur views size their content layout instead of themselves and get
                        // neither scale nor rotation.
                        view.contentLayout.layoutParams = createLayoutParams(fxInstance)
                        positionView(
                            view,
                            fxInstance.coordinatesParams,
                            scaleEnabled = false,
                            rotationEnabled = false
                        )
                    }
                }
            }
        }

    fun setImageLoader(imageLoader: ImageLoader) {
        this.imageLoader = imageLoader
    }

    /**
     * When gestures are off, every event is intercepted, so children never see touches and only
     * this view's onTouchEvent runs.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
        if (gesturesEnabled) super.onInterceptTouchEvent(event) else true

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Clips the board and its children to the viewport, e.g. a viewport at 0,140 sized
        // 1080x607 gives the clip 0,140-1080,747.
        screenViewport?.let { viewport ->
            clipRect.set(viewport.x, viewport.y, viewport.x + viewport.width, viewport.y + viewport.height)
            clipBounds = clipRect
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A press outside every child's hit rect deselects through handleEffectAction(null). Each
        // child counts here, including the delete button and children that are not visible.
        if (event != null && event.actionMasked == MotionEvent.ACTION_DOWN) {
            // Handle touches outside the any views
            val x = event.x.toInt()
            val y = event.y.toInt()
            var anyViewHit = false
            val r = Rect()
            children.forEach {
                it.getHitRect(r)
                if (r.contains(x, y)) {
                    anyViewHit = true
                    return@forEach
                }
            }
            if (!anyViewHit) {
                onActionCallback?.handleEffectAction(null)
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * The view is removed first; the callback hears of the deletion only when the view carried an
     * effect tag.
     */
    fun deleteEffectView(view: View) {
        removeView(view)
        getEffectFromView(view)?.let {
            onActionCallback?.handleEffectDeletion(it)
        }
    }

    /**
     * Fades from the current animated color, so a fade interrupted halfway continues from where it
     * is. isActive picks colors[1] as the target.
     */
    private fun animateBackground(isActive: Boolean) {
        val colors = IntArray(2)
        colors[0] = backgroundColorAnimator.animatedValue as Int
        colors[1] = backgroundColors[if (isActive) 1 else 0]
        backgroundColorAnimator.run {
            cancel()
            setIntValues(*colors)
            start()
        }
    }

    /**
     * Fades the delete button over 250 ms. The view is made visible only on a show and hidden only
     * on a hide, which keeps it visible while it fades out.
     */
    private fun showDeleteButton(show: Boolean) {
        if (deleteEnabled) {
            deleteAnimator?.cancel()
            val alpha = if (show) 1F else 0F
            val animator: ObjectAnimator = AnimationsKt.fadeTo(binding.rootView, alpha)
            deleteAnimator = playAnimatorsTogether(
                arrayOf<ValueAnimator>(animator),
                250L,
                { if (show) binding.rootView.isVisible = true },
                { if (!show) binding.rootView.isVisible = false }
            )
        }
    }

    private fun setupTouchListener(view: ImageView) {
        val config = ActionConfig()
        // The handler moves, scales and turns the view; the board marks the gesture and, when it
        // ends, reports the new coordinates or deletes the effect dropped on the delete button.
        val gestureHandler = GestureHandler(EffectCoordinateMapper(this, view), config)
        // A press brightens the background and shows the delete button. The handler then sees
        // every event, and the listener consumes them all by returning true.
        view.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    animateBackground(true)
                    showDeleteButton(true)
                }
            }
            gestureHandler.onTouchEvent(event)
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                // The delete button's rect is in the board's coordinates.
                val boardLocation = IntArray(2)
                // Converts the raw screen point to board coordinates, e.g. rawX 500, rawY 900 with
                // the board at 0,200 on screen gives 500,700.
                getLocationOnScreen(boardLocation)
                onGestureFinished(view, event.rawX - boardLocation[0], event.rawY - boardLocation[1])
            }
            true
        }
    }

    /**
     * Undoes the gesture feedback first. A drop inside the delete rect deletes the effect and
     * skips the coordinate update; otherwise an update needs both a viewport and a tagged view.
     */
    private fun onGestureFinished(view: ImageView, touchX: Float, touchY: Float) {
        animateBackground(false)
        showDeleteButton(false)
        if (deleteEnabled && deleteBtnRect.contains(touchX.toInt(), touchY.toInt())) {
            deleteEffectView(view)
            return
        }
        val viewport = screenViewport ?: return
        val effect = getEffectFromView(view) ?: return
        // Width and height are the unscaled layout size, so scale travels separately as scaleX.
        onActionCallback?.updateCoordinates(
            effect,
            createCoordinatesParams(
                viewport,
                view.width,
                view.height,
                view.x,
                view.y,
                view.scaleX,
                view.rotation
            )
        )
    }

    /**
     * Every creator gives the view a generated id, tags it with its effect (the tag is how the
     * board maps views back to effects), sizes and positions it, and starts it hidden until
     * setPosition shows it.
     */
    private fun createInteractionView(effect: InteractionEffect) = ImageView(context).apply {
        id = View.generateViewId()
        setTag(R.id.tag_object_effect, effect)
        layoutParams = createLayoutParams(effect)
        setImageBitmap(effect.bitmap)

        positionView(
            this,
            effect.coordinatesParams,
            scaleEnabled = true,
            rotationEnabled = true
        )

        setupTouchListener(this)

        // Hidden until setPosition finds the current time inside the effect's span.
        isVisible = false
    }

    private fun createTextView(effect: TextEffect) = ImageView(context).apply {
        id = View.generateViewId()
        setTag(R.id.tag_object_effect, effect)
        layoutParams = createLayoutParams(effect)
        setImageBitmap(effect.bitmap)

        positionView(
            this,
            effect.coordinatesParams,
            scaleEnabled = true,
            rotationEnabled = true
        )

        setupTouchListener(this)

        isVisible = false
    }

    private fun createStickerView(effect: StickerEffect) = ImageView(context).apply {
        id = View.generateViewId()
        setTag(R.id.tag_object_effect, effect)
        layoutParams = createLayoutParams(effect)

        // Loads the image at the effect's size in effect units, rounded. Without an image loader
        // the view stays empty.
        imageLoader?.let { provider ->
            val coordinatesParams = effect.coordinatesParams

            provider.loadInto(
                this,
                effect.uri,
                effect.isHiRes,
                coordinatesParams.width.roundToInt(),
                coordinatesParams.height.roundToInt()
            )
        }

        positionView(
            this,
            effect.coordinatesParams,
            scaleEnabled = true,
            rotationEnabled = true
        )

        setupTouchListener(this)

        isVisible = false
    }

    /**
     * The style comes from the theme's blurEffectViewStyle, and the effect type picks the square
     * or circle shape. Blur views get no gesture handler from this class.
     */
    private fun createBlurView(effect: BlurEffect) = FloatingBlurView(
        ContextThemeWrapper(
            context,
            UiHelpersKt.resolveAttributeResourceId(
                context,
                R.attr.blurEffectViewStyle
            )
        ),
        when (effect.type) {
            ObjectEffect.BlurEffect.ShapeType.Rectangle -> SquareShape.INSTANCE
            ObjectEffect.BlurEffect.ShapeType.Circle -> CircleShape.INSTANCE
        },
        createLayoutParams(effect)
    ).apply {
        id = View.generateViewId()
        setTag(R.id.tag_object_effect, effect)

        positionView(
            this,
            effect.coordinatesParams,
            scaleEnabled = false,
            rotationEnabled = false
        )

        isVisible = false
        // Moves and drops go to the board's host with the view's new coordinates.
        actionCallback = app.compat.BoardChangeListener(this@BoardView, this)
        isSelected = effect.selected
    }

    private fun positionView(
        view: View,
        params: ObjectEffectCoordinatesParams,
        scaleEnabled: Boolean,
        rotationEnabled: Boolean,
    ) {
        // Without a viewport the view keeps its previous position.
        val viewport = screenViewport ?: return
        val effectResolution = requireActionCallback.size
        val effectWidth = effectResolution.width.toFloat()
        val effectHeight = effectResolution.height.toFloat()
        val actualWidth = viewport.width.toFloat()
        val actualHeight = viewport.height.toFloat()

        /**
         * [boundaryWidth] and [boundaryHeight] are the parts of the effect resolution
         * that do not fit into this view; half of each is subtracted to place the view
         * relative to the visible area.
         */
        val boundaryWidth = effectWidth - width * effectWidth / actualWidth
        // Width and height here are the board's own size, not the viewport's. For an effect of
        // 1920x1080 in a 960x540 viewport on a 960x540 board, both boundaries are 0. If the board
        // is 800 high, boundaryHeight is 1080 - 1600 = -520.
        val boundaryHeight = effectHeight - height * effectHeight / actualHeight

        // With zero boundaries and the example sizes, params.x 480 becomes view.x 240. With the
        // 800-high board, params.y 100 becomes (100 + 260) / 1080 * 540 = 180.
        view.x = (params.x - boundaryWidth / 2) / effectWidth * actualWidth
        view.y = (params.y - boundaryHeight / 2) / effectHeight * actualHeight
        if (scaleEnabled) {
            view.scaleX = params.scale
            view.scaleY = params.scale
        }
        if (rotationEnabled) {
            view.rotation = params.rotation
        }
    }

    // Inverse of positionView: converts view coordinates into effect coordinates
    private fun createCoordinatesParams(
        viewport: Viewport,
        viewWidth: Int,
        viewHeight: Int,
        viewX: Float,
        viewY: Float,
        scale: Float,
        rotation: Float
    ): ObjectEffectCoordinatesParams {
        // Traced with the same sizes, view.x 240 gives 240 * 1920 / 960 + 0 = 480, and a 100 px
        // wide view becomes 200 effect units.
        val effectResolution = requireActionCallback.size
        val effectWidth = effectResolution.width.toFloat()
        val effectHeight = effectResolution.height.toFloat()
        val actualWidth = viewport.width.toFloat()
        val actualHeight = viewport.height.toFloat()

        val boundaryWidth = effectWidth - width * effectWidth / actualWidth
        val boundaryHeight = effectHeight - height * effectHeight / actualHeight

        return ObjectEffectCoordinatesParams(
            viewX * effectWidth / actualWidth + boundaryWidth / 2,
            viewY * effectHeight / actualHeight + boundaryHeight / 2,
            viewWidth * effectWidth / actualWidth,
            viewHeight * effectHeight / actualHeight,
            scale,
            rotation
        )
    }

    /**
     * When false, onInterceptTouchEvent takes every event away from the effect views.
     */
    var gesturesEnabled: Boolean = true

    /**
     * The last set passed to setEffects; the viewport setter rebuilds views from it and z ordering
     * follows its order.
     */
    @JvmField var effects: Collection<ObjectEffect> = emptySet()

    fun setEffects(objectEffects: Set<ObjectEffect>, requestedPositionMs: Long?) {
        // Everything waits for layout, so createLayoutParams and positionView see real board
        // sizes. The effects are stored even without a viewport, so a later viewport can build
        // their views.
        doOnLayout {
            this.effects = objectEffects.toSet()

            if (screenViewport == null) return@doOnLayout

            // Remove stale (deleted) effects
            removeStaleViews(children, objectEffects)
            // Add or update actual effects
            objectEffects.forEach {
                when (it) {
                    is TextEffect -> setTextEffect(it)
                    is StickerEffect -> setStickerEffect(it)
                    is InteractionEffect -> setInteractionEffect(it)
                    is BlurEffect -> setBlurEffect(it)
                }
            }

            // Tagged views get z 0, 1, 2… in the order of their effects, e.g. effects [A, B, C]
            // give 0, 1, 2. Untagged views sort first with index -1 and keep their z.
            var zIndex = 0F
            children.sortedBy { effects.indexOf(getEffectFromView(it)) }
                .forEach { view ->
                    if (getEffectFromView(view) != null) {
                        view.z = zIndex
                        zIndex += 1F
                    }
                }

            requestedPositionMs?.also(this::setPosition)
        }
    }

    private fun removeStaleViews(views: Sequence<View>, objectEffects: Set<ObjectEffect>) {
        // Copied to a list because removing views while walking children would change the
        // sequence.
        val currentViews = views.toList()
        val actualUuids = objectEffects.map { it.uuid }.toSet()
        currentViews.forEach { view ->
            val effect = getEffectFromView(view)
            // The delete button is always kept, and other untagged views are removed. Blur views
            // survive while their uuid is still present, so a changed blur effect keeps its view;
            // other views survive only if their stored effect equals one in the set.
            if (view.id != binding.rootView.id &&
                (if (effect is BlurEffect) effect.uuid !in actualUuids else effect !in objectEffects)
            ) {
                removeView(view)
            }
        }
    }

    /**
     * Both ends are inclusive, e.g. start 1000 and duration 2000 show the view from 1000 through
     * 3000 and hide it at 3001. Untagged views are never touched.
     */
    fun setPosition(positionMs: Long) {
        children.filter { getEffectFromView(it) != null }
            .mapNotNull { view ->
                val effect = getEffectFromView(view)
                if (effect != null) Pair(view, effect) else null
            }
            .forEach { (view, effect) ->
                view.isVisible =
                    LongRange(
                        effect.startOnTimelineMs,
                        effect.startOnTimelineMs + effect.effectDurationMs
                    ).contains(positionMs)
            }
    }

    private fun setTextEffect(newEffect: TextEffect) {
        // Found by equality with the stored tag, not by uuid.
        var view = children.find { getEffectFromView(it) == newEffect } as? ImageView

        // Empty text removes an existing view and reports the effect as deleted to the callback.
        if (newEffect.appearanceParams.text.isEmpty()) {
            // try to delete view with empty text
            if (view != null) {
                deleteEffectView(view)
            }

            return
        }

        // Refreshes bitmap, tag, size and position in place.
        if (view != null) {
            view.setImageBitmap(newEffect.bitmap)
            view.setTag(R.id.tag_object_effect, newEffect)
            view.layoutParams = createLayoutParams(newEffect)
            positionView(
                view,
                newEffect.coordinatesParams,
                scaleEnabled = true,
                rotationEnabled = true
            )
        } else {
            view = createTextView(newEffect)
            addView(view)
        }
    }

    private fun setStickerEffect(newEffect: StickerEffect) {
        var view = children.find { getEffectFromView(it) == newEffect } as? ImageView

        if (view != null) {
            val oldEffect = getEffectFromView(view) as StickerEffect
            // Reloads only when the uri or the hi-res flag differs; the tag is replaced in any
            // case, while size and position stay unchanged.
            if (oldEffect.uri != newEffect.uri || oldEffect.isHiRes != newEffect.isHiRes) { // Effect has new content, load it
                imageLoader?.run {
                    val coordinatesParams = newEffect.coordinatesParams

                    loadInto(
                        view,
                        newEffect.uri,
                        newEffect.isHiRes,
                        coordinatesParams.width.roundToInt(),
                        coordinatesParams.height.roundToInt()
                    )
                }
            }
            view.setTag(R.id.tag_object_effect, newEffect)
        } else {
            view = createStickerView(newEffect)
            addView(view)
        }
    }

    private fun setInteractionEffect(newEffect: InteractionEffect) {
        val view = children.find { getEffectFromView(it) == newEffect } as? ImageView

        // Existing interaction views are left as they are; only missing ones are created.
        if (view == null) {
            addView(
                createInteractionView(
                    newEffect
                )
            )
        }
    }

    private fun setBlurEffect(newEffect: BlurEffect) {
        // Matched by the stored stableUuid against the new effect's uuid. An update only replaces
        // the tag and selection state and leaves the view's size and position unchanged.
        val view = children.find { getEffectFromView(it)?.stableUuid == newEffect.uuid }

        when (view) {
            is FloatingBlurView -> {
                view.setTag(R.id.tag_object_effect, newEffect)
                view.isSelected = newEffect.selected
            }

            else -> {
                addView(createBlurView(newEffect))
            }
        }
    }

    private fun createLayoutParams(effect: ObjectEffect): LayoutParams {
        // Throws IllegalArgumentException when no viewport is set.
        val viewport = requireNotNull(screenViewport)
        val effectResolution = requireActionCallback.size
        // Scales effect units to viewport pixels, e.g. width 400 at resolution 1920 in a 960 px
        // viewport gives 200 px.
        return LayoutParams(
            (effect.coordinatesParams.width / effectResolution.width * viewport.width).roundToInt(),
            (effect.coordinatesParams.height / effectResolution.height * viewport.height).roundToInt()
        )
    }

    /**
     * Exposes private state and conversions to helper classes outside this one.
     */
    companion object {
        const val DEFAULT_STATE = 0

        /** Fades the board's background to its gesture color or back (BoardChangeListener). */
        @JvmStatic
        fun animateBackgroundColor(board: BoardView, isActive: Boolean) = board.animateBackground(isActive)

        /** Whether dropping a view on the delete button deletes its effect (BoardDragListener). */
        @JvmStatic
        fun isDeleteEnabled(board: BoardView): Boolean = board.deleteEnabled

        /** The delete button's area, extended by the touch slop (BoardDragListener). */
        @JvmStatic
        fun getDeleteButtonRect(board: BoardView): Rect = board.deleteBtnRect

        /** The border colors: [0] idle, [1] over the delete button (BoardDragListener). */
        @JvmStatic
        fun getBorderColors(board: BoardView): IntArray = board.borderColors

        /** The effect a view of the board shows, null for any other view. */
        @JvmStatic
        fun getEffectFromView(view: View): ObjectEffect? =
            view.getTag(R.id.tag_object_effect) as? ObjectEffect

        /** The effect coordinates of a view of [board] (EffectCoordinateMapper, BoardChangeListener). */
        @JvmStatic
        fun createEffectCoordinates(
            board: BoardView,
            viewport: Viewport,
            viewWidth: Int,
            viewHeight: Int,
            viewX: Float,
            viewY: Float,
            scale: Float,
            rotation: Float
        ): ObjectEffectCoordinatesParams =
            board.createCoordinatesParams(viewport, viewWidth, viewHeight, viewX, viewY, scale, rotation)
    }
}
