package valdevio

/** Emitted on the captions editor's events once the timeline holds the recognized captions (EffectsSyncJob). */
class EffectsSyncedEvent
