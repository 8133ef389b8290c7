package ui.state;

/** The V1 audio browser's action base under the name StartDownloadingTrack and SetSelectedTrack use: app.action.BaseAction. */
public abstract class UiAction extends app.action.BaseAction {
}
