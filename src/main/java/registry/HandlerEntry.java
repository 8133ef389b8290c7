package registry;

import com.bumptech.glide.load.ResourceEncoder;

/**
 * One entry of an encoder registry (as Glide's ResourceEncoderRegistry keeps them): the resource
 * type and the encoder that writes it.
 */
public final class HandlerEntry {
    public final Class type;
    public final ResourceEncoder handler;

    public HandlerEntry(Class type, ResourceEncoder handler) {
        this.type = type;
        this.handler = handler;
    }
}
