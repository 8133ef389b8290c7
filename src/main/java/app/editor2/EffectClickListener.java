/*
 * Click handler for the photo editor fragment that, depending on the table value fixed at
 * construction, hands one of two view-model continuations to qc.k_2.Z.
 */
package app.editor2;

import android.view.View;

import app.editor4.p0_2;

public final class EffectClickListener implements View.OnClickListener {
   public final int table;
   public final PhotoEditorFragment owner;

   public EffectClickListener(PhotoEditorFragment owner, int table) {
      this.owner = owner;
      this.table = table;
   }

   @Override
   public final void onClick(View view) {
      int zero;
      PhotoEditorViewModel viewModel;
      // Table 0 passes a SessionStopContinuation, and every other value passes a SetupSequence;
      // each is built around the fragment's current view model.
      switch (this.table) {
      case 0:
         zero = PhotoEditorFragment.DEFAULT_ZERO;
         p0_2.x(this.owner, "this$0");
         viewModel = this.owner.getViewModel();
         qc.k_2.Z(b7.a_2.h0(viewModel), null, 0, new SessionStopContinuation(viewModel, null), 3);
         return;
      default:
         zero = PhotoEditorFragment.DEFAULT_ZERO;
         p0_2.x(this.owner, "this$0");
         viewModel = this.owner.getViewModel();
         qc.k_2.Z(b7.a_2.h0(viewModel), null, 0, new SetupSequence(viewModel, null), 3);
         return;
      }
   }
}
