package arclick;

import arlist.ArEffectListener;

/**
 * The AR-effect list's click handler: kind 0 is the camera's (owner a CameraFragment), any other
 * kind the video editor overlay's (owner an EditorOverlayView). SwitchClickListener kind 2 applies
 * the clicked effect according to kind and owner.
 */
public final class ArEffectClickHandler implements ArEffectListener {
    public final int kind;
    public final Object owner;

    public ArEffectClickHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * A click always carries its effect, so it goes through SwitchClickListener, not through this
     * method: there is nothing to do without an effect.
     */
    @Override
    public void perform() {
    }
}
