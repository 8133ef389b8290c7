package app.module;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

import kotlin.jvm.internal.Reflection;

/**
 * The bodies of the lazy dispatcher lookups of the definitions (Koin's inject): kind 1 is the
 * draft manager's IO dispatcher and kind 3 the edit session's, both the "ioDispatcher" the core
 * module declares; kind 2 is the draft manager's computation dispatcher, Dispatchers.Default.
 */
public class ModuleTask implements Function0<Object> {
    public final Scope scope;
    public final Function0 parameters;
    public final int kind;

    public ModuleTask(Scope scope, Function0 parameters, int kind) {
        this.scope = scope;
        this.parameters = parameters;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 2) {
            return Dispatchers.getDefault();
        }
        return scope.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), new StringQualifier("ioDispatcher"), parameters);
    }
}
