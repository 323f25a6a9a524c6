/*
 * Tests LegoAdapter against a real RecyclerView in a plain AppCompatActivity, with the base
 * Application configured so the app's own startup does not run. Lists reach the adapter through
 * itemStream; the diff is worked out off the main thread and applied on it, so awaitMain polls the
 * main looper. The first test checks that the dispatched inserts, removes and moves match
 * LegoDiffUtil's result for the same inputs and, replayed, turn the old order into the new one.
 * The second test checks the span information LegoScrollTracker gives each item from its section's
 * column count.
 */
package com.garlemex.uikit.lego

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlemex.analytics.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.CellNewPodcastBinding
import unnamed.LegoItem
import unnamed.LegoScrollTracker
import unnamed.LegoUpdate
import unnamed.Section
import unnamed.SectionedList
import unnamed.SpanConfig

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LegoAdapterTest {

    /**
     * The id gives each row its identity for the diff, while the text is what gets bound, so a row
     * with the same id and new text counts as a content change.
     */
    private class Row(private val id: String, private val text: String = "row $id") : LegoItem {
        override fun getId() = id
        override fun getLayoutId() = R.layout.cell_new_podcast
        override fun bind(binding: ViewDataBinding) = (binding as CellNewPodcastBinding).setText(text)
    }

    /**
     * Builds one section of default-text rows with the given ids, laid out in the given number of
     * columns.
     */
    private fun section(columns: Int, vararg ids: String) = Section(ids.map { Row(it) }, SpanConfig(columns))

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val adapter = LegoAdapter(activity)
    private val recyclerView = RecyclerView(activity).apply {
        // With no item animator, changes take effect at once, so child views match adapter
        // positions as soon as the looper idles.
        itemAnimator = null
        layoutManager = LinearLayoutManager(activity)
        adapter = this@LegoAdapterTest.adapter
    }

    init {
        // Runs after the fields above are built, in declaration order, so the RecyclerView already
        // has its layout manager and adapter when it is attached.
        activity.setContentView(recyclerView)
    }

    /** Runs the main looper until the adapter's off-main diff step has delivered. */
    private fun awaitMain(condition: () -> Boolean) {
        // 300 tries with a 10 ms sleep each give about three seconds plus idle time before
        // failing.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("the update never reached the main thread")
    }

    /**
     * Children are sorted by adapter position, because after moves their child order need not
     * match adapter order.
     */
    private fun shownRows(): List<String> = (0 until recyclerView.childCount)
        .map { recyclerView.getChildAt(it) }
        .sortedBy { recyclerView.getChildAdapterPosition(it) }
        .map { it.findViewById<TextView>(R.id.cellText).text.toString() }

    @Test
    fun dispatchesTheDiffOfEachNewListAndBindsEveryRow() {
        val old = listOf("a", "b", "c", "d")
        adapter.itemStream.onNext(LegoUpdate(listOf(section(1, *old.toTypedArray()))))
        awaitMain { recyclerView.childCount == 4 }
        assertEquals(listOf("row a", "row b", "row c", "row d"), shownRows())

        // d moves to the top and its content changes.
        val new = listOf("d", "a", "c", "e")
        val newList = SectionedList(listOf(Section(new.map { if (it == "d") Row(it, "row d, changed") else Row(it) }, SpanConfig(1))))
        // Computes the expected diff from the adapter's current list and a copy of its bound
        // positions, before the update is pushed, so it uses the same inputs the adapter will use.
        val diff = LegoDiffUtil.calculateDiff(LegoItemCallback(adapter.sectionList, newList, HashSet(adapter.boundPositions)))
        val ops = mutableListOf<String>()
        // Registered after the first list has landed, so only the second update's operations are
        // recorded; change notifications are not recorded.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { ops += "insert $positionStart $itemCount" }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { ops += "remove $positionStart $itemCount" }
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) { ops += "move $fromPosition $toPosition" }
        })
        adapter.itemStream.onNext(LegoUpdate(newList.sections))
        // Waits until the adapter's list holds the new id order, meaning its diff has been
        // dispatched.
        awaitMain { adapter.sectionList.items.map { it.id } == new }

        // Exactly the inserts, removes and moves of LegoDiffUtil's result...
        assertEquals(diff.newToOld.take(new.size).count { it == 0 }, ops.count { it.startsWith("insert") })
        assertEquals(diff.oldToNew.take(old.size).count { it == 0 }, ops.count { it.startsWith("remove") })
        // Old entries whose flags share any bit with 12 must equal the moves dispatched; the next
        // line makes sure the case contains at least one move.
        assertEquals(diff.oldToNew.take(old.size).count { it and 12 != 0 }, ops.count { it.startsWith("move") })
        assertTrue(ops.any { it.startsWith("move") })
        // ...which turn the old list into the new one.
        val rows = old.toMutableList<String?>()
        for (op in ops) {
            val (kind, a, b) = op.split(" ")
            when (kind) {
                "insert" -> repeat(b.toInt()) { rows.add(a.toInt(), null) }
                "remove" -> repeat(b.toInt()) { rows.removeAt(a.toInt()) }
                "move" -> rows.add(b.toInt(), rows.removeAt(a.toInt()))
            }
        }
        assertEquals(new.map { it.takeIf { id -> id in old } }, rows)

        // The moved row is rebound, so it shows its changed text at the top.
        awaitMain { shownRows() == listOf("row d, changed", "row a", "row c", "row e") }
    }

    @Test
    fun scrollTrackerGivesEachItemTheSpanOfItsSection() {
        // The wait below also requires the tracker's layout manager to report 420 spans before any
        // checks run.
        val tracker = LegoScrollTracker(recyclerView)
        tracker.setAdapter(adapter)
        // One single-column section holding a, then a three-column section holding b, c and d.
        adapter.itemStream.onNext(LegoUpdate(listOf(section(1, "a"), section(3, "b", "c", "d"))))
        awaitMain { recyclerView.childCount == 4 && tracker.layoutManager.spanCount == 420 }

        val rows = (0 until 4).map { recyclerView.layoutManager!!.findViewByPosition(it)!! }
        val infos = rows.map { tracker.getItemInfo(it)!! }
        // Each item's span size is the 420 spans divided by its section's columns: 420 / 1 = 420
        // for a, and 420 / 3 = 140 for b, c and d.
        assertEquals(listOf(420, 140, 140, 140), infos.map { it.spanSize })
        assertEquals(listOf(1, 3, 3, 3), infos.map { it.spanCount })
        // The values equal the adapter position of the last item in each item's section: 0 for a,
        // and 3 for b, c and d.
        assertEquals(listOf(0, 3, 3, 3), infos.map { it.lastPosition })
        // The three-column section shares one row of the grid.
        assertEquals(rows[1].top, rows[3].top)
        assertTrue(rows[1].left < rows[2].left && rows[2].left < rows[3].left)
        assertTrue(rows[0].bottom <= rows[1].top)
    }
}
