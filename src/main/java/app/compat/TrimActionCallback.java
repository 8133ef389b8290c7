package app.compat;

/**
 * The host of the single-video trimmer's TrimmerView (its actionCallback): the trimmer screen's
 * TrimmerListener, which the view casts back to reach the trimmer fragment.
 */
public interface TrimActionCallback {
}
