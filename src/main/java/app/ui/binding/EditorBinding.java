package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;

import com.fenriro.sdk.cameraui.ui.widget.ItemPickerView;
import com.fenriro.sdk.cameraui.ui.widget.VideoDurationTimeline;

public final class EditorBinding implements androidx.viewbinding.ViewBinding {
    public final AppCompatButton confirmButton;
    public final VideoDurationTimeline durationTimeline;
    public final TextView endText;
    public final Group group;
    public final TextView label;
    public final View divider;
    public final ItemPickerView itemPicker;
    public final TextView startText;

    /**
     * Argument order is button, timeline, label, group, startText, endText, picker, divider. The
     * three TextViews are told apart only by position, so a swapped pair still compiles but binds
     * the wrong labels.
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
}
