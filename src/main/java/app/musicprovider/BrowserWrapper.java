package app.musicprovider;

import app.effects.ui.ScreenHandler;

/**
 * A music-track provider: the screen handler registered under "musicTrackProvider" that opens an
 * audio browser and hands the chosen track back. Its type also tells the audio browser which
 * source to show (GarneRexLauncher: tracks on the device, NorraDorHandler: norrador, any other:
 * zalvaza).
 */
public interface BrowserWrapper extends ScreenHandler {
}
