package photoeditor.analytics;

import com.bumptech.glide.d_2;

public final class PhotoEditorOpened extends d_2 {

    @Override
    public String toString() {
        return "PhotoEditorOpened";
    }

    /**
     * Single shared instance; the class holds no state.
     */
    public static final PhotoEditorOpened instance = new PhotoEditorOpened();

}
