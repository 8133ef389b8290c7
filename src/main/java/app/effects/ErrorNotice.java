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
}
