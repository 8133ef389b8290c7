/*
 * Five fixed zoom factors, from one third up to three times.
 */
package app.effects.ui;

public enum ZoomScale {
    X03(0.3333333f),
    X05(0.5f),
    X1(1.0f),
    X2(2.0f),
    X3(3.0f);
    
    public final float scale;

    ZoomScale(float scale) {
        this.scale = scale;
    }
}
