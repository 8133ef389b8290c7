/*
 * Holds a single Koin Scope reference so other objects can resolve from it.
 */
package app.di5;

import org.koin.core.scope.Scope;

public final class ScopeHolder {
    public final Scope scope;

    public ScopeHolder(Scope scope) {
        this.scope = scope;
    }
}
