/*
 * Singleton EditAction reached through INSTANCE that prints itself as EditVolume.
 */
package app.editor3;

public final class EditVolume extends EditAction {
    public static final EditVolume INSTANCE = new EditVolume();

    @Override
    public final String toString() {
        return "EditVolume";
    }
}
