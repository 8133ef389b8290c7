/*
 * Three separate marker results with no fields and no equals override, so PENDING, LOADING and
 * EMPTY differ only by identity.
 */
package app.captions6;

public final class CaptionsPending extends CaptionsResult {
    public static final CaptionsPending PENDING = new CaptionsPending();
    public static final CaptionsPending LOADING = new CaptionsPending();
    public static final CaptionsPending EMPTY = new CaptionsPending();
}
