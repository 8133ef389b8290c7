/*
 * Receives a single on/off state each time that state changes.
 */
package app.effects.ui;

public interface BooleanListener {

    void onStateChanged(boolean isActive);
}
