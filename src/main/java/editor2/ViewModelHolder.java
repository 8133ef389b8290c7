/*
 * Holds one EditorViewModel reference in a final field.
 */
package editor2;

public final class ViewModelHolder {
    public final EditorViewModel viewModel;

    public ViewModelHolder(EditorViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
