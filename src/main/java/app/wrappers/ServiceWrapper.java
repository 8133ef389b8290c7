/*
 * Holds a Koin Scope in one final field so it can be passed around as a single object.
 */
package app.wrappers;

import org.koin.core.scope.Scope;

public final class ServiceWrapper {
    public final Scope service;

    public ServiceWrapper(Scope scope) {
        this.service = scope;
    }
}
