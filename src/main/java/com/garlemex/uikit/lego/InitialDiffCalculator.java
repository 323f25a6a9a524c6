/*
 * Seed for the adapter's scan. It diffs an empty list against the adapter's current list, so every
 * current item appears as inserted, and pairs that result with the current list and a null second
 * value.
 */
package com.garlemex.uikit.lego;

import androidx.core.util.Pair;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import io.reactivex.rxjava3.functions.Supplier;

import unnamed.SectionedList;

public final class InitialDiffCalculator implements Supplier {
    public final LegoAdapter adapter;

    public InitialDiffCalculator(LegoAdapter legoAdapter) {
        this.adapter = legoAdapter;
    }

    @Override
    public final Object get() {
        SectionedList emptyList = new SectionedList(Collections.emptyList());
        SectionedList currentList = this.adapter.sectionList;
        List asList = Arrays.asList(this.adapter.boundPositions.toArray(new Integer[0]));
        // The current list read here becomes the old list for the first DiffMapper call, which
        // keeps the chain of diffs continuous.
        return new Pair<>(new LegoItemPair(LegoDiffUtil.calculateDiff(new LegoItemCallback(emptyList, currentList, new HashSet(asList))), this.adapter.sectionList), null);
    }
}
