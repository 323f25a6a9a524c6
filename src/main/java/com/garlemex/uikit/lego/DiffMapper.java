/*
 * Accumulator for the adapter's scan over list updates. Each call diffs the list from the previous
 * step against the incoming one and carries the new list forward as the next step's old list. The
 * adapter's currently bound positions are snapshotted on each call so the diff can flag bound
 * items.
 */
package com.garlemex.uikit.lego;

import androidx.core.util.Pair;
import io.reactivex.rxjava3.functions.BiFunction;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import unnamed.SectionedList;

public final class DiffMapper implements BiFunction {
    public final LegoAdapter adapter;

    public DiffMapper(LegoAdapter legoAdapter) {
        this.adapter = legoAdapter;
    }

    @Override
    public final Object apply(Object accumulated, Object update) {
        Pair previous = (Pair) accumulated;
        Pair next = (Pair) update;
        SectionedList oldList = ((LegoItemPair) previous.first).sections;
        SectionedList newList = (SectionedList) next.first;
        Object marker = LegoAdapter.payloadMarker;
        LegoAdapter adapter = this.adapter;
        adapter.getClass();
        // The array copy gives the diff a private snapshot, so later binds and recycles on the
        // main thread do not change it while it runs off that thread.
        List asList = Arrays.asList(adapter.boundPositions.toArray(new Integer[0]));
        LegoDiffUtil.DiffResult result = LegoDiffUtil.calculateDiff(new LegoItemCallback(oldList, newList, new HashSet(asList)));
        return new Pair<>(new LegoItemPair(result, (SectionedList) next.first), next.second);
    }
}
