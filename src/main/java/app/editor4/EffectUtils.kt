/*
 * Collects the editor's effect helpers in one companion. They place, transform and mask object
 * effects (sticker, text, blur) on a video, copy, trim and renumber timeline effects, and turn
 * effects into serializable session records and JSON and back again. Object coordinates pass from
 * createObjectEffectCoordinatesParams through applyCoordinates into RectParams corners, and a blur
 * object becomes a VisualTimedEffect through createBlurShapeMask and createBlurTimedEffect. Around
 * these sit general helpers: range coercion, checked arithmetic, null checks that trim this
 * class's frames from stack traces, Parcel headers, colour maths, fragment and dialog helpers,
 * coroutine scopes, and type-descriptor helpers built on kotlin-reflect. Many members only forward
 * to others, so the behaviour lives in the member they forward to.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.editor4

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Typeface
import android.media.MediaExtractor
import android.net.Uri
import android.os.Parcel
import android.os.ParcelUuid
import android.util.Size
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.builtins.CompanionObjectMapping
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames.FqNames as StandardFqNames
import kotlin.reflect.jvm.internal.impl.util.Check
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap as JavaToKotlinMap
import colors.ColorUtils
import com.fenriro.sdk.core.effects.CheckableEffect
import com.fenriro.sdk.core.effects.Effect
import com.fenriro.sdk.core.effects.EffectDrawable
import com.fenriro.sdk.core.effects.RectParams
import com.fenriro.sdk.core.effects.VisualEffectDrawable
import com.fenriro.sdk.core.effects.VisualMaskEffectDrawable
import com.fenriro.sdk.effects.ve.transitions.TransitionEffectProvider
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.alvevo.data.source.model.ArEffect
import com.fenriro.sdk.veui.domain.ObjectEffectCoordinatesParams
import com.fenriro.sdk.veui.data.session.SerializableMusicEffect
import com.fenriro.sdk.veui.data.session.SerializableObjectEffect
import com.fenriro.sdk.veui.data.session.SerializableTimedEffect
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect
import com.fenriro.sdk.veui.domain.effects.ObjectEffect.BlurEffect.ShapeType
import androidx.media3.common.Metadata as DecodeResult
import kotlin.reflect.jvm.internal.impl.resolve.constants.ArrayValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ByteValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.CharValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.LongValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.NullValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.FloatValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.DoubleValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.BooleanValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ShortValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.StringValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.TypedArrayValue
import androidx.media3.extractor.metadata.MetadataInputBuffer as CounterState
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor as AliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor as PackageFragmentImpl
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters as ClassifierWithTypeParameters
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor.Kind as MemberKind
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import app.effects.ui.InfoAlertDialog as InfoAlertDialogFragment
import drawables.EffectDrawableFactory as DrawableFactory
import app.timeline2.SegmentIndex as DurationHelper
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils
import app.videoexport.CoreFileCache as ObjectToFileManager
import androidx.core.view.WindowInsetsControllerCompat
import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmTypeFactory
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmClassName
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations as LazyAnnotations
import org.apache.commons.math3.exception.util.LocalizedFormats as ErrorFormats
import org.apache.commons.math3.exception.MathArithmeticException as ArithmeticOverflowException
import app.jallalio.style.JallaLioTypeface as AudioFile
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.name.SpecialNames
import app.effects6.BlurEffect as BlurObjectEffect
import app.effects6.ObjectEffect as EditableEffect
import app.effects6.StickerEffect as ImageObjectEffect
import app.effects6.InteractionEffect as OverlayEffect
import app.effects6.AddAudioButtonEffect as RangeEffect
import app.effects6.TextEffect
import org.json.JSONArray
import org.json.JSONObject
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils as DescriptorChecks
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil
import app.camera2.AppScreen as EditorTab
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.MemberKind as ProtoMemberKind
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Visibility as ProtoVisibility
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext as ResolverContext
import session.BlurObjectEffect as SerializableBlurObjectEffect
import session.StickerObjectEffect as SerializableImageObjectEffect
import session.SerializableVideoPlaylist as SerializableSources
import session.TextObjectEffect as SerializableTextObjectEffect
import kotlin.reflect.jvm.internal.impl.utils.SmartSet
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner as AnnotationOwner
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner
import app.effects4.TimedEffect as DrawableTimedEffect
import app.effects4.EffectStacks as RenderState
import app.effects4.SpeedTimedEffect as TimeEffect
import app.effects4.TimelineEffect
import app.effects4.VisualTimedEffect
import app.cache.TreeNode
import kotlin.reflect.jvm.internal.impl.descriptors.PossiblyInnerType
import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmType
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingConfiguration
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingMode
import kotlin.reflect.jvm.internal.impl.load.kotlin.DescriptorBasedTypeSignatureMappingKt
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingConfigurationImpl
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeUtils as ReflectTypeUtils
import kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContext
import java.nio.ByteBuffer
import java.util.LinkedList
import java.util.Stack
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.math.pow

/**
 * The starting coordinates of a new object (sticker, text, blur) of the given size on a video of
 * videoSize: unless given, it is centred (x, y are its top-left corner) and scaled down to fit
 * SCALE_FACTOR_WIDTH of the video width (never up).
 */
fun createObjectEffectCoordinatesParams(
    x: Float = ObjectEffectCoordinatesParams.UNSPECIFIED_COORDINATE,
    y: Float = ObjectEffectCoordinatesParams.UNSPECIFIED_COORDINATE,
    startObjectEffectWidth: Int,
    startObjectEffectHeight: Int,
    videoSize: Size,
    scale: Float = ObjectEffectCoordinatesParams.UNSPECIFIED_COORDINATE,
    rotation: Float = ObjectEffectCoordinatesParams.ROTATION_DEFAULT
): ObjectEffectCoordinatesParams {
    // Float copies keep the centring and scale arithmetic below in floating point, so an odd width
    // such as 401 on a 1920-wide video gives x = 759.5 rather than a truncated value.
    val width = startObjectEffectWidth.toFloat()
    val height = startObjectEffectHeight.toFloat()
    val unspecified = ObjectEffectCoordinatesParams.UNSPECIFIED_COORDINATE
    // A width of zero or less would divide by zero, so it keeps the default scale. Otherwise the
    // scale is chosen so the object's width is at most SCALE_FACTOR_WIDTH of the video width, and
    // minOf keeps it from rising above the default.
    val fitScale = if (width <= 0f) ObjectEffectCoordinatesParams.SCALE_FACTOR_DEFAULT else minOf(
        ObjectEffectCoordinatesParams.SCALE_FACTOR_DEFAULT,
        videoSize.width * ObjectEffectCoordinatesParams.SCALE_FACTOR_WIDTH / width
    )
    // Unspecified x and y centre the object by its unscaled size: a 400x200 object on a 1920x1080
    // video gets x = (1920 - 400) / 2 = 760 and y = (1080 - 200) / 2 = 440. Explicit x, y and
    // scale pass through unchanged.
    return ObjectEffectCoordinatesParams(
        if (x == unspecified) (videoSize.width - width) / 2f else x,
        if (y == unspecified) (videoSize.height - height) / 2f else y,
        width,
        height,
        if (scale == unspecified) fitScale else scale,
        rotation
    )
}

abstract class EffectUtils {
    companion object {
        /**
         * Greatest line length in characters that wrapText builds, counting the single spaces
         * between words.
         */
        private const val WRAP_CHARS_COUNT = 20

        // The app.effects6 effects are Java classes whose own copy takes a keep-mask; these give the
        // helpers below the copy with named values (whatever is not named is kept).
        private fun BlurObjectEffect.copy(
            startOnTimelineMs: Long = this.startOnTimelineMs,
            effectDurationMs: Long = this.effectDurationMs,
            timelineIndex: Int = this.timelineIndex
        ): BlurObjectEffect = BlurObjectEffect(
            uuid, startOnTimelineMs, effectDurationMs, timelineIndex, coordinatesParams, creationTimestampMs,
            selected, title, titleIndex, type, maskBitmap, squareSize
        )

        /**
         * Same keep-what-is-not-named copy for stickers. This constructor takes timelineIndex
         * first, so the fields are passed in its own order, and only the three named values
         * change.
         */
        private fun ImageObjectEffect.copy(
            startOnTimelineMs: Long = this.startOnTimelineMs,
            effectDurationMs: Long = this.effectDurationMs,
            timelineIndex: Int = this.timelineIndex
        ): ImageObjectEffect = ImageObjectEffect(
            timelineIndex, startOnTimelineMs, effectDurationMs, creationTimestampMs, uri, uuid, coordinatesParams,
            title, hiResUrl, isHiRes
        )

        /**
         * Overlay copy that keeps the uuid, coordinates, params and bitmap of the receiver; only
         * the timing and the timeline change.
         */
        private fun OverlayEffect.copy(
            startOnTimelineMs: Long = this.startOnTimelineMs,
            effectDurationMs: Long = this.effectDurationMs,
            timelineIndex: Int = this.timelineIndex
        ): OverlayEffect = OverlayEffect(
            uuid, startOnTimelineMs, effectDurationMs, timelineIndex, coordinatesParams, creationTimestampMs, params, bitmap
        )

        /**
         * Text copy that keeps appearance, bitmap and the caption flag, so a moved or trimmed
         * caption stays a caption with the text image it was rendered into.
         */
        private fun TextEffect.copy(
            startOnTimelineMs: Long = this.startOnTimelineMs,
            effectDurationMs: Long = this.effectDurationMs,
            timelineIndex: Int = this.timelineIndex
        ): TextEffect = TextEffect(
            uuid, startOnTimelineMs, effectDurationMs, timelineIndex, coordinatesParams, creationTimestampMs,
            appearanceParams, bitmap, isCaption
        )

        /**
         * This constructor takes the duration before the start, so callers name the arguments;
         * trimEffect does so for RangeEffect.
         */
        private fun RangeEffect.copy(
            effectDurationMs: Long = this.effectDurationMs,
            startOnTimelineMs: Long = this.startOnTimelineMs,
            timelineIndex: Int = this.timelineIndex
        ): RangeEffect = RangeEffect(uuid, effectDurationMs, startOnTimelineMs, timelineIndex, sourceTitle)

        /**
         * Fills rectParams with the corners of an object placed at (x, y) (its top-left corner in
         * video pixels) with the given unscaled size, scaled by scale and turned by rotation degrees
         * about its centre. Corners a, b, c, d are top-left, top-right, bottom-left, bottom-right (the
         * order the renderers draw them in); matrix is reused for the transform.
         */
        @JvmStatic
        fun applyCoordinates(
            rectParams: RectParams,
            x: Float,
            y: Float,
            width: Float,
            height: Float,
            scale: Float,
            rotation: Float,
            matrix: Matrix
        ) {
            // Corners as (x, y) pairs in a, b, c, d order: top-left, top-right, bottom-left,
            // bottom-right. This is the flat layout that mapPoints reads two floats at a time.
            val corners = floatArrayOf(x, y, x + width, y, x, y + height, x + width, y + height)
            // The matrix comes from the caller and may be reused, so it is reset first; otherwise
            // transforms left from an earlier call would stack onto this one.
            matrix.reset()
            // Scale and rotation both pivot on the object's centre, so the object grows and turns
            // in place. Example: x = 0, y = 0, 100x50, scale 2, rotation 0 moves the corners to
            // (-50, -25), (150, -25), (-50, 75), (150, 75).
            matrix.postScale(scale, scale, x + width / 2f, y + height / 2f)
            // Both steps use the same pivot and the scale is uniform, so applying the rotation
            // after the scale gives the same corners as the reverse order.
            matrix.postRotate(rotation, x + width / 2f, y + height / 2f)
            // Transforms the eight values in place, so corners now holds the positions on the
            // video.
            matrix.mapPoints(corners)
            rectParams.set(corners[0], corners[1], corners[2], corners[3], corners[4], corners[5], corners[6], corners[7])
        }

        /**
         * The pixelation mask of a blur effect: a videoWidth x videoHeight bitmap, transparent but
         * for the shape (an oval for Circle, else a rectangle) drawn opaque where the coordinates
         * place the object.
         */
        @JvmStatic
        fun createBlurShapeMask(videoWidth: Int, videoHeight: Int, params: ObjectEffectCoordinatesParams, type: Any): Bitmap {
            // ARGB_8888 bitmaps start fully transparent, so only the pixels of the shape drawn
            // below become part of the mask.
            val bitmap = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.ARGB_8888)
            val canvas = android.graphics.Canvas(bitmap)
            // Opaque white with anti-aliasing, so the shape's edge gets partial alpha rather than
            // a hard step.
            val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply { color = android.graphics.Color.WHITE }
            // Centre of the unscaled box. Here the scale is applied by shrinking the half sizes
            // around this centre: x = 100, y = 100, 200x200 with scale 0.5 gives the rectangle
            // from 150, 150 to 250, 250.
            val centerX = params.x + params.width / 2f
            val centerY = params.y + params.height / 2f
            val halfWidth = params.width * params.scale / 2f
            val halfHeight = params.height * params.scale / 2f
            val shape = android.graphics.RectF(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight)
            // Rotating the canvas about the same centre before drawing turns the shape by
            // params.rotation degrees, matching the corners that applyCoordinates computes for the
            // same params.
            canvas.rotate(params.rotation, centerX, centerY)
            // The shape type is matched by its string form. Any type that ShapeType.isCircle does
            // not accept is drawn as a rectangle.
            if (ShapeType.isCircle(type.toString())) canvas.drawOval(shape, paint) else canvas.drawRect(shape, paint)
            return bitmap
        }

        // The playback (timed) effect of a blur object effect on the given timeline.
        @JvmStatic
        fun toPlaybackEffect(effect: BlurObjectEffect, timeline: DurationHelper): VisualTimedEffect =
            createBlurTimedEffect(effect, timeline)

        // The typefaces that can be loaded: a bundled resource, or a ttf file that still exists.
        @JvmStatic
        fun filterExistingFiles(typefaces: List<AudioFile>): ArrayList<AudioFile> = typefaces.filterAvailable()

        /**
         * Same availability filter as filterExistingFiles, under the name other callers use.
         */
        @JvmStatic
        fun styleCompatibleTypefaces(typefaces: List<AudioFile>): ArrayList<AudioFile> = typefaces.filterAvailable()

        // The editor's and the camera's saved playlists are both the "sources" of the "editor" section.
        @JvmStatic
        fun parsePlaylist(editorJson: JSONObject): SerializableSources? = parseSources(editorJson)

        @JvmStatic
        fun parseVideoPlaylist(editorJson: JSONObject): SerializableSources? = parseSources(editorJson)

        // The "no AR effect" entry of the camera's effect list.
        @JvmStatic
        fun createEmptyEffect(): ArEffect = ArEffect()

        // Kotlin callers name these extension helpers as EffectUtils.x(value); Java reaches the
        // extensions' own static forms.
        @JvmName("rectParamsOf")
        fun toRectParams(effect: EditableEffect): RectParams = effect.toRectParams()

        @JvmName("effectOf")
        fun toEffect(provider: TransitionEffectProvider, context: Context): Effect = provider.toEffect(context)

        @JvmName("needsReprocessingOf")
        fun needsReprocessing(effect: TimelineEffect): Boolean = effect.needsReprocessing()

        /**
         * Speed effects come first, followed by the visual effects that pass the drawable-type
         * filter in toSerializableEffects.
         */
        @JvmName("serializableEffectsOf")
        fun toSerializableEffects(state: RenderState): ArrayList<SerializableTimedEffect> = state.toSerializableEffects()

        @JvmName("serializableTimedEffectsOf")
        fun toSerializableTimedEffects(effects: List<DrawableTimedEffect>): ArrayList<SerializableTimedEffect> =
            effects.toSerializableTimedEffects()

        /**
         * Effects whose bitmap cannot be saved are left out, so the result can be shorter than
         * effects.
         */
        @JvmName("serializableObjectEffectsOf")
        fun toSerializableObjectEffects(
            effects: Collection<EditableEffect>,
            objectToFileManager: ObjectToFileManager
        ): ArrayList<SerializableObjectEffect> = effects.toSerializableObjectEffects(objectToFileManager)

        /**
         * Only EditorMusicEffect elements are converted; anything else in the list is ignored.
         */
        @JvmName("serializableMusicEffectsOf")
        fun toSerializableMusicEffects(effects: List<*>): ArrayList<SerializableMusicEffect> = effects.toSerializableMusicEffects()

        @JvmField
        val RGB_TO_LMS = arrayOf(
            floatArrayOf(0.401288f, 0.650173f, -0.051461f),
            floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
            floatArrayOf(-0.002079f, 0.048952f, 0.953127f)
        )

        /**
         * Row-major 3x3 matrix in the same layout as RGB_TO_LMS.
         */
        @JvmField
        val LMS_TO_RGB = arrayOf(
            floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
            floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
            floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f)
        )

        // Daylight (D65) white point, scaled to 100
        @JvmField
        val D65_WHITE_POINT = floatArrayOf(95.047f, 100.0f, 108.883f)

        /**
         * Row-major like the matrices above. labToArgb scales its normalized X, Y and Z by
         * D65_WHITE_POINT instead.
         */
        @JvmField
        val RGB_TO_XYZ = arrayOf(
            floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
            floatArrayOf(0.2126f, 0.7152f, 0.0722f),
            floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f)
        )

        /**
         * Set of attribute ids read together. Code that reads these attributes by index depends on
         * each id keeping its position in the array.
         */
        @JvmField
        val VECTOR_DRAWABLE_ATTRS = intArrayOf(
            android.R.attr.name,
            android.R.attr.tint,
            android.R.attr.height,
            android.R.attr.width,
            android.R.attr.alpha,
            android.R.attr.autoMirrored,
            android.R.attr.tintMode,
            android.R.attr.viewportWidth,
            android.R.attr.viewportHeight
        )

        @JvmField
        val GROUP_ATTRS = intArrayOf(
            android.R.attr.name,
            android.R.attr.pivotX,
            android.R.attr.pivotY,
            android.R.attr.scaleX,
            android.R.attr.scaleY,
            android.R.attr.rotation,
            android.R.attr.translateX,
            android.R.attr.translateY
        )

        /**
         * Stroke and fill attributes of a path element; as with the other sets, each id's position
         * is its index for readers.
         */
        @JvmField
        val PATH_ATTRS = intArrayOf(
            android.R.attr.name,
            android.R.attr.fillColor,
            android.R.attr.pathData,
            android.R.attr.strokeColor,
            android.R.attr.strokeWidth,
            android.R.attr.trimPathStart,
            android.R.attr.trimPathEnd,
            android.R.attr.trimPathOffset,
            android.R.attr.strokeLineCap,
            android.R.attr.strokeLineJoin,
            android.R.attr.strokeMiterLimit,
            android.R.attr.strokeAlpha,
            android.R.attr.fillAlpha,
            android.R.attr.fillType
        )

        @JvmField
        val CLIP_PATH_ATTRS = intArrayOf(
            android.R.attr.name,
            android.R.attr.pathData,
            android.R.attr.fillType,
        )

        @JvmField
        val ANIMATED_VECTOR_ATTRS = intArrayOf(
            android.R.attr.drawable
        )

        @JvmField
        val TARGET_ATTRS = intArrayOf(
            android.R.attr.name,
            android.R.attr.animation
        )

        @JvmField
        val ANIMATOR_ATTRS = intArrayOf(
            android.R.attr.interpolator,
            android.R.attr.duration,
            android.R.attr.startOffset,
            android.R.attr.repeatCount,
            android.R.attr.repeatMode,
            android.R.attr.valueFrom,
            android.R.attr.valueTo,
            android.R.attr.valueType
        )

        @JvmField
        val ORDERING_ATTRS = intArrayOf(
            android.R.attr.ordering
        )

        @JvmField
        val PROPERTY_VALUES_HOLDER_ATTRS = intArrayOf(
            android.R.attr.valueFrom,
            android.R.attr.valueTo,
            android.R.attr.valueType,
            android.R.attr.propertyName
        )

        @JvmField
        val KEYFRAME_ATTRS = intArrayOf(
            android.R.attr.value,
            android.R.attr.interpolator,
            android.R.attr.valueType,
            android.R.attr.fraction
        )

        @JvmField
        val PROPERTY_PATH_ATTRS = intArrayOf(
            android.R.attr.propertyName,
            android.R.attr.pathData,
            android.R.attr.propertyXName,
            android.R.attr.propertyYName
        )

        /**
         * The inverted-range check runs before clamping, so the result always lies inside the
         * bounds. For example, 5f in [0f, 3f] gives 3f and -1f gives 0f.
         */
        @JvmStatic
        fun coerceFloat(value: Float, minimumValue: Float, maximumValue: Float): Float {
            if (minimumValue > maximumValue) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
                )
            }
            if (value < minimumValue) return minimumValue
            if (value > maximumValue) return maximumValue
            return value
        }

        /**
         * Builds the annotations of annotationsOwner lazily against this resolver context.
         */
        @JvmStatic
        fun ResolverContext.resolveAnnotations(annotationsOwner: AnnotationOwner): LazyAnnotations =
            LazyAnnotations(this, annotationsOwner, false)

        /**
         * Int form of coerceFloat, with the same empty-range exception.
         */
        @JvmStatic
        fun coerceInt(value: Int, minimumValue: Int, maximumValue: Int): Int {
            if (minimumValue > maximumValue) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
                )
            }
            if (value < minimumValue) return minimumValue
            if (value > maximumValue) return maximumValue
            return value
        }

        // Drops the stack frames up to and including the last one of the given class
        @JvmStatic
        fun trimStackTrace(className: String, exception: RuntimeException) {
            val stackTrace = exception.stackTrace
            val length = stackTrace.size
            // -1 means no frame of the class was found; the copy then starts at 0 and keeps the
            // whole trace.
            var lastIndex = -1
            // Scans the whole trace and keeps the last match, so every frame of nested calls
            // within the class goes. For frames [Thread, EffectUtils, EffectUtils, Caller], only
            // [Caller] remains.
            for (index in 0 until length) {
                if (className == stackTrace[index].className) {
                    lastIndex = index
                }
            }
            exception.stackTrace = stackTrace.copyOfRange(lastIndex + 1, length)
        }

        @JvmStatic
        fun coerceInRange(value: Int, range: ClosedRange<Int>): Int {
            // Floating-point ranges compare through their own lessThanOrEquals, so they go to
            // coerceInFloatingRange; other ranges use plain start and endInclusive.
            if (range is ClosedFloatingPointRange<*>) {
                @Suppress("UNCHECKED_CAST")
                return value.coerceInFloatingRange(range as ClosedFloatingPointRange<Int>)
            }
            // An empty range such as 5..3 has no value to return, so it throws instead.
            if (range.isEmpty()) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
            }
            return when {
                value < range.start -> range.start
                value > range.endInclusive -> range.endInclusive
                else -> value
            }
        }

        /**
         * Groups handles whose descriptors override each other in both directions and keeps the
         * most specific member of each group. Members that cannot be ordered against it are kept
         * as well.
         */
        @JvmStatic
        fun <H : Any> Collection<H>.selectMostSpecificInEachOverridableGroup(
            descriptorByHandle: (H) -> CallableDescriptor
        ): Collection<H> {
            // With zero or one handle there is nothing to compare, so the collection is returned
            // as it is.
            if (size <= 1) return this
            // The loop relies on each extraction taking the grouped handles out of this queue;
            // otherwise first() would keep returning the same handle.
            val queue = LinkedList(this)
            // A set, so a handle added both as a conflict and as the most specific member appears
            // once.
            val result = SmartSet.create<H>()
            while (queue.isNotEmpty()) {
                val nextHandle = queue.first()
                val conflictedHandles = SmartSet.create<H>()
                val overridableGroup = OverridingUtil.extractMembersOverridableInBothWays(
                    nextHandle,
                    queue,
                    descriptorByHandle
                ) { conflictedHandles.add(it) }
                // A lone handle with no conflicts needs no choice and goes straight into the
                // result.
                if (overridableGroup.size == 1 && conflictedHandles.isEmpty()) {
                    result.add(overridableGroup.single())
                    continue
                }
                val mostSpecific = OverridingUtil.selectMostSpecificMember(overridableGroup, descriptorByHandle)
                val mostSpecificDescriptor = descriptorByHandle(mostSpecific)
                // Members that the chosen one is not more specific than cannot be dropped, so they
                // are kept next to it as conflicts.
                for (handle in overridableGroup) {
                    if (!OverridingUtil.isMoreSpecific(mostSpecificDescriptor, descriptorByHandle(handle))) {
                        conflictedHandles.add(handle)
                    }
                }
                if (conflictedHandles.isNotEmpty()) {
                    result.addAll(conflictedHandles)
                }
                result.add(mostSpecific)
            }
            return result
        }

        /**
         * Long form of coerceFloat, with the same empty-range exception.
         */
        @JvmStatic
        fun coerceLong(value: Long, minimumValue: Long, maximumValue: Long): Long {
            if (minimumValue > maximumValue) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
                )
            }
            if (value < minimumValue) return minimumValue
            if (value > maximumValue) return maximumValue
            return value
        }

        /**
         * With enabled true the status bar gets dark icons, for use over a light background; false
         * restores light icons.
         */
        @JvmStatic
        fun setLightStatusBar(window: Window, enabled: Boolean) {
            window.decorView
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = enabled
        }

        /**
         * Compares through the range's own lessThanOrEquals rather than compareTo, so a
         * floating-point range decides how values are ordered.
         */
        @JvmStatic
        fun <T : Comparable<T>> T.coerceInFloatingRange(range: ClosedFloatingPointRange<T>): T {
            if (range.isEmpty()) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
            }
            return when {
                // The value becomes start only when it is strictly below start (at most start and
                // not at least start), and endInclusive only when it is strictly above it.
                // Anything else, including a value equal to a bound, is returned unchanged.
                range.lessThanOrEquals(this, range.start) && !range.lessThanOrEquals(range.start, this) -> range.start
                range.lessThanOrEquals(range.endInclusive, this) && !range.lessThanOrEquals(this, range.endInclusive) ->
                    range.endInclusive
                else -> this
            }
        }

        /**
         * Shows the dialog under the tag InfoAlertDialogFragment; a null title or message becomes
         * empty text.
         */
        @JvmStatic
        fun FragmentManager.showInfoAlertDialog(
            title: String?,
            message: String?,
            cancellable: Boolean = true,
            onConfirm: (() -> Unit)?,
            onBack: () -> Unit = {}
        ) {
            val dialog = InfoAlertDialogFragment()
            dialog.title = title ?: ""
            dialog.actionText = message ?: ""
            // The positive action dismisses the dialog before calling onConfirm. A null onConfirm
            // only dismisses.
            dialog.positiveAction = { dialog.dismiss(); onConfirm?.invoke() }
            // onBack is passed as given, with no dismiss added around it.
            dialog.negativeAction = onBack
            dialog.cancelableOutside = cancellable
            dialog.show(this, "InfoAlertDialogFragment")
        }

        /**
         * Returns exactly -1, 0 or 1, and never subtracts, so values far apart such as
         * Int.MIN_VALUE and 1 cannot overflow.
         */
        @JvmStatic
        fun compareInts(first: Int, second: Int): Int =
            if (first < second) -1 else if (first == second) 0 else 1

        /**
         * Extension form of TypeParameterUtilsKt.computeConstructorTypeParameters for this
         * classifier.
         */
        @JvmStatic
        fun ClassifierWithTypeParameters.computeConstructorTypeParameters(): List<TypeParameterDescriptor> =
            TypeParameterUtilsKt.computeConstructorTypeParameters(this)

        @JvmStatic
        fun wrapText(text: String): ArrayList<String> {
            // Splits on single spaces only. Words are never broken, so a word longer than
            // WRAP_CHARS_COUNT still gets a line of its own.
            val words = text.split(" ")
            var lineInfo = StringBuilder()
            val result = ArrayList<String>()
            words.forEach {
                if (lineInfo.isNotEmpty()) {
                    // Length the line would have after the separating space. Example: "the quick
                    // brown fox jumps" builds "the quick brown" (15) and adds " fox" for 19. Then
                    // 19 + 1 + 5 = 25 > 20, so "jumps" starts a new line.
                    val targetCharNumber = lineInfo.length + 1
                    if (targetCharNumber + it.length > WRAP_CHARS_COUNT) {
                        result.add(lineInfo.toString())
                        lineInfo = StringBuilder(it)
                    } else {
                        lineInfo.append(" $it")
                    }
                } else {
                    lineInfo.append(it)
                }
            }
            // The last line is added after the loop, so the result is never empty; an empty text
            // gives one empty line.
            result.add(lineInfo.toString())
            return result
        }

        @JvmStatic
        fun computeInternalName(klass: ClassDescriptor, typeMappingConfiguration: TypeMappingConfiguration<*>): String {
            val container = klass.containingDeclaration
            val klassName = klass.name
            // A special name, such as one given to an anonymous class, cannot appear in a JVM
            // name, so the safe identifier replaces it before its text is taken.
            val safeName = if (klassName == null || klassName.isSpecial) SpecialNames.SAFE_IDENTIFIER_FOR_NO_NAME else klassName
            val name = safeName.identifier
            // A top-level class gets its package with dots turned into slashes: class C in package
            // a.b gives a/b/C, and in the root package just C.
            if (container is PackageFragmentDescriptor) {
                val fqName = (container as PackageFragmentImpl).fqName
                return if (!fqName.isRoot) fqName.asString().replace('.', '/') + "/" + name else name
            }
            // A nested class is named from its container joined with $, so Inner in Outer in
            // package a.b gives a/b/Outer$Inner. Any other container, such as a function, is
            // rejected.
            val containerClass = container as? ClassDescriptor
                ?: throw IllegalArgumentException("Unexpected container: $container for $klass")
            return computeInternalName(containerClass, typeMappingConfiguration) + "\$" + name
        }

        /**
         * Builds the type this parameter stands for under star projection: every type parameter of
         * its owner, class or function, is replaced by a star in the parameter's first upper
         * bound.
         */
        @JvmStatic
        fun TypeParameterDescriptor.starProjectionType(): KotlinType {
            val descriptor = containingDeclaration
            return if (descriptor is ClassifierWithTypeParameters) {
                val typeConstructors = descriptor.typeConstructor.parameters.map { it.typeConstructor }
                buildStarProjectionType(typeConstructors, upperBounds, DescriptorUtilsKt.getBuiltIns(this))
            } else {
                // Only classifiers with type parameters and functions are accepted as owners here;
                // any other owner throws.
                if (descriptor !is FunctionDescriptor) {
                    throw IllegalArgumentException(
                        "Unsupported descriptor type to build star projection type based on type parameters of it"
                    )
                }
                val typeConstructors = descriptor.typeParameters.map { it.typeConstructor }
                buildStarProjectionType(typeConstructors, upperBounds, DescriptorUtilsKt.getBuiltIns(this))
            }
        }

        /**
         * Linear scan from the bottom of the stack for a drawable whose uuid equals the one given.
         */
        @JvmStatic
        fun Stack<EffectDrawable>.containsDrawable(uuid: UUID?): Boolean =
            firstOrNull { it.uuid == uuid } != null

        /**
         * Keeps this progression's direction and bounds but uses the given step size. (10 downTo
         * 1).withStep(3) gives 10, 7, 4, 1, with the last element worked out by fromClosedRange.
         */
        @JvmStatic
        fun IntProgression.withStep(step: Int): IntProgression {
            val isPositive = step > 0
            // The step is only a size, so zero or a negative value is refused; the sign comes from
            // the receiver's own step.
            if (!isPositive) {
                throw IllegalArgumentException("Step must be positive, was: $step.")
            }
            return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
        }

        /**
         * Makes independent copies of the kinds listed. Null and any other kind come back as the
         * same object, so editing the result of an unlisted kind edits the input.
         */
        @JvmStatic
        fun copyEffect(effect: TimelineEffect?): TimelineEffect? = when (effect) {
            is VisualTimedEffect -> effect.createCopy()
            is ImageObjectEffect -> effect.copy()
            is BlurObjectEffect -> effect.copy()
            is TextEffect -> effect.copy()
            is EditorMusicEffect -> effect.copy()
            else -> effect
        }

        @JvmStatic
        fun throwUninitializedProperty(propertyName: String): Nothing {
            // Builds Kotlin's lateinit message and trims this class's frames, so the trace starts
            // at the code that read the property.
            val exception = UninitializedPropertyAccessException("lateinit property $propertyName has not been initialized")
            trimStackTrace(EffectUtils::class.java.name, exception)
            throw exception
        }

        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            // Only the upper end is checked; toIndex equal to size passes, as an exclusive end.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        @JvmStatic
        fun markSelected(selectedUri: Uri?, effects: List<Effect>): List<CheckableEffect> =
            effects.map { CheckableEffect(it, it.effectUri == selectedUri, false) }

        /**
         * Suspends until block and every coroutine it starts have finished. A failure in any of
         * them cancels the rest and is thrown here.
         */
        @JvmStatic
        suspend fun <R> runInScope(block: suspend CoroutineScope.() -> R): R = coroutineScope(block)

        @JvmStatic
        fun toCheckableEffects(effects: List<Effect>?, isChecked: (Effect) -> Boolean): List<CheckableEffect> =
            effects?.map { CheckableEffect(it, isChecked(it), false) } ?: emptyList()

        @JvmStatic
        fun createArrayValue(values: List<*>, module: ModuleDescriptor?, componentType: PrimitiveType): ArrayValue {
            // Elements are converted one by one with no module, and those that createConstantValue
            // cannot convert are dropped, so the array can be shorter than values.
            val elements = values.toList().mapNotNull { createConstantValue(it, null) }
            // With a module, the primitive array type is fixed now. Without one, ArrayValue
            // computes it later from the module it is later asked with.
            return if (module != null) {
                TypedArrayValue(elements, module.builtIns.getPrimitiveArrayKotlinType(componentType))
            } else {
                ArrayValue(elements) { it.builtIns.getPrimitiveArrayKotlinType(componentType) }
            }
        }

        @JvmStatic
        fun TransitionEffectProvider.toEffect(context: Context): Effect {
            // The uri joins the provider class's simple name and its thumbnail resource id, so a
            // class named Fade with thumbRes 42 gives Fade/42.
            val uri = Uri.parse("${clazz.simpleName}/$thumbRes")
            val title = context.getString(titleRes)
            // 2007 is the effect type code that drawableTypeFor maps to drawable type 8, the type
            // toDebugString prints by effect name.
            return Effect(title, 2007, effectUri = uri, provider = this, iconRes = thumbRes)
        }

        /**
         * Boxed primitives and strings map to their own value classes, primitive arrays go through
         * createArrayValue, and null maps to NullValue. Anything else, such as an object array,
         * gives null.
         */
        @JvmStatic
        fun createConstantValue(value: Any?, module: ModuleDescriptor?): ConstantValue<*>? = when (value) {
            is Byte -> ByteValue(value)
            is Short -> ShortValue(value)
            is Int -> IntValue(value)
            is Long -> LongValue(value)
            is Char -> CharValue(value)
            is Float -> FloatValue(value)
            is Double -> DoubleValue(value)
            is Boolean -> BooleanValue(value)
            is String -> StringValue(value)
            is ByteArray -> createArrayValue(value.toList(), module, PrimitiveType.BYTE)
            is ShortArray -> createArrayValue(value.toList(), module, PrimitiveType.SHORT)
            is IntArray -> createArrayValue(value.toList(), module, PrimitiveType.INT)
            is LongArray -> createArrayValue(value.toList(), module, PrimitiveType.LONG)
            is CharArray -> createArrayValue(value.toList(), module, PrimitiveType.CHAR)
            is FloatArray -> createArrayValue(value.toList(), module, PrimitiveType.FLOAT)
            is DoubleArray -> createArrayValue(value.toList(), module, PrimitiveType.DOUBLE)
            is BooleanArray -> createArrayValue(value.toList(), module, PrimitiveType.BOOLEAN)
            null -> NullValue()
            else -> null
        }

        @JvmStatic
        fun intRangeUntil(start: Int, end: Int): IntRange {
            // end - 1 for Int.MIN_VALUE would wrap round to Int.MAX_VALUE, so the empty range is
            // returned instead. Otherwise 3 until 6 gives 3..5.
            if (end <= Int.MIN_VALUE) {
                return IntRange.EMPTY
            }
            return IntRange(start, end - 1)
        }

        // Builds the message naming the first caller outside this class
        @JvmStatic
        fun parameterNullMessage(paramName: String): String {
            val stackTrace = Thread.currentThread().stackTrace
            val className = EffectUtils::class.java.name
            val companionName = EffectUtils.Companion::class.java.name
            // Frames run from the top. The first loop skips frames above this class, such as
            // Thread.getStackTrace itself, and the second skips this class and its companion, so
            // the frame left is the first caller outside them.
            var index = 0
            while (stackTrace[index].className != className && stackTrace[index].className != companionName) index++
            while (stackTrace[index].className == className || stackTrace[index].className == companionName) index++
            val caller = stackTrace[index]
            return "Parameter specified as non-null is null: method ${caller.className}.${caller.methodName}, parameter $paramName"
        }

        @JvmStatic
        fun writeString(parcel: Parcel, id: Int, value: String?) {
            // A null value writes nothing at all, so the field is absent rather than stored as
            // null.
            if (value == null) {
                return
            }
            // First the header with its length placeholder, then the string, then the real length
            // written back over the placeholder.
            val start = beginObjectHeader(parcel, id)
            parcel.writeString(value)
            finishObjectHeader(parcel, start)
        }

        @JvmStatic
        fun createBlurEffect(
            type: ShapeType,
            context: Context,
            startOnTimelineMs: Long,
            videoSize: Size,
            timelineIndex: Int,
            effectDurationMs: Long,
            effects: ArrayList<BlurObjectEffect>,
            selected: Boolean,
            size: Int
        ): BlurObjectEffect {
            // The title number is one more than the highest in use, or 1 when there are none.
            // Numbers 1 and 3 give 4, so gaps are not reused.
            val number = effects.maxOfOrNull { it.titleIndex }?.let { it + 1 } ?: 1
            val title = context.getString(R.string.timeline_pixelation_effect_title)
            val squareSize = context.resources.getDimensionPixelSize(R.dimen.blur_square_size)
            // A size x size square, centred and fitted to the video by the default rules of
            // createObjectEffectCoordinatesParams.
            val params = createObjectEffectCoordinatesParams(startObjectEffectWidth = size, startObjectEffectHeight = size, videoSize = videoSize)
            // The mask is drawn now from the same params, so the stored coordinates and the mask
            // agree when the effect is created.
            val bitmap = createBlurShapeMask(videoSize.width, videoSize.height, params, type)
            // A new random uuid and the current time keep each created effect distinct, even when
            // its settings equal another's.
            return BlurObjectEffect(
                ParcelUuid(UUID.randomUUID()),
                startOnTimelineMs,
                effectDurationMs,
                timelineIndex,
                params,
                System.currentTimeMillis(),
                selected,
                title,
                number,
                type,
                bitmap,
                squareSize
            )
        }

        /**
         * Calculates luminance for a 50% gray color.
         *
         * Returned value is in the range [0.0; 100.0]
         */
        @JvmStatic
        fun midGrayLuminance(): Float =
            ((50.0f + 16.0) / 116.0).pow(3.0).toFloat() * 100.0f

        @JvmStatic
        fun createBlurTimedEffect(effect: BlurObjectEffect, durationHelper: DurationHelper): VisualTimedEffect {
            // A new matrix and RectParams per call. applyCoordinates fills the RectParams with the
            // corners the blur drawable is placed by.
            val matrix = Matrix()
            val rectParams = RectParams()
            val coordinates = effect.coordinatesParams
            applyCoordinates(
                rectParams,
                coordinates.x,
                coordinates.y,
                coordinates.width,
                coordinates.height,
                coordinates.scale,
                coordinates.rotation,
                matrix
            )
            val parcelUuid = effect.uuid
            val uuid = parcelUuid.uuid
            // The drawable receives the mask bitmap and the pixel square size carried by the
            // effect.
            val drawable = DrawableFactory.createBlurDrawable(uuid, effect.maskBitmap, rectParams, effect.squareSize)
            val startMs = effect.startOnTimelineMs.toInt()
            val durationMs = effect.effectDurationMs.toInt()
            val startPosition = durationHelper.findPosition(startMs)
            // The end is start plus duration: a blur at 2000 ms lasting 3000 ms ends at 5000 ms,
            // and both ends become positions through the same DurationHelper lookup.
            val endMs = startMs + durationMs
            val endPosition = durationHelper.findPosition(endMs)
            // The uuid string also serves as the uri, so the uri and v2Uuid name the same effect.
            val uri = Uri.parse(parcelUuid.uuid.toString())
            return VisualTimedEffect(
                drawable,
                startPosition,
                startMs,
                endPosition,
                endMs,
                effect.timelineIndex,
                uri,
                effect.title,
                v2Uuid = effect.uuid
            )
        }

        @JvmStatic
        fun beginObjectHeader(parcel: Parcel, id: Int): Int {
            // Long-form header: the id with 0xffff in its upper 16 bits, which writeHeader also
            // uses when the size cannot fit, then a 0 placeholder for the size. Returns the
            // position just after the placeholder, where the data starts.
            parcel.writeInt(id or 0xffff0000.toInt())
            parcel.writeInt(0)
            return parcel.dataPosition()
        }

        @JvmStatic
        fun EditableEffect.toRectParams(): RectParams {
            // A fresh Matrix per call, so no matrix is shared between callers; the corners follow
            // applyCoordinates' a, b, c, d order.
            val rectParams = RectParams()
            applyCoordinates(
                rectParams,
                coordinatesParams.x,
                coordinatesParams.y,
                coordinatesParams.width,
                coordinatesParams.height,
                coordinatesParams.scale,
                coordinatesParams.rotation,
                Matrix()
            )
            return rectParams
        }

        // Writes the size of the data written since the header that ends at the given position
        @JvmStatic
        fun finishObjectHeader(parcel: Parcel, start: Int) {
            // The placeholder sits 4 bytes before start, and its value becomes the byte count
            // written since. With start = 8 and end = 20, 12 is written at position 4, and the
            // position returns to 20 so later writes append.
            val end = parcel.dataPosition()
            parcel.setDataPosition(start - 4)
            parcel.writeInt(end - start)
            parcel.setDataPosition(end)
        }

        @JvmStatic
        fun formatList(effects: List<Any>): String = if (effects.isEmpty()) "[]"
        else effects.joinToString(separator = "\n", prefix = "[", postfix = "]") { it.toString() }

        @JvmStatic
        fun writeHeader(parcel: Parcel, id: Int, size: Int) {
            // Sizes from 65535 up cannot share the id int, so they use the long form with the size
            // in its own int.
            if (size >= 65535) {
                parcel.writeInt(id or 0xffff0000.toInt())
                parcel.writeInt(size)
                return
            }
            // The short form packs the size into the upper 16 bits: id 3 with size 8 gives
            // 0x00080003.
            parcel.writeInt(id or (size shl 16))
        }

        @JvmStatic
        fun TimelineEffect.toDebugString(): String {
            val effect = this
            return when (effect) {
                is VisualTimedEffect -> {
                    // Every visual timed effect must carry a VisualEffectDrawable, or this cast
                    // throws.
                    val drawable = effect.drawable as VisualEffectDrawable
                    // Drawable types 4 and 6 print fixed labels, types 0, 1 and 8 print the
                    // effect's name, and any other type prints its number.
                    val typeName = when (drawable.type) {
                        0, 1 -> effect.name
                        4 -> "mask"
                        6 -> "pixelation"
                        8 -> effect.name
                        else -> "type=" + drawable.type
                    }
                    "$typeName/${effect.uuid.uuid}/${effect.uri}/(${effect.timelineIndex}:" +
                        "${effect.startOnTimelineMs}-->${effect.effectDurationMs})ms/show=${effect.attachToTimeline}"
                }
                is TimeEffect ->
                    "time/${effect.uuid.uuid}/(${effect.timelineIndex}:${effect.startOnTimelineMs}-->" +
                        "${effect.effectDurationMs})ms/show=${effect.attachToTimeline}"
                is TextEffect ->
                    "text/${effect.appearanceParams.text}/(${effect.timelineIndex}:${effect.startOnTimelineMs}-->" +
                        "${effect.effectDurationMs})ms/${effect.uuid.uuid}/${effect.coordinatesParams.debugPretty()}" +
                        "/show=${effect.attachToTimeline}"
                is BlurObjectEffect ->
                    "blur/${effect.type}/(${effect.timelineIndex}:${effect.startOnTimelineMs}-->" +
                        "${effect.effectDurationMs})ms/${effect.uuid.uuid}/selected=${effect.selected}/" +
                        "${effect.coordinatesParams.debugPretty()}/show=${effect.attachToTimeline}"
                else ->
                    "${effect.javaClass.simpleName}/${effect.uuid.uuid}/(${effect.timelineIndex}:" +
                        "${effect.startOnTimelineMs}-->${effect.effectDurationMs})ms/show=${effect.attachToTimeline}"
            }
        }

        @JvmStatic
        fun descriptorVisibility(visibility: ProtoVisibility?): DescriptorVisibility = when (visibility) {
            ProtoVisibility.INTERNAL -> DescriptorVisibilities.INTERNAL
            ProtoVisibility.PRIVATE -> DescriptorVisibilities.PRIVATE
            ProtoVisibility.PRIVATE_TO_THIS -> DescriptorVisibilities.PRIVATE_TO_THIS
            ProtoVisibility.PROTECTED -> DescriptorVisibilities.PROTECTED
            ProtoVisibility.PUBLIC -> DescriptorVisibilities.PUBLIC
            ProtoVisibility.LOCAL -> DescriptorVisibilities.LOCAL
            else -> DescriptorVisibilities.PRIVATE
        }

        @JvmStatic
        fun drawableTypeFor(effectType: Int): Int = when (effectType) {
            1000 -> 0
            1001 -> 4
            2001 -> 1
            2002 -> 3
            2007 -> 8
            2008 -> 2
            2009 -> 7
            2010 -> 6
            else -> 0
        }

        @JvmStatic
        fun videoDurationMs(defaultDurationMs: Long, path: String): Long {
            // Declared outside try so that finally can release the extractor whether the lookup
            // succeeds or fails.
            var extractor: MediaExtractor? = null
            try {
                extractor = MediaExtractor()
                extractor.setDataSource(path)
                val trackCount = extractor.trackCount
                var trackIndex = -1
                // Picks the first track whose mime type starts with video/, skipping audio and
                // other tracks.
                for (index in 0 until trackCount) {
                    // A track without a mime string throws here, and the catch below turns that
                    // into the default.
                    if (extractor.getTrackFormat(index).getString("mime")!!.startsWith("video/")) {
                        trackIndex = index
                        break
                    }
                }
                if (trackIndex == -1) {
                    throw IllegalArgumentException("No tracks found for mime type VIDEO")
                }
                extractor.selectTrack(trackIndex)
                val trackFormat = extractor.getTrackFormat(trackIndex)
                // The stored duration is in microseconds and is rounded to the nearest
                // millisecond: 1_234_567 µs gives 1235 ms. A video track without one gives
                // defaultDurationMs.
                return if (trackFormat.containsKey("durationUs")) {
                    Math.round(trackFormat.getLong("durationUs") / 1000.0)
                } else {
                    defaultDurationMs
                }
            } catch (e: Exception) {
                // Any failure, such as an unreadable path or no video track, is printed and
                // answered with defaultDurationMs instead of being thrown.
                e.printStackTrace()
                return defaultDurationMs
            } finally {
                extractor?.release()
            }
        }

        @JvmStatic
        fun findByUuid(stack: Stack<DrawableTimedEffect>, uuid: UUID?): DrawableTimedEffect? =
            stack.firstOrNull { it.drawableUuid == uuid }

        @JvmStatic
        fun createScope(context: CoroutineContext): CoroutineScope =
            CoroutineScope(if (context[Job] == null) context + Job() else context)

        /**
         * Depth-first, each parent before its children. The set keeps first-visit order and
         * ignores repeats, but a repeated node's children are walked again.
         */
        @JvmStatic
        fun collectNodes(nodes: List<TreeNode>, result: LinkedHashSet<TreeNode>) {
            for (node in nodes) {
                result.add(node)
                collectNodes(node.children, result)
            }
        }

        @JvmStatic
        fun childFqName(parent: FqNameUnsafe, name: String): FqName =
            parent.child(Name.identifier(name)).toSafe()

        @JvmStatic
        fun formatDuration(durationNs: Long): String { // 6 symbols length
            // Rounds to the nearest unit and switches units where rounding would reach 1000:
            // 999_400 ns gives 999 µs, 999_600 ns gives 1 ms, and 1_500_000 ns gives 2 ms.
            val duration = when {
                // Negative values subtract half a unit because integer division truncates toward
                // zero: -1_600_000_000 ns gives -2_100_000_000 / 1_000_000_000 = -2 s.
                durationNs <= -1_000_000_000L + 500_000 -> "${(durationNs - 500_000_000L) / 1_000_000_000L} s "
                durationNs <= -1_000_000L + 500 -> "${(durationNs - 500_000) / 1_000_000L} ms"
                durationNs <= 0L -> "${(durationNs - 500) / 1_000L} \u00b5s"
                durationNs < 1_000_000L - 500 -> "${(durationNs + 500) / 1_000L} \u00b5s"
                durationNs < 1_000_000_000L - 500_000 -> "${(durationNs + 500_000) / 1_000_000L} ms"
                else -> "${(durationNs + 500_000_000L) / 1_000_000_000L} s "
            }
            // The seconds text carries a trailing space so it has as many characters as the
            // two-letter units and pads to the same column.
            return String.format("%6s", duration)
        }

        @JvmStatic
        fun logTask(task: Task, queue: TaskQueue, message: String) {
            // Pads the message on the right to 22 characters so task names start in one column;
            // the logger decides whether the fine level is printed.
            TaskRunner.logger.fine("$queue ${String.format("%-22s", message)}: ${task.name}")
        }

        @JvmStatic
        fun gcd(p: Long, q: Long): Long {
            val overflowFormat = ErrorFormats.GCD_OVERFLOW_64_BITS
            // Binary GCD when both inputs are non-zero; zero inputs are handled after this block.
            if (p != 0L && q != 0L) {
                // Works on negative values, which can represent Long.MIN_VALUE
                var a = if (p > 0L) -p else p
                var b = if (q > 0L) -q else q
                var k = 0
                var aLowBit = 0L
                // Halves both values while both are even, counting the shared factors of two in k.
                // Only two Long.MIN_VALUE inputs reach k = 63, and their result, 2^63, does not
                // fit in a Long.
                while (true) {
                    aLowBit = a and 1L
                    if (aLowBit != 0L || (b and 1L) != 0L || k >= 63) {
                        break
                    }
                    a /= 2L
                    b /= 2L
                    k++
                }
                if (k == 63) {
                    throw ArithmeticOverflowException(overflowFormat, p, q)
                }
                // If a is odd, t starts as b. Otherwise t = -a / 2, a positive value the loop
                // halves further.
                var t = if (aLowBit == 1L) b else -(a / 2L)
                // Each pass strips factors of two from t, stores it in a (as -t) or in b by its
                // sign, and sets t to half their difference, until a and b meet. For 12 and 18: a
                // = -6, b = -9, k = 1, then t = 3, a = -3, t = -3, b = -3, t = 0, giving 3 * 2 =
                // 6.
                do {
                    while ((t and 1L) == 0L) {
                        t /= 2L
                    }
                    if (t > 0L) {
                        a = -t
                    } else {
                        b = t
                    }
                    t = (b - a) / 2L
                } while (t != 0L)
                // a holds minus the odd part of the GCD, so negating it and restoring the 2^k
                // factor gives the positive result.
                return -a * (1L shl k)
            }
            // With a zero input the GCD is the other value's absolute value, which does not fit
            // for Long.MIN_VALUE. gcd(0, -5) gives 5 and gcd(0, 0) gives 0.
            if (p == Long.MIN_VALUE || q == Long.MIN_VALUE) {
                throw ArithmeticOverflowException(overflowFormat, p, q)
            }
            return abs(q) + abs(p)
        }

        @JvmStatic
        fun addFragment(
            fragmentManager: FragmentManager,
            fragment: Fragment,
            tag: String,
            containerId: Int,
            addToBackStack: Boolean
        ) {
            // Adds fragment into containerId under tag. With addToBackStack the tag also names the
            // back stack entry, so going back removes the fragment. commit() schedules the
            // transaction rather than running it at once.
            val transaction = fragmentManager.beginTransaction()
            transaction.add(containerId, fragment, tag)
            if (addToBackStack) {
                transaction.addToBackStack(tag)
            }
            transaction.commit()
        }

        @JvmStatic
        fun SharedPreferences.readValue(key: String?, defaultValue: Any?): Any = when (defaultValue) {
            is Boolean -> getBoolean(key, defaultValue)
            is Int -> getInt(key, defaultValue)
            is Long -> getLong(key, defaultValue)
            is Float -> getFloat(key, defaultValue)
            is String -> getString(key, defaultValue) ?: defaultValue
            else -> throw IllegalArgumentException("Not supported type")
        }

        @JvmStatic
        fun objectsEqual(first: Any?, second: Any?): Boolean =
            if (first == null) second == null else first.equals(second)

        @JvmStatic
        fun progressionLastElement(start: Int, end: Int, step: Int): Int {
            if (step > 0) {
                if (start < end) {
                    val endMod = end % step
                    // % keeps the dividend's sign, so a negative remainder is shifted up by step
                    // into 0 until step.
                    val endPositive = if (endMod < 0) endMod + step else endMod
                    val startMod = start % step
                    val difference = (endPositive - (if (startMod < 0) startMod + step else startMod)) % step
                    return end - (if (difference < 0) difference + step else difference)
                }
            } else {
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                // Same idea for a decreasing progression, using the step's size. For 10 downTo 1
                // step 3, start and end are both 1 mod 3, the difference is 0 and the result is 1.
                if (start > end) {
                    val negatedStep = -step
                    val startMod = start % negatedStep
                    val startPositive = if (startMod < 0) startMod + negatedStep else startMod
                    val endMod = end % negatedStep
                    val difference =
                        (startPositive - (if (endMod < 0) endMod + negatedStep else endMod)) % negatedStep
                    return end + (if (difference < 0) difference + negatedStep else difference)
                }
            }
            // When start is already at or past end in the step's direction, end is returned
            // unchanged.
            return end
        }

        @JvmStatic
        fun toJson(effect: SerializableTimedEffect): JSONObject = JSONObject(
            mapOf(
                "class_name" to effect.drawableClassName,
                "start_time" to effect.startOnTimelineMs,
                "duration" to effect.effectDurationMs,
                "type" to effect.type,
                "additional_info" to effect.additionalInfo,
                "timelineIndex" to effect.timelineIndex,
                "name" to effect.name,
                "uri" to effect.uri,
                "uuid" to effect.uuid.uuid.toString()
            )
        )

        @JvmStatic
        fun List<AudioFile>.filterAvailable(): ArrayList<AudioFile> =
            filterTo(ArrayList()) { it.resId != null || it.ttfFile?.exists() == true }

        @JvmStatic
        fun List<*>.toSetOfEditableEffects(): Set<EditableEffect> =
            filterIsInstance<EditableEffect>().toSet()

        /**
         * Converts an L* lightness value into an ARGB gray color.
         */
        @JvmStatic
        fun labToArgb(inputL: Float): Int {
            // Below L* 1 the result is opaque black, and above 99 it is opaque white, so the ends
            // skip the conversion.
            if (inputL < 1.0f) {
                return -16777216
            }
            if (inputL > 99.0f) {
                return -1
            }
            // f is the Lab f-value for this L*. With a and b at 0, the same f serves X, Y and Z,
            // which gives a neutral gray.
            val f1 = (inputL + 16.0f) / 116.0f
            // Y comes straight from L*: the cube of f above L* 8, otherwise the linear branch L* /
            // 903.2963.
            val ft1 = if (inputL > 8.0f) f1 * f1 * f1 else inputL / 903.2963f
            val xCubed = f1 * f1 * f1
            // X and Z split on the cube of f against 0.008856452; their linear branch rebuilds L*
            // from f and divides by the same constant.
            val isAboveEpsilon = xCubed > 0.008856452f
            val ft2 = if (isAboveEpsilon) xCubed else (f1 * 116.0f - 16.0f) / 903.2963f
            val ft3 = if (!isAboveEpsilon) (f1 * 116.0f - 16.0f) / 903.2963f else xCubed

            // Scaling by the white point gives absolute XYZ; L* 50 gives about 17.51, 18.42 and
            // 20.06.
            return ColorUtils.argbFromXyz(
                ft2 * D65_WHITE_POINT[0],
                ft1 * D65_WHITE_POINT[1],
                ft3 * D65_WHITE_POINT[2]
            )
        }

        @JvmStatic
        fun EditableEffect.toSerializableObjectEffect(objectToFileManager: ObjectToFileManager): SerializableObjectEffect? {
            // Returns null when a bitmap cannot be saved or the kind is not listed, so callers
            // must skip nulls.
            when (this) {
                is TextEffect -> {
                    // The rendered text bitmap is saved as WEBP under the effect's uuid, and the
                    // record keeps the returned uri.
                    val uri = objectToFileManager.saveBitmap(uuid.toString(), bitmap, Bitmap.CompressFormat.WEBP, true)
                    if (uri != null) {
                        return SerializableTextObjectEffect(
                            uuid,
                            coordinatesParams,
                            startOnTimelineMs,
                            effectDurationMs,
                            timelineIndex,
                            creationTimestampMs,
                            uri,
                            appearanceParams
                        )
                    }
                }

                is ImageObjectEffect -> return SerializableImageObjectEffect(
                    timelineIndex,
                    startOnTimelineMs,
                    effectDurationMs,
                    creationTimestampMs,
                    uri,
                    uuid,
                    coordinatesParams,
                    title,
                    hiResUrl,
                    isHiRes
                )

                is BlurObjectEffect -> {
                    // The mask is copied as ARGB_8888 and saved as PNG, which keeps every mask
                    // pixel exactly.
                    val bitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, false)
                    val uri = objectToFileManager.saveBitmap(uuid.toString(), bitmap, Bitmap.CompressFormat.PNG, false)
                    if (uri != null) {
                        return SerializableBlurObjectEffect(
                            uuid,
                            coordinatesParams,
                            startOnTimelineMs,
                            effectDurationMs,
                            timelineIndex,
                            creationTimestampMs,
                            title,
                            titleIndex,
                            type.toString(),
                            uri,
                            squareSize
                        )
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun booleanToInt(value: Boolean?): Int =
            if (value == true) 1 else 0

        @JvmStatic
        fun DrawableTimedEffect.toSerializableTimedEffect(): SerializableTimedEffect {
            val drawable = this.drawable
            // Only a mask drawable contributes additional info, its effect uri as text; every
            // other drawable stores an empty string.
            val maskUri = if (drawable is VisualMaskEffectDrawable) drawable.effectUri?.toString() else null
            val additionalInfo = maskUri ?: ""
            // Visual effects keep their name, uri and drawable type, while others store empty name
            // and uri. The duration is endTotal - startTotal: totals 2000 and 5000 give start 2000
            // and duration 3000.
            return if (this is VisualTimedEffect) {
                val visualDrawable = this.drawable
                SerializableTimedEffect(
                    visualDrawable.javaClass.simpleName,
                    startTotal.toLong(),
                    endTotal.toLong() - startTotal,
                    name,
                    uri.toString(),
                    timelineIndex,
                    (visualDrawable as VisualEffectDrawable).type,
                    additionalInfo,
                    stableUuid
                )
            } else {
                SerializableTimedEffect(
                    drawable.javaClass.simpleName,
                    startTotal.toLong(),
                    endTotal.toLong() - startTotal,
                    "",
                    "",
                    timelineIndex,
                    drawable.type,
                    additionalInfo,
                    stableUuid
                )
            }
        }

        // Moves every effect above the first empty timeline one timeline down
        @JvmStatic
        fun removeEmptyTimelines(effects: ArrayList<TimelineEffect>): List<TimelineEffect> {
            // The sorted copy only finds the highest index; the result keeps the input order.
            val sorted = effects.sortedWith(compareBy<TimelineEffect> { it.timelineIndex })
            // Indices 0, 2 and 3 give 4 timelines. An empty list still counts one timeline, finds
            // it empty and returns an empty new list.
            val timelinesCount = (sorted.lastOrNull()?.timelineIndex ?: 0) + 1
            val occupied = ArrayList<Boolean>(timelinesCount)
            for (index in 0 until timelinesCount) {
                occupied.add(false)
            }
            for (effect in sorted) {
                occupied[effect.timelineIndex] = true
            }
            // Only the first gap is closed, and only by one: indices 0, 2, 3 become 0, 1, 2, while
            // 0, 2, 4 become 0, 1, 3.
            val emptyIndex = occupied.indexOfFirst { !it }
            if (emptyIndex == -1) {
                // With no gap, the input list itself is returned, not a copy.
                return effects
            }
            val result = ArrayList<TimelineEffect>()
            for (effect in effects) {
                if (effect.timelineIndex < emptyIndex) {
                    result.add(effect)
                    continue
                }
                val newIndex = effect.timelineIndex - 1
                // Each listed kind is rebuilt with the lowered index; any other kind is returned
                // unchanged with its old index.
                val updated = when (effect) {
                    is VisualTimedEffect -> VisualTimedEffect(
                        effect.drawable as VisualEffectDrawable,
                        effect.startTimeBundle,
                        effect.startTotal,
                        effect.endTimeBundle,
                        effect.endTotal,
                        newIndex,
                        effect.uri,
                        effect.name,
                        effect.enabled,
                        effect.v2Uuid
                    )
                    is BlurObjectEffect -> effect.copy(timelineIndex = newIndex)
                    is EditorMusicEffect -> effect.copy(timelineIndex = newIndex)
                    is OverlayEffect -> effect.copy(timelineIndex = newIndex)
                    is ImageObjectEffect -> effect.copy(timelineIndex = newIndex)
                    is TextEffect -> effect.copy(timelineIndex = newIndex)
                    else -> effect
                }
                result.add(updated)
            }
            return result
        }

        @JvmStatic
        fun Collection<EditableEffect>.toSerializableObjectEffects(
            objectToFileManager: ObjectToFileManager
        ): ArrayList<SerializableObjectEffect> {
            // Each effect is saved in turn, and those that give null are left out, so the list can
            // be shorter than the input.
            val result = ArrayList<SerializableObjectEffect>()
            forEach { effect ->
                effect.toSerializableObjectEffect(objectToFileManager)?.let {
                    result.add(it)
                }
            }
            return result
        }

        @JvmStatic
        fun runCheck(check: Check, functionDescriptor: FunctionDescriptor): String? =
            if (!check.check(functionDescriptor)) check.description else null

        @JvmStatic
        fun List<DrawableTimedEffect>.toSerializableTimedEffects(): ArrayList<SerializableTimedEffect> {
            // Keeps the input order, one record per effect.
            val result = ArrayList<SerializableTimedEffect>(size)
            forEach {
                result.add(it.toSerializableTimedEffect())
            }
            return result
        }

        @JvmStatic
        fun isScopeActive(scope: CoroutineScope): Boolean =
            scope.coroutineContext[Job]?.isActive ?: true

        @JvmStatic
        fun parseTimedEffects(array: JSONArray): ArrayList<SerializableTimedEffect> {
            val result = arrayListOf<SerializableTimedEffect>()
            for (i in 0 until array.length()) {
                // Each entry is parsed on its own: an entry with a missing required key or an
                // unparseable uuid is skipped, and the rest still load.
                runCatching {
                    val effectJson = array.getJSONObject(i)
                    // class_name, start_time, duration, type and additional_info are required;
                    // name, uri and timelineIndex fall back to empty text and 0.
                    val effect = SerializableTimedEffect(
                        effectJson.getString("class_name"),
                        effectJson.getLong("start_time"),
                        effectJson.getLong("duration"),
                        effectJson.optString("name", ""),
                        effectJson.optString("uri", ""),
                        effectJson.optInt("timelineIndex", 0),
                        effectJson.getInt("type"),
                        effectJson.getString("additional_info"),
                        ParcelUuid(UUID.fromString(effectJson.optString("uuid")))
                    )
                    result.add(effect)
                }
            }
            return result
        }

        @JvmStatic
        fun TimelineEffect.needsReprocessing(): Boolean =
            this is TextEffect && requiresReprocessing()

        @JvmStatic
        fun List<*>.toSerializableMusicEffects(): ArrayList<SerializableMusicEffect> {
            // Non-music elements are skipped, and an effect without an equalizer stores null for
            // its filter graph.
            val result = arrayListOf<SerializableMusicEffect>()
            filterIsInstance<EditorMusicEffect>().forEach {
                result.add(
                    SerializableMusicEffect(
                        it.uuid,
                        it.sourceUri,
                        it.playUri,
                        it.equalizerEffect?.filterGraph,
                        it.effectDurationMs,
                        it.startOnSourceMs,
                        it.startOnTimelineMs,
                        it.volume,
                        it.timelineIndex,
                        it.sourceTitle,
                        it.sourceDurationMs,
                        it.type,
                        it.normalSpeedEffectDurationMs,
                        it.initialUri,
                        it.sourceArtist,
                        it.fadeEffect,
                        it.coverUrl,
                        it.sourceTrackUrl,
                        it.subtitle
                    )
                )
            }
            return result
        }

        @JvmStatic
        fun EditableEffect.requiresReprocessing(): Boolean {
            // Any effect that is not a TextEffect gives false.
            if (this is TextEffect) {
                if (isCaption || appearanceParams.isBold) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun RenderState.toSerializableEffects(): ArrayList<SerializableTimedEffect> {
            // Visual effects whose drawable type is 7, 2, 0 or 10 are left out. Every element must
            // be a VisualTimedEffect with a VisualEffectDrawable, or the casts throw.
            val visualEffects = visualStack.toList().filter {
                val type = ((it as VisualTimedEffect).drawable as VisualEffectDrawable).type
                !(type == 7 || type == 2 || type == 0 || type == 10)
            }
            // Speed effects come first, then the kept visual effects, and that is the order saved.
            val combined = speedStack + visualEffects
            val result = ArrayList<SerializableTimedEffect>(combined.size)
            for (effect in combined) {
                result.add(effect.toSerializableTimedEffect())
            }
            return result
        }

        @JvmStatic
        fun EditorTab.isDraftsTab(): Boolean =
            this == EditorTab.DRAFTS

        @JvmStatic
        fun parseSources(json: JSONObject): SerializableSources? = runCatching {
            val jsonArray = json.getJSONArray("sources")
            val sources = ArrayList<Any>()
            for (i in 0 until jsonArray.length()) {
                // Each source object goes through an external converter, and its result is stored
                // as given.
                sources.add(com.bumptech.glide.c_2.b(jsonArray.getJSONObject(i)))
            }
            // The second list is always empty here.
            SerializableSources(sources, emptyList<String>())
        }.getOrNull()

        @JvmStatic
        fun isMappedCompanionObject(classDescriptor: ClassDescriptor): Boolean {
            // True only for a companion object whose outer class id is listed in
            // CompanionObjectMapping.
            if (DescriptorChecks.isCompanionObject(classDescriptor)) {
                val classIds = CompanionObjectMapping.INSTANCE.classIds
                val classId = DescriptorUtilsKt.getClassId(classDescriptor)
                if (classIds.contains(classId?.outerClassId)) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun buildPossiblyInnerType(
            type: SimpleType,
            classifierDescriptor: ClassifierWithTypeParameters?,
            index: Int
        ): PossiblyInnerType? {
            // A missing or error classifier ends the chain with null.
            if (classifierDescriptor == null || ErrorUtils.isError(classifierDescriptor)) {
                return null
            }
            // toIndex is where this class's own arguments end; arguments run innermost class
            // first.
            val toIndex = classifierDescriptor.declaredTypeParameters.size + index
            if (!classifierDescriptor.isInner) {
                if (toIndex != type.arguments.size) {
                    DescriptorChecks.isLocal(classifierDescriptor)
                }
                // A class that is not inner takes every remaining argument and ends the chain.
                return PossiblyInnerType(classifierDescriptor, type.arguments.subList(index, type.arguments.size), null)
            }
            // For Outer<A>.Inner<B> with arguments [B, A], Inner takes index 0 until 1, which is
            // [B]. Its outer part is built from index 1, where Outer, not being inner, takes [A].
            val argumentsSubList = type.arguments.subList(index, toIndex)
            return PossiblyInnerType(
                classifierDescriptor,
                argumentsSubList,
                buildPossiblyInnerType(
                    type,
                    classifierDescriptor.containingDeclaration as? ClassifierWithTypeParameters,
                    toIndex
                )
            )
        }

        /**
         * Takes r/g/b channel bytes and calculates luminance value of this channel
         * Returned value is in the range [0.0; 100.0]
         */
        @JvmStatic
        fun rgbChannelToLuminance(value: Int): Float {
            // sRGB decoding: small values are linear and larger ones follow the 2.4 power curve,
            // scaled to 0..100. 128 gives 0.502, decoded to about 0.216, so 21.6; 10 gives 0.0392
            // / 12.92, about 0.30.
            val normalizedValue = value / 255.0f
            return (if (normalizedValue <= 0.04045f) {
                normalizedValue / 12.92f
            } else {
                ((normalizedValue + 0.055f) / 1.055f).toDouble().pow(2.4f.toDouble()).toFloat()
            }) * 100.0f
        }

        @JvmStatic
        fun buildStarProjectionType(
            typeParameters: List<TypeConstructor>,
            upperBounds: List<KotlinType>,
            builtIns: KotlinBuiltIns
        ): KotlinType {
            // Replaces each type parameter with a star projection of itself, then substitutes that
            // into the first upper bound with out variance.
            val substituted = TypeSubstitutor.create(TypeConstructorSubstitution.createByConstructorsMap(typeParameters.associateWith { ReflectTypeUtils.makeStarProjection(it.declarationDescriptor as TypeParameterDescriptor) }))
                .substitute(upperBounds.first(), Variance.OUT_VARIANCE)
            // A null from substitute falls back to the builtIns' default bound.
            return substituted ?: builtIns.defaultBound
        }

        @JvmStatic
        fun mapType(
            kotlinType: KotlinType,
            mode: TypeMappingMode,
            writeGenericType: (KotlinType, Any, TypeMappingMode) -> Unit
        ): Any = DescriptorBasedTypeSignatureMappingKt.mapType(
            kotlinType, JvmTypes, mode, TypeMappingConfigurationImpl.INSTANCE, null
        ) { type, jvmType, typeMode -> writeGenericType(type, jvmType, typeMode) }

        // kotlin-reflect keeps its own JvmType factory private: this one builds the same JvmType values.
        private object JvmTypes : JvmTypeFactory<JvmType> {
            override fun boxType(possiblyPrimitiveType: JvmType): JvmType {
                // A primitive becomes its wrapper class, so int gives java/lang/Integer; any other
                // type is returned as it is.
                val primitive = (possiblyPrimitiveType as? JvmType.Primitive)?.jvmPrimitiveType ?: return possiblyPrimitiveType
                return createObjectType(JvmClassName.byFqNameWithoutInnerClasses(primitive.wrapperFqName).internalName)
            }

            /**
             * Reads a JVM descriptor by its first character: V is void, [ an array of the rest,
             * L...; an object named between L and ;, and any other letter the primitive with that
             * descriptor, where an unknown letter throws from first. [Ljava/lang/String; gives an
             * array of java/lang/String.
             */
            override fun createFromString(representation: String): JvmType = when (representation[0]) {
                'V' -> JvmType.Primitive(null)
                '[' -> JvmType.Array(createFromString(representation.substring(1)))
                'L' -> createObjectType(representation.substring(1, representation.length - 1))
                else -> JvmType.Primitive(JvmPrimitiveType.values().first { it.desc[0] == representation[0] })
            }

            override fun createPrimitiveType(primitiveType: PrimitiveType): JvmType = JvmType.Primitive(JvmPrimitiveType.get(primitiveType))

            override fun createObjectType(internalName: String): JvmType = JvmType.Object(internalName)

            override fun toString(type: JvmType): String = type.toString()

            /**
             * Class references map to the object type java/lang/Class.
             */
            override fun getJavaLangClassType(): JvmType = createObjectType("java/lang/Class")
        }

        @JvmStatic
        fun cancelScope(scope: CoroutineScope) {
            // Cancels the scope's Job with no cause. A scope made by createScope always has a Job,
            // and a scope without one throws.
            val job = scope.coroutineContext[Job]
                ?: throw IllegalStateException("Scope cannot be cancelled because it does not have a job: $scope".toString())
            job.cancel(null)
        }

        @JvmStatic
        fun timelinesCount(effects: List<TimelineEffect>): Int =
            effects.maxOfOrNull { it.timelineIndex + 1 } ?: 0

        @JvmStatic
        fun TimelineEffect.trimEffect(
            durationDecreaseMs: Long,
            startShiftMs: Long,
            durationHelper: DurationHelper
        ): TimelineEffect {
            // When startShiftMs equals durationDecreaseMs, the front is cut and the end stays
            // fixed: start 1000 and duration 5000 with both at 2000 give start 3000, duration
            // 3000, end still 6000.
            val newDurationMs = effectDurationMs - durationDecreaseMs
            val newStartMs = startOnTimelineMs + startShiftMs
            // Music also resets normalSpeedEffectDurationMs to the new duration; kinds not listed
            // are returned unchanged.
            return when (this) {
                is VisualTimedEffect -> {
                    val start = newStartMs.toInt()
                    val end = (newStartMs + newDurationMs).toInt()
                    // Visual effects also need their positions recomputed from the new times
                    // through the DurationHelper.
                    withTimes(start, durationHelper.findPosition(start), end, durationHelper.findPosition(end))
                }
                is BlurObjectEffect -> copy(startOnTimelineMs = newStartMs, effectDurationMs = newDurationMs)
                is EditorMusicEffect -> copy(
                    effectDurationMs = newDurationMs,
                    startOnTimelineMs = newStartMs,
                    normalSpeedEffectDurationMs = newDurationMs
                )
                is OverlayEffect -> copy(startOnTimelineMs = newStartMs, effectDurationMs = newDurationMs)
                is ImageObjectEffect -> copy(startOnTimelineMs = newStartMs, effectDurationMs = newDurationMs)
                is TextEffect -> copy(startOnTimelineMs = newStartMs, effectDurationMs = newDurationMs)
                is RangeEffect -> copy(effectDurationMs = newDurationMs, startOnTimelineMs = newStartMs)
                else -> this
            }
        }

        @JvmStatic
        fun memberKind(kind: ProtoMemberKind?): MemberKind = when (kind) {
            ProtoMemberKind.DECLARATION -> MemberKind.DECLARATION
            ProtoMemberKind.FAKE_OVERRIDE -> MemberKind.FAKE_OVERRIDE
            ProtoMemberKind.DELEGATION -> MemberKind.DELEGATION
            ProtoMemberKind.SYNTHESIZED -> MemberKind.SYNTHESIZED
            else -> MemberKind.DECLARATION
        }

        @JvmStatic
        fun checkStateNotNull(value: Any?, expression: String) {
            if (value == null) {
                val exception = IllegalStateException("$expression must not be null")
                trimStackTrace(EffectUtils::class.java.name, exception)
                throw exception
            }
        }

        @JvmStatic
        fun multiplyChecked(first: Long, second: Long): Long {
            // Ordering the arguments so first is not above second leaves fewer sign cases to
            // check.
            if (first > second) {
                return multiplyChecked(second, first)
            }
            if (first < 0L) {
                if (second < 0L) {
                    // Both negative: the product is positive and overflows when first <
                    // Long.MAX_VALUE / second. For second = -1 that is only first =
                    // Long.MIN_VALUE.
                    if (first < Long.MAX_VALUE / second) {
                        throw ArithmeticOverflowException()
                    }
                    return first * second
                }
                if (second > 0L) {
                    // Mixed signs overflow when first < Long.MIN_VALUE / second. -2 times 2^62 is
                    // exactly Long.MIN_VALUE and passes, since Long.MIN_VALUE / 2^62 = -2 is not
                    // greater than -2.
                    if (Long.MIN_VALUE / second > first) {
                        throw ArithmeticOverflowException()
                    }
                    return first * second
                }
            } else if (first > 0L) {
                // Both positive, since second is at least first. 3_037_000_500 squared throws
                // because 3_037_000_500 exceeds Long.MAX_VALUE / 3_037_000_500.
                if (first > Long.MAX_VALUE / second) {
                    throw ArithmeticOverflowException()
                }
                return first * second
            }
            // A zero factor reaches here and gives 0.
            return 0L
        }

        @JvmStatic
        fun checkValueNotNull(value: Any?) {
            if (value == null) {
                val exception = NullPointerException()
                trimStackTrace(EffectUtils::class.java.name, exception)
                throw exception
            }
        }

        @JvmStatic
        fun checkNotNullMessage(value: Any?, message: String) {
            if (value == null) {
                val exception = NullPointerException(message)
                trimStackTrace(EffectUtils::class.java.name, exception)
                throw exception
            }
        }

        @JvmStatic
        fun checkExpressionNotNull(value: Any?, expression: String) {
            if (value == null) {
                val exception = NullPointerException("$expression must not be null")
                trimStackTrace(EffectUtils::class.java.name, exception)
                throw exception
            }
        }

        @JvmStatic
        fun RenderState.describeEffects(): String {
            val visualEffectsPart = formatList(visualStack.toList())
            val speed = formatList(speedStack.toList())
            val autocut = formatList(autocutStack.toList())
            return "Effects(visual = $visualEffectsPart,\nspeed = $speed,\nautocut=$autocut)"
        }

        @JvmStatic
        fun checkParameterNotNull(value: Any?, paramName: String) {
            if (value == null) {
                val exception = NullPointerException(parameterNullMessage(paramName))
                trimStackTrace(EffectUtils::class.java.name, exception)
                throw exception
            }
        }

        @JvmStatic
        fun SharedPreferences.writeValue(key: String?, value: Any?) {
            val editor = edit()
            when (value) {
                is Boolean -> editor.putBoolean(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
                is String -> editor.putString(key, value)
                else -> throw IllegalArgumentException("Not supported type")
            }
            editor.apply()
        }

        @JvmStatic
        fun checkArgumentNotNull(value: Any?, paramName: String) {
            if (value == null) {
                val exception = IllegalArgumentException(parameterNullMessage(paramName))
                trimStackTrace(EffectUtils::class.java.name, exception)
                throw exception
            }
        }

        @JvmStatic
        fun FragmentManager.replaceFragment(
            fragment: Fragment,
            tag: String?,
            containerId: Int,
            addToBackStack: Boolean = false,
            allowStateLoss: Boolean = false
        ) {
            // Replaces whatever is in containerId with fragment. Reordering is allowed, so the
            // fragment manager may combine the transaction's operations. allowStateLoss picks
            // commitAllowingStateLoss, which does not throw after the state is saved but may lose
            // the change on restore.
            val transaction = beginTransaction()
            transaction.replace(containerId, fragment, tag)
            transaction.setReorderingAllowed(true)
            if (addToBackStack) {
                transaction.addToBackStack(tag)
            }
            if (allowStateLoss) {
                transaction.commitAllowingStateLoss()
            } else {
                transaction.commit()
            }
        }

        @JvmStatic
        fun coerceFromZero(value: Double, maximumValue: Double): Double {
            if (0.0 > maximumValue) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum 0.0."
                )
            }
            if (value < 0.0) return 0.0
            if (value > maximumValue) return maximumValue
            return value
        }

        // The members below stand for Kotlin library functions and for members of this class
        // that the callers reach under other names.

        @JvmField
        val XYZ_TO_CAM16RGB = RGB_TO_LMS

        @JvmStatic
        fun areEqual(first: Any?, second: Any?): Boolean =
            kotlin.jvm.internal.Intrinsics.areEqual(first, second)

        @JvmStatic
        fun checkNotNullParameter(value: Any?, paramName: String) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName)
        }

        @JvmStatic
        fun checkParameterIsNotNull(value: Any?, paramName: String) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName)
        }

        @JvmStatic
        fun checkNotNullExpressionValue(value: Any?, expression: String) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression)
        }

        @JvmStatic
        fun checkExpressionValueIsNotNull(value: Any?, expression: String) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression)
        }

        @JvmStatic
        fun requireNonNullMsg(value: Any?, expression: String) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression)
        }

        @JvmStatic
        fun checkNotNull(value: Any?) {
            kotlin.jvm.internal.Intrinsics.checkNotNull(value)
        }

        @JvmStatic
        fun checkNotNull(value: Any?, message: String) {
            kotlin.jvm.internal.Intrinsics.checkNotNull(value, message)
        }

        @JvmStatic
        fun requireNonNullOrThrow(value: Any?) {
            kotlin.jvm.internal.Intrinsics.checkNotNull(value)
        }

        @JvmStatic
        fun clampFloat(value: Float, minimumValue: Float, maximumValue: Float): Float =
            coerceFloat(value, minimumValue, maximumValue)

        @JvmStatic
        fun coerceIn(value: Float, minimumValue: Float, maximumValue: Float): Float =
            coerceFloat(value, minimumValue, maximumValue)

        @JvmStatic
        fun clampLong(value: Long, minimumValue: Long, maximumValue: Long): Long =
            coerceLong(value, minimumValue, maximumValue)

        @JvmStatic
        fun <T : Comparable<T>> clampComparable(value: T, range: ClosedFloatingPointRange<T>): T =
            value.coerceInFloatingRange(range)

        @JvmStatic
        fun until(start: Int, end: Int): IntRange = intRangeUntil(start, end)

        @JvmStatic
        fun multiplyExact(first: Long, second: Long): Long = multiplyChecked(first, second)

        @JvmStatic
        fun <T> addAll(collection: MutableCollection<in T>, elements: Iterable<T>): Boolean =
            collection.addAll(elements)

        // A scope on the context, with a Job of its own when the context has none.
        // Java callers keep the scope as the ContextScope that CoroutineScope(context) builds.
        @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
        @JvmStatic
        fun withJobContext(context: CoroutineContext): kotlinx.coroutines.internal.ContextScope = createScope(context) as kotlinx.coroutines.internal.ContextScope

        @JvmStatic
        fun getMidGrayLuminance(): Float = midGrayLuminance()

        @JvmStatic
        fun isCaption(effect: Any?): Boolean = effect is TextEffect && effect.isCaption

        @JvmStatic
        fun isCaptionEffect(effect: Any?): Boolean = isCaption(effect)

        @JvmStatic
        fun isTextCaption(effect: Any?): Boolean = isCaption(effect)

        @JvmStatic
        fun describe(effect: TimelineEffect?): String = effect?.toDebugString() ?: "null"

        @JvmStatic
        fun describeEffect(effect: TimelineEffect): String = effect.toDebugString()

        @JvmStatic
        fun isTextEffectNeedingReprocessing(effect: TimelineEffect): Boolean = effect.needsReprocessing()

        @JvmStatic
        fun isReprocessingEntry(effect: TimelineEffect): Boolean = effect.needsReprocessing()

        @JvmStatic
        fun containsEffectUuid(stack: Stack<EffectDrawable>, uuid: UUID?): Boolean = stack.containsDrawable(uuid)

        @JvmStatic
        fun countTracks(effects: List<TimelineEffect>): Int = timelinesCount(effects)

        @JvmStatic
        fun normalizeTimeline(effects: List<TimelineEffect>): List<TimelineEffect> =
            removeEmptyTimelines(ArrayList(effects))

        @JvmStatic
        fun toCheckableList(effects: List<Effect>?, isChecked: (Effect) -> Boolean): List<CheckableEffect> =
            toCheckableEffects(effects, isChecked)

        @JvmStatic
        fun timedEffectsFromJson(array: JSONArray): ArrayList<SerializableTimedEffect> = parseTimedEffects(array)

        @JvmStatic
        fun toSerializableVisualEffects(state: RenderState): ArrayList<SerializableTimedEffect> =
            state.toSerializableEffects()

        @JvmStatic
        fun toSerializableObjects(
            effects: Collection<EditableEffect>,
            objectToFileManager: ObjectToFileManager
        ): ArrayList<SerializableObjectEffect> = effects.toSerializableObjectEffects(objectToFileManager)

        @JvmStatic
        fun toSerializableMusic(effects: List<*>): ArrayList<SerializableMusicEffect> = effects.toSerializableMusicEffects()

        // addFragment under the name its callers use; mask is the default-argument mask they pass.
        @JvmStatic
        fun addFragmentDefault(
            fragmentManager: FragmentManager,
            fragment: Fragment,
            tag: String,
            containerId: Int,
            addToBackStack: Boolean,
            @Suppress("UNUSED_PARAMETER") mask: Int
        ) {
            addFragment(fragmentManager, fragment, tag, containerId, addToBackStack)
        }

        @JvmStatic
        fun showInfoDialog(
            fragmentManager: FragmentManager,
            title: String?,
            message: String?,
            cancellable: Boolean,
            onConfirm: (() -> Unit)?,
            onBack: () -> Unit
        ) {
            fragmentManager.showInfoAlertDialog(title, message, cancellable, onConfirm, onBack)
        }

        /**
         * showInfoAlertDialog with default arguments: bit 2 of mask leaves the dialog cancellable,
         * bit 4 gives an empty back action.
         */
        @JvmStatic
        fun showInfoDialogDefault(
            fragmentManager: FragmentManager,
            title: String?,
            message: String?,
            onConfirm: (() -> Unit)?,
            onBack: (() -> Unit)?,
            mask: Int
        ) {
            // A null onBack also gets the empty action, and a mask with 16 set uses the empty
            // action even when onBack is given.
            fragmentManager.showInfoAlertDialog(title, message, true, onConfirm, if (mask and 16 != 0 || onBack == null) ({}) else onBack)
        }

    }

    fun decodeFromBuffer(input: CounterState): DecodeResult {
        // Reads the input's data buffer; a null buffer throws here.
        val buffer = input.data!!
        // The condition handed on requires the buffer to start at position 0 and to be backed by
        // an array at offset 0.
        com.bumptech.glide.d_2.j(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0)
        // Subclasses do the decoding; this method only checks and forwards.
        return decodeWithBuffer(input, buffer)
    }

    /**
     * Receives the buffer that decodeFromBuffer has already checked.
     */
    abstract fun decodeWithBuffer(input: CounterState, buffer: ByteBuffer): DecodeResult

    abstract fun setMaxTextureSize(maxFramebufferSize: Int)

    abstract fun applyTypeface(
        typeface: Typeface?,
        hierarchyFilterMask: Boolean
    )

}
