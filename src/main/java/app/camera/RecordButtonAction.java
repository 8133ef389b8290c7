package app.camera;

import mf.m_2;

import yf.a_2;

import zf.k_2;

/**
 * Action a record button animation receives. Kinds 0 and 1 call the owner's onStart; any other
 * kind calls onStop.
 */
public final class RecordButtonAction extends k_2 implements a_2 {
    public final int kind;
    public final RecordButtonController owner;

    public RecordButtonAction(RecordButtonController recordButtonController, int i) {
        super(0);
        this.kind = i;
        this.owner = recordButtonController;
    }

    public final void dispatch() {
        int i = this.kind;
        RecordButtonController recordButtonController = this.owner;
        switch (i) {
            case 0:
                // onStart and onStop are read at call time, so replacing them in the controller
                // affects pending actions.
                recordButtonController.onStart.c();
                return;
            case 1:
                recordButtonController.onStart.c();
                return;
            default:
                recordButtonController.onStop.c();
                return;
        }
    }

    @Override
    public final Object c() {
        // Every kind runs dispatch and returns the unit value.
        m_2 unit = m_2.a;
        switch (this.kind) {
            case 0:
                dispatch();
                return unit;
            case 1:
                dispatch();
                return unit;
            default:
                dispatch();
                return unit;
        }
    }
}
