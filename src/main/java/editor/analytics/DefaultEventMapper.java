package editor.analytics;

public final class DefaultEventMapper extends BaseEventMapper {

    protected DefaultEventMapper() {
        // No config is passed, so the base class holds a null editor.
        super(null);
    }
}
