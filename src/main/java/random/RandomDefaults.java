package random;

import kotlin.random.Random;

/** Kotlin's default random number generator under this name. */
public abstract class RandomDefaults {

    public static final Random defaultImpl = Random.Default;
}
