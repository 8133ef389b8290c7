package app.draft;

/**
 * The media store query as the definitions that ask for it under this name see it; MediaQuery is
 * the one the program makes.
 */
public interface VolumeController {
}
