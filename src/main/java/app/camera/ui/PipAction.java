/*
 * Base for picture-in-picture actions; each carries an icon and a title resource id.
 */
package app.camera.ui;

public abstract class PipAction {

    public final int iconRes;
    public final int titleRes;

    public PipAction(int iconRes, int titleRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }
}
