/*
 * Applies one kind of observed value to the text editor binding, chosen by the id given at
 * construction: id 0 sets the input text colour, 2 toggles undo and redo, 3 replaces the drawn
 * text effects, 1 and 4 go through applyFlag, and any other id paints a gradient background. Every
 * invoke returns Unit.INSTANCE, so each instance serves as a one-argument callback whose argument
 * type must match its id; a mismatch fails with ClassCastException.
 */
package app.editor2;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.View;

import com.fenriro.sdk.pe.editor.GradientView;
import com.fenriro.sdk.pe.editor.TextEffectView;

import java.util.List;

import app.editor.history.HistoryAvailability;
import editor.ui.TextEditorBinding;
import collections.ListUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class EditorStateAction extends Lambda implements Function1 {
    // Selects which of the binding updates this instance performs
    public final int id;
    public final TextEditorBinding binding;

    public EditorStateAction(TextEditorBinding textEditorBinding, int id) {
        super(1);
        this.id = id;
        this.binding = textEditorBinding;
    }

    /**
     * Handles the Boolean ids: id 1 enables or disables the before/after button, and any other id
     * (reached from invoke only with 4) swaps the two recyclers so one is VISIBLE and the other
     * INVISIBLE, which keeps its layout space; a null state throws NullPointerException on
     * unboxing.
     */
    public final void applyFlag(Boolean state) {
        int id = this.id;
        TextEditorBinding binding = this.binding;
        switch (id) {
            case 1:

                Boolean areApplied = state;
                View preview = binding.beforeAfterButton;
                preview.setEnabled(areApplied);

               return;


            default:

                Boolean hasAutoRetouch = state;
                if (hasAutoRetouch) {
                    View retouchEffectsRecycler = binding.retouchEffectsRecycler;
                    retouchEffectsRecycler.setVisibility(4);
                    View actionEffectsTypeRecycler = binding.actionEffectsTypeRecycler;
                    actionEffectsTypeRecycler.setVisibility(0);
                } else {
                    View actionEffectsTypeRecycler = binding.actionEffectsTypeRecycler;
                    actionEffectsTypeRecycler.setVisibility(4);
                    View retouchEffectsRecycler = binding.retouchEffectsRecycler;
                    retouchEffectsRecycler.setVisibility(0);
                }


        }
    }

    @Override
    public final Object invoke(Object obj) {
        Object result = Unit.INSTANCE;
        int id = this.id;
        TextEditorBinding binding = this.binding;
        switch (id) {
            case 0:
                int i = ((Number) obj).intValue();
                binding.editTextInputText.setTextColor(i);
                return result;


            case 1:
                applyFlag((Boolean) obj);
                return result;


            case 2:

                HistoryAvailability state = (HistoryAvailability) obj;
                binding.undoButton.setEnabled(state.canUndo);
                binding.redoButton.setEnabled(state.canRedo);
                return result;


            case 3:
                List effects = (List) obj;
                TextEffectView textEffectsView = this.binding.textEffectsView;
                // toSet drops any effect equal to an earlier one, so a list with a repeated effect
                // hands it to the view once.
                textEffectsView.setEffects(kotlin.collections.CollectionsKt.toSet(effects));
                return result;


            case 4:
                applyFlag((Boolean) obj);
                return result;


            default:
                GradientColor colors = (GradientColor) obj;
                GradientView view = this.binding.pictureBackground;
                // Vertical gradient from y 0 to the view's height read at call time, top colour to
                // bottom colour; CLAMP repeats the end colours outside that span.
                view.setGradient(new LinearGradient(0.0f, 0.0f, 0.0f, view.getHeight(), colors.topColor, colors.bottomColor, Shader.TileMode.CLAMP));
                view.getPaint().setShader(view.getGradient());
                // Changing the paint's shader does not schedule a redraw by itself, so invalidate
                // is needed for the new gradient to appear.
                view.invalidate();


                return result;

        }
    }
}
