package app.editor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the title, current value and maximum value labels and the seek bar, and the layout's root
 * when given.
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

	/** The layout's root: the view the lookups that built this binding started from. */
	private View root;

	public SeekBarLayoutBinding(View root, final TextView titleView, final TextView currentValueView, final AppCompatSeekBar seekBar, final TextView maxValueView) {
		this(titleView, currentValueView, seekBar, maxValueView);
		this.root = root;
	}

	@Override
	public View getRoot() {
		return root;
	}
}
