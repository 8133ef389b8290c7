/*
 * Acts as a one-argument callback whose behavior depends on kind. Kind 0 stores one key and value
 * in a session JSON object and writes that object to a file. Kind 1 handles a click on a quiz
 * answer row by removing or blanking the answer and moving the selection. Any other kind accepts a
 * KotlinTypeRefiner and returns null. The four Object fields hold different types for each kind
 * and are cast inside invoke, so a handler built with arguments that do not match its kind fails
 * with ClassCastException.
 */
package session;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import app.editor.interactions.AnswerViewHolder;
import app.editor.interactions.QuizAnswerAdapter;
import app.editor.interactions.QuizParams;
import app.editor4.EffectUtils;
import kotlin.Unit;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;
import ui.bindings.DialogTitleBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SessionClickHandler extends Lambda implements Function1 {

    // Selects which of the three actions this function performs
    public final int kind;
    public final Object target;
    public final Object key;
    public final Object listener;
    public final Object file;

    /**
     * Each argument is stored in the field named after the next parameter. For kind 0, target
     * holds the SessionFileRepository, key the JSON key, listener the value and file the File. For
     * kind 1, target holds the QuizParams, key the adapter, listener the AnswerViewHolder and file
     * the DialogTitleBinding.
     */
    public SessionClickHandler(Object listener, Object target, Object path, Object key, int kind) {
        super(1);
        this.kind = kind;
        this.target = listener;
        this.key = target;
        this.listener = path;
        this.file = key;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0 : {
                JSONObject rootJsonObject = (JSONObject) obj;
                EffectUtils.checkParameterNotNull(rootJsonObject, "rootJsonObject");
                // The value is put first, so the write that follows saves the updated object.
                SessionFileRepository.putValue((SessionFileRepository) this.target, rootJsonObject, (String) this.key, this.listener);
                SessionFileRepository.writeJsonFile((SessionFileRepository) this.target, (File) this.file, rootJsonObject);
                return Unit.INSTANCE;
            }
            case 1 : {
                View it = (View) obj;
                EffectUtils.checkParameterNotNull(it, "it");
                QuizParams answer = (QuizParams) this.target;
                // A click on a placeholder row does nothing and returns Unit.
                if (!answer.isPlaceholder) {
                    QuizAnswerAdapter adapter = (QuizAnswerAdapter) this.key;
                    int firstFreeIndex = -1;
                    // When canAddAnswer is true, the row is removed from the list. Otherwise it
                    // stays where it is but is turned back into a placeholder and its text is
                    // cleared.
                    if (adapter.canAddAnswer()) {
                        AnswerViewHolder viewHolder = (AnswerViewHolder) this.listener;
                        // The position is read at click time, not when the row was bound, so it
                        // reflects any moves since binding.
                        int index = viewHolder.getBindingAdapterPosition();
                        if (adapter.canAddAnswer()) {
                            List currentList = adapter.getCurrentList();
                            EffectUtils.requireNonNullMsg(currentList, "currentList");
                            // minus returns a new list without the first element equal to the
                            // clicked row, and that new list is submitted in place of the old one.
                            adapter.submitList(kotlin.collections.CollectionsKt.minus((Iterable) currentList, currentList.get(index)));
                        }
                        // If the removed answer was the selected one, the selection moves to the
                        // first answer in the current list that is neither a placeholder nor
                        // selected. For example, rows [placeholder, free, free] give index 1.
                        // firstFreeIndex stays -1 when no such row exists, and selectAnswer then
                        // receives -1.
                        if (answer.isSelected) {
                            List nextList = adapter.getCurrentList();
                            EffectUtils.requireNonNullMsg(nextList, "currentList");
                            Iterator nextIterator = nextList.iterator();
                            int position = 0;
                            // Select the first answer that is neither a placeholder nor selected
                            while (nextIterator.hasNext()) {
                                QuizParams param = (QuizParams) nextIterator.next();
                                if (!param.isPlaceholder && !param.isSelected) {
                                    firstFreeIndex = position;
                                    break;
                                }
                                position++;
                            }
                            adapter.selectAnswer(firstFreeIndex);
                        }
                    } else {
                        ((AppCompatEditText) ((DialogTitleBinding) this.file).firstView).setText("");
                        AnswerViewHolder viewHolder = (AnswerViewHolder) this.listener;
                        int viewType = AnswerViewHolder.DEFAULT_FLAGS;
                        int index = viewHolder.getBindingAdapterPosition();
                        ((QuizParams) viewHolder.adapter.getCurrentList().get(index)).isPlaceholder = true;
                        viewHolder.setIconTint(true);
                        // The same search for a new selection as in the removal branch; if the
                        // holder's list is this adapter's list, the row just marked as a
                        // placeholder is skipped.
                        if (answer.isSelected) {
                            List currentList = adapter.getCurrentList();
                            EffectUtils.requireNonNullMsg(currentList, "currentList");
                            Iterator iterator = currentList.iterator();
                            int position = 0;
                            // Select the first answer that is neither a placeholder nor selected
                            while (iterator.hasNext()) {
                                QuizParams param = (QuizParams) iterator.next();
                                if (!param.isPlaceholder && !param.isSelected) {
                                    firstFreeIndex = position;
                                    break;
                                }
                                position++;
                            }
                            adapter.selectAnswer(firstFreeIndex);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default : {
                // Only the null check runs, and the result is always null.
                KotlinTypeRefiner kotlinTypeRefiner = (KotlinTypeRefiner) obj;
                EffectUtils.checkParameterNotNull(kotlinTypeRefiner, "kotlinTypeRefiner");
                return null;
            }
        }
    }
}
