package com.garlemex.uikit.lego;

import unnamed.SectionedList;

/**
 * Immutable pairing of one diff result with the section list it leads to; the constructor accepts
 * null for either field.
 */
public final class LegoItemPair {

    public final LegoDiffUtil.DiffResult item;

    public final SectionedList sections;

    public LegoItemPair(LegoDiffUtil.DiffResult item, SectionedList sections) {
        this.item = item;
        this.sections = sections;
    }
}
