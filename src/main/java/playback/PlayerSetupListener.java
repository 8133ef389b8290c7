/*
 * Reacts to each source-info refresh by writing header 2 and then count 22 to the writer in the
 * fragment's editor state.
 */
package playback;

import common.Timeline;
import source.Source;
import source.SourceInfoListener;
import util.Writer;

public final class PlayerSetupListener implements SourceInfoListener {
    public final VideoEditorFragment fragment;

    public PlayerSetupListener(VideoEditorFragment videoEditorFragment) {
        this.fragment = videoEditorFragment;
    }

    @Override
    public final void onSourceInfoRefreshed(Source mediaSource, Timeline timeline) {
        // editorState must be an EditorState; the writer is fetched again on every refresh.
        Writer writer = ((EditorState) this.fragment.editorState).writer;
        writer.writeHeader(2);
        writer.writeCount(22);
    }
}
