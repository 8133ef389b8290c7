package app.camera.ui;

/**
 * Three no-argument calls with no return values: release, start and update.
 * stop: the timer animation ended (TimerAnimatorListener).
 */
public interface PipController {

	void release();

	void start();

	void update();

	void stop();

}
