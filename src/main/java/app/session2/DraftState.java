/*
 * Pairs the index of the current draft with the draft list that DraftManager loads from and saves
 * to sessions.json.
 */
package app.session2;

import java.util.List;

import app.editor4.EffectUtils;

public final class DraftState {
   public final int current;
   public final List available;

   public DraftState(int current, List available) {
      EffectUtils.checkParameterNotNull(available, "available");
      this.current = current;
      this.available = available;
   }
}
