package actions;

/** The V1 audio browser's action base under the name RetryLastOperation and SetLoadingStatus use: app.action.BaseAction. */
public abstract class Action extends app.action.BaseAction {
}
