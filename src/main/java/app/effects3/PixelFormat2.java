/*
 * Five pixel-layout constants with no fields or methods.
 */
package app.effects3;

public enum PixelFormat2 {
    RGB,
    RGBA,
    BGR,
    BGRA,
    ARGB
}
