/*
 * Holds the main camera screen's views as final fields, filled only through the constructor and
 * purely by argument position. Many neighbouring arguments share a type, such as the
 * TitledImageView icons and the TextViews, so two swapped arguments still compile and quietly bind
 * the wrong view. getRoot returns the outer LinearLayout in root, and a separate ConstraintLayout
 * is kept in constraintRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.sdk.cameraui.ui.widget.CameraGesturesView;
import com.fenriro.sdk.cameraui.ui.widget.CustomIconsContainerLayout;
import com.fenriro.sdk.cameraui.ui.widget.ItemPickerView;
import com.fenriro.sdk.cameraui.ui.widget.TimeLineRecorderView;
import com.fenriro.sdk.core.ui.widget.TitledImageView;
import com.google.android.material.tabs.TabLayout;

public final class MainScreenBinding implements androidx.viewbinding.ViewBinding {
    public final AppCompatImageView backIcon;
    public final LinearLayout bottomContainer;
    public final TitledImageView beautyIcon;
    public final LinearLayout actionsContainer;
    public final AppCompatImageView cameraIcon;
    public final FrameLayout cameraFrame;
    public final AppCompatSeekBar zoomSeekBar;
    public final TextView zoomText;
    public final AppCompatImageView closeIcon;
    public final FrameLayout overlayFrame;
    public final View divider;
    public final TitledImageView doneIcon;
    public final TitledImageView effectIcon;
    public final TextView effectText;
    public final AppCompatSeekBar exposureSeekBar;
    public final TextView exposureText;
    public final TitledImageView filterIcon;
    public final TitledImageView flashIcon;
    public final TitledImageView galleryIcon;
    public final CameraGesturesView gesturesView;
    public final RecyclerView gesturesList;
    public final ItemPickerView itemPicker;
    /**
     * Separate from root: getRoot returns the LinearLayout, not this layout.
     */
    public final ConstraintLayout constraintRoot;
    public final ImageView logoImage;
    public final LinearLayout root;
    public final TextView musicText;
    public final TitledImageView musicIcon;
    public final TitledImageView nextIcon;
    public final LinearLayout pickerContainer;
    public final TextView recordHint;
    public final TextView recordLabel;
    public final TimeLineRecorderView recorderView;
    public final TitledImageView speedIcon;
    public final TextView speedText;
    public final LinearLayoutCompat tabsContainer;
    public final AppCompatTextView tabTitle;
    public final TitledImageView stickerIcon;
    /**
     * A separate field from stickerIcon, filled from a later constructor argument.
     */
    public final TitledImageView stickersIcon;
    public final TextView stickerText;
    public final TitledImageView textIcon;
    public final TextView timerText;
    public final LinearLayout toolsContainer;
    public final TabLayout tabLayout;
    public final TextView titleText;
    public final TitledImageView switchIcon;
    public final TitledImageView undoIcon;

    /**
     * Arguments map to fields by position, not by name. The second argument becomes root, the
     * third backIcon and the fourth titleText. For example, the tenth and eleventh arguments fill
     * effectIcon and effectText.
     */
    public MainScreenBinding(View view, LinearLayout linearLayout, AppCompatImageView appCompatImageView, TextView textView, LinearLayout linearLayout2, LinearLayout linearLayout3, RecyclerView recyclerView, CameraGesturesView cameraGesturesView, TitledImageView titledImageView, TitledImageView titledImageView2, TextView textView2, TitledImageView titledImageView3, TextView textView3, AppCompatImageView appCompatImageView2, TextView textView4, TitledImageView titledImageView4, TitledImageView titledImageView5, TextView textView5, TitledImageView titledImageView6, LinearLayout linearLayout4, TitledImageView titledImageView7, TitledImageView titledImageView8, ImageView imageView, TitledImageView titledImageView9, View view2, TitledImageView titledImageView10, TextView textView6, TitledImageView titledImageView11, FrameLayout frameLayout, TextView textView7, TextView textView8, TitledImageView titledImageView12, LinearLayout linearLayout5, ItemPickerView itemPickerView, TitledImageView titledImageView13, TimeLineRecorderView timeLineRecorderView, TitledImageView titledImageView14, FrameLayout frameLayout2, CustomIconsContainerLayout customIconsContainerLayout, AppCompatImageView appCompatImageView3, Guideline guideline, Guideline guideline2, ConstraintLayout constraintLayout, AppCompatSeekBar appCompatSeekBar, TextView textView9, LinearLayoutCompat linearLayoutCompat, AppCompatSeekBar appCompatSeekBar2, TextView textView10, TabLayout tabLayout, AppCompatTextView appCompatTextView, HeaderBinding headerBinding) {
        this.root = linearLayout;
        this.backIcon = appCompatImageView;
        this.titleText = textView;
        this.toolsContainer = linearLayout2;
        this.actionsContainer = linearLayout3;
        this.gesturesList = recyclerView;
        this.gesturesView = cameraGesturesView;
        // Where a feature icon has a label, its TextView follows it directly: effect, music and
        // speed each take a TitledImageView and then a TextView.
        this.filterIcon = titledImageView;
        this.effectIcon = titledImageView2;
        this.effectText = textView2;
        this.musicIcon = titledImageView3;
        this.musicText = textView3;
        this.closeIcon = appCompatImageView2;
        this.timerText = textView4;
        this.flashIcon = titledImageView4;
        this.speedIcon = titledImageView5;
        this.speedText = textView5;
        this.beautyIcon = titledImageView6;
        this.bottomContainer = linearLayout4;
        this.galleryIcon = titledImageView7;
        this.switchIcon = titledImageView8;
        this.logoImage = imageView;
        this.nextIcon = titledImageView9;
        // divider comes from the plain View argument between nextIcon and stickerIcon.
        this.divider = view2;
        this.stickerIcon = titledImageView10;
        this.stickerText = textView6;
        this.textIcon = titledImageView11;
        this.overlayFrame = frameLayout;
        this.recordHint = textView7;
        this.recordLabel = textView8;
        // Filled from the twelfth TitledImageView argument, not the tenth that went to
        // stickerIcon.
        this.stickersIcon = titledImageView12;
        this.pickerContainer = linearLayout5;
        this.itemPicker = itemPickerView;
        this.undoIcon = titledImageView13;
        this.recorderView = timeLineRecorderView;
        this.doneIcon = titledImageView14;
        this.cameraFrame = frameLayout2;
        // cameraIcon takes the third AppCompatImageView argument; backIcon and closeIcon took the
        // first two.
        this.cameraIcon = appCompatImageView3;
        this.constraintRoot = constraintLayout;
        // Each seek bar comes directly before its TextView: zoom first, then the tabs container,
        // then exposure.
        this.zoomSeekBar = appCompatSeekBar;
        this.zoomText = textView9;
        this.tabsContainer = linearLayoutCompat;
        this.exposureSeekBar = appCompatSeekBar2;
        this.exposureText = textView10;
        // An AppCompatTextView, so it is not assignable from the plain TextView arguments.
        this.tabLayout = tabLayout;
        this.tabTitle = appCompatTextView;
    }

    @Override
    public View getRoot() {
        // Declared as View, though the field is a LinearLayout; callers that need layout methods
        // can read root directly.
        return root;
    }
}
