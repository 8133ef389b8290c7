package companions;

/**
 * The type Java code gives a Kotlin fragment's companion object when it reads it (for example
 * `CameraCompanion companion = GarneRexFragment.Companion;`): the companions of the audio browser's
 * fragments implement it.
 */
public interface CameraCompanion {
}
