package app.editor.binding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import viewbinding.ViewBinding;

/**
 * Holds the title, current value and maximum value labels and the seek bar. No root view reference
 * is kept.
 */
public final class SeekBarLayoutBinding implements ViewBinding {
	public final TextView titleView;
	public final TextView currentValueView;
	public final AppCompatSeekBar seekBar;
	public final TextView maxValueView;

	public SeekBarLayoutBinding(
	    final TextView titleView,
	    final TextView currentValueView,
	    final AppCompatSeekBar seekBar,
	    final TextView maxValueView
	) {
		this.titleView = titleView;
		this.currentValueView = currentValueView;
		this.seekBar = seekBar;
		this.maxValueView = maxValueView;
	}
}
