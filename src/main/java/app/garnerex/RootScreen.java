package app.garnerex;

/** The first screen of the browser's history (MusicLibraryViewModel.bounded). */
public final class RootScreen {
    public static final RootScreen INSTANCE = new RootScreen();

    @Override
    public final String toString() {
        return "RootScreen";
    }
}
