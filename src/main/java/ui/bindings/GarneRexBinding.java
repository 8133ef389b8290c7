/*
 * Holds the audio browser screen's views as typed fields, filled once by bind. bind looks up
 * twelve ids with required, which throws on the first one absent, and passes the results to the
 * constructor. The constructor stores each view under its layout name and again under a second,
 * shorter name. It takes the root as the track container's parent, and getRoot returns that
 * parent.
 */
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
    /**
     * This view is not looked up by id. The constructor derives it from the track container's
     * parent, so it is always the container's direct parent view.
     */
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
    /**
     * Bound from the plain errorView id rather than a garneRex-prefixed one, and kept only under
     * this one name.
     */
    public final TextView errorView;
    // The same views under the names the V1 browser's helpers (GarneRexCallback) read.
    public final AppCompatImageView categoryButton;
    public final RecyclerView trackList;
    public final LinearLayout connectionErrorView;
    public final Button connectionErrorButton;
    public final ThrobberView connectionErrorProgressBar;
    public final EditorSearchView searchView;
    public final AppCompatTextView titleView;
    public final TextView cameraTrackTitle;
    public final ConstraintLayout cameraTrackContainer;

    /**
     * Each second-name field is the same object as its layout-name field, so both references see
     * one view; for example, categoryButton and garneRexLibraryView are both libraryView. No
     * argument is checked here: a null argument is stored as null, and only the parent lookup
     * dereferences trackContainer.
     */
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
        this.categoryButton = libraryView;
        this.trackList = trackList;
        this.connectionErrorView = connectionErrorView;
        this.connectionErrorButton = connectionErrorButton;
        this.connectionErrorProgressBar = connectionErrorProgressBar;
        this.searchView = trackSearch;
        this.titleView = titleView;
        this.cameraTrackTitle = trackName;
        this.cameraTrackContainer = trackContainer;
    }

    /** Binds fragment_audio_browser's root view; a view missing from the layout throws. */
    public static GarneRexBinding bind(View root) {
        // Java evaluates arguments left to right, so the ids are looked up in the listed order and
        // the first missing one ends the call before the constructor runs. A view found under an
        // id but of another type fails its cast with ClassCastException.
        return new GarneRexBinding(
                (ConstraintLayout) required(root, com.fenriro.sdk.ve.demo.R.id.garneRexCameraTrackContainer),
                (TextView) required(root, com.fenriro.sdk.ve.demo.R.id.garneRexCameraTrackName),
                (TextView) required(root, com.fenriro.sdk.ve.demo.R.id.garneRexCameraTrackResetBtn),
                (AppCompatImageView) required(root, com.fenriro.sdk.ve.demo.R.id.garneRexCloseView),
                (Button) required(root, com.fenriro.sdk.ve.demo.R.id.garneRexConnectionErrorBtn),
                (ThrobberView) required(root, com.fenriro.sdk.ve.demo.R.id.garneRexConnectionErrorProgressBar),
                (LinearLayout) required(root, com.fenriro.sdk.ve.demo.R.id.garneRexConnectionErrorView),
                (AppCompatImageView) required(root, com.fenriro.sdk.ve.demo.R.id.garneRexLibraryView),
                (AppCompatTextView) required(root, com.fenriro.sdk.ve.demo.R.id.garneRexTitleView),
                (RecyclerView) required(root, com.fenriro.sdk.ve.demo.R.id.garneRexTrackList),
                (EditorSearchView) required(root, com.fenriro.sdk.ve.demo.R.id.garneRexTrackSearch),
                (TextView) required(root, com.fenriro.sdk.ve.demo.R.id.errorView));
    }

    /**
     * findViewById searches root and every view beneath it, so a match at any depth counts. The
     * exception message gives the resource name of id, resolved through the root's resources.
     */
    private static View required(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    public View getRoot() {
        // Returns the track container's parent as it was at construction; the field is final, so a
        // later move of the container is not reflected.
        return root;
    }
}
