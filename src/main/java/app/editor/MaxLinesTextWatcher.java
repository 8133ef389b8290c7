/*
 * Keeps an EditText at no more than maxLines lines. Before every change it saves a copy of the
 * text, and when a change pushes the line count past the limit it puts that copy back. The view is
 * held weakly, so once it has been collected the watcher does nothing.
 */
package app.editor;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.ref.WeakReference;

public class MaxLinesTextWatcher implements TextWatcher {
    public final int maxLines;
    public String lastText;
    public final WeakReference editText;
    
    public MaxLinesTextWatcher(EditText editText, int maxLines) {
        this.maxLines = maxLines;
        // Stays empty until the first beforeTextChanged call.
        this.lastText = "";
        this.editText = new WeakReference(editText);
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.lastText = String.valueOf(s);
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        EditText editText = (EditText) this.editText.get();
        if (editText != null && editText.getLineCount() > this.maxLines) {
            // The cursor is placed one character before where it stood, but never below 0.
            int selectionStart = Math.max(0, editText.getSelectionStart() - 1);
            editText.setText(this.lastText.toCharArray(), 0, this.lastText.length());
            
            // The restored text can be shorter than the new position, so the cursor is clamped to
            // its length.
            if (selectionStart >= editText.length()) {
                selectionStart = editText.length();
            }
            
            editText.setSelection(selectionStart);
        }
        
    }
    
    @Override
    public void afterTextChanged(Editable s) {
    }
}
