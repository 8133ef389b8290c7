package app.garnerex;

/** Base of the V1 audio browser's screen events that carry no data (ObjectA, ObjectB). */
public abstract class BrowserEvent {
}
