package app.editor7;

/**
 * The editor's effects repository as its users take it (the V1 timeline base's playbackSource, the
 * editor view model's pipEffects, RecordRangeChecker.buildRecordParamsFromRepository). The one
 * implementation is EditorEffectsRepository, which the DI hands out.
 */
public interface DraftOptions {
}
