/*
 * Binds the views of the layout_item_action row. inflate creates the row against the RecyclerView,
 * checks the image and then the text through b7.a_2.I, and either builds a binding of type 4 or
 * throws naming the first id that gave null. The two constructors take image and text in opposite
 * orders, and each typed root getter casts root whatever type holds.
 */
package ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.sdk.ve.demo.R;

public final class ActionItemBinding implements androidx.viewbinding.ViewBinding {
    // Identifies which layout this binding was created for.
    public final int type;
    public final View image;
    public final View root;
    public final View text;

    /**
     * Takes text before image, while the five-argument constructor below takes image before text,
     * so calling the wrong one swaps the two views.
     */
    public ActionItemBinding(View root, View text, View image, int type) {
        this.type = type;
        this.root = root;
        this.text = text;
        this.image = image;
    }

    public static ActionItemBinding inflate(LayoutInflater layoutInflater, RecyclerView recyclerView) {
        // With attachToRoot false, the RecyclerView supplies layout params but the row is not
        // added to it, because RecyclerView adds item views itself.
        View findChild = layoutInflater.inflate(R.layout.layout_item_action, recyclerView, false);
        int i = R.id.image;
        ImageView imageView = (ImageView) b7.a_2.I(findChild, R.id.image);
        if (imageView != null) {
            i = R.id.text;
            TextView textView = (TextView) b7.a_2.I(findChild, R.id.text);
            if (textView != null) {
                return new ActionItemBinding((RelativeLayout) findChild, imageView, textView, 4, 0);
            }
        }
        // i holds the last id checked; for example, it is R.id.text when the image was found but
        // the text was not.
        String resourceName = findChild.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final LinearLayout linearRoot() {
        int type = this.type;
        View root = this.root;
        // Both branches cast root, so type never changes the result.
        switch (type) {
            case 8:
                return (LinearLayout) root;
            default:
                return (LinearLayout) root;
        }
    }

    @Override
    public View getRoot() {
        return root;
    }

    public final ConstraintLayout constraintRoot() {
        int type = this.type;
        View root = this.root;
        switch (type) {
            case 0:
                return (ConstraintLayout) root;
            case 2:
                return (ConstraintLayout) root;
            case 3:
                return (ConstraintLayout) root;
            case 7:
                return (ConstraintLayout) root;
            case 9:
                return (ConstraintLayout) root;
            case 10:
                return (ConstraintLayout) root;
            case 12:
                return (ConstraintLayout) root;
            default:
                return (ConstraintLayout) root;
        }
    }

    public ActionItemBinding(View root, View image, View text, int type, int variant) {
        this.type = type;
        this.root = root;
        this.image = image;
        this.text = text;
    }
}
