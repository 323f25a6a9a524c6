package com.garlemex.uikit.lego;

import unnamed.ItemListener;

/**
 * Immutable pairing of one diff result with one item listener; the constructor accepts null for
 * either field.
 */
public final class LegoItemPair {

    public final LegoDiffUtil.DiffResult item;

    public final ItemListener listener;

    public LegoItemPair(LegoDiffUtil.DiffResult item, ItemListener listener) {
        this.item = item;
        this.listener = listener;
    }
}
