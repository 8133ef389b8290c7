/*
 * Two constants, SINGLE and MULTI, with ordinals 0 and 1 in that order.
 */
package app.editor.model;

public enum SelectionMode {
    SINGLE,
    MULTI
}
