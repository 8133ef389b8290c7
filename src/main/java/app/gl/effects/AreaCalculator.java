/*
 * Defines how an area is computed from a width and a height.
 */
package app.gl.effects;

public interface AreaCalculator {
    int area(int width, int height);
}
