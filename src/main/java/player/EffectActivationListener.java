/*
 * A callback passed to EffectPlayer2.loadEffectAsync that receives one String.
 */
package player;

public interface EffectActivationListener {
    void onEffectActivated(final String str);
}
