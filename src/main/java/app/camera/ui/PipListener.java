/*
 * View factory that is also told when picture-in-picture is shown or hidden.
 */
package app.camera.ui;

import app.draft.ViewFactory;

public interface PipListener extends ViewFactory {

    void onShown();

    void onHidden();
}
