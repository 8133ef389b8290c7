package arlist;

import app.effects.ui.ActionCallback;

/**
 * The click listener an AR-effect list (app.effects.ui.EffectsAdapter.callbacks) hands to each
 * item. The click itself is handled by SwitchClickListener kind 2, which reads the listener as an
 * arclick.ArEffectClickHandler and acts by its kind.
 */
public interface ArEffectListener extends ActionCallback {
}
