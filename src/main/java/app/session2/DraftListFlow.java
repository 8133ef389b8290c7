/*
 * Publishes, as a StateFlow in draftList, every draft except the current one, sorted by
 * KeyComparator(15). The list is rebuilt whenever the draft list or the current draft changes. The
 * store passed in must be a DraftManager, because the constructor casts it to reach its drafts
 * flow.
 */
package app.session2;

import android.content.Context;

import app.draft.Draft;
import app.draft.DraftStore;


import collections.ListUtils;

import comparators.KeyComparator;



import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;



import app.editor4.EffectUtils;

public final class DraftListFlow {
   public final StateFlow draftList;
   public final Context context;

   public DraftListFlow(Context context, DraftStore draftStore) {
      this.context = context;
      DraftManager draftManager = (DraftManager)draftStore;
      StateFlow drafts = draftManager.draftsFlow;
      // The first value is worked out here from both flows' present values, so draftList already
      // holds a filtered list before combine emits anything.
      List initialList = excludeDraft((List)drafts.getValue(), (Draft)draftManager.observeCurrentDraft().getValue());
      StateFlow currentDraft = draftManager.observeCurrentDraft();
      // Each change of either flow gives the list anew; the transform returns at once.
      Function3<List, Draft, Continuation<? super List>, Object> transform =
            (list, current, continuation) -> excludeDraft(list, current);
      Flow combined = FlowKt.combine(drafts, currentDraft, transform);

      // Shares the combined flow as a state flow in the main scope, started at once.
      CoroutineScope scope = EffectUtils.withJobContext(Dispatchers.getMain());
      this.draftList = FlowKt.stateIn(combined, scope, SharingStarted.Companion.getEagerly(), initialList);
   }

   /**
    * Keeps, in a new list, the drafts whose creation time differs from that of draftToExclude,
    * then returns that list sorted.
    */
   public static List excludeDraft(List drafts, Draft draftToExclude) {
      ArrayList filtered = new ArrayList<>();
      Iterator iterator = drafts.iterator();
      while (iterator.hasNext()) {
         Object item = iterator.next();
         if (!((Draft)item).hasSameCreationTime(draftToExclude)) {
            filtered.add(item);
         }
      }

      return ListUtils.sortedWith(filtered, new KeyComparator(15));
   }
}
