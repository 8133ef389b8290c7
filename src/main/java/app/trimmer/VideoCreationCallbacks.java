package app.trimmer;

/**
 * Adds no members. The fragment's actionCallback has this type and is cast to
 * VideoCreationActivity.
 */
public interface VideoCreationCallbacks {
}
