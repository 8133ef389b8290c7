/*
 * A deferred Function0 whose invoke does one of two jobs, picked by switchId. Case 0 gives the
 * fallback size for ResolutionSizeCalculator. It lines up the calculator's sizeProvider ratio with
 * the orientation of the requested ratio, then calls computeSize with index as the short side. The
 * other case returns the Java type of argument number index of a reflected Kotlin type. Nothing is
 * cached here; ResolutionSizeCalculator wraps the instance in a Lazy.
 */
package app.camera2;

import app.media.PortraitAspectRatioProvider;

import kotlin.Lazy;
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;

import collections.ArrayUtils;

import com.fenriro.sdk.core.AspectRatio;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.List;

import player.AspectRatios;

import kotlin.jvm.internal.KTypeBase;

import app.editor4.EffectUtils;

/**
 * One lambda class for lazy lookups, chosen by switchId: 0 computes a size, any other value finds a
 * reflected type argument (a copy of kotlin-reflect's KTypeImpl argument lookup; the program builds
 * only switchId 0).
 */
public final class LazyResolver extends Lambda implements Function0 {
    /**
     * 0 for the size case. Only the second constructor can set another value.
     */
    public final int switchId;
    /**
     * The ResolutionSizeCalculator in case 0, a KTypeBase otherwise.
     */
    public final Object owner;
    /**
     * The requested AspectRatio in case 0. Otherwise a Lazy holding the type's argument list, read
     * only for parameterized types.
     */
    public final Object input;
    /**
     * The short-side length in case 0, otherwise the index of the type argument.
     */
    public final int index;

    public LazyResolver(int index, AspectRatio aspectRatio, ResolutionSizeCalculator resolver) {
        super(0);
        this.switchId = 0;
        this.owner = resolver;
        this.input = aspectRatio;
        this.index = index;
    }

    public LazyResolver(Object object, int index, Object object3, int switchId) {
        super(0);
        this.switchId = switchId;
        this.owner = object;
        this.index = index;
        this.input = object3;
    }

    @Override
    public final Object invoke() {

        int switchId = this.switchId;
        int index = this.index;
        Object input = this.input;
        Object owner = this.owner;
        switch (switchId) {
            case 0:
                ResolutionSizeCalculator calculator = (ResolutionSizeCalculator) owner;

                AspectRatio sizeAspect = ((PortraitAspectRatioProvider) calculator.sizeProvider).getAspectRatio();
                boolean thisAspectIsPortrait = AspectRatios.isPortrait((AspectRatio) input);
                // True when isPortrait gives the same answer for both ratios.
                boolean isHorizontal = (
                        (
                                (AspectRatios.isPortrait(sizeAspect))
                        ) && thisAspectIsPortrait
                ) || !(AspectRatios.isPortrait(sizeAspect)) && !thisAspectIsPortrait;

                if (!isHorizontal) {
                    // The orientations differ, so the provider ratio is inverted before sizing.
                    // For example, 0.5 becomes 2.0.
                    sizeAspect = new AspectRatio(1 / sizeAspect.getAspect());
                }
                // Calls back into computeSize, which builds a new LazyResolver for its own
                // fallback.
                return calculator.computeSize(index, sizeAspect);

            default:
                KTypeBase reflectedType = (KTypeBase) owner;
                Type javaType = reflectedType.getJavaType();
                Type type;
                // A plain Class has no type arguments. An array yields its component type and
                // anything else yields Object.class. For example, String[] gives String.
                if (javaType instanceof Class) {
                    Class javaClass = (Class) javaType;
                    if (javaClass.isArray()) {
                        type = javaClass.getComponentType();
                    } else {
                        type = Object.class;
                    }
                    EffectUtils.checkExpressionNotNull(type, "{\n                      \u2026                        }");
                } else if (javaType instanceof GenericArrayType) {
                    // A generic array has one argument, its component type, so only index 0 is
                    // accepted. For example, List<String>[] gives List<String>.
                    if (index == 0) {
                        type = ((GenericArrayType) javaType).getGenericComponentType();
                        EffectUtils.checkExpressionNotNull(type, "{\n                      \u2026                        }");
                    } else {
                        throw new KotlinReflectionInternalError("Array type has been queried for a non-0th argument: " + reflectedType);
                    }
                } else if (javaType instanceof ParameterizedType) {
                    // index must lie within the argument list, or List.get throws.
                    List list = (List) ((Lazy) input).getValue();
                    Type typeArgument = (Type) list.get(index);
                    // A wildcard collapses to a bound: its lower bound if it has one, otherwise
                    // its first upper bound. So ? super Integer gives Integer, ? extends
                    // CharSequence gives CharSequence, and a bare ? gives Object.
                    if (typeArgument instanceof WildcardType) {
                        WildcardType wildcardType = (WildcardType) typeArgument;
                        Type[] lowerBounds = wildcardType.getLowerBounds();
                        EffectUtils.checkExpressionNotNull(lowerBounds, "argument.lowerBounds");
                        Type lowerBound = (Type) ArrayUtils.firstOrNull(lowerBounds);
                        if (lowerBound == null) {
                            Type[] upperBounds = wildcardType.getUpperBounds();
                            EffectUtils.checkExpressionNotNull(upperBounds, "argument.upperBounds");
                            Type upperBound = (Type) ArrayUtils.first(upperBounds);
                            typeArgument = upperBound;
                        } else {
                            typeArgument = lowerBound;
                        }
                    } else {
                        type = typeArgument;
                    }
                    EffectUtils.checkExpressionNotNull(typeArgument, "{\n                      \u2026                        }");
                    type = typeArgument;
                } else {
                    // Any other Type kind, such as a type variable, has no arguments to query and
                    // raises an error.
                    throw new KotlinReflectionInternalError("Non-generic type has been queried for arguments: " + reflectedType);
                }
                return type;
        }

    }
}
