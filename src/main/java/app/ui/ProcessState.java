package app.ui;

/**
 * What the video flow is busy with: IdleState, ImportProgress or ExportProgress. The activity's
 * viewState holds it and shows the blur and the loading screen from it.
 */
public abstract class ProcessState {
}
