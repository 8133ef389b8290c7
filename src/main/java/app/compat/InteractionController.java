/*
 * Contract for a controller of an on-video interaction: bind attaches a provider and an error
 * callback, start begins it, and the setters carry the effect parameters, appearance, participant
 * role and ready listener, while clearState resets it.
 */
package app.compat;

import app.editor.interactions.InteractionErrorCallback;
import app.editor.interactions.InteractionOnVideoAppearanceParams;
import app.editor.interactions.InteractionOnVideoProvider;
import app.editor.interactions.InteractionReadyListener;
import app.editor7.EditorEffect;
import app.editor7.ParticipantRole;

public interface InteractionController {

    void bind(InteractionOnVideoProvider provider, InteractionErrorCallback interactionErrorCallback);

    void start();

    void setParams(EditorEffect interaction);

    EditorEffect getParams();

    void setAppearanceParams(InteractionOnVideoAppearanceParams params);

    void setUserRole(ParticipantRole participantRole);

    void setOnInteractionReadyListener(InteractionReadyListener listener);

    void clearState();
}
