package app.editor.model;

public abstract class PlayerDefaults {

    /**
     * Shared instance built once; both list fields hold the same EmptyList.INSTANCE value.
     */
    public static final VideoPlaylist DEFAULT = new VideoPlaylist(0, kotlin.collections.EmptyList.INSTANCE, kotlin.collections.EmptyList.INSTANCE);
}
