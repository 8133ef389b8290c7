/*
 * Two static pass-throughs that keep no state. n forwards its seven arguments unchanged to
 * ArgChecks.resolveArg and returns what it returns. s appends a list and then a suffix to the
 * caller's builder and returns the builder's whole text.
 */
package p2;

import java.util.List;

import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import inject.ArgChecks;

/** Static helpers: the checked Koin lookup of a definition lambda and a toString tail. */
public final class k_2 {

    private k_2() {
    }

    public static Object n(Scope scope, String scopeLabel, ParametersHolder parameters, String parametersLabel,
            Class<?> type, Qualifier qualifier, Function0<ParametersHolder> parametersDefinition) {
        return ArgChecks.resolveArg(scope, scopeLabel, parameters, parametersLabel, type, qualifier, parametersDefinition);
    }

    public static String s(StringBuilder builder, List list, String suffix) {
        // The builder is changed in place, so the returned text also holds anything the caller
        // appended before. A null list or suffix appends "null", by StringBuilder's rules.
        builder.append(list);
        builder.append(suffix);
        return builder.toString();
    }
}
