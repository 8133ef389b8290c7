package app.trimmer;

import app.effects.ui.ActionCallback;

/**
 * Adds no members. The fragment's actionCallback has this type and is cast to
 * VideoCreationActivity.
 */
public interface VideoCreationCallbacks extends ActionCallback {
}
