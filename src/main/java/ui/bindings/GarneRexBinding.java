package ui.bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenriro.sdk.core.ui.widget.EditorSearchView;
import com.fenriro.sdk.core.ui.widget.ThrobberView;

/**
 * View binding of the audio browser screen (androidx.lifecycle.p1_2 kind 14 binds it from the
 * fragment's view): one field per view id.
 */
public final class GarneRexBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout garneRexCameraTrackContainer;
    public final TextView garneRexCameraTrackName;
    public final TextView garneRexCameraTrackResetBtn;
    public final AppCompatImageView garneRexCloseView;
    public final Button garneRexConnectionErrorBtn;
    public final ThrobberView garneRexConnectionErrorProgressBar;
    public final LinearLayout garneRexConnectionErrorView;
    public final AppCompatImageView garneRexLibraryView;
    public final AppCompatTextView garneRexTitleView;
    public final RecyclerView garneRexTrackList;
    public final EditorSearchView garneRexTrackSearch;
    public final TextView errorView;

    public GarneRexBinding(ConstraintLayout trackContainer, TextView trackName, TextView trackResetButton,
            AppCompatImageView closeView, Button connectionErrorButton, ThrobberView connectionErrorProgressBar,
            LinearLayout connectionErrorView, AppCompatImageView libraryView, AppCompatTextView titleView,
            RecyclerView trackList, EditorSearchView trackSearch, TextView errorView) {
        // The track container sits directly in the screen's root layout.
        this.root = (ConstraintLayout) trackContainer.getParent();
        this.garneRexCameraTrackContainer = trackContainer;
        this.garneRexCameraTrackName = trackName;
        this.garneRexCameraTrackResetBtn = trackResetButton;
        this.garneRexCloseView = closeView;
        this.garneRexConnectionErrorBtn = connectionErrorButton;
        this.garneRexConnectionErrorProgressBar = connectionErrorProgressBar;
        this.garneRexConnectionErrorView = connectionErrorView;
        this.garneRexLibraryView = libraryView;
        this.garneRexTitleView = titleView;
        this.garneRexTrackList = trackList;
        this.garneRexTrackSearch = trackSearch;
        this.errorView = errorView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
