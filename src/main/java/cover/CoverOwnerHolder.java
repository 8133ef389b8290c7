/*
 * Implements HostCallback by holding a reference to its ExtendedCoverFragment owner.
 */
package cover;

import app.compat.HostCallback;

public final class CoverOwnerHolder implements HostCallback {

    public final ExtendedCoverFragment owner;

    public CoverOwnerHolder(ExtendedCoverFragment extendedCoverFragment) {
        this.owner = extendedCoverFragment;
    }
}
