/*
 * Gives the gallery pager layout's required views to callers as fixed fields on one object, so no
 * caller repeats the lookups. inflate builds the layout against an optional parent and hands the
 * root to bind. bind checks each required id in a fixed order and builds the binding only when
 * every one is found. If any is missing, bind throws a NullPointerException that names the first
 * id it failed to find. Beyond these view references, set once in the private constructor, the
 * object keeps no state.
 */
package com.fenriro.sdk.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fenriro.sdk.ve.demo.R;
import com.google.android.material.tabs.TabLayout;

/** View binding of the gallery pager, layout fragment_gallery_pager. */
public final class FragmentGalleryPagerBinding implements ViewBinding {
    /**
     * This is the root that getRoot returns. bind fills it by casting the view it is given, so a
     * root that is not a ConstraintLayout fails at that cast with a ClassCastException.
     */
    private final ConstraintLayout rootView;
    /** The auto-cut panel's info button (autocutButtonView). */
    public final TextView autocutInfoView;
    /**
     * This is a ConstraintLayout Group. Setting its visibility applies to every view it
     * references, so those views can be shown or hidden as one.
     */
    public final Group autocutGroup;
    public final TextView autocutNextButtonView;
    /**
     * This is also a Group. Toggling its visibility switches all of its referenced views together,
     * independent of autocutGroup.
     */
    public final Group commonBottomButtonsGroup;
    public final FrameLayout galleryAlbumsListContainer;
    public final AppCompatImageView galleryBackView;
    public final TextView galleryNextButtonView;
    /** The bottom panel over the grids, with the selected items and the next buttons. */
    public final View galleryNextParentView;
    /** The bottom panel as the auto-cut layout uses it; the same view as galleryNextParentView. */
    public final View autocutContainer;
    public final TextView gallerySelectionDescription;
    public final TabLayout galleryTabs;
    public final ImageView galleryTitleArrowView;
    public final TextView galleryTitleView;
    public final LinearLayout galleryTitleViewContainer;
    public final ViewPager2 galleryViewPager;
    /** The selected items of the auto-cut panel (selectedItemsAutoCutRecyclerView). */
    public final RecyclerView autocutSelectedRecyclerView;
    public final RecyclerView selectedItemsRecyclerView;

    /**
     * The constructor is private, so a binding comes only from bind, which has already checked
     * that every argument is non-null. Arguments are matched by position, so swapping two of the
     * same type, such as the two RecyclerViews, would still compile but bind the wrong views.
     */
    private FragmentGalleryPagerBinding(ConstraintLayout rootView, TextView autocutInfoView, Group autocutGroup,
            TextView autocutNextButtonView, Group commonBottomButtonsGroup, FrameLayout galleryAlbumsListContainer,
            AppCompatImageView galleryBackView, TextView galleryNextButtonView, View galleryNextParentView,
            TextView gallerySelectionDescription, TabLayout galleryTabs, ImageView galleryTitleArrowView,
            TextView galleryTitleView, LinearLayout galleryTitleViewContainer, ViewPager2 galleryViewPager,
            RecyclerView autocutSelectedRecyclerView, RecyclerView selectedItemsRecyclerView) {
        this.rootView = rootView;
        this.autocutInfoView = autocutInfoView;
        this.autocutGroup = autocutGroup;
        this.autocutNextButtonView = autocutNextButtonView;
        this.commonBottomButtonsGroup = commonBottomButtonsGroup;
        this.galleryAlbumsListContainer = galleryAlbumsListContainer;
        this.galleryBackView = galleryBackView;
        this.galleryNextButtonView = galleryNextButtonView;
        this.galleryNextParentView = galleryNextParentView;
        // Both fields are set from the one parameter, and no second lookup is made for
        // autocutContainer.
        this.autocutContainer = galleryNextParentView;
        this.gallerySelectionDescription = gallerySelectionDescription;
        this.galleryTabs = galleryTabs;
        this.galleryTitleArrowView = galleryTitleArrowView;
        this.galleryTitleView = galleryTitleView;
        this.galleryTitleViewContainer = galleryTitleViewContainer;
        this.galleryViewPager = galleryViewPager;
        this.autocutSelectedRecyclerView = autocutSelectedRecyclerView;
        this.selectedItemsRecyclerView = selectedItemsRecyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The parent is passed to the inflater with attaching turned off, so the parent can still
     * supply layout params. Attaching, when asked for, is done by addView afterwards. With
     * attachToParent true, parent must not be null, since addView is called on it.
     */
    public static FragmentGalleryPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_gallery_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach. If a required view is missing, the exception comes after the
        // root has already been added to parent.
        return bind(root);
    }

    /**
     * Each lookup sits inside the null check of the one before, so the chain stops at the first
     * view not found. At that point id still holds that view's id. For example, if every view
     * through galleryTitleArrowView is found but galleryTitleView is not, control falls out of the
     * nest with id equal to R.id.galleryTitleView, and the message names galleryTitleView.
     */
    public static FragmentGalleryPagerBinding bind(View rootView) {
        // id names the view being looked up, so the exception names the first one missing.
        int id = R.id.autocutButtonView;
        TextView autocutInfoView = ViewBindings.findChildViewById(rootView, id);
        if (autocutInfoView != null) {
            id = R.id.autocutGroup;
            Group autocutGroup = ViewBindings.findChildViewById(rootView, id);
            if (autocutGroup != null) {
                id = R.id.autocutNextButtonView;
                TextView autocutNextButtonView = ViewBindings.findChildViewById(rootView, id);
                if (autocutNextButtonView != null) {
                    id = R.id.bottomBarrier;
                    Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
                    if (bottomBarrier != null) {
                        id = R.id.commonBottomButtonsGroup;
                        Group commonBottomButtonsGroup = ViewBindings.findChildViewById(rootView, id);
                        if (commonBottomButtonsGroup != null) {
                            id = R.id.galleryAlbumsListContainer;
                            FrameLayout galleryAlbumsListContainer = ViewBindings.findChildViewById(rootView, id);
                            if (galleryAlbumsListContainer != null) {
                                id = R.id.galleryBackView;
                                AppCompatImageView galleryBackView = ViewBindings.findChildViewById(rootView, id);
                                if (galleryBackView != null) {
                                    id = R.id.galleryNextButtonView;
                                    TextView galleryNextButtonView = ViewBindings.findChildViewById(rootView, id);
                                    if (galleryNextButtonView != null) {
                                        id = R.id.galleryNextParentView;
                                        View galleryNextParentView = ViewBindings.findChildViewById(rootView, id);
                                        if (galleryNextParentView != null) {
                                            id = R.id.gallerySelectionDescription;
                                            TextView gallerySelectionDescription = ViewBindings.findChildViewById(rootView, id);
                                            if (gallerySelectionDescription != null) {
                                                id = R.id.galleryTabs;
                                                TabLayout galleryTabs = ViewBindings.findChildViewById(rootView, id);
                                                if (galleryTabs != null) {
                                                    id = R.id.galleryTitleArrowView;
                                                    ImageView galleryTitleArrowView = ViewBindings.findChildViewById(rootView, id);
                                                    if (galleryTitleArrowView != null) {
                                                        id = R.id.galleryTitleView;
                                                        TextView galleryTitleView = ViewBindings.findChildViewById(rootView, id);
                                                        if (galleryTitleView != null) {
                                                            id = R.id.galleryTitleViewContainer;
                                                            LinearLayout galleryTitleViewContainer = ViewBindings.findChildViewById(rootView, id);
                                                            if (galleryTitleViewContainer != null) {
                                                                id = R.id.galleryViewPager;
                                                                ViewPager2 galleryViewPager = ViewBindings.findChildViewById(rootView, id);
                                                                if (galleryViewPager != null) {
                                                                    id = R.id.selectedItemsAutoCutRecyclerView;
                                                                    RecyclerView autocutSelected = ViewBindings.findChildViewById(rootView, id);
                                                                    if (autocutSelected != null) {
                                                                        id = R.id.selectedItemsRecyclerView;
                                                                        RecyclerView selectedItems = ViewBindings.findChildViewById(rootView, id);
                                                                        if (selectedItems != null) {
                                                                            // Every lookup has succeeded by this point. The root
                                                                            // is cast rather than looked up, because
                                                                            // ViewBindings.findChildViewById skips the view
                                                                            // itself and searches only below it.
                                                                            return new FragmentGalleryPagerBinding((ConstraintLayout) rootView,
                                                                                    autocutInfoView, autocutGroup, autocutNextButtonView,
                                                                                    commonBottomButtonsGroup, galleryAlbumsListContainer,
                                                                                    galleryBackView, galleryNextButtonView, galleryNextParentView,
                                                                                    gallerySelectionDescription, galleryTabs, galleryTitleArrowView,
                                                                                    galleryTitleView, galleryTitleViewContainer, galleryViewPager,
                                                                                    autocutSelected, selectedItems);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only after some lookup returned null. getResourceName turns the int id
        // into its resource name, so the message names the missing view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception carries the resource name built on the line above, and no partly built
        // binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
