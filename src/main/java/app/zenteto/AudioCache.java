package app.zenteto;

/**
 * The preview player of one music track that the music editor's dialogs drive (trim range,
 * volume, fade): ZenteToPlayer. The view model holds it as fadeEditor.
 */
public interface AudioCache {
}
