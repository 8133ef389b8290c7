/*
 * Three horizontal alignments, each with a gravity value, an index and a 0-to-1 fraction, cycled
 * in declaration order.
 */
package app.effects.ui;

public enum Alignment {
    START(8388611, 0, 0.0f),
    CENTER(17, 1, 0.5f),
    END(8388613, 2, 1.0f);
    
    public final int gravity;
    public final int index;
    public final float fraction;

    Alignment(int gravity, int index, float fraction) {
        this.gravity = gravity;
        this.index = index;
        this.fraction = fraction;
    }

    public final Alignment next() {
        // Relies on each index matching its declaration position. From END, (2+1)%3 = 0, which
        // wraps back to START.
        return values()[(this.index + 1) % values().length];
    }
}
