package app.compat;

/**
 * What an ActionableEffectView reports when one of its actions is clicked (the action's id). The V1
 * editor's EditorEventListener implements it; the effect lists hand it to their views.
 */
public interface EffectActionListener {
    void onActionClicked(int actionId);
}
