/*
 * Checks the two arguments a Koin definition lambda receives, then resolves an instance from its
 * scope. resolveArg does the work, and resolveDependency, checkAndGet and getChecked each pass
 * their arguments straight to it, so all four behave alike.
 */
package inject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

/**
 * The checked lookup a definition lambda makes: both lambda arguments must be non-null, then the
 * instance of the given class comes from the scope, as Koin's get does.
 */
public final class ArgChecks {

    private ArgChecks() {
    }

    public static Object resolveArg(Scope scope, String scopeLabel, ParametersHolder parameters, String parametersLabel,
            Class<?> type, Qualifier qualifier, Function0<ParametersHolder> parametersDefinition) {
        // Each label becomes the parameter name in the NullPointerException thrown for a null
        // argument; the scope is checked first, so when both are null the scope's label is the one
        // reported.
        Intrinsics.checkNotNullParameter(scope, scopeLabel);
        Intrinsics.checkNotNullParameter(parameters, parametersLabel);
        // Koin's get takes a KClass, so the Java class is wrapped first; the parameters argument
        // is only checked, never passed on, and the lookup's parameters come from
        // parametersDefinition instead.
        return scope.get(Reflection.getOrCreateKotlinClass(type), qualifier, parametersDefinition);
    }

    public static Object resolveDependency(Scope scope, String scopeLabel, ParametersHolder parameters, String parametersLabel,
            Class<?> type, Qualifier qualifier, Function0<ParametersHolder> parametersDefinition) {
        return resolveArg(scope, scopeLabel, parameters, parametersLabel, type, qualifier, parametersDefinition);
    }

    public static Object checkAndGet(Scope scope, String scopeLabel, ParametersHolder parameters, String parametersLabel,
            Class<?> type, Qualifier qualifier, Function0<ParametersHolder> parametersDefinition) {
        return resolveArg(scope, scopeLabel, parameters, parametersLabel, type, qualifier, parametersDefinition);
    }

    public static Object getChecked(Scope scope, String scopeLabel, ParametersHolder parameters, String parametersLabel,
            Class<?> type, Qualifier qualifier, Function0<ParametersHolder> parametersDefinition) {
        return resolveArg(scope, scopeLabel, parameters, parametersLabel, type, qualifier, parametersDefinition);
    }
}
