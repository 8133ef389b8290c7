/*
 * Supplies the one shared DiffCallback, built with argument 1, that QuizAnswerAdapter passes to
 * ListAdapter.
 */
package app.editor.interactions;

import app.editor3.DiffCallback;

public abstract class AnswerDiffHolder {
    public static final DiffCallback DIFF_CALLBACK = new DiffCallback(1);
}
