package a1;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;

/**
 * Static helpers shared by the module builders and a few toString methods: the body of Koin's
 * single/factory declarations and two string joins.
 */
public final class p_2 {

    private p_2() {
    }

    /** Registers a singleton definition in the module under its primary type, as Koin's single does. */
    public static SingleInstanceFactory o(BeanDefinition definition, Module module) {
        SingleInstanceFactory factory = new SingleInstanceFactory(definition);
        module.indexPrimaryType(factory);
        return factory;
    }

    /** Registers a factory definition in the module under its primary type, as Koin's factory does. */
    public static FactoryInstanceFactory u(BeanDefinition definition, Module module) {
        FactoryInstanceFactory factory = new FactoryInstanceFactory(definition);
        module.indexPrimaryType(factory);
        return factory;
    }

    public static String l(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String i(String value, String suffix) {
        return value + suffix;
    }

    /** Logs prefix + value under tag at debug level (the inlined message check and Log.d). */
    public static void t(String prefix, boolean value, String name, String tag) {
        String message = prefix + value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, name);
        android.util.Log.d(tag, message);
    }
}
