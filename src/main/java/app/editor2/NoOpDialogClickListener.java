/*
 * Dialog button listener that does nothing when clicked, for buttons that need no action of their
 * own.
 */
package app.editor2;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      int zero = PhotoEditorFragment.DEFAULT_ZERO;
   }
}
