/*
 * Seek bar listener with final no-op start and stop tracking callbacks, so subclasses implement
 * only onProgressChanged.
 */
package timeline;

import android.widget.SeekBar;

public abstract class SeekBarAdapter implements SeekBar.OnSeekBarChangeListener {
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
