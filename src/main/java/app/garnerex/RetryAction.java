/*
 * Singleton PlayerEvent with no state; identity equality against INSTANCE.
 */
package app.garnerex;

public final class RetryAction extends PlayerEvent {
    public static final RetryAction INSTANCE = new RetryAction();
}
