/*
 * Session host that only hands a crop controller to SessionBase.
 */
package app.session3;

import app.session.CropController;
import base.SessionBase;

public final class SessionHost extends SessionBase {
    public SessionHost(CropController cropController) {
        super(cropController);
    }
}
