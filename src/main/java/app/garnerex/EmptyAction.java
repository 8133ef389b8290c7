/*
 * A stateless BaseAction, used only through its shared INSTANCE.
 */
package app.garnerex;

import app.action.BaseAction;

public final class EmptyAction extends BaseAction {
    public static final EmptyAction INSTANCE = new EmptyAction();
}
