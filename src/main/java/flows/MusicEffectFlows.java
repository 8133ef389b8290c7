package flows;

import app.gallery2.MediaRepository;

/**
 * The media repository the photo gallery screens share, made once under lock.
 */
public final class MusicEffectFlows {
    public static final Object lock = new Object();

    public static volatile MediaRepository mediaRepository;

    private MusicEffectFlows() {
    }
}
