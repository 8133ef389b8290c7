/*
 * ViewModel holding the preview's PlayerHolder and its PreviewFlags, so both outlive configuration
 * changes of the fragment.
 */
package editor.preview;

import androidx.lifecycle.ViewModel;

import app.gallery2.PlayerHolder;

public final class PreviewViewModel extends ViewModel {

    public final PlayerHolder dataSource;
    public final PreviewFlags flags;

    public PreviewViewModel(PlayerHolder playerholder, PreviewFlags previewflags)
    {
        dataSource = playerholder;
        flags = previewflags;
    }
}
