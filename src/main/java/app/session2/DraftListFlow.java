package app.session2;

import kotlinx.coroutines.scheduling.DefaultScheduler;
import android.content.Context;

import app.garnerex.SuspendStateMachine;
import app.di5.CoreServiceKey;
import app.draft.Draft;
import app.draft.DraftStore;

import channels.ChannelDefaults;
import channels.ChannelFactory;
import channels.OverflowMode;

import collections.ListUtils;

import comparators.KeyComparator;

import contexts.ContextRef;
import contexts.EmptyContext;

import flowfusion.BufferedFlow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.flow.a0_2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.i0_2;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.q_2;
import kotlinx.coroutines.Job;

import results.ResultUtils;

import sharing.FlowConfig;

import app.editor4.EffectUtils;

/**
 * Publishes every draft except the current one, sorted, and updates whenever either the list or
 * the current draft changes.
 */
public final class DraftListFlow {
   public final StateFlow draftList;
   public final Context context;

   public DraftListFlow(Context context, DraftStore draftStore) {
      this.context = context;
      DraftManager draftManager = (DraftManager)draftStore;
      StateFlow drafts = draftManager.draftsFlow;
      // Computed up front so readers get a list before the shared collector emits.
      List initialList = excludeDraft((List)drafts.getValue(), (Draft)draftManager.observeCurrentDraft().getValue());
      StateFlow draftsState = new StateFlow(drafts);
      StateFlow currentDraft = draftManager.observeCurrentDraft();
      SuspendStateMachine transform = new SuspendStateMachine(this, null, 1);
      Flow combined = new Flow(draftsState, currentDraft, transform);

      // Shares the combined flow as a state flow in the main scope.
      DefaultScheduler defaultDispatcher = i0_2.a;
      ContextScope scope = EffectUtils.withJobContext(q_2.a);
      SharingStarted started = CoreServiceKey.startPolicy;
      ChannelFactory.instance.getClass();
      int defaultCapacity = ChannelDefaults.bufferCapacity;
      // This is max(1, bufferCapacity) - 1, so a bufferCapacity of 64 gives 63.
      int capacity = (1 >= defaultCapacity ? 1 : defaultCapacity) - 1;
      boolean fusible = (Object)combined instanceof BufferedFlow;
      OverflowMode suspend = OverflowMode.SUSPEND;
      FlowConfig config;
      resolve: {
         if (fusible) {
            BufferedFlow bufferedFlow = (BufferedFlow)(Object)combined;
            kotlinx.coroutines.flow.f_2 upstream = bufferedFlow.upstream();
            if (upstream != null) {
               OverflowMode overflow = bufferedFlow.overflow;
               int bufferCapacity = bufferedFlow.capacity;
               // An explicit capacity other than these three values is kept. Otherwise it becomes
               // 0, unless overflow is SUSPEND and the capacity is nonzero.
               if (bufferCapacity != -3 && bufferCapacity != -2 && bufferCapacity != 0) {
                  capacity = bufferCapacity;
               } else if (overflow != suspend || bufferCapacity == 0) {
                  capacity = 0;
               }

               ContextRef bufferContext = bufferedFlow.context;
               config = new FlowConfig(upstream, capacity, overflow, bufferContext);
               break resolve;
            }
         }

         EmptyContext emptyContext = EmptyContext.INSTANCE;
         config = new FlowConfig(combined, capacity, suspend, emptyContext);
      }

      MutableStateFlow state = com.bumptech.glide.e_2.a(initialList);
      ContextRef sharingContext = (ContextRef)config.context;
      kotlinx.coroutines.flow.f_2 upstreamFlow = (kotlinx.coroutines.flow.f_2)config.upstream;
      int start;
      if (EffectUtils.areEqual(started, started)) {
         start = 1;
      } else {
         start = 4;
      }

      a0_2 sharing = new a0_2(started, upstreamFlow, state, initialList, null);
      ContextRef coroutineContext = ResultUtils.newCoroutineContext(scope, sharingContext);
      kotlinx.coroutines.a_2 job;
      if (start == 2) {
         job = new kotlinx.coroutines.m1_2(coroutineContext, sharing);
      } else {
         job = new Job(coroutineContext, true);
      }

      job.f0(start, job, sharing);
      this.draftList = new StateFlow(state);
   }

   /**
    * Drops every draft with the same creation time and returns a new list in KeyComparator(15)
    * order. The input is left unchanged.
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
