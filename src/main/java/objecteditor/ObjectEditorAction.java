/*
 * Abstract base for object editor actions; the no-argument constructor passes 0 for the icon, the
 * title and the group.
 */
package objecteditor;

import app.editor7.TimelineValdeVioAction;

public abstract class ObjectEditorAction extends TimelineValdeVioAction {

    protected ObjectEditorAction() {
        super(0, 0, 0);
    }

    protected ObjectEditorAction(int iconAttr, int titleRes, int group) {
        super(iconAttr, titleRes, group);
    }

}
