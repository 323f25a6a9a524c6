/*
 * Runs GridLayoutManager layout unchanged. When layout fails with an index or argument error, it
 * rethrows the same kind of exception with the state's item count and the recycler's scrap list
 * size in the message.
 */
package com.garlemex.uikit.lego.lists;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LegoGridLayoutManager extends GridLayoutManager {

  public LegoGridLayoutManager(Context context) {
    // A span count of 1 puts one item in each row.
    super(context, 1);
  }

  // Rethrows layout failures with the state item count and the scrap list size attached.
  @Override
  public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
    try {
      super.onLayoutChildren(recycler, state);
    } catch (IndexOutOfBoundsException ioob) {
      int scrapListSize = recycler.getScrapList().size();
      // IndexOutOfBoundsException has no constructor that takes a cause, so the original message
      // is appended straight after the scrap size instead.
      throw new IndexOutOfBoundsException("State item count = " + state.getItemCount() + " & Scrap list size = " + scrapListSize + ioob.getMessage());
    } catch (IllegalArgumentException iae) {
      int scrapListSize = recycler.getScrapList().size();
      // Here the original exception is kept as the cause.
      throw new IllegalArgumentException("State item count = " + state.getItemCount() + " & Scrap list size = " + scrapListSize, iae);
    }
  }
}
