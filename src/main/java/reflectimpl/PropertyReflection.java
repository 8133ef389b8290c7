package reflectimpl;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.reflect.KProperty1;

/** Kotlin's reflection factory for member properties under this name. */
public abstract class PropertyReflection {

    public static KProperty1 property(PropertyReference1 property) {
        return kotlin.jvm.internal.Reflection.property1(property);
    }
}
