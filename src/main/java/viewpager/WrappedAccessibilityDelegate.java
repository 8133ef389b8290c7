/*
 * Accessibility delegate whose behaviour is chosen by the type passed at construction; each branch
 * casts target to the matching widget. Type 0 is a ViewPager, 1 a DismissibleSheet, 2 a
 * MaterialButtonToggleGroup, 3 a CheckableImageButton, 4 a NavigationMenuItemView and 5 a
 * Dismissible view. Each callback switches on type, and types without a branch fall back to the
 * base behaviour. The exception is node info, whose default branch adds a dismiss action. A target
 * of the wrong class for its type makes the cast throw ClassCastException.
 */
package viewpager;

import accessibility.AccessibilityNodeInfoWrapper;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

import dismissible.Dismissible;
import dismissible.DismissibleView;

import sheet.DismissibleSheet;

import viewutil.ViewAccessibilityDelegate;

public final class WrappedAccessibilityDelegate extends ViewAccessibilityDelegate {
    public final Object target;
    public final int type;

    public WrappedAccessibilityDelegate(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoWrapper nodeInfo) {
        int index;
        AccessibilityNodeInfo info = nodeInfo.info;
        switch (this.type) {
            case 0:
                ViewPager viewPager = (ViewPager) this.target;
                originalDelegate.onInitializeAccessibilityNodeInfo(view, info);
                nodeInfo.setClassName(ViewPager.class.getName());
                PageAdapter pageAdapter = viewPager.A;
                // Scrollable only with more than one page; a null adapter counts as not
                // scrollable.
                nodeInfo.setScrollable(pageAdapter != null && pageAdapter.getCount() > 1);
                if (viewPager.canScrollHorizontally(1)) {
                    // 4096 and 8192 are the standard scroll-forward and scroll-backward actions,
                    // offered only in the directions the pager can still move.
                    nodeInfo.addAction(4096);
                }
                if (viewPager.canScrollHorizontally(-1)) {
                    nodeInfo.addAction(8192);
                    return;
                }
                return;
            case 1:
                DismissibleSheet sheet = (DismissibleSheet) this.target;
                originalDelegate.onInitializeAccessibilityNodeInfo(view, info);
                // 1048576 is the standard dismiss action, offered only while the sheet can be
                // dismissed.
                if (sheet.dismissable) {
                    nodeInfo.addAction(1048576);
                    info.setDismissable(true);
                    return;
                }
                info.setDismissable(false);
                return;
            case 2:
                int unused = MaterialButtonToggleGroup.G;
                originalDelegate.onInitializeAccessibilityNodeInfo(view, info);
                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) this.target;
                materialButtonToggleGroup.getClass();
                if (view instanceof MaterialButton) {
                    // Position among the visible buttons only
                    int visibleIndex = 0;
                    // Counts earlier MaterialButton children that pass the group's d check. For
                    // example, with buttons A, B and C where B fails, C gets column 1.
                    for (int childIndex = 0; childIndex < materialButtonToggleGroup.getChildCount(); childIndex++) {
                        if (materialButtonToggleGroup.getChildAt(childIndex) == view) {
                            // One row, with the button in column visibleIndex, marked selected
                            // when checked.
                            info.setCollectionItemInfo(AccessibilityNodeInfo.CollectionItemInfo.obtain(0, 1, visibleIndex, 1, false, ((MaterialButton) view).isChecked()));
                            return;
                        } else {
                            if ((materialButtonToggleGroup.getChildAt(childIndex) instanceof MaterialButton) && materialButtonToggleGroup.d(childIndex)) {
                                visibleIndex++;
                            }
                        }
                    }
                    // A view not found among the children gets column -1.
                    index = -1;
                } else {
                    index = -1;
                }
                info.setCollectionItemInfo(AccessibilityNodeInfo.CollectionItemInfo.obtain(0, 1, index, 1, false, ((MaterialButton) view).isChecked()));
                return;
            case 3:
                CheckableImageButton checkableImageButton = (CheckableImageButton) this.target;
                originalDelegate.onInitializeAccessibilityNodeInfo(view, info);
                info.setCheckable(checkableImageButton.A);
                info.setChecked(checkableImageButton.isChecked());
                return;
            case 4:
                NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) this.target;
                originalDelegate.onInitializeAccessibilityNodeInfo(view, info);
                info.setCheckable(navigationMenuItemView.T);
                return;
            // Type 5 and any other type without a branch are marked dismissable and offered the
            // dismiss action.
            default:
                originalDelegate.onInitializeAccessibilityNodeInfo(view, info);
                nodeInfo.addAction(1048576);
                info.setDismissable(true);
                return;
        }
    }

    @Override
    public final boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        switch (this.type) {
            case 0:
                ViewPager viewPager = (ViewPager) this.target;
                // The base class handles the action first; the pager scrolls only when the base
                // class declines.
                if (super.performAccessibilityAction(view, i, bundle)) {
                    return true;
                }
                if (i != 4096) {
                    // Backward moves to B minus one and forward to B plus one, each only when the
                    // pager can scroll that way; otherwise the method returns false.
                    if (i != 8192 || !viewPager.canScrollHorizontally(-1)) {
                        return false;
                    }
                    viewPager.setCurrentItem(viewPager.B - 1);
                    return true;
                }
                if (!viewPager.canScrollHorizontally(1)) {
                    return false;
                }
                viewPager.setCurrentItem(viewPager.B + 1);
                return true;
            case 1:
                DismissibleSheet sheet = (DismissibleSheet) this.target;
                // Dismiss cancels the sheet only while it is dismissable; any other action goes to
                // the base class.
                if (i != 1048576 || !sheet.dismissable) {
                    return super.performAccessibilityAction(view, i, bundle);
                }
                sheet.cancel();
                return true;
            case 5:
                Dismissible dismissible = (Dismissible) this.target;
                if (i != 1048576) {
                    return super.performAccessibilityAction(view, i, bundle);
                }
                ((DismissibleView) dismissible).dismiss(3);
                return true;
            default:
                return super.performAccessibilityAction(view, i, bundle);
        }
    }

    @Override
    public final void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (this.type) {
            case 0:
                ViewPager viewPager = (ViewPager) this.target;
                super.onPopulateAccessibilityEvent(view, accessibilityEvent);
                accessibilityEvent.setClassName(ViewPager.class.getName());
                PageAdapter pageAdapter = viewPager.A;
                accessibilityEvent.setScrollable(pageAdapter != null && pageAdapter.getCount() > 1);
                // 4096 is the view-scrolled event type. Only such events, with an adapter present,
                // get the page count and B as both the from and to index.
                if (accessibilityEvent.getEventType() != 4096 || viewPager.A == null) {
                    return;
                }
                accessibilityEvent.setItemCount(viewPager.A.getCount());
                accessibilityEvent.setFromIndex(viewPager.B);
                accessibilityEvent.setToIndex(viewPager.B);
                return;
            case 3:
                CheckableImageButton checkableImageButton = (CheckableImageButton) this.target;
                super.onPopulateAccessibilityEvent(view, accessibilityEvent);
                // The event's checked state follows the button's isChecked.
                accessibilityEvent.setChecked(checkableImageButton.isChecked());
                return;
            default:
                super.onPopulateAccessibilityEvent(view, accessibilityEvent);
                return;
        }
    }
}
