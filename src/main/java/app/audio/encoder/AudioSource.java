/*
 * Base for encoder audio sources; each instance gets its own random UUID.
 */
package app.audio.encoder;

import android.os.ParcelUuid;

import java.util.UUID;

public abstract class AudioSource {
    public final ParcelUuid uuid = new ParcelUuid(UUID.randomUUID());
}
