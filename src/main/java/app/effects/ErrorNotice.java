package app.effects;

/**
 * Fixed set of error states, each created once as a shared instance.
 */
public final class ErrorNotice
extends EffectState {
	public static final ErrorNotice GENERIC = new ErrorNotice();
	public static final ErrorNotice NETWORK_UNAVAILABLE = new ErrorNotice();
	public static final ErrorNotice NO_INTERNET_CONNECTION = new ErrorNotice();
	public static final ErrorNotice SDK_NOT_INITIALIZED = new ErrorNotice();
	public static final ErrorNotice TRANSPORT = new ErrorNotice();
	/** Too little of the video is left to record a voice-over (the music editor's volume confirm). */
	public static final ErrorNotice INSTANCE = new ErrorNotice();
	/** The timeline holds nothing (the music editor's effect reset). */
	public static final ErrorNotice EMPTY = new ErrorNotice();
}
