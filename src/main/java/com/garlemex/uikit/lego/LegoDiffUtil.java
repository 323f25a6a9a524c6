/*
 * Computes the changes between two sectioned item lists with a forward and backward search over
 * the edit graph, in the manner of a Myers diff. calculateDiff keeps a stack of ranges. For each
 * range it finds a middle snake, records that snake's matching run as a Diagonal, and pushes the
 * sub-ranges on either side, until the stack is empty. DiffResult turns the sorted diagonals into
 * packed old-to-new and new-to-old tables, flags each match as bound or not using the callback's
 * position set, and pairs leftover items of equal identity as moves. takeRemoval edits a queue of
 * Removal entries.
 */
package com.garlemex.uikit.lego;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class LegoDiffUtil {
    /**
     * Orders diagonals by ascending oldPos. Plain subtraction is enough because positions are
     * never negative.
     */
    public static final Comparator BY_OLD_POSITION = new Comparator() {
        @Override
        public final int compare(Object first, Object second) {
            return ((Diagonal) first).oldPos - ((Diagonal) second).oldPos;
        }
    };

    /**
     * Computes the matching diagonals between the old and new item lists of the callback,
     * searching forward and backward over the edit graph.
     */
    public static DiffResult calculateDiff(LegoItemCallback itemCallback) {
        // The whole diff uses the item callback as its only way to compare items.
        int oldSize = itemCallback.oldList.size;
        int newSize = itemCallback.newList.size;
        ArrayList diagonals = new ArrayList<>();
        ArrayList ranges = new ArrayList<>();
        // The stack starts with one range that spans both lists in full.
        ranges.add(new Range(oldSize, newSize));
        // Both search arrays are indexed by diagonal number plus mid. For example, old size 3 and
        // new size 2 give length (6/2)*2+1 = 7 and mid = 3, which covers diagonals -3 to 3. The
        // length is also at least oldSize + newSize + 1.
        int length = (oldSize + newSize + 1) / 2 * 2 + 1;
        int[] forward = new int[length];
        int mid = length / 2;
        int[] backward = new int[length];
        ArrayList recycledRanges = new ArrayList<>();
        // Ranges are popped from the end, so the stack is handled last-in, first-out.
        while (!ranges.isEmpty()) {
            Range range = (Range) ranges.remove(ranges.size() - 1);
            int oldEnd = range.oldEnd;
            int oldStart = range.oldStart;
            int oldLength = oldEnd - oldStart;
            Snake snake;
            search: {
                // A range with nothing on either the old or the new side produces no snake, so it
                // is set aside for reuse.
                if (oldLength >= 1) {
                    int newLength = range.newEnd - range.newStart;
                    if (newLength >= 1) {
                        int maxSteps = (newLength + oldLength + 1) / 2;
                        // Placing the seed at diagonal 1 makes step 0 start at k = 0 from oldStart
                        // going forward and from oldEnd going backward.
                        int firstIndex = 1 + mid;
                        forward[firstIndex] = oldStart;
                        backward[firstIndex] = oldEnd;
                        for (int step = 0; step < maxSteps; step++) {
                            // The forward pass checks for overlap only when the difference in
                            // lengths is odd. For example, an old length of 3 and a new length of
                            // 2 give 1, so the check runs.
                            boolean checkForward = Math.abs(range.oldEnd - range.oldStart - (range.newEnd - range.newStart)) % 2 == 1;
                            int delta = range.oldEnd - range.oldStart - (range.newEnd - range.newStart);
                            int lowest = -step;
                            int k = lowest;
                            while (true) {
                                if (k > step) {
                                    snake = null;
                                    break;
                                }
                                int startX;
                                int x;
                                // The move is taken from whichever neighbouring diagonal reached
                                // further. Coming from k-1 steps right, which deletes an old item
                                // and adds 1 to x. Coming from k+1 steps down, which inserts a new
                                // item and keeps x.
                                if (k != lowest && (k == step || forward[k + 1 + mid] <= forward[k - 1 + mid])) {
                                    startX = forward[k - 1 + mid];
                                    x = startX + 1;
                                } else {
                                    startX = forward[k + 1 + mid];
                                    x = startX;
                                }
                                int newStart = range.newStart;
                                // The diagonal number is (x - oldStart) - (y - newStart), which is
                                // solved here for y.
                                int y = x - range.oldStart + newStart - k;
                                // After a downward move, the path began one row higher, so startY
                                // is y - 1. Step 0 has no move at all.
                                int startY = step != 0 && x == startX ? y - 1 : y;
                                // The loop follows the run of matching items along the diagonal as
                                // far as it goes.
                                for (; x < range.oldEnd && y < range.newEnd && itemCallback.areItemsTheSame(x, y); x++, y++) {
                                }
                                forward[k + mid] = x;
                                if (checkForward) {
                                    int backwardK = delta - k;
                                    // The forward path on diagonal k meets the backward path on
                                    // diagonal delta - k once the backward x is at or before the
                                    // forward x. The range checked is the set of backward
                                    // diagonals already filled at this step.
                                    if (backwardK >= lowest + 1 && backwardK <= step - 1 && backward[backwardK + mid] <= x) {
                                        snake = new Snake();
                                        snake.startX = startX;
                                        snake.startY = startY;
                                        snake.endX = x;
                                        snake.endY = y;
                                        snake.reverse = false;
                                        break;
                                    }
                                }
                                k += 2;
                            }
                            if (snake != null) {
                                break search;
                            }
                            int backwardDelta = range.oldEnd - range.oldStart - (range.newEnd - range.newStart);
                            // The backward pass checks for overlap when the difference in lengths
                            // is even, so exactly one of the two passes checks at each step.
                            boolean checkBackward = backwardDelta % 2 == 0;
                            int backK = lowest;
                            while (true) {
                                if (backK > step) {
                                    snake = null;
                                    break;
                                }
                                int endX;
                                int backX;
                                if (backK != lowest && (backK == step || backward[backK + 1 + mid] >= backward[backK - 1 + mid])) {
                                    endX = backward[backK - 1 + mid];
                                    backX = endX - 1;
                                } else {
                                    endX = backward[backK + 1 + mid];
                                    backX = endX;
                                }
                                // y is taken from the distance back from the range's end corner,
                                // because backward diagonals are counted from oldEnd and newEnd.
                                int backY = range.newEnd - (range.oldEnd - backX - backK);
                                int endY = step != 0 && backX == endX ? backY + 1 : backY;
                                int previousX;
                                int previousY;
                                for (; backX > range.oldStart && backY > range.newStart; backX = previousX, backY = previousY) {
                                    previousX = backX - 1;
                                    previousY = backY - 1;
                                    if (!itemCallback.areItemsTheSame(previousX, previousY)) {
                                        break;
                                    }
                                }
                                backward[backK + mid] = backX;
                                int forwardK;
                                // The backward path overlaps once it has reached at or before the
                                // forward x on the matching forward diagonal.
                                if (!checkBackward || (forwardK = backwardDelta - backK) < lowest || forwardK > step || forward[forwardK + mid] < backX) {
                                    backK += 2;
                                    continue;
                                }
                                snake = new Snake();
                                snake.startX = backX;
                                snake.startY = backY;
                                snake.endX = endX;
                                snake.endY = endY;
                                snake.reverse = true;
                                break;
                            }
                            if (snake != null) {
                                break search;
                            }
                        }
                    }
                }
                // An empty side, or a search that runs out of steps, falls through to here with no
                // snake.
                snake = null;
            }
            if (snake != null) {
                if (snake.length() > 0) {
                    // When the x and y spans differ, the snake's first step is an insertion or a
                    // deletion, so a forward snake skips that step. For example, start (0,0) and
                    // end (3,2) has a larger x span, so it gives Diagonal(1,0,2). A reverse snake
                    // ends on its extra step, so it keeps its start.
                    Diagonal diagonal = snake.endY - snake.startY != snake.endX - snake.startX ? snake.reverse ? new Diagonal(snake.startX, snake.startY, snake.length()) : snake.endY - snake.startY > snake.endX - snake.startX ? new Diagonal(snake.startX, snake.startY + 1, snake.length()) : new Diagonal(snake.startX + 1, snake.startY, snake.length()) : new Diagonal(snake.startX, snake.startY, snake.endX - snake.startX);
                    diagonals.add(diagonal);
                }
                // The range before the snake takes a recycled object when one is available. The
                // current range object is reused for the range after the snake.
                Range before;
                if (recycledRanges.isEmpty()) {
                    before = new Range();
                } else {
                    before = (Range) recycledRanges.remove(recycledRanges.size() - 1);
                }
                before.oldStart = range.oldStart;
                before.newStart = range.newStart;
                before.oldEnd = snake.startX;
                before.newEnd = snake.startY;
                ranges.add(before);
                range.oldEnd = range.oldEnd;
                range.newEnd = range.newEnd;
                range.oldStart = snake.endX;
                range.newStart = snake.endY;
                // The after range is pushed last, so it is popped next.
                ranges.add(range);
            } else {
                // The recycled range is reused by a later split, which avoids allocating a new
                // one.
                recycledRanges.add(range);
            }
        }
        // Ranges are finished out of order, so the diagonals must be sorted before DiffResult
        // walks them.
        Collections.sort(diagonals, BY_OLD_POSITION);
        // The search arrays are handed over as the position tables; they are large enough for
        // every old and new position.
        return new DiffResult(itemCallback, diagonals, forward, backward);
    }

    /**
     * A queued change at a list position. isRemoval marks a removal as opposed to an insertion,
     * and offset is moved by takeRemoval.
     */
    public static final class Removal {
        public final int position;
        public int offset;
        public final boolean isRemoval;

        public Removal(int position, int offset, boolean isRemoval) {
            this.position = position;
            this.offset = offset;
            this.isRemoval = isRemoval;
        }
    }

    public static final class DiffResult {
        public final List<Diagonal> diagonals;
        public final int[] oldToNew;
        public final int[] newToOld;
        public final ItemCallback mCallback;
        public final int oldSize;
        public final int newSize;
        public final boolean detectMoves;

        public DiffResult(LegoItemCallback itemCallback, ArrayList list, int[] oldToNewArray, int[] newToOldArray) {
            this.diagonals = list;
            this.oldToNew = oldToNewArray;
            this.newToOld = newToOldArray;
            // Zero means "no match yet". Every packed entry has a non-zero flag, so even position
            // 0 stores a non-zero value; for example, 0<<4|1 is 1.
            Arrays.fill(oldToNewArray, 0);
            Arrays.fill(newToOldArray, 0);
            this.mCallback = itemCallback;
            this.oldSize = itemCallback.oldList.size;
            this.newSize = itemCallback.newList.size;
            this.detectMoves = true;
            Diagonal first;
            if (list.isEmpty()) {
                first = null;
            } else {
                first = (Diagonal) list.get(0);
            }
            // A size-0 diagonal at (0,0) and another at (oldSize, newSize) bracket the list. They
            // make the gap scans below start at 0 and run to the very end.
            if (first == null || first.oldPos != 0 || first.newPos != 0) {
                list.add(0, new Diagonal(0, 0, 0));
            }
            list.add(new Diagonal(this.oldSize, this.newSize, 0));
            Iterator iterator = list.iterator();
            ItemCallback callback;
            int[] newToOldPositions;
            int[] oldToNewPositions;
            while (true) {
                boolean hasNext = iterator.hasNext();
                callback = this.mCallback;
                newToOldPositions = this.newToOld;
                oldToNewPositions = this.oldToNew;
                if (!hasNext) {
                    break;
                }
                Diagonal diagonal = (Diagonal) iterator.next();
                for (int i = 0; i < diagonal.size; i++) {
                    int oldPos = diagonal.oldPos + i;
                    int newPos = diagonal.newPos + i;
                    // Position and flag packed together: 1 when not bound, 2 when bound
                    int flag;
                    if (!((LegoItemCallback) callback).stableIds.contains(newPos)) {
                        flag = 1;
                    } else {
                        flag = 2;
                    }
                    // The new position sits above four flag bits. For example, bound new position
                    // 5 stores 5<<4|2 = 82, and 82>>4 gives back 5.
                    oldToNewPositions[oldPos] = newPos << 4 | flag;
                    newToOldPositions[newPos] = oldPos << 4 | flag;
                }
            }
            // detectMoves is set true in this constructor, so the move pass always runs.
            if (this.detectMoves) {
                int oldPos = 0;
                for (Diagonal diagonal : (ArrayList<Diagonal>) list) {
                    int diagonalOldPos;
                    while (true) {
                        diagonalOldPos = diagonal.oldPos;
                        if (oldPos >= diagonalOldPos) {
                            break;
                        }
                        // For an unmatched old item, this searches the new positions that fall
                        // between diagonals for an unmatched item with the same identity. The
                        // first such item it finds becomes the move target.
                        if (oldToNewPositions[oldPos] == 0) {
                            int size = list.size();
                            int index = 0;
                            int newPos = 0;
                            search: while (index < size) {
                                Diagonal other = (Diagonal) list.get(index);
                                while (true) {
                                    int otherNewPos = other.newPos;
                                    if (newPos >= otherNewPos) {
                                        // On reaching a diagonal, the search jumps past that
                                        // diagonal's matched new items and continues with the next
                                        // gap.
                                        newPos = other.size + otherNewPos;
                                        index++;
                                        break;
                                    }
                                    if (newToOldPositions[newPos] == 0 && callback.areItemsTheSame(oldPos, newPos)) {
                                        // Moved item: 8 when not bound, 4 when bound
                                        int flag;
                                        if (!((LegoItemCallback) callback).stableIds.contains(newPos)) {
                                            flag = 8;
                                        } else {
                                            flag = 4;
                                        }
                                        oldToNewPositions[oldPos] = newPos << 4 | flag;
                                        newToOldPositions[newPos] = flag | oldPos << 4;
                                        break search;
                                    }
                                    newPos++;
                                }
                            }
                        }
                        oldPos++;
                    }
                    // The old position resumes after this diagonal's matched run, so only items
                    // between diagonals are ever tested for moves.
                    oldPos = diagonal.size + diagonalOldPos;
                }
            }
        }

        /**
         * Removes the first entry with this position and kind, then shifts every later offset: -1
         * after a removal, +1 after an insertion. Returns null and shifts nothing when no entry
         * matches.
         */
        public static Removal takeRemoval(ArrayDeque arrayDeque, int position, boolean isRemoval) {
            Iterator iterator = arrayDeque.iterator();
            Removal removal;
            while (true) {
                if (!iterator.hasNext()) {
                    removal = null;
                    break;
                }
                removal = (Removal) iterator.next();
                if (removal.position == position && removal.isRemoval == isRemoval) {
                    iterator.remove();
                    break;
                }
            }
            // The same iterator continues past the removed entry, so only entries queued after it
            // have their offsets shifted.
            while (iterator.hasNext()) {
                Removal next = (Removal) iterator.next();
                if (isRemoval) {
                    next.offset--;
                    continue;
                }
                next.offset++;
            }
            return removal;
        }
    }

    /**
     * Half-open bounds, start inclusive and end exclusive, on the old and new lists, so each
     * side's length is end minus start.
     */
    public static final class Range {
        public int oldStart;
        public int oldEnd;
        public int newStart;
        public int newEnd;

        public Range() {
        }

        /**
         * Covers both lists from position 0 to their full sizes.
         */
        public Range(int oldEnd, int newEnd) {
            this.oldStart = 0;
            this.oldEnd = oldEnd;
            this.newStart = 0;
            this.newEnd = newEnd;
        }
    }

    /**
     * One path segment through the edit graph. reverse marks a segment found by the backward pass.
     */
    public static final class Snake {
        public int startX;
        public int startY;
        public int endX;
        public int endY;
        public boolean reverse;

        /**
         * The matched length is the shorter span; for example, an x span of 3 and a y span of 2
         * give 2.
         */
        public final int length() {
            return Math.min(this.endX - this.startX, this.endY - this.startY);
        }
    }

    /**
     * size matched items, running from oldPos in the old list and from newPos in the new list.
     */
    public static final class Diagonal {
        public final int oldPos;
        public final int newPos;
        public final int size;

        public Diagonal(int oldPos, int newPos, int size) {
            this.oldPos = oldPos;
            this.newPos = newPos;
            this.size = size;
        }
    }

    public abstract static class ItemCallback {
        public abstract boolean areItemsTheSame(int oldPosition, int newPosition);
    }
}
