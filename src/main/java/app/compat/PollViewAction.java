/*
 * Supplies pieces for a PollView from a Kotlin no-argument function selected by actionId. Id 0
 * builds the rounded, shadowed background drawable for the positive answer field. Ids 1 and 2
 * create answer text watchers. Any other id creates a line-limited watcher for the question. Each
 * call builds a new object, and none is attached to a view here.
 */
package app.compat;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import androidx.appcompat.widget.AppCompatEditText;

import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.veui.ui.widget.PollView;

import app.editor.MaxLinesTextWatcher;

public final class PollViewAction extends Lambda implements Function0 {
    public final int actionId;
    public final PollView pollView;

    public PollViewAction(PollView pollView, int actionId) {
        super(0);
        this.actionId = actionId;
        this.pollView = pollView;
    }

    /**
     * Id 1 watches the negative answer field; every other id, including 2 from invoke, watches the
     * positive one.
     */
    public final PollAnswerTextWatcher createAnswerWatcher() {
        int actionId = this.actionId;
        PollView pollView = this.pollView;
        switch (actionId) {
            case 1: {
                AppCompatEditText appCompatEditText = (AppCompatEditText) pollView.binding.pollNegativeEditView;
                pe.p0_2.w(appCompatEditText, "binding.pollNegativeEditView");
                return new PollAnswerTextWatcher(appCompatEditText);
            }
            default: {
                AppCompatEditText appCompatEditText2 = (AppCompatEditText) pollView.binding.pollPositiveEditView;
                pe.p0_2.w(appCompatEditText2, "binding.pollPositiveEditView");
                return new PollAnswerTextWatcher(appCompatEditText2);
            }
        }
    }

    @Override
    public final Object invoke() {
        int actionId = this.actionId;
        PollView pollView = this.pollView;
        switch (actionId) {
            case 0: {
                AppCompatEditText appCompatEditText = (AppCompatEditText) pollView.binding.pollPositiveEditView;
                pe.p0_2.w(appCompatEditText, "binding.pollPositiveEditView");
                Context context = appCompatEditText.getContext();
                pe.p0_2.w(context, "context");
                // Corner radius and elevation come from dimension resources in whole pixels, and
                // the radius also sets the shadow blur below.
                float dimension = context.getResources().getDimensionPixelSize(R.dimen.interaction_poll_answer_corner_radius);
                Context context2 = appCompatEditText.getContext();
                pe.p0_2.w(context2, "context");
                int elevation = context2.getResources().getDimensionPixelSize(R.dimen.interaction_poll_answer_elevation);
                Context context3 = appCompatEditText.getContext();
                pe.p0_2.w(context3, "context");
                Object colorState = z.e_2.a;
                int whiteColor = androidx.core.content.ContextCompat.getColor(context3, R.color.white);
                Context context4 = appCompatEditText.getContext();
                pe.p0_2.w(context4, "context");
                int shadowColor = androidx.core.content.ContextCompat.getColor(context4, R.color.shadow);
                // Eight values give the x and y radius of each of the four corners, all equal
                // here.
                float[] radii = {dimension, dimension, dimension, dimension, dimension, dimension, dimension, dimension};
                // Padding equal to the elevation on every side insets the drawable's content.
                Rect rect = new Rect();
                rect.left = elevation;
                rect.right = elevation;
                rect.top = elevation;
                rect.bottom = elevation;
                ShapeDrawable shapeDrawable = new ShapeDrawable();
                shapeDrawable.setPadding(rect);
                shapeDrawable.getPaint().setColor(whiteColor);
                // Shadow radius is a third of the corner radius with no offset. Example: a 12 px
                // corner gives a 4 px blur, spread evenly on every side.
                shapeDrawable.getPaint().setShadowLayer(dimension / 3.0f, 0.0f, 0, shadowColor);
                shapeDrawable.setShape(new RoundRectShape(radii, null, null));
                LayerDrawable layerDrawable = new LayerDrawable(new ShapeDrawable[]{shapeDrawable});
                // Insets are the elevation on the left and right and twice that on the top and
                // bottom. Example: elevation 4 gives 4 px sides and 8 px top and bottom, which
                // leaves space around the shape for its shadow.
                int verticalInset = elevation * 2;
                layerDrawable.setLayerInset(0, elevation, verticalInset, elevation, verticalInset);
                return layerDrawable;
            }
            case 1:
            case 2:
                return createAnswerWatcher();
            // Any other id returns a plain MaxLinesTextWatcher for the question, limited by the
            // question lines resource.
            default: {
                AppCompatEditText appCompatEditText2 = (AppCompatEditText) pollView.binding.pollQuestionView;
                pe.p0_2.w(appCompatEditText2, "binding.pollQuestionView");
                int integer = pollView.getResources().getInteger(R.integer.interaction_question_lines_limit);
                return new MaxLinesTextWatcher(appCompatEditText2, integer);
            }
        }
    }
}
