/*
 * Four speed choices, each tied to a ZoomScale held in speed and a string resource id in nameRes
 * for its label.
 */
package app.camera3;

import com.fenriro.sdk.ve.demo.R;

import app.effects.ui.ZoomScale;

public enum PlaybackSpeed {

    X05(ZoomScale.X05,  R.string.speed_0_5),

    X1(ZoomScale.X1,  R.string.speed_1),

    X2( ZoomScale.X2,  R.string.speed_2),

    X3(  ZoomScale.X3,  R.string.speed_3);

    public final ZoomScale speed;

    public final int nameRes;

    PlaybackSpeed(ZoomScale speed, int nameRes) {
        this.speed = speed;
        this.nameRes = nameRes;
    }
}
