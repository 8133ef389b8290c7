/*
 * Single-method callback that receives an int through onIndex.
 */
package app.editor.ui;

public interface IndexListener {
	void onIndex(int n);
}
