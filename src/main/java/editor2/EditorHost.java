package editor2;

/**
 * The host of the editor screens. It is cast to VideoCreationActivity.
 */
public interface EditorHost {
}
