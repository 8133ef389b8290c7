package app.session2;

import app.draft.DraftStore;

import app.export2.ProjectEditor;

/**
 * Forwards onDone (the export finished) to resetPreviousDraft. The store must be a DraftManager or the cast throws.
 */
public final class DraftResetListener implements ProjectEditor {
   public final DraftStore draftManager;

   public DraftResetListener(DraftStore draftManager) {
      this.draftManager = draftManager;
   }

   @Override
   public final void onDone() {
      ((DraftManager)this.draftManager).resetPreviousDraft();
   }
}
