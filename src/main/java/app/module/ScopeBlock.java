package app.module;

import kotlin.jvm.functions.Function0;
import org.koin.core.scope.Scope;

/** A lazy dispatcher lookup of a definition under the name the session definitions use (see ModuleTask). */
public final class ScopeBlock extends ModuleTask {
    public ScopeBlock(Scope scope, Function0 parameters, int kind) {
        super(scope, parameters, kind);
    }
}
