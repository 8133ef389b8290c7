/*
 * Adapter with exactly one row that hosts a horizontal RecyclerView showing playlistAdapter. The
 * row's layout manager is created once and reused for every bind. Its scroll state is saved into
 * savedState when the row is recycled and restored on the next bind, so the scroll offset survives
 * recycling.
 */
package app.garnerex;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.sdk.ve.demo.R;

import ui.bindings.ConcatRecyclerBinding;

import app.editor4.EffectUtils;

public final class PlaylistRowAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
   public final PlaylistAdapter playlistAdapter;
   /**
    * Reported for every position, so the single row always uses the view type given at
    * construction.
    */
   public final int viewType;
   public android.os.Parcelable savedState;
   /**
    * Horizontal (orientation 0) and not reversed; it is held for the adapter's lifetime and
    * attached in onCreateViewHolder.
    */
   public final LinearLayoutManager layoutManager;

   public PlaylistRowAdapter(Context context, PlaylistAdapter playlistAdapter, int viewType) {
      super();
      EffectUtils.checkParameterNotNull(playlistAdapter, "playlistAdapter");
      this.playlistAdapter = playlistAdapter;
      this.viewType = viewType;
      this.layoutManager = new LinearLayoutManager(context, 0, false);
   }

   @Override
   public final int getItemViewType(int position) {
      return this.viewType;
   }

   @Override
   public final int getItemCount() {
      return 1;
   }

   @Override
   public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
      EffectUtils.checkParameterNotNull(parent, "parent");
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      ConcatRecyclerBinding binding = ConcatRecyclerBinding.inflate(inflater, (RecyclerView) parent);
      int margin = parent.getResources().getDimensionPixelSize(R.dimen.zalvaza_playlist_side_margin);
      // Uses the side margin from resources as one argument and 0 as the other.
      SpacingItemDecoration decoration = new SpacingItemDecoration(margin, 0);
      RecyclerView recyclerView = (RecyclerView) binding.content;
      recyclerView.setLayoutManager(this.layoutManager);
      recyclerView.addItemDecoration(decoration);
      return new CategoryViewHolder3(this, binding);
   }

   @Override
   public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int position) {
      CategoryViewHolder3 holder = (CategoryViewHolder3) viewHolder;
      PlaylistAdapter adapter = this.playlistAdapter;
      EffectUtils.checkParameterNotNull(adapter, "adapter");
      ConcatRecyclerBinding binding = holder.binding;
      ((RecyclerView) binding.content).setAdapter(adapter);
      // Restore the scroll state saved when the row was recycled
      android.os.Parcelable state = holder.owner.savedState;
      if (state != null) {
         androidx.recyclerview.widget.RecyclerView.LayoutManager manager = ((RecyclerView) binding.content).getLayoutManager();
         if (manager != null) {
            manager.onRestoreInstanceState(state);
         }
      }

   }

   @Override
   public final void onViewRecycled(androidx.recyclerview.widget.RecyclerView.ViewHolder holder) {
      EffectUtils.checkParameterNotNull((CategoryViewHolder3) holder, "holder");
      // Read from the shared layout manager, which still holds the row's scroll state at this
      // point.
      this.savedState = (android.os.Parcelable) this.layoutManager.onSaveInstanceState();
   }
}
