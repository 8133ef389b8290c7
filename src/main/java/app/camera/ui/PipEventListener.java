/*
 * A marker type that adds no members to the ViewFactory interface it extends.
 */
package app.camera.ui;

import app.draft.ViewFactory;

public interface PipEventListener extends ViewFactory {
}
