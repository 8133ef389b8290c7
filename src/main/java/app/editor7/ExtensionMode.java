/*
 * Two-valued mode: EXTENDED or NONE.
 */
package app.editor7;

public enum ExtensionMode {
    EXTENDED,
    NONE
}
