/*
 * A UtilityManager that does no work: initialize and release only write a debug log line under the
 * EmptyUtilityManager tag.
 */
package player;

import android.util.Log;

public final class EmptyUtilityManager implements UtilityManager {
    @Override
    public final void initialize() {
        Log.d("EmptyUtilityManager", "Initialize Empty UtilityManager");
    }

    @Override
    public final void release() {
        Log.d("EmptyUtilityManager", "Release Empty UtilityManager");
    }
}
