/*
 * Gives the same checked Koin lookup under another class name: getChecked forwards every argument
 * unchanged to ArgChecks.resolveArg, so its null checks and resolution are exactly that method's.
 */
package inject;

import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

/** The checked lookup of a definition lambda; see {@link ArgChecks#resolveArg}. */
public final class ScopeChecks {

    private ScopeChecks() {
    }

    public static Object getChecked(Scope scope, String scopeLabel, ParametersHolder parameters, String parametersLabel,
            Class<?> type, Qualifier qualifier, Function0<ParametersHolder> parametersDefinition) {
        return ArgChecks.resolveArg(scope, scopeLabel, parameters, parametersLabel, type, qualifier, parametersDefinition);
    }
}
