/*
 * Callback with no arguments or result, run when an action fires.
 */
package app.effects.ui;

public interface ActionCallback {

    void perform();
}
