package app.editor.interactions;

/**
 * The result of an interest search that InteractionOnVideoFragment shows under the interest field:
 * InterestsSuccess with the interests found.
 */
public abstract class AutoCutState {
}
