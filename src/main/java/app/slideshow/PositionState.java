/*
 * Carries a fixed integer index on top of AppLogs.
 */
package app.slideshow;

import app.editor4.AppLogs;

public final class PositionState extends AppLogs {
    public final int index;

    public PositionState(int index) {
        super();
        this.index = index;
    }
}
