/*
 * Binds the hands-free dialog's views by id from an inflated root. bind runs all eight lookups,
 * throws if any is missing, builds the binding, and then stores the root in the non-final field
 * that getRoot returns, because the constructor has no parameter for it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;

import com.fenriro.sdk.cameraui.ui.widget.ItemPickerView;
import com.fenriro.sdk.cameraui.ui.widget.VideoDurationTimeline;
import com.fenriro.sdk.ve.demo.R;

public final class EditorBinding implements androidx.viewbinding.ViewBinding {
    public final AppCompatButton confirmButton;
    public final VideoDurationTimeline durationTimeline;
    public final TextView endText;
    public final Group group;
    public final TextView label;
    public final View divider;
    public final ItemPickerView itemPicker;
    public final TextView startText;
    /** The layout's root view, set by bind. */
    public View root;

    /**
     * Leaves root null, so an instance built directly returns null from getRoot until root is
     * assigned. The three TextView arguments fill label, startText and endText in that order.
     */
    public EditorBinding(AppCompatButton appCompatButton, VideoDurationTimeline videoDurationTimeline, TextView textView, Group group2, TextView textView2, TextView textView3, ItemPickerView itemPickerView, View view) {
        this.confirmButton = appCompatButton;
        this.durationTimeline = videoDurationTimeline;
        this.label = textView;
        this.group = group2;
        this.startText = textView2;
        this.endText = textView3;
        this.itemPicker = itemPickerView;
        this.divider = view;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Binds the hands-free dialog (layout fragment_hands_free): the record button, the duration
     * timeline with its labels, the timer picker and the divider.
     */
    public static EditorBinding bind(View rootView) {
        // Every lookup runs before the single null check below, so a missing view is reported only
        // after all eight searches.
        AppCompatButton button = ViewBindings.findChildViewById(rootView, R.id.handsFreeRecordButton);
        VideoDurationTimeline timeline = ViewBindings.findChildViewById(rootView, R.id.handsFreeTimeline);
        TextView label = ViewBindings.findChildViewById(rootView, R.id.handsFreeTimelineCurrentDuration);
        Group group = ViewBindings.findChildViewById(rootView, R.id.handsFreeTimelineGroup);
        // startText takes the view with id handsFreeTimelineMaxDuration and endText the one with
        // handsFreeTimelineMinDuration; divider below takes snackbarAnchor.
        TextView startText = ViewBindings.findChildViewById(rootView, R.id.handsFreeTimelineMaxDuration);
        TextView endText = ViewBindings.findChildViewById(rootView, R.id.handsFreeTimelineMinDuration);
        ItemPickerView picker = ViewBindings.findChildViewById(rootView, R.id.handsFreeTimerItemsParent);
        View divider = ViewBindings.findChildViewById(rootView, R.id.snackbarAnchor);
        if (button == null || timeline == null || label == null || group == null || startText == null
                || endText == null || picker == null || divider == null) {
            // Unlike CameraBinding, this message does not say which id was missing.
            throw new NullPointerException("Missing required view in the hands-free layout");
        }
        EditorBinding binding = new EditorBinding(button, timeline, label, group, startText, endText, picker, divider);
        // Set after construction because root is not a constructor parameter.
        binding.root = rootView;
        return binding;
    }
}
