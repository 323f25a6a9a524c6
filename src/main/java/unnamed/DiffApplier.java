package unnamed;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.BatchingListUpdateCallback;
import androidx.recyclerview.widget.ListUpdateCallback;

import com.garlemex.uikit.lego.LegoAdapter;
import com.garlemex.uikit.lego.LegoDiffUtil;
import com.garlemex.uikit.lego.LegoItemPair;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayDeque;
import java.util.List;

/**
 * Last step of LegoAdapter's stream, on the main thread: the adapter takes the new list, then
 * hears the diff from the previous one as inserts, removes, moves and changes.
 */
public final class DiffApplier implements Consumer<Pair<LegoItemPair, Object>> {
    /**
     * Flags of LegoDiffUtil.DiffResult's position maps, the partner position above them: 2, a
     * matched row whose content changed; 4, a moved row whose content changed; 8, a moved row.
     */
    private static final int FLAG_CHANGED = 2;
    private static final int FLAG_MOVED_CHANGED = 4;
    private static final int FLAG_MOVED = FLAG_MOVED_CHANGED | 8;
    private static final int FLAG_MASK = 15;
    private static final int FLAG_OFFSET = 4;

    public final LegoAdapter adapter;

    public DiffApplier(LegoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void accept(Pair<LegoItemPair, Object> result) {
        LegoItemPair pair = result.first;
        adapter.sectionList = pair.sections;
        dispatchUpdatesTo(pair.item, new AdapterListUpdateCallback(adapter));
    }

    /**
     * Walks the diagonals from the end of the lists back to the start, so that each update leaves
     * the positions still to be dispatched unchanged. A move is dispatched when its second end is
     * reached; until then it waits in postponed, its position counted from the end of the list.
     */
    public static void dispatchUpdatesTo(LegoDiffUtil.DiffResult diff, ListUpdateCallback callback) {
        BatchingListUpdateCallback batching = new BatchingListUpdateCallback(callback);
        int currentListSize = diff.oldSize;
        ArrayDeque<LegoDiffUtil.Removal> postponed = new ArrayDeque<>();
        int posX = diff.oldSize;
        int posY = diff.newSize;
        List<LegoDiffUtil.Diagonal> diagonals = diff.diagonals;
        for (int d = diagonals.size() - 1; d >= 0; d--) {
            LegoDiffUtil.Diagonal diagonal = diagonals.get(d);
            int endX = diagonal.oldPos + diagonal.size;
            int endY = diagonal.newPos + diagonal.size;
            while (posX > endX) {
                posX--;
                int status = diff.oldToNew[posX];
                if ((status & FLAG_MOVED) != 0) {
                    int newPos = status >> FLAG_OFFSET;
                    LegoDiffUtil.Removal insertion = LegoDiffUtil.DiffResult.takeRemoval(postponed, newPos, false);
                    if (insertion != null) {
                        int updatedNewPos = currentListSize - insertion.offset;
                        batching.onMoved(posX, updatedNewPos - 1);
                        if ((status & FLAG_MOVED_CHANGED) != 0) {
                            batching.onChanged(updatedNewPos - 1, 1, null);
                        }
                    } else {
                        postponed.add(new LegoDiffUtil.Removal(posX, currentListSize - posX - 1, true));
                    }
                } else {
                    batching.onRemoved(posX, 1);
                    currentListSize--;
                }
            }
            while (posY > endY) {
                posY--;
                int status = diff.newToOld[posY];
                if ((status & FLAG_MOVED) != 0) {
                    int oldPos = status >> FLAG_OFFSET;
                    LegoDiffUtil.Removal removal = LegoDiffUtil.DiffResult.takeRemoval(postponed, oldPos, true);
                    if (removal == null) {
                        postponed.add(new LegoDiffUtil.Removal(posY, currentListSize - posX, false));
                    } else {
                        int updatedOldPos = currentListSize - removal.offset - 1;
                        batching.onMoved(updatedOldPos, posX);
                        if ((status & FLAG_MOVED_CHANGED) != 0) {
                            batching.onChanged(posX, 1, null);
                        }
                    }
                } else {
                    batching.onInserted(posX, 1);
                    currentListSize++;
                }
            }
            posX = diagonal.oldPos;
            posY = diagonal.newPos;
            for (int i = 0; i < diagonal.size; i++) {
                if ((diff.oldToNew[posX] & FLAG_MASK) == FLAG_CHANGED) {
                    batching.onChanged(posX, 1, null);
                }
                posX++;
                posY++;
            }
            posX = diagonal.oldPos;
            posY = diagonal.newPos;
        }
        batching.dispatchLastEvent();
    }
}
