/*
 * Stateless EqualizerBottomSheet with one shared instance.
 */
package app.garnerex;

import common.EqualizerBottomSheet;

public final class Idle extends EqualizerBottomSheet {
   public static final Idle INSTANCE = new Idle();
}
