/*
 * Holds the views of a player overlay under one ConstraintLayout root. Two constructors fill the
 * same twelve fields from two layouts whose views differ in class and order. barrier, panel,
 * progress and seekBar are typed View so that both constructors can fill them.
 */
package ui.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class PlayerOverlayBinding implements androidx.viewbinding.ViewBinding {
    public final View barrier;
    public final LinearLayout controlsRow;
    public final ImageView iconEnd;
    public final ImageView iconExtra;
    public final ImageView iconStart;
    public final TextView labelEnd;
    public final TextView labelExtra;
    public final TextView labelStart;
    public final View panel;
    public final View progress;
    public final ConstraintLayout root;
    public final View seekBar;
    /**
     * The covariant return type lets callers use the root as a ConstraintLayout without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Order is root, panel, progress, iconStart, iconEnd, iconExtra, barrier, controlsRow,
     * seekBar, then labels from start to extra. The four ImageViews and the three TextViews are
     * told apart only by position.
     */
    public PlayerOverlayBinding(ConstraintLayout root, AppCompatImageView panel, AppCompatImageView progress, ImageView iconStart, ImageView iconEnd, ImageView iconExtra, ImageView barrier, LinearLayout controlsRow, Group seekBar, TextView labelStart, TextView labelEnd, TextView labelExtra) {
        this.root = root;
        this.panel = panel;
        this.progress = progress;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.iconExtra = iconExtra;
        this.barrier = barrier;
        this.controlsRow = controlsRow;
        this.seekBar = seekBar;
        this.labelStart = labelStart;
        this.labelEnd = labelEnd;
        this.labelExtra = labelExtra;
    }

    /**
     * Order is root, controlsRow, progress, then icons and labels mixed with barrier, panel and
     * seekBar. The argument classes differ from those of the first constructor, so each call
     * resolves to only one of them.
     */
    public PlayerOverlayBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, CircularProgressIndicator progress, ImageView iconStart, TextView labelStart, Barrier barrier, ImageView iconEnd, ConstraintLayout panel, TextView labelEnd, ImageView iconExtra, AppCompatSeekBar seekBar, TextView labelExtra) {
        this.root = constraintLayout;
        this.controlsRow = linearLayout;
        this.progress = progress;
        this.iconStart = iconStart;
        this.labelStart = labelStart;
        this.barrier = barrier;
        this.iconEnd = iconEnd;
        this.panel = panel;
        this.labelEnd = labelEnd;
        this.iconExtra = iconExtra;
        this.seekBar = seekBar;
        this.labelExtra = labelExtra;
    }
}
