package app.editor;

import android.view.View;

/**
 * The buttons of a PlaybackControllerView (play, cancel, done). app.gesture.CallbackDispatcher
 * implements it; PlaybackClickHandler holds the bodies, chosen by the dispatcher's kind.
 */
public interface PlaybackCallback {
    void playButtonClicked(View view);

    void cancelButtonClicked(View view);

    void doneButtonClicked(View view);
}
