package editor.analytics;

import app.files.Logger2;

public final class DefaultEventMapper extends BaseEventMapper {

    protected DefaultEventMapper() {
        // No config is passed, so the base class holds a null editor.
        super(null);
    }

    /** The mapper that the editor's Koin module builds; the logger is not needed to map events. */
    public DefaultEventMapper(Logger2 logger) {
        this();
    }
}
