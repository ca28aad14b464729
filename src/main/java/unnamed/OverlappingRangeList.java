/*
 * Keeps a list of time ranges sorted by start time and answers three questions: which ranges cover
 * a time, when the set of covering ranges next changes, and which boundary was passed last. add
 * inserts each range at its sorted position, and the queries rely on that order to stop scanning
 * at the first range that starts after the time asked about. discardBefore drops ranges that ended
 * earlier, and clear empties the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class OverlappingRangeList implements RangeIndex {
    public static final CompoundComparator RANGE_ORDER;

    static {
        RANGE_ORDER = new CompoundComparator(new ComparatorOnResult(new OffsetKeyFunction(6), RangeKeys.START), new ComparatorOnResult(new OffsetKeyFunction(7), RangeKeys.END));
    }

    /**
     * Sorted by startUs in ascending order; add is the only method here that inserts, so any
     * direct edit must keep that order.
     */
    public final ArrayList ranges;

    public OverlappingRangeList() {
        super();
        this.ranges = new ArrayList();
    }

    // -9223372036854775807L marks an unset time.
    @Override
    public final long nextChangeAfter(long l) {
        int i = 0;
        long next = -9223372036854775807L;
        while (i < this.ranges.size()) {
            long start = ((TimeRange)this.ranges.get(i)).startUs;
            long end = ((TimeRange)this.ranges.get(i)).endUs;
            if(l < start) {
                long candidate = next == -9223372036854775807L ? start : Math.min(next, start);
                return candidate != -9223372036854775807L ? candidate : 0x8000000000000000L;
            }

            if(l < end) {
                next = next == -9223372036854775807L ? end : Math.min(next, end);
            }

            i++;
        }

        return next != -9223372036854775807L ? next : 0x8000000000000000L;
    }

    // Inserts the range so that the list stays sorted by start time.
    @Override
    public final boolean add(TimeRange timeRange, long l) {
        long start = timeRange.startUs;
        Checks.checkArgument(start != -9223372036854775807L);
        Checks.checkArgument(timeRange.durationUs != -9223372036854775807L);
        // The return value says whether l lies in the new range, start inclusive and end
        // exclusive. Scanning from the tail places a range after any range with an equal start:
        // inserting start 5 into starts 0, 5, 9 puts it between 5 and 9.
        boolean active = start <= l && l < timeRange.endUs;

        for(int i = this.ranges.size() - 1; i >= 0; --i) {
            if(start >= ((TimeRange)this.ranges.get(i)).startUs) {
                this.ranges.add(i + 1, timeRange);
                return active;
            }
        }

        this.ranges.add(0, timeRange);
        return active;
    }

    @Override
    public final BaseImmutableList getOverlapping(long timeUs) {
        // Returns the values of the ranges covering timeUs, start inclusive and end exclusive,
        // sorted with RANGE_ORDER. The result is empty when the list is empty or timeUs comes
        // before the first start.
        if(!this.ranges.isEmpty() && timeUs >= ((TimeRange)this.ranges.get(0)).startUs) {
            ArrayList overlappingRanges = new ArrayList();

            for(int i = 0; i < this.ranges.size(); ++i) {
                TimeRange range = (TimeRange)this.ranges.get(i);
                if(timeUs >= range.startUs && timeUs < range.endUs) {
                    overlappingRanges.add(range);
                }
                if(timeUs < range.startUs) {
                    break;
                }
            }

            ImmutableListCursor cursor = BaseImmutableList.EMPTY_CURSOR;
            CompoundComparator order = OverlappingRangeList.RANGE_ORDER;
            order.getClass();
            Object[] items = overlappingRanges.toArray();
            Checks.checkLength(items.length, items);
            Arrays.sort(items, order);
            ImmutableArray sorted = BaseImmutableList.fromArray(items.length, items);
            ImmutableListBuilder immutableListBuilder = BaseImmutableList.builder();

            for(int i = 0; i < sorted.size; ++i) {
                immutableListBuilder.add(((TimeRange)sorted.get(i)).value);
            }

            return immutableListBuilder.build();
        }
        ImmutableListCursor cursor = BaseImmutableList.EMPTY_CURSOR;
        return ImmutableArray.EMPTY;
    }

    @Override
    public final void clear() {
        this.ranges.clear();
    }

    @Override
    public final long findEndBefore(long endTimeUs) {
        // Yields the latest start or end that is not after endTimeUs: for [0,10) and [11,20) with
        // endTimeUs 15, the first range gives 10 and the second range's start gives 11.
        if(this.ranges.isEmpty() || endTimeUs < ((TimeRange)this.ranges.get(0)).startUs) {
            return -9223372036854775807L;
        }

        long result = ((TimeRange)this.ranges.get(0)).startUs;
        for(int i = 0; i < this.ranges.size(); ++i) {
            long start = ((TimeRange)this.ranges.get(i)).startUs;
            long end = ((TimeRange)this.ranges.get(i)).endUs;
            if(end <= endTimeUs) {
                result = Math.max(result, end);
            }
            else {
                if(start > endTimeUs) {
                    return result;
                }

                result = Math.max(result, start);
            }
        }
        return result;
    }

    @Override
    public final void discardBefore(long timeUs) {
        for(int i = 0; i < this.ranges.size(); ++i) {
            long start = ((TimeRange)this.ranges.get(i)).startUs;
            // A range is removed only if both its start and its end are strictly before timeUs, so
            // a range ending exactly at timeUs stays; --i revisits the index that the next range
            // shifted into.
            if(timeUs > start && timeUs > ((TimeRange)this.ranges.get(i)).endUs) {
                this.ranges.remove(i);
                --i;
            }
            else if(timeUs < start) {
                return;
            }
        }
    }
}
