package app.editor.action;

import app.editor7.TimelineValdeVioAction;

/**
 * The no-argument constructor passes 0 for all three values of TimelineValdeVioAction.
 */
public abstract class EditorAction extends TimelineValdeVioAction {
    protected EditorAction() {
        super(0, 0, 0);
    }

    /** Icon attribute, title and category go to the base unchanged. */
    protected EditorAction(int iconAttr, int titleRes, int category) {
        super(iconAttr, titleRes, category);
    }
}
