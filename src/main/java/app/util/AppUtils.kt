/*
 * Collects unrelated static helpers in one companion object: theme and attribute checks, view
 * margins and fade animations, focus-search geometry on rectangles, color math, long arithmetic,
 * collection-to-array copying, music-effect JSON round-tripping, video encoder format selection
 * and closed-caption extraction from SEI bytes. Most helpers stand alone.
 * obtainValidatedAttributes runs checkComponentTheme and checkTextAppearance before reading
 * attributes. selectEncoderFormat builds each candidate through createVideoFormat and
 * computeBitrate, consumeSeiMessages hands caption payloads to consumeCcData, and the fade helpers
 * share the animator that createAlphaAnimator stores in the view tag. Mutable shared state
 * includes the cached feature flags, the ColorMath scratch array and the ThemeRebaseCompat
 * reflection cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.util

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.content.res.TypedArray
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import android.net.Uri
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.GLES20
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import android.util.AttributeSet
import android.util.Log
import android.util.Size
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.u1_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.MediatorLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import animation2.VisibilityAnimatorListener
import animation2.WindowInsetsOneShotListener
import animation2.AnimationsKt.ACCELERATE_INTERPOLATOR
import app.audio.mixer.VideoCodec
import app.audio2.AudioCategory
import app.audio2.AudioContentCategory
import androidx.core.content.res.ResourcesCompat
import app.color.ThemeRebaseCompat
import app.editor.ui.RoundedBackgroundSpan
import app.effects.ui.DebouncedClickListener
import app.effects4.TimelineEffect
import app.effects4.VisualTimedEffect
import app.effects6.OvalShapeType
import app.effects6.RectangleShapeType
import app.enumnames.EnumNameHelper
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.dialogFragmentViewBinding
import by.kirich1409.viewbindingdelegate.fragmentViewBinding
import app.search.SearchCallbackLambda
import colors.ColorMath
import com.fenriro.sdk.core.effects.FadeEffect
import com.fenriro.sdk.core.effects.VisualEffectDrawable
import com.fenriro.sdk.core.ui.widget.AutoSizeEditText
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.veui.data.session.SerializableMusicEffect
import com.fenriro.sdk.veui.domain.ObjectEffectCoordinatesParams
import com.fenriro.sdk.veui.domain.effects.MusicEffectType
import com.fenriro.sdk.veui.domain.effects.ObjectEffect
import androidx.core.content.ContextCompat
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.media3.extractor.TrackOutput
import kotlinx.coroutines.internal.Symbol as v_2
import math.MathPreconditions
import androidx.media3.common.util.ParsableByteArray
import org.json.JSONArray
import org.json.JSONObject
import player.Resolution
import com.google.common.base.Predicate
import styleable.StyleableAttrIds
import kotlin.jvm.internal.Ref
import updates.Update
import app.editor4.EditorUtils
import androidx.core.view.ViewCompat
import java.math.RoundingMode
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.AbstractCollection
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException

/**
 * Subclasses supply the font, update and item-comparison callbacks. The class itself holds no
 * instance state; its only instance logic moves font results onto the main thread.
 */
abstract class AppUtils {

    /**
     * Returns null for every pair unless overridden.
     */
    open fun resolveKey(value: Any?, other: Any?): Any? {
        return null
    }

    /**
     * Posting to the main looper means onFontRetrievalFailed runs on the main thread even when
     * this is called from another thread. The reason code passes through unchanged.
     */
    open fun postFontRetrievalFailed(reason: Int) {
        Handler(Looper.getMainLooper()).post { onFontRetrievalFailed(reason) }
    }

    /**
     * Same main-thread hop as postFontRetrievalFailed, delivering the typeface to onFontRetrieved.
     */
    open fun postFontRetrieved(typeface: Typeface) {
        Handler(Looper.getMainLooper()).post { onFontRetrieved(typeface) }
    }

    abstract fun onFontRetrievalFailed(reason: Int)

    abstract fun onFontRetrieved(typeface: Typeface)

    abstract fun onUpdate(update: Update)

    abstract fun areItemsTheSame(oldItem: Any?, newItem: Any?): Boolean

    abstract fun areContentsTheSame(oldItem: Any?, newItem: Any?): Boolean

    companion object {
        /**
         * Filled lazily by isWatch from the first Context it receives; null means the feature has
         * not been queried yet.
         */
        @JvmField
        var cachedIsWatch: Boolean? = null

        /**
         * Filled lazily by isLegacyWatch, and only on watches at API 24 or above.
         */
        @JvmField
        var cachedHasCnGoogle: Boolean? = null

        @JvmField
        var cachedFeature: Boolean? = null

        const val NONE = 0

        /**
         * Marker objects built from kotlinx Symbol; they are compared by reference, not by name.
         */
        @JvmField
        val CONDITION_FALSE = v_2("CONDITION_FALSE")

        @JvmField
        val LIST_EMPTY = v_2("LIST_EMPTY")

        /**
         * One-element attribute arrays for checkThemeAttributes; the check throws if the theme
         * gives the entry no value.
         */
        @JvmField
        val colorPrimaryAttrs = intArrayOf(R.attr.colorPrimary)

        @JvmField
        val colorPrimaryVariantAttrs = intArrayOf(R.attr.colorPrimaryVariant)

        @JvmField
        val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')

        /**
         * Shared zero-length result of collectionToArray for empty collections, so every such call
         * returns this same instance.
         */
        @JvmField
        val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

        /**
         * Installs the listener and then requests insets, so a dispatch happens right away instead
         * of waiting for the next inset change.
         */
        @JvmStatic
        fun setWindowInsetsListener(view: View, onApply: (Any?) -> Unit) {
            view.setOnApplyWindowInsetsListener(WindowInsetsOneShotListener(view, onApply))
            view.requestApplyInsets()
        }

        /**
         * Clears the whole bitmap, then paints one opaque shape from the coordinates box. An oval
         * type draws a circle of radius min(width, height) / 2 centred in the box; a rectangle
         * type draws a square of side min(width, height) anchored at the box's top-left. For a
         * 200×100 box at (10, 20) that is a circle at (110, 70) with radius 50, or the square from
         * (10, 20) to (110, 120). Any other shape type leaves the bitmap fully cleared.
         */
        @JvmStatic
        fun drawShapeMask(
            bitmap: Bitmap,
            coordinates: ObjectEffectCoordinatesParams,
            type: ObjectEffect.BlurEffect.ShapeType
        ) {
            val paint = Paint()
            // -1 has every bit set, so the paint is fully opaque; on an ALPHA_8 bitmap only that
            // alpha is kept.
            paint.color = -1
            val canvas = Canvas(bitmap)
            // Clearing first keeps earlier contents of the bitmap out of the new mask.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR)
            if (type is OvalShapeType) {
                val radius = Math.min(coordinates.width, coordinates.height) / 2.0f
                canvas.drawCircle(
                    coordinates.width / 2.0f + coordinates.x,
                    coordinates.height / 2.0f + coordinates.y,
                    radius,
                    paint
                )
            } else if (type is RectangleShapeType) {
                val side = Math.min(coordinates.width, coordinates.height)
                val left = coordinates.x
                val top = coordinates.y
                canvas.drawRect(RectF(left, top, left + side, side + top), paint)
            }
        }

        /** Binary GCD of two non-negative values. */
        @JvmStatic
        fun gcd(a: Long, b: Long): Long {
            // Negative inputs throw from MathPreconditions. gcd(0, b) returns b, so gcd(0, 0) is
            // 0.
            MathPreconditions.checkNonNegative(a, "a")
            MathPreconditions.checkNonNegative(b, "b")
            if (a == 0L) {
                return b
            }
            if (b == 0L) {
                return a
            }
            // Strips the factors of two first; their shared count, min(aTwos, bTwos), is shifted
            // back in at the end.
            val aTwos = java.lang.Long.numberOfTrailingZeros(a)
            var x = a shr aTwos
            val bTwos = java.lang.Long.numberOfTrailingZeros(b)
            var y = b shr bTwos
            // Both values stay odd. Each round sets y to min(x, y) and x to the odd part of |x −
            // y|, without branching. Trace for gcd(12, 18): x = 3, y = 9; delta = −6,
            // minDeltaOrZero = −6, absDelta = 6, y = 3, x = 3. The loop ends and the result is 3
            // << 1 = 6.
            while (x != y) {
                val delta = x - y
                // delta shr 63 is all ones when delta is negative, so this yields delta when it is
                // negative and 0 otherwise. That makes absDelta equal |delta| and moves y to the
                // smaller value.
                val minDeltaOrZero = (delta shr 63) and delta
                val absDelta = delta - minDeltaOrZero - minDeltaOrZero
                y += minDeltaOrZero
                x = absDelta shr java.lang.Long.numberOfTrailingZeros(absDelta)
            }
            return x shl Math.min(aTwos, bTwos)
        }

        /**
         * Without exactBitrate, the shorter side picks a bitrate from the Resolution table by
         * matching height. If no height matches, the bitrate is side² × 16/9 / 175 × 1024, and
         * H265_MAIN then gets two thirds of it. With exactBitrate, the same formula uses width ×
         * height and no codec adjustment. The speed factor is then applied to either result.
         */
        @JvmStatic
        fun computeBitrate(width: Int, height: Int, codec: VideoCodec, speedCoefficient: Float, exactBitrate: Boolean): Int {
            var bitrate: Int
            if (!exactBitrate) {
                val minSide = Math.min(height, width)
                // -1 marks that no Resolution height matched and sends the value to the formula
                // below.
                bitrate = Resolution.values().firstOrNull { it.height == minSide }?.bitrate ?: -1
                if (bitrate == -1) {
                    val side = minSide.toFloat()
                    // If no table entry matches a 720 side, this gives 720² × 16/9 / 175 × 1024 ≈
                    // 5,392,677.
                    bitrate = Math.round(side * side * 16.0f / 9.0f / 175.0f * 1024.0f)
                }
                if (codec == VideoCodec.H265_MAIN) {
                    bitrate = (bitrate / 1.5).toInt()
                }
            } else {
                // For 1280×720 this gives about 9,586,981.
                bitrate = Math.round(height.toFloat() * width * 16.0f / 9.0f / 175.0f * 1024.0f)
            }
            val base = bitrate.toFloat()
            // Scales by 1 + 0.75 × (speedCoefficient − 1). Speed 1 leaves the base unchanged,
            // speed 2 gives 1.75× and speed 0.5 gives 0.625×.
            return Math.round((speedCoefficient - 1.0f) * base * 3.0f / 4.0f + base)
        }

        /**
         * Resolves attr through the theme, following references. A non-zero resourceId means the
         * attribute pointed at a color resource, which is loaded; otherwise the raw data word is
         * the color itself. An unresolved attribute returns defaultColor.
         */
        @JvmStatic
        fun getThemeColor(context: Context, attr: Int, defaultColor: Int): Int {
            val value = resolveTypedValue(context, attr)
            if (value != null) {
                val resourceId = value.resourceId
                return if (resourceId != 0) {
                    ContextCompat.getColor(context, resourceId)
                } else {
                    value.data
                }
            }
            return defaultColor
        }

        /**
         * Same color resolution as getThemeColor, but an attribute missing from the theme throws
         * IllegalArgumentException naming the view's class instead of falling back.
         */
        @JvmStatic
        fun resolveViewAttr(view: View, attr: Int): Int {
            val context = view.context
            val value = resolveTypedValueOrThrow(attr, view.context, view.javaClass.canonicalName)
            val resourceId = value.resourceId
            return if (resourceId != 0) {
                ContextCompat.getColor(context, resourceId)
            } else {
                value.data
            }
        }

        @JvmStatic
        fun getInputMethodManager(context: Context): InputMethodManager {
            // Looked up by service name; if the service is null, the cast throws.
            return context.getSystemService("input_method") as InputMethodManager
        }

        /**
         * Lists are read by index in constant time; other collections are walked to their end.
         * Both paths throw NoSuchElementException when empty: the list branch explicitly, the
         * other through iterator.next().
         */
        @JvmStatic
        fun getLast(collection: AbstractCollection<*>): Any? {
            if (collection is List<*>) {
                if (collection.isEmpty()) {
                    throw NoSuchElementException()
                }
                return collection[collection.size - 1]
            }
            val iterator = collection.iterator()
            var next = iterator.next()
            while (iterator.hasNext()) {
                next = iterator.next()
            }
            return next
        }

        /** Queries GL_MAX_TEXTURE_SIZE using a temporary pbuffer context. */
        @JvmStatic
        fun getMaxTextureSize(): Int {
            // GL queries need a current context. The method therefore builds a small pbuffer
            // surface and a context, makes them current, reads the limit, then releases and
            // destroys both and terminates the display.
            val display = EGL14.eglGetDisplay(0)
            val version = IntArray(2)
            EGL14.eglInitialize(display, version, 0, version, 1)
            val configAttributes = intArrayOf(12351, 12430, 12329, 0, 12352, 4, 12339, 1, 12344)
            val configs = arrayOfNulls<EGLConfig>(1)
            val numConfigs = IntArray(1)
            EGL14.eglChooseConfig(display, configAttributes, 0, configs, 0, 1, numConfigs, 0)
            // Returns 0, not an exception, when no config matches the attribute list.
            if (numConfigs[0] == 0) {
                return 0
            }
            val config = configs[0]
            val surface = EGL14.eglCreatePbufferSurface(display, config, intArrayOf(12375, 64, 12374, 64, 12344), 0)
            val contextAttributes = intArrayOf(12440, 2, 12344)
            val eglContext = EGL14.eglCreateContext(display, config, EGL14.EGL_NO_CONTEXT, contextAttributes, 0)
            EGL14.eglMakeCurrent(display, surface, surface, eglContext)
            val maxSize = IntArray(1)
            GLES20.glGetIntegerv(3379, maxSize, 0)
            val noSurface = EGL14.EGL_NO_SURFACE
            // Unbinds first so the surface and context are no longer current when they are
            // destroyed.
            EGL14.eglMakeCurrent(display, noSurface, noSurface, EGL14.EGL_NO_CONTEXT)
            EGL14.eglDestroySurface(display, surface)
            EGL14.eglDestroyContext(display, eglContext)
            EGL14.eglTerminate(display)
            return maxSize[0]
        }

        /**
         * An empty list throws NoSuchElementException from next(), and a single element is
         * returned. A longer list throws IllegalArgumentException whose message shows the first
         * element plus up to four more, then ", ..." if any remain. For example, [1..7] gives
         * "expected one element but was: <1, 2, 3, 4, 5, ...>".
         */
        @JvmStatic
        fun getOnlyElement(list: List<*>): Any? {
            var i = 0
            val iterator = list.listIterator(0)
            val first = iterator.next()
            if (!iterator.hasNext()) {
                return first
            }
            val builder = StringBuilder("expected one element but was: <")
            builder.append(first)
            while (i < 4 && iterator.hasNext()) {
                builder.append(", ")
                builder.append(iterator.next())
                i++
            }
            if (iterator.hasNext()) {
                builder.append(", ...")
            }
            builder.append('>')
            throw IllegalArgumentException(builder.toString())
        }

        /**
         * The boolean result of resolveAttribute is ignored, so callers must treat 0 as no
         * resource.
         */
        @JvmStatic
        fun getAttrResourceId(context: Context, attr: Int): Int {
            val value = TypedValue()
            context.theme.resolveAttribute(attr, value, true)
            return value.resourceId
        }

        /**
         * Keeps, in input order, the effects whose span [start, start + duration) meets [startMs,
         * endMs). With a range of 1000–2000: start 500 with duration 400 is dropped, start 500
         * with duration 700 is kept, an effect ending exactly at 1000 is dropped, and one starting
         * at 2000 fails the end test.
         */
        @JvmStatic
        fun filterEffectsInRange(
            inputList: ArrayList<TimelineEffect>,
            startMs: Long,
            endMs: Long
        ): ArrayList<TimelineEffect> {
            val result = ArrayList<TimelineEffect>()
            for (effect in inputList) {
                val startOnTimelineMs = effect.startOnTimelineMs
                // Drops effects that end before the range starts, keeps those starting before its end.
                val endsBeforeStart = startOnTimelineMs < startMs && startMs >= effect.effectDurationMs + startOnTimelineMs
                if (!endsBeforeStart && effect.startOnTimelineMs < endMs) {
                    result.add(effect)
                }
            }
            return result
        }

        /**
         * API 33 and above count. On API 32, a build whose codename is not "REL" also counts when
         * that codename sorts at or after "TIRAMISU", ignoring case. Release API 32 builds return
         * false.
         */
        @JvmStatic
        fun isAtLeastTiramisu(): Boolean {
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 33) {
                return true
            }
            if (sdk >= 32) {
                val codename = Build.VERSION.CODENAME
                if ("REL" != codename &&
                    codename.uppercase(Locale.ROOT).compareTo("Tiramisu".uppercase(Locale.ROOT)) >= 0
                ) {
                    return true
                }
            }
            return false
        }

        /**
         * For each direction, dest qualifies only when its leading edge lies strictly beyond
         * source's on that axis, and source either extends past dest's facing edge or lies wholly
         * beyond it. For 17, a source x-range of 100–200 with dest 0–50 qualifies (100 > 0 and 200
         * > 50). A dest of 150–250 fails because its left edge is not before 100. Any other
         * direction throws.
         */
        @JvmStatic
        fun isCandidate(direction: Int, source: Rect, dest: Rect): Boolean {
            return when (direction) {
                17 -> !((source.right <= dest.right && source.left < dest.right) || source.left <= dest.left)
                33 -> !((source.bottom <= dest.bottom && source.top < dest.bottom) || source.top <= dest.top)
                66 -> !((source.left >= dest.left && source.right > dest.left) || source.right >= dest.right)
                130 -> !((source.top >= dest.top && source.bottom > dest.top) || source.bottom >= dest.bottom)
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        /** Returns true when the relative luminance of the color is above one half. */
        @JvmStatic
        fun isLightColor(color: Int): Boolean {
            // A color of 0 counts as dark without any computation. Alpha is ignored, and only Y,
            // the luminance, decides; X and Z are written to the scratch array as well. White
            // gives Y = 100, so true. 0x808080 linearises to about 0.216 per channel, giving Y ≈
            // 21.6, so false.
            if (color != 0) {
                val tempArray = ColorMath.TEMP_ARRAY
                // The scratch array is taken from ColorMath.TEMP_ARRAY and created and stored
                // there on first use, so repeated calls avoid allocating.
                var xyz: DoubleArray? = tempArray.get()
                if (xyz == null) {
                    xyz = DoubleArray(3)
                    tempArray.set(xyz)
                }
                val red = Color.red(color)
                val green = Color.green(color)
                val blue = Color.blue(color)
                if (xyz.size != 3) {
                    throw IllegalArgumentException("outXyz must have a length of 3.")
                }
                val sr = red / 255.0
                // sRGB linearisation: a linear segment below 0.04045 and a 2.4 power curve above
                // it; the green and blue lines repeat it.
                val r = if (sr < 0.04045) sr / 12.92 else Math.pow((sr + 0.055) / 1.055, 2.4)
                val sg = green / 255.0
                val g = if (sg < 0.04045) sg / 12.92 else Math.pow((sg + 0.055) / 1.055, 2.4)
                val sb = blue / 255.0
                val b = if (sb < 0.04045) sb / 12.92 else Math.pow((sb + 0.055) / 1.055, 2.4)
                xyz[0] = (0.1805 * b + (0.3576 * g + 0.4124 * r)) * 100.0
                xyz[1] = (0.0722 * b + (0.7152 * g + 0.2126 * r)) * 100.0
                val luminance = xyz[1]
                xyz[2] = (b * 0.9505 + (g * 0.1192 + r * 0.0193)) * 100.0
                if (luminance / 100.0 > 0.5) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun isNetworkException(e: Exception): Boolean {
            return e is SSLException || e is UnknownHostException || e is ConnectException
        }

        @JvmStatic
        fun isRtl(view: View): Boolean {
            return ViewCompat.getLayoutDirection(view) == 1
        }

        /**
         * The first call's answer is cached in cachedIsWatch and returned for every later Context.
         */
        @JvmStatic
        fun isWatch(context: Context): Boolean {
            if (cachedIsWatch == null) {
                cachedIsWatch = context.packageManager.hasSystemFeature("android.hardware.type.watch")
            }
            return cachedIsWatch!!
        }

        /**
         * True for watches below API 24, and for watches on API 24 or 25 that report the
         * "cn.google" feature. False on API 26 and above and for non-watches.
         */
        @JvmStatic
        fun isLegacyWatch(context: Context): Boolean {
            if (isWatch(context)) {
                val sdk = Build.VERSION.SDK_INT
                if (sdk >= 24) {
                    if (cachedHasCnGoogle == null) {
                        cachedHasCnGoogle = context.packageManager.hasSystemFeature("cn.google")
                    }
                    if (!cachedHasCnGoogle!! || sdk >= 26) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        /**
         * Scales the overlay's own alpha by alpha (0–1) and composites the result over background.
         * An opaque overlay with alpha 0.5 is composited at alpha 128.
         */
        @JvmStatic
        fun compositeOverlay(background: Int, alpha: Float, overlay: Int): Int {
            return ColorMath.compositeColors(
                ColorMath.setAlphaComponent(overlay, Math.round(Color.alpha(overlay) * alpha)),
                background
            )
        }

        /**
         * Measures the gap along the direction's axis between source's leading edge and dest's
         * nearer edge, clamped to 0 when they overlap. For 17, source.left 100 and dest.right 60
         * give 40; dest.right 120 gives 0.
         */
        @JvmStatic
        fun majorAxisDistanceRaw(direction: Int, source: Rect, dest: Rect): Int {
            val far: Int
            val near: Int
            when (direction) {
                17 -> {
                    far = source.left
                    near = dest.right
                }
                33 -> {
                    far = source.top
                    near = dest.bottom
                }
                66 -> {
                    far = dest.left
                    near = source.right
                }
                130 -> {
                    far = dest.top
                    near = source.bottom
                }
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
            return Math.max(0, far - near)
        }

        /**
         * MediatorLiveData listens to its sources only while it is active, so the result gets no
         * value until source emits and the mediator is observed. Each emission goes to the
         * observer built by u1_2 with mode 1 and transform.
         */
        @JvmStatic
        fun mapLiveData(source: LiveData<Any?>, transform: (Any?) -> Any?): MediatorLiveData<Any?> {
            val mediatorLiveData = MediatorLiveData<Any?>()
            val observer = u1_2(mediatorLiveData, 1, transform)
            mediatorLiveData.addSource(source, Observer<Any?> { observer(it) })
            return mediatorLiveData
        }

        /**
         * Measures the distance between centres across the direction's axis: vertical centres for
         * 17 and 66, horizontal centres for 33 and 130. Halves use integer division, so a height
         * of 5 contributes 2.
         */
        @JvmStatic
        fun minorAxisDistance(direction: Int, source: Rect, dest: Rect): Int {
            return when (direction) {
                17, 66 -> Math.abs((source.height() / 2 + source.top) - (dest.height() / 2 + dest.top))
                33, 130 -> Math.abs((source.width() / 2 + source.left) - (dest.width() / 2 + dest.left))
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        /**
         * Runs both theme checks before reading, so a misconfigured theme fails with
         * IllegalArgumentException instead of silently yielding defaults. The returned TypedArray
         * belongs to the caller, who must recycle it.
         */
        @JvmStatic
        fun obtainValidatedAttributes(
            context: Context, attrs: AttributeSet?, styleableAttrs: IntArray,
            defStyleAttr: Int, defStyleRes: Int, vararg textAppearanceAttrs: Int
        ): TypedArray {
            checkComponentTheme(context, attrs, defStyleAttr, defStyleRes)
            checkTextAppearance(context, attrs, styleableAttrs, defStyleAttr, defStyleRes, *textAppearanceAttrs)
            return context.obtainStyledAttributes(attrs, styleableAttrs, defStyleAttr, defStyleRes)
        }

        /**
         * Text of four characters or fewer gets the larger dimension; null or longer text gets the
         * smaller one. A view without a context yields 0, which is still passed to
         * setTextSizeIfChanged.
         */
        @JvmStatic
        fun updateTextSize(editText: EditText, text: CharSequence?) {
            val dimenRes = if (text != null && text.toString().length <= 4) {
                R.dimen.interaction_poll_max_text_size
            } else {
                R.dimen.interaction_poll_min_text_size
            }
            val dimen = editText.context?.resources?.getDimensionPixelSize(dimenRes) ?: 0
            setTextSizeIfChanged(editText, dimen.toFloat())
        }

        /**
         * Adds the top system-window inset to the current top margin, so a 16 px margin with a 63
         * px inset becomes 79. The sum starts from the margin present at call time, so a second
         * call with the same insets adds the inset again.
         */
        @JvmStatic
        fun applyTopInsetMargin(view: View, insets: WindowInsets) {
            val marginLayoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams
            val topMargin = marginLayoutParams?.topMargin ?: 0
            // Mask 13 keeps the current left, right and bottom margins.
            setMarginsWithFlags(view, 0, insets.systemWindowInsetTop + topMargin, 0, 0, 13)
        }

        /**
         * The animator is stored under tagCurrentAnimator before it is returned, which lets the
         * fade helpers cancel it when a new fade starts. The caller must start it.
         */
        @JvmStatic
        fun createAlphaAnimator(view: View, from: Float, to: Float): ObjectAnimator {
            val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", from, to)
            view.setTag(R.id.tagCurrentAnimator, alphaAnimator)
            alphaAnimator.duration = 250L
            alphaAnimator.interpolator = ACCELERATE_INTERPOLATOR
            return alphaAnimator
        }

        /**
         * Logs every encoder's capabilities for the candidate MIME types. It then tries codecs in
         * preference order and returns the first format that MediaCodecList matches to an encoder.
         * If none matches, it returns an H264_BASELINE_FALLBACK format without checking it.
         * Non-export requests only ever try the fallback codec.
         */
        @JvmStatic
        fun selectEncoderFormat(
            size: Size,
            enableHevc: Boolean,
            speed: Float,
            exactBitrate: Boolean,
            isExport: Boolean
        ): MediaFormat {
            // 1: all codecs, 2: all codecs except HEVC, 3: baseline fallback only
            val preferred = if (isExport) {
                if (enableHevc) 1 else 2
            } else {
                3
            }
            val configurationName = EnumNameHelper.nameOf(preferred)
            Log.d("RecordingParams", "Preferred codec configuration = $configurationName")
            val codecs: Array<VideoCodec> = when (preferred) {
                1 -> VideoCodec.values()
                2 -> VideoCodec.values().toList().minus(VideoCodec.H265_MAIN).toTypedArray()
                else -> arrayOf(VideoCodec.H264_BASELINE_FALLBACK)
            }
            val codecList = MediaCodecList(1)
            // These MIME types drive only the logging below; selection uses each codec's own
            // mimeType.
            val mimeTypes = when (preferred) {
                1 -> arrayOf("video/hevc", "video/avc")
                else -> arrayOf("video/avc")
            }
            val codecInfos = codecList.codecInfos
            if (codecInfos != null && codecInfos.isNotEmpty()) {
                for (index in codecInfos.indices) {
                    val codecInfo = codecInfos[index]
                    if (codecInfo.isEncoder) {
                        for (mimeType in mimeTypes) {
                            val pair = Pair(codecInfo, mimeType)
                            val builder = StringBuilder("[").append(index).append("] mime = ").append(mimeType)
                                .append("; ")
                            // getCapabilitiesForType throws IllegalArgumentException for a MIME
                            // type the encoder lacks. That case is logged as unsupported instead
                            // of aborting the scan.
                            val description = try {
                                val capabilities = pair.first.getCapabilitiesForType(pair.second)
                                val profileLevels = capabilities.profileLevels
                                val profiles = ArrayList<String>(profileLevels.size)
                                for (level in profileLevels) {
                                    profiles.add("(profile: ${level.profile}; level : ${level.level}])")
                                }
                                val frameRates = capabilities.videoCapabilities.supportedFrameRates.toString()
                                "${pair.first.name}: profiles = $profiles; frameRates = $frameRates"
                            } catch (e: IllegalArgumentException) {
                                "${pair.first.name}. NO SUPPORT!"
                            }
                            Log.d("MediaUtils", builder.append(description).toString())
                        }
                    }
                }
            } else {
                Log.w("MediaUtils", "No supported media codecs!", null)
            }
            for (videoCodec in codecs) {
                val codecName = videoCodec.name
                val videoFormat = createVideoFormat(size, videoCodec, speed, exactBitrate, isExport)
                // A null name means no encoder in the list accepts this format, so the next, less
                // preferred codec is tried.
                val encoderName = codecList.findEncoderForFormat(videoFormat)
                Log.d("RecordingParams", "Trying to find optimal encoder by codec = $codecName")
                if (encoderName != null) {
                    Log.d("RecordingParams", "Found optimal encoder = $encoderName")
                    return videoFormat
                }
                Log.w(
                    "RecordingParams",
                    "Cannot use preferred codec configuration = $configurationName, mime = ${videoCodec.mimeType}.Downgrade!",
                    null
                )
            }
            val fallbackCodec = VideoCodec.H264_BASELINE_FALLBACK
            Log.w("RecordingParams", "Fallback to codec = H264_BASELINE_FALLBACK", null)
            return createVideoFormat(size, fallbackCodec, speed, exactBitrate, isExport)
        }

        @JvmStatic
        fun queryCursor(db: RoomDatabase, sqLiteQuery: SupportSQLiteQuery): Cursor {
            // No cancellation signal is passed, so the query cannot be cancelled through this
            // call.
            return db.query(sqLiteQuery, null)
        }

        /**
         * API 29 and above delegate to ResourcesCompat. Older versions look up the hidden rebase
         * method by reflection once under ThemeRebaseCompat.lock, cache it, and invoke it on every
         * call.
         */
        @JvmStatic
        fun rebaseTheme(theme: Resources.Theme) {
            if (Build.VERSION.SDK_INT >= 29) {
                ResourcesCompat.ThemeCompat.rebase(theme)
            } else {
                synchronized(ThemeRebaseCompat.lock) {
                    if (!ThemeRebaseCompat.rebaseMethodFetched) {
                        try {
                            val declaredMethod = Resources.Theme::class.java.getDeclaredMethod("rebase")
                            ThemeRebaseCompat.rebaseMethod = declaredMethod
                            declaredMethod.isAccessible = true
                        } catch (e: NoSuchMethodException) {
                            Log.i("ResourcesCompat", "Failed to retrieve rebase() method", e)
                        }
                        // Marked as fetched even when the lookup failed, so a missing method is
                        // never searched for again.
                        ThemeRebaseCompat.rebaseMethodFetched = true
                    }
                    val method = ThemeRebaseCompat.rebaseMethod
                    if (method != null) {
                        try {
                            method.invoke(theme)
                        } catch (e: ReflectiveOperationException) {
                            Log.i("ResourcesCompat", "Failed to invoke rebase() method via reflection", e)
                            // Clearing the cached method after a failed invoke makes later calls
                            // skip reflection and leave the theme unchanged.
                            ThemeRebaseCompat.rebaseMethod = null
                        }
                    }
                }
            }
        }

        /**
         * The keys match those read by parseMusicEffects, so an effect written here parses back.
         * URIs and the uuid are stored as strings and the type by enum name.
         */
        @JvmStatic
        fun toJson(effect: SerializableMusicEffect): JSONObject {
            val map = mapOf(
                "uuid" to effect.uuid.toString(),
                "source_uri" to effect.sourceUri.toString(),
                "source_title" to effect.sourceTitle,
                "source_artist" to effect.sourceArtist,
                "timeline_index" to effect.timelineIndex,
                "source_duration" to effect.sourceDurationMs,
                "start_on_source" to effect.startOnSourceMs,
                "duration" to effect.effectDurationMs,
                "start_time" to effect.startOnTimelineMs,
                "volume" to effect.volume,
                "transformed_uri" to effect.playUri.toString(),
                "equalizer_effect" to effect.equalizerEffectFilter,
                "type" to effect.type.name,
                "normal_speed_duration" to effect.normalSpeedEffectDurationMs,
                "initial_uri" to effect.initialUri.toString(),
                "fade_in_duration" to effect.fadeEffect.fadeInDurationMs,
                "fade_out_duration" to effect.fadeEffect.fadeOutDurationMs,
                "cover_url" to effect.coverUrl,
                "source_track_url" to effect.sourceTrackUrl,
                "subtitle" to effect.subtitle
            )
            return JSONObject(map)
        }

        /**
         * Removes the decoration at index 0 until none remain. The count is re-read on every pass,
         * so the loop ends once the list is empty.
         */
        @JvmStatic
        fun removeAllItemDecorations(view: RecyclerView) {
            while (view.itemDecorationCount > 0) {
                val itemDecorationCount = view.itemDecorationCount
                if (itemDecorationCount <= 0) {
                    throw IndexOutOfBoundsException("0 is an invalid index for size $itemDecorationCount")
                }
                val itemDecorationCount1 = view.itemDecorationCount
                if (itemDecorationCount1 <= 0) {
                    throw IndexOutOfBoundsException("0 is an invalid index for size $itemDecorationCount1")
                }
                view.removeItemDecoration(view.getItemDecorationAt(0))
            }
        }

        /** parseMusicEffects under the name SessionFileRepository uses. */
        @JvmStatic
        fun musicEffectsFromJson(array: JSONArray): ArrayList<SerializableMusicEffect> = parseMusicEffects(array)

        /**
         * Parses each array element on its own inside runCatching. An element with a missing
         * required key, a malformed uuid or an unknown type name is dropped silently, and the
         * remaining elements keep their order. cover_url, source_track_url and subtitle are read
         * with optString, so their absence never drops an element.
         */
        @JvmStatic
        fun parseMusicEffects(array: JSONArray): ArrayList<SerializableMusicEffect> {
            val arrayList = ArrayList<SerializableMusicEffect>()
            val length = array.length()
            var index = 0
            while (index < length) {
                val result = runCatching {
                    val jsonObject = array.getJSONObject(index)
                    SerializableMusicEffect(
                        uuid = ParcelUuid.fromString(jsonObject.getString("uuid")),
                        sourceUri = Uri.parse(jsonObject.getString("source_uri")),
                        playUri = Uri.parse(jsonObject.getString("transformed_uri")),
                        equalizerEffectFilter = EditorUtils.optStringOrNull(jsonObject, "equalizer_effect"),
                        effectDurationMs = jsonObject.getLong("duration"),
                        startOnSourceMs = jsonObject.getLong("start_on_source"),
                        startOnTimelineMs = jsonObject.getLong("start_time"),
                        volume = jsonObject.getDouble("volume").toFloat(),
                        timelineIndex = jsonObject.getInt("timeline_index"),
                        sourceTitle = jsonObject.getString("source_title"),
                        sourceDurationMs = jsonObject.getLong("source_duration"),
                        type = MusicEffectType.valueOf(jsonObject.getString("type")),
                        normalSpeedEffectDurationMs = jsonObject.getLong("normal_speed_duration"),
                        initialUri = Uri.parse(jsonObject.getString("initial_uri")),
                        sourceArtist = EditorUtils.optStringOrNull(jsonObject, "source_artist"),
                        fadeEffect = FadeEffect(jsonObject.getLong("fade_in_duration"), jsonObject.getLong("fade_out_duration")),
                        coverUrl = jsonObject.optString("cover_url"),
                        sourceTrackUrl = jsonObject.optString("source_track_url"),
                        subtitle = jsonObject.optString("subtitle")
                    )
                }
                result.onSuccess { arrayList.add(it) }
                index++
            }
            return arrayList
        }

        @JvmStatic
        fun resolveTypedValue(context: Context, attr: Int): TypedValue? {
            val value = TypedValue()
            return if (context.theme.resolveAttribute(attr, value, true)) value else null
        }

        /** Duration of PCM data with 4-byte frames at 48 kHz, aligned down to a multiple of 4 ns. */
        @JvmStatic
        fun bytesToDurationNs(byteCount: Int): Long {
            // Bytes that do not fill a whole frame are dropped. For example, 10 bytes are 2
            // frames, giving 41,666 ns and then 41,664 after alignment; 192,000 bytes give exactly
            // one second. Multiplying before dividing keeps precision and cannot overflow for any
            // Int, because 10⁹ × (Int.MAX_VALUE / 4) stays below Long.MAX_VALUE.
            val frames = (byteCount / 4).toLong()
            val durationNs = TimeUnit.SECONDS.toNanos(1L) * frames / 48000
            return durationNs - durationNs % 4
        }

        @JvmStatic
        fun resolveBoolean(attr: Int, context: Context, defaultValue: Boolean): Boolean {
            val value = resolveTypedValue(context, attr)
            // Only a value whose type is 18 is read as a flag; any other type, or an unresolved
            // attr, returns defaultValue.
            if (value != null && value.type == 18) {
                return value.data != 0
            }
            return defaultValue
        }

        /**
         * Decides whether rect1 wins over rect2 for a move from source. rect1 must overlap
         * source's beam while rect2 does not. rect1 then wins when rect2 is not ahead in the
         * direction, and always for 17 and 66. For 33 and 130 it wins only when its gap is smaller
         * than rect2's far-edge distance, floored at 1.
         */
        @JvmStatic
        fun beamBeats(direction: Int, source: Rect, rect1: Rect, rect2: Rect): Boolean {
            val rect1InSourceBeam = beamsOverlap(direction, source, rect1)
            val rect2InSourceBeam = beamsOverlap(direction, source, rect2)
            if (!rect2InSourceBeam && rect1InSourceBeam) {
                val rect2InDirection = when (direction) {
                    17 -> source.left >= rect2.right
                    33 -> source.top >= rect2.bottom
                    66 -> source.right <= rect2.left
                    130 -> source.bottom <= rect2.top
                    else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                }
                if (!rect2InDirection) {
                    return true
                }
                // Example for 130: source.bottom 100 and rect1.top 150 give a gap of 50;
                // rect2.bottom 120 gives a far-edge distance of 20. The test 50 < 20 fails, so
                // rect1 does not win.
                if (direction != 17 && direction != 66) {
                    val majorAxisDistance = majorAxisDistanceRaw(direction, source, rect1)
                    val farEdgeDistance = when (direction) {
                        17 -> source.left - rect2.left
                        33 -> source.top - rect2.top
                        66 -> rect2.right - source.right
                        130 -> rect2.bottom - source.bottom
                        else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                    }
                    return majorAxisDistance < Math.max(1, farEdgeDistance)
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun resolveTypedValueOrThrow(attr: Int, context: Context, componentName: String?): TypedValue {
            // The message names componentName and the attribute's resource name. getResourceName
            // itself throws if attr is not a valid resource id.
            return resolveTypedValue(context, attr) ?: throw IllegalArgumentException(
                String.format(
                    "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                    componentName,
                    context.resources.getResourceName(attr)
                )
            )
        }

        /**
         * Checks overlap across the direction's axis: vertical extents for 17 and 66, horizontal
         * extents for 33 and 130. The tests use strict comparisons, so edges that only touch still
         * count as overlapping.
         */
        @JvmStatic
        fun beamsOverlap(direction: Int, source: Rect, rect: Rect): Boolean {
            return when (direction) {
                17, 66 -> !(rect.bottom < source.top || rect.top > source.bottom)
                33, 130 -> !(rect.right < source.left || rect.left > source.right)
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        /** Multiplies, clamping to Long.MIN_VALUE / Long.MAX_VALUE on overflow. */
        @JvmStatic
        fun saturatedMultiply(a: Long, b: Long): Long {
            // Adds up the leading zeros of each operand and of its complement. A total above 65
            // proves the product fits, so it is returned directly; 3 × 5 totals 123. A total below
            // 64 means it surely overflows; 2^40 × 2^40 totals 46 and returns Long.MAX_VALUE.
            val leadingZeros = java.lang.Long.numberOfLeadingZeros(a) +
                java.lang.Long.numberOfLeadingZeros(a.inv()) +
                java.lang.Long.numberOfLeadingZeros(b) +
                java.lang.Long.numberOfLeadingZeros(b.inv())
            if (leadingZeros > 65) {
                return a * b
            }
            // When the signs differ, (a xor b) ushr 63 is 1 and MAX_VALUE + 1 wraps to MIN_VALUE;
            // when they agree, the limit stays MAX_VALUE.
            val limit = ((a xor b) ushr 63) + Long.MAX_VALUE
            // MIN_VALUE times a negative number overflows even though the zero count alone does
            // not prove it.
            if ((leadingZeros < 64) or ((b == Long.MIN_VALUE) and (a < 0L))) {
                return limit
            }
            val result = a * b
            // Totals of 64 or 65 are ambiguous, so the product is checked by dividing it back by
            // a.
            if (a != 0L && result / a != b) {
                return limit
            }
            return result
        }

        @JvmStatic
        fun buildResourceUri(context: Context, resId: Int): Uri {
            return try {
                Uri.Builder().scheme("android.resource")
                    .authority(context.resources.getResourcePackageName(resId))
                    .appendPath(context.resources.getResourceTypeName(resId))
                    .appendPath(context.resources.getResourceEntryName(resId)).build()
            } catch (e: Resources.NotFoundException) {
                Log.w("ContextEx", "buildResourceUri", e)
                Uri.EMPTY
            }
        }

        /** buildResourceUri under the name the effect lists (EffectListModel, EffectsProvider) call. */
        @JvmStatic
        fun getResourceUri(context: Context, resId: Int): Uri = buildResourceUri(context, resId)

        @JvmStatic
        fun setThrottledClickListener(view: View, interval: Int, onClick: (Any?) -> Unit) {
            // onClick is wrapped by SearchCallbackLambda with mode 2 and then by
            // DebouncedClickListener with interval. Any earlier click listener on the view is
            // replaced.
            view.setOnClickListener(DebouncedClickListener(interval, SearchCallbackLambda(2, onClick)))
        }

        /**
         * Keeps, in order, the VisualTimedEffect entries whose drawable type equals type. The
         * drawable is cast without a check, so a VisualTimedEffect holding another drawable class
         * throws ClassCastException.
         */
        @JvmStatic
        fun filterVisualEffectsByType(type: Int, timelineEffects: ArrayList<TimelineEffect>): ArrayList<TimelineEffect> {
            val result = ArrayList<TimelineEffect>()
            for (timelineEffect in timelineEffects) {
                if (timelineEffect is VisualTimedEffect &&
                    (timelineEffect.drawable as VisualEffectDrawable).type == type
                ) {
                    result.add(timelineEffect)
                }
            }
            return result
        }

        /**
         * Removes every earlier RoundedBackgroundSpan before adding the new one, so repeated calls
         * leave exactly one span over the whole text. view.text must be non-null or the call
         * throws.
         */
        @JvmStatic
        fun applyTextShadow(view: AutoSizeEditText, colorRes: Int, offset: Float, radius: Float) {
            val context = view.context
            val color = ContextCompat.getColor(context, colorRes)
            val backgroundSpan = RoundedBackgroundSpan(color, view, offset, radius)
            val editable = view.text!!
            val spans = editable.getSpans(0, editable.length, RoundedBackgroundSpan::class.java)
            for (existing in spans) {
                editable.removeSpan(existing)
            }
            editable.setSpan(backgroundSpan, 0, view.length(), 18)
            view.setShadowLayer(offset, 0.0f, 0.0f, 0)
        }

        /**
         * Scales content uniformly to fit (the smaller scale) or, for scaleMode 2, to fill (the
         * larger scale), and centres it. Example: container 1080×1920, content 1920×1080, mode 2
         * give a scale of about 1.78, a size of 3413×1920, left −1166 and offsetY 0. The Rect's
         * top field receives offsetY + scaledHeight and its bottom field offsetY.
         */
        @JvmStatic
        fun fitRect(container: Size, content: Size, scaleMode: Int): Rect {
            val scaleX = container.width.toFloat() / content.width
            val scaleY = container.height.toFloat() / content.height
            val scale = if (scaleMode == 2) {
                Math.max(scaleX, scaleY)
            } else {
                Math.min(scaleX, scaleY)
            }
            val scaledWidth = (content.width * scale).toInt()
            val scaledHeight = (content.height * scale).toInt()
            val left = (container.width - scaledWidth) / 2
            val offsetY = (container.height - scaledHeight) / 2
            return Rect(left, scaledHeight + offsetY, scaledWidth + left, offsetY)
        }

        @JvmStatic
        fun setTextSizeIfChanged(textView: TextView, size: Float) {
            // Skips setTextSize when the size is unchanged, avoiding the relayout that setTextSize
            // requests.
            if (textView.textSize != size) {
                textView.setTextSize(0, size)
            }
        }

        /**
         * Cancels any fade still stored in the view's tag, then animates from the current alpha,
         * so an interrupted fade continues from where it stopped instead of jumping. The listener
         * gets mode 0 when showing and 1 when hiding.
         */
        @JvmStatic
        fun animateFadeVisibility(view: View, visible: Boolean) {
            val animator = view.getTag(R.id.tagCurrentAnimator) as? Animator
            animator?.cancel()
            val alphaAnimator: ObjectAnimator
            if (visible) {
                alphaAnimator = createAlphaAnimator(view, view.alpha, 1.0f)
                alphaAnimator.addListener(VisibilityAnimatorListener(view, 0))
            } else {
                alphaAnimator = createAlphaAnimator(view, view.alpha, 0.0f)
                alphaAnimator.addListener(VisibilityAnimatorListener(view, 1))
            }
            alphaAnimator.start()
        }

        /**
         * Same flow as animateFadeVisibility, but the listener gets mode 3 when showing and 2 when
         * hiding.
         */
        @JvmStatic
        fun animateFadeVisibilityEnd(view: View, visible: Boolean) {
            val animator = view.getTag(R.id.tagCurrentAnimator) as? Animator
            if (animator != null) {
                animator.cancel()
            }
            if (visible) {
                val alphaAnimator = createAlphaAnimator(view, view.alpha, 1.0f)
                alphaAnimator.addListener(VisibilityAnimatorListener(view, 3))
                alphaAnimator.start()
            } else {
                val alphaAnimator2 = createAlphaAnimator(view, view.alpha, 0.0f)
                alphaAnimator2.addListener(VisibilityAnimatorListener(view, 2))
                alphaAnimator2.start()
            }
        }

        /**
         * Index 1 of attrSetBlockI is a flag. When it is set and the theme's isMaterialTheme is
         * missing or false, colorPrimaryVariant must resolve. colorPrimary must resolve in every
         * case. Either failure throws IllegalArgumentException from checkThemeAttributes.
         */
        @JvmStatic
        fun checkComponentTheme(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
            val ta = context.obtainStyledAttributes(attrs, StyleableAttrIds.attrSetBlockI, defStyleAttr, defStyleRes)
            val checkMaterialTheme = ta.getBoolean(1, false)
            // Recycled before the checks, so a throw below cannot leave this TypedArray
            // unrecycled.
            ta.recycle()
            if (checkMaterialTheme) {
                val value = TypedValue()
                if (!context.theme.resolveAttribute(R.attr.isMaterialTheme, value, true) || value.type == 18 && value.data == 0) {
                    checkThemeAttributes(context, colorPrimaryVariantAttrs, "Theme.MaterialComponents")
                }
            }
            checkThemeAttributes(context, colorPrimaryAttrs, "Theme.AppCompat")
        }

        /** Removes matching items after [toIndex], then every item in [fromIndex, toIndex). */
        @JvmStatic
        fun removeMatching(list: MutableList<Any?>, predicate: Predicate<Any?>, fromIndex: Int, toIndex: Int) {
            // Walks down from the end, so a removal never shifts an index still to be visited.
            // Example: with a, b, c, d, e, fromIndex 1 and toIndex 3, only e is tested, then c and
            // b are removed, and d at toIndex is neither tested nor removed. A toIndex beyond the
            // list makes removeAt throw IndexOutOfBoundsException.
            var index = list.size
            while (--index > toIndex) {
                if (predicate.apply(list[index])) {
                    list.removeAt(index)
                }
            }
            var end = toIndex
            while (--end >= fromIndex) {
                list.removeAt(end)
            }
        }

        @JvmStatic
        fun checkTextAppearance(
            context: Context,
            attrs: AttributeSet?,
            styleableAttrs: IntArray,
            defStyleAttr: Int,
            defStyleRes: Int,
            vararg textAppearanceAttrs: Int
        ) {
            // Does nothing unless index 2 of attrSetBlockI is set. When textAppearanceAttrs are
            // given, each listed index of styleableAttrs must carry a resource id; with none
            // given, index 0 of attrSetBlockI must. Any miss throws IllegalArgumentException,
            // after both arrays have been recycled.
            val ta = context.obtainStyledAttributes(attrs, StyleableAttrIds.attrSetBlockI, defStyleAttr, defStyleRes)
            if (!ta.getBoolean(2, false)) {
                ta.recycle()
                return
            }
            var valid = false
            if (textAppearanceAttrs.isNotEmpty()) {
                val taa = context.obtainStyledAttributes(attrs, styleableAttrs, defStyleAttr, defStyleRes)
                valid = true
                for (index in textAppearanceAttrs) {
                    if (taa.getResourceId(index, -1) == -1) {
                        valid = false
                        break
                    }
                }
                taa.recycle()
            } else if (ta.getResourceId(0, -1) != -1) {
                valid = true
            }
            ta.recycle()
            if (!valid) {
                throw IllegalArgumentException("This component requires that you specify a valid TextAppearance attribute. Update your app theme to inherit from Theme.MaterialComponents (or a descendant).")
            }
        }

        @JvmStatic
        fun openAppSettings(activity: FragmentActivity) {
            // Opens the system details screen for this app's package through a package: URI.
            // startActivity throws if nothing handles the intent.
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            intent.data = Uri.fromParts("package", activity.packageName, null)
            activity.startActivity(intent)
        }

        @JvmStatic
        fun checkThemeAttributes(context: Context, attrs: IntArray, themeName: String) {
            // Reads attrs from the context's theme and throws IllegalArgumentException naming
            // themeName at the first attribute without a value.
            val ta = context.obtainStyledAttributes(attrs)
            var valid = true
            for (index in attrs.indices) {
                if (!ta.hasValue(index)) {
                    valid = false
                    break
                }
            }
            ta.recycle()
            if (!valid) {
                throw IllegalArgumentException("The style on this component requires your app theme to be $themeName (or a descendant).")
            }
        }

        /**
         * Copies the collection while tolerating a size that changes during iteration. The array
         * grows by half when the iterator yields more than size, and is trimmed when it yields
         * fewer. Example: a reported size of 4 with 5 elements grows to (4×3+1) >>> 1 = 6 slots,
         * then is trimmed to 5.
         */
        @JvmStatic
        fun collectionToArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            var result = EMPTY_ARRAY
            if (size != 0) {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    result = arrayOfNulls(size)
                    var i = 0
                    while (true) {
                        val next = i + 1
                        result[i] = iterator.next()
                        if (next >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            var newSize = (next * 3 + 1) ushr 1
                            // newSize ≤ next happens only when next × 3 + 1 overflowed. The length
                            // is then capped, and an array already at the cap cannot grow.
                            if (newSize <= next) {
                                newSize = 2147483645
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                            }
                            result = result.copyOf(newSize)
                        } else if (!iterator.hasNext()) {
                            return result.copyOf(next)
                        }
                        i = next
                    }
                }
            }
            return result
        }

        /**
         * Overflow is possible only when a and b share a sign and the sum's sign differs from
         * theirs. Long.MAX_VALUE + 1 throws ArithmeticException, while operands of mixed sign
         * always return.
         */
        @JvmStatic
        fun addChecked(a: Long, b: Long): Long {
            val result = a + b
            if (((a xor b) < 0) || ((a xor result) >= 0)) {
                return result
            }
            throw ArithmeticException("overflow: checkedAdd($a, $b)")
        }

        /**
         * Fills array when it is large enough and sets the slot after the last element to null, so
         * 3 elements in a 10-slot array leave array[3] null. Otherwise it allocates an array of
         * array's component type, growing or trimming as collectionToArray does. An empty
         * collection nulls array[0] when that slot exists and returns array.
         */
        @JvmStatic
        fun collectionToArrayInto(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = collection.size
            var i = 0
            if (size == 0) {
                if (array.isNotEmpty()) {
                    array[0] = null
                }
            } else {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    @Suppress("UNCHECKED_CAST")
                    var result: Array<Any?> = if (size <= array.size) {
                        array
                    } else {
                        // Uses the runtime component type so the result can be cast back to the
                        // caller's array type.
                        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
                    }
                    while (true) {
                        val next = i + 1
                        result[i] = iterator.next()
                        if (next >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            var newSize = (next * 3 + 1) ushr 1
                            if (newSize <= next) {
                                newSize = 2147483645
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                            }
                            result = result.copyOf(newSize)
                        } else if (!iterator.hasNext()) {
                            // The null after the last copied element marks where the copied
                            // elements end within the caller's array.
                            if (result === array) {
                                array[next] = null
                                return array
                            }
                            return result.copyOf(next)
                        }
                        i = next
                    }
                }
                if (array.isNotEmpty()) {
                    array[0] = null
                }
            }
            return array
        }

        @JvmStatic
        fun scaleAlpha(color: Int, alpha: Int): Int {
            // Multiplies the color's alpha by alpha/255, rounding down: alpha 128 on a color with
            // alpha 200 gives 100.
            return ColorMath.setAlphaComponent(color, Color.alpha(color) * alpha / 255)
        }

        @JvmStatic
        fun wrapEffects(list: List<AudioContentCategory>): ArrayList<AudioCategory> {
            // Keeps the input order and presizes the list to the input size.
            return list.mapTo(ArrayList(list.size)) { AudioCategory(it) }
        }

        /** Reads SEI messages and forwards closed-caption payloads to the outputs. */
        @JvmStatic
        fun consumeSeiMessages(presentationTimeUs: Long, seiBuffer: ParsableByteArray, outputs: Array<TrackOutput>) {
            // Each message starts with a payload type and then a size. Each is coded as a sum of
            // bytes in which 255 means another byte follows, so FF 05 reads as 260. The loop stops
            // when one byte or less remains.
            while (true) {
                if (seiBuffer.limit() - seiBuffer.position <= 1) {
                    return
                }
                var payloadType = 0
                var currentByte = 0
                do {
                    if (seiBuffer.limit() - seiBuffer.position == 0) {
                        // Running out of bytes partway through the type sets -1, which matches no
                        // handled type.
                        payloadType = -1
                        break
                    }
                    currentByte = seiBuffer.readUnsignedByte()
                    payloadType += currentByte
                } while (currentByte == 255)
                var payloadSize = 0
                do {
                    if (seiBuffer.limit() - seiBuffer.position == 0) {
                        // -1 marks a truncated size and sends this message to the malformed
                        // branch.
                        payloadSize = -1
                        break
                    }
                    currentByte = seiBuffer.readUnsignedByte()
                    payloadSize += currentByte
                } while (currentByte == 255)
                val position = seiBuffer.position
                var nextPosition = position + payloadSize
                // A size running past the limit is treated as malformed: a warning is logged and
                // parsing ends by jumping to the limit.
                if (payloadSize != -1 && payloadSize <= seiBuffer.limit() - position) {
                    // Only type 4 with at least 8 bytes is inspected; its header fields decide
                    // whether the rest is caption data.
                    if (payloadType == 4 && payloadSize >= 8) {
                        val countryCode = seiBuffer.readUnsignedByte()
                        val providerCode = seiBuffer.readUnsignedShort()
                        // The four-byte identifier is present only for provider code 49, and
                        // provider 47 has one extra byte to skip, so the reads must happen in this
                        // order.
                        val userIdentifier = if (providerCode == 49) seiBuffer.readInt() else 0
                        val userDataTypeCode = seiBuffer.readUnsignedByte()
                        if (providerCode == 47) {
                            seiBuffer.skipBytes(1)
                        }
                        var isCaption = countryCode == 181 && (providerCode == 49 || providerCode == 47) &&
                            userDataTypeCode == 3
                        if (providerCode == 49) {
                            isCaption = isCaption and (userIdentifier == 1195456820)
                        }
                        if (isCaption) {
                            consumeCcData(presentationTimeUs, seiBuffer, outputs)
                        }
                    }
                } else {
                    androidx.media3.common.util.Log.w("CeaUtil", "Skipping remainder of malformed SEI NAL unit.")
                    nextPosition = seiBuffer.limit()
                }
                // Resuming at nextPosition instead of after the reads keeps parsing aligned,
                // whatever consumeCcData consumed.
                seiBuffer.setPosition(nextPosition)
            }
        }

        @JvmStatic
        fun setMarginsIfSupported(view: View, leftMargin: Int, topMargin: Int, rightMargin: Int, bottomMargin: Int) {
            // Layout params without margin support are left untouched. Reassigning them makes the
            // view request a new layout.
            if (view.layoutParams is ViewGroup.MarginLayoutParams) {
                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
                view.layoutParams = layoutParams
            }
        }

        /**
         * Requires flag bit 0x40 in the first byte; otherwise it returns without writing. The low
         * five bits count three-byte entries, so 0x43 gives 9 bytes. The buffer is rewound to the
         * same start for each output, so every output receives identical bytes. Each sample is
         * then marked with flags value 1 at presentationTimeUs.
         */
        @JvmStatic
        fun consumeCcData(presentationTimeUs: Long, ccDataBuffer: ParsableByteArray, outputs: Array<TrackOutput>) {
            val firstByte = ccDataBuffer.readUnsignedByte()
            if ((firstByte and 0x40) == 0) {
                return
            }
            ccDataBuffer.skipBytes(1)
            val sampleLength = (firstByte and 0x1f) * 3
            val sampleStartPosition = ccDataBuffer.position
            for (output in outputs) {
                ccDataBuffer.setPosition(sampleStartPosition)
                output.sampleData(ccDataBuffer, sampleLength)
                com.bumptech.glide.d_2.o(presentationTimeUs != -9223372036854775807L)
                output.sampleMetadata(presentationTimeUs, 1, sampleLength, 0, null)
            }
        }

        /** Each set bit in [flags] (1 left, 2 top, 4 right, 8 bottom) keeps the view's current margin. */
        @JvmStatic
        fun setMarginsWithFlags(view: View, left: Int, top: Int, right: Int, bottom: Int, flags: Int) {
            // A kept margin falls back to 0 when the view lacks margin layout params, but
            // setMarginsIfSupported then ignores the call anyway. Example: flags 13 with top 80
            // keeps the left, right and bottom margins and sets top to 80.
            var leftMargin = left
            var topMargin = top
            var rightMargin = right
            var bottomMargin = bottom
            if ((flags and 1) != 0) {
                leftMargin = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
            }
            if ((flags and 2) != 0) {
                topMargin = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            }
            if ((flags and 4) != 0) {
                rightMargin = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
            }
            if ((flags and 8) != 0) {
                bottomMargin = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            }
            setMarginsIfSupported(view, leftMargin, topMargin, rightMargin, bottomMargin)
        }

        /** createShapeMaskBitmap under the name BlurObjectEffect uses. */
        @JvmStatic
        fun createBlurShapeMask(
            width: Int,
            height: Int,
            coordinates: ObjectEffectCoordinatesParams,
            type: ObjectEffect.BlurEffect.ShapeType
        ): Bitmap = createShapeMaskBitmap(width, height, coordinates, type)

        /** fitRect under the name SurfaceOutput uses: the viewport of content in container. */
        @JvmStatic
        fun calculateCenterCropRect(container: Size, content: Size, scaleMode: Int): Rect =
            fitRect(container, content, scaleMode)

        @JvmStatic
        fun createShapeMaskBitmap(
            width: Int,
            height: Int,
            coordinates: ObjectEffectCoordinatesParams,
            type: ObjectEffect.BlurEffect.ShapeType
        ): Bitmap {
            // ALPHA_8 stores only alpha, so the mask is opaque inside the shape and transparent
            // outside it.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8)
            drawShapeMask(bitmap, coordinates, type)
            return bitmap
        }

        @JvmStatic
        fun viewBindingOf(
            fragment: Fragment,
            viewBinder: (Any?) -> Any?
        ): ViewBindingProperty<Fragment, ViewBinding> {
            // Dialog fragments get the dialog-specific delegate and other fragments the fragment
            // delegate. viewBinder is cast without a check, so it must really take the fragment
            // and return a ViewBinding.
            return if (fragment is DialogFragment) {
                dialogFragmentViewBinding<Fragment, ViewBinding>({}, viewBinder as (Fragment) -> ViewBinding, true)
            } else {
                fragmentViewBinding<Fragment, ViewBinding>({}, viewBinder as (Fragment) -> ViewBinding, true)
            }
        }

        @JvmStatic
        fun createVideoFormat(
            size: Size,
            codec: VideoCodec,
            speedCoefficient: Float,
            exactBitrate: Boolean,
            isExport: Boolean
        ): MediaFormat {
            Log.d("RecordingParams", "Create video format: size = $size, codec = $codec, speed = $speedCoefficient, isExport = $isExport")
            // The format uses codec's MIME type with fixed values for 30 fps, capture rate and
            // color format, plus the bitrate from computeBitrate. Profile and level are set only
            // when the codec defines both.
            val videoFormat = MediaFormat.createVideoFormat(codec.mimeType, size.width, size.height)
            videoFormat.setInteger("color-format", 2130708361)
            videoFormat.setInteger("frame-rate", 30)
            videoFormat.setInteger("capture-rate", 30)
            videoFormat.setInteger("bitrate", computeBitrate(size.width, size.height, codec, speedCoefficient, exactBitrate))
            val profile = codec.profile
            if (profile != null) {
                val level = codec.level
                if (level != null) {
                    videoFormat.setInteger("profile", profile)
                    videoFormat.setInteger("level", level)
                }
            }
            // Export puts a key frame every 2 s, other uses about every 1/6 s. Before API 25 the
            // interval must be an integer: 2.0 stays 2, while 0.1667 rounds to 0 and is raised to
            // 1.
            val keyFrameInterval = if (isExport) 2.0f else 0.16666667f
            if (Build.VERSION.SDK_INT >= 25) {
                videoFormat.setFloat("i-frame-interval", keyFrameInterval)
            } else {
                videoFormat.setInteger("i-frame-interval", Math.max(1, Math.round(keyFrameInterval)))
            }
            return videoFormat
        }

        @JvmStatic
        fun distinctLiveData(source: MutableLiveData<Any?>): MediatorLiveData<Any?> {
            // If source already holds a value, the mediator is seeded with it and firstTime is
            // cleared before the observer is attached. The observer built by u1_2 with mode 0
            // shares that flag through the Ref.
            val mediatorLiveData = MediatorLiveData<Any?>()
            val firstTime = Ref.BooleanRef()
            firstTime.element = true
            if (source.isInitialized) {
                mediatorLiveData.value = source.value
                firstTime.element = false
            }
            val observer = u1_2(mediatorLiveData, 0, firstTime)
            mediatorLiveData.addSource(source, Observer<Any?> { observer(it) })
            return mediatorLiveData
        }

        /**
         * Truncating division followed by a correction step: signum is ±1 from the operands' signs
         * and is added to the quotient when the mode calls for it. q = 0 throws
         * ArithmeticException from the first division. Examples: divide(7, 2, HALF_EVEN) is a tie
         * at remainder 1 of 2 with odd quotient 3, so it gives 4; divide(−7, 2, FLOOR) corrects −3
         * to −4.
         */
        @JvmStatic
        fun divide(p: Long, q: Long, mode: RoundingMode): Long {
            val div = p / q
            val rem = p - q * div
            if (rem == 0L) {
                return div
            }
            val signum = ((p xor q) shr 63).toInt() or 1
            val increment = when (mode) {
                RoundingMode.UNNECESSARY -> {
                    if (rem != 0L) {
                        throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                    }
                    false
                }
                RoundingMode.DOWN -> false
                RoundingMode.FLOOR -> signum < 0
                RoundingMode.UP -> true
                RoundingMode.CEILING -> signum > 0
                RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                    val absRem = Math.abs(rem)
                    // Negative when the remainder is under half the divisor, zero on an exact tie
                    // and positive above it. It is computed without doubling absRem, which could
                    // overflow.
                    val cmpRemToHalfDivisor = absRem - (Math.abs(q) - absRem)
                    if (cmpRemToHalfDivisor == 0L) {
                        mode == RoundingMode.HALF_UP || (mode == RoundingMode.HALF_EVEN && (1L and div) != 0L)
                    } else {
                        cmpRemToHalfDivisor > 0L
                    }
                }
                else -> throw AssertionError()
            }
            return if (increment) div + signum else div
        }
    }
}
