package transcode;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * One entry of a transcoder registry (as Glide's TranscoderRegistry keeps them): the type a
 * transcoder takes, the type it gives and the transcoder.
 */
public final class TranscoderEntry {
    public final Class fromClass;
    public final Class toClass;
    public final ResourceTranscoder transcoder;

    public TranscoderEntry(Class fromClass, Class toClass, ResourceTranscoder transcoder) {
        this.fromClass = fromClass;
        this.toClass = toClass;
        this.transcoder = transcoder;
    }
}
