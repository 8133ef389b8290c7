package runtime;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.reflect.KClass;
import kotlin.reflect.KProperty1;

/**
 * Static helpers of Kotlin's reflection factory under this name; each hands on to
 * kotlin.jvm.internal.Reflection.
 */
public abstract class Reflection {

    public static KClass getOrCreateKotlinClass(Class javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }

    public static KClass classOf(Class javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }

    public static KProperty1 property(PropertyReference1 property) {
        return kotlin.jvm.internal.Reflection.property1(property);
    }
}
