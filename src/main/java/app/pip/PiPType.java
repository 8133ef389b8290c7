/*
 * The two kinds a PiPParamsItem can have: CAMERA or EXTRA.
 */
package app.pip;

public enum PiPType {
    CAMERA,
    EXTRA
}
