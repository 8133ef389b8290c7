package app.editor.model;

public abstract class PlayerDefaults {

    /**
     * Shared instance built once; both list fields hold the same nf.r.w value.
     */
    public static final VideoPlaylist DEFAULT = new VideoPlaylist(0, nf.r.w, nf.r.w);
}
