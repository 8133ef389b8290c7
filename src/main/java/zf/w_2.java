package zf;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KProperty1;

/**
 * Static helpers of Kotlin's reflection factory under a short name; each hands on to
 * kotlin.jvm.internal.Reflection.
 */
public abstract class w_2 {

    public static KClass a(Class javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }

    public static KProperty1 c(PropertyReference1 property) {
        return Reflection.property1(property);
    }
}
