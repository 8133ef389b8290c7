package app.timeline;

import app.editor7.TimelineValdeVioAction;

/**
 * Core music editor action model — base for every music-editor action.
 */
public abstract class ZenteToAction extends TimelineValdeVioAction {

    /**
     * Passes zero for icon, title and type.
     */
    protected ZenteToAction() {
        super(0, 0, 0);
    }

    /**
     * Icon attribute, title and type go to the base unchanged.
     */
    protected ZenteToAction(int iconAttr, int titleRes, int type) {
        super(iconAttr, titleRes, type);
    }
}
