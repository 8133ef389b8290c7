package editor2;

/**
 * The host the editor navigates through when it leaves. It is cast to VideoCreationActivity.
 */
public interface EditorNavigator {
}
