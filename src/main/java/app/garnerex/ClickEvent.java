package app.garnerex;

/** The camera track's reset button was pressed: the screen's active track is taken away. */
public final class ClickEvent extends PlayerEvent {
    public static final ClickEvent INSTANCE = new ClickEvent();
}
