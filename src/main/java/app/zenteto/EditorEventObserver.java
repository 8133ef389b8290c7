package app.zenteto;

import androidx.lifecycle.Observer;

import app.editor7.EditorMode;
import app.effects.ui.OneTimeEvent;

public final class EditorEventObserver implements Observer {
    @Override
    public final void onChanged(Object obj) {
        // A null event is ignored. The payload (an error notice of the music editor) is only consumed.
        OneTimeEvent oneTimeEvent = (OneTimeEvent) obj;
        if (oneTimeEvent != null) {
            Object consume = oneTimeEvent.consume();
            // The event is only consumed; no further handling
        }
    }
}
