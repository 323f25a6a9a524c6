/*
 * Identity check used by the diff: two positions match when their items share both id and layout
 * id. The callback also carries the set of bound positions, which DiffResult reads to flag each
 * match.
 */
package com.garlemex.uikit.lego;

import java.util.HashSet;

import unnamed.LegoItem;
import unnamed.SectionedList;

public final class LegoItemCallback extends LegoDiffUtil.ItemCallback {
    public final SectionedList newList;
    public final SectionedList oldList;
    /**
     * New-list positions that were bound when the diff began. DiffResult reads them to choose the
     * bound or unbound flag.
     */
    public final HashSet<Integer> stableIds;

    public LegoItemCallback(SectionedList oldList, SectionedList newList, HashSet<Integer> stableIds) {
        this.oldList = oldList;
        this.newList = newList;
        this.stableIds = stableIds;
    }

    @Override
    public final boolean areItemsTheSame(int i, int i2) {
        LegoItem oldItem = (LegoItem) this.oldList.items.get(i);
        LegoItem newItem = (LegoItem) this.newList.items.get(i2);
        // Layout ids must also agree. Same id with a different layout counts as a removal plus an
        // insertion rather than a match.
        return oldItem.getId().equals(newItem.getId()) && oldItem.getLayoutId() == newItem.getLayoutId();
    }
}
