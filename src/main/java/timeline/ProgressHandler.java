package timeline;

/**
 * A screen that shows an export in progress: the video creation flow clears the mark when an
 * export ends in an error, a stop or idle (androidx.lifecycle.s_2 kind 5).
 */
public interface ProgressHandler {
    void setInProgress(boolean inProgress);
}
