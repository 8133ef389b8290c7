package app.session3;

import h0.SessionBase;

/**
 * Adds no members of its own and is final, so SessionBase's behaviour is used unchanged.
 */
public final class SessionHost extends SessionBase {
}
