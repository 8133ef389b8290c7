package app.garnerex;

import kotlin.jvm.functions.Function1;

/**
 * What TrackListAdapter does with a clicked row of the V1 audio browser (the row is the argument);
 * GarneRexFragment2 gives a BrowserClickHandler.
 */
public interface EffectsAction extends Function1 {
}
