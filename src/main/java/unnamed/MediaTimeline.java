package unnamed;

import android.util.Pair;

/** A flexible representation of the structure of media. */
public abstract class MediaTimeline {

    /** An empty timeline. */
    public static final EmptyTimeline EMPTY = new EmptyTimeline();

    // Field keys; the results are not kept.
    static {
        Integer.toString(0, Character.MAX_RADIX);
        Integer.toString(1, Character.MAX_RADIX);
        Integer.toString(2, Character.MAX_RADIX);
    }

    /**
     * Equality walks the whole structure: window and period counts, every window, every period
     * with ids set, then the window order with shuffle enabled and no repeat.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaTimeline)) {
            return false;
        }
        MediaTimeline other = (MediaTimeline) obj;
        // Matching counts are checked first so that the loops below never index past the other
        // timeline's end.
        if (other.getWindowCount() != getWindowCount() || other.getPeriodCount() != getPeriodCount()) {
            return false;
        }
        // The four holders are reused on every pass, because getWindow and getPeriod fill and
        // return the object they are given.
        TimelineWindow window = new TimelineWindow();
        TimelinePeriod period = new TimelinePeriod();
        TimelineWindow otherWindow = new TimelineWindow();
        TimelinePeriod otherPeriod = new TimelinePeriod();
        for (int i = 0; i < getWindowCount(); i++) {
            if (!getWindow(i, window, 0L).equals(other.getWindow(i, otherWindow, 0L))) {
                return false;
            }
        }
        for (int i = 0; i < getPeriodCount(); i++) {
            // Ids are set here so that period uids take part in the comparison.
            if (!getPeriod(i, period, true).equals(other.getPeriod(i, otherPeriod, true))) {
                return false;
            }
        }
        // With shuffle on, first and last window must match before the two playback orders are
        // compared step by step.
        int firstWindowIndex = getFirstWindowIndex(true);
        if (firstWindowIndex != other.getFirstWindowIndex(true)) {
            return false;
        }
        int lastWindowIndex = getLastWindowIndex(true);
        if (lastWindowIndex != other.getLastWindowIndex(true)) {
            return false;
        }
        // This walk ends when it reaches the last index. For an empty timeline, first and last are
        // both -1, so the loop does not run.
        while (firstWindowIndex != lastWindowIndex) {
            int nextWindowIndex = getNextWindowIndex(firstWindowIndex, 0 /* no repeat */, true);
            if (nextWindowIndex != other.getNextWindowIndex(firstWindowIndex, 0 /* no repeat */, true)) {
                return false;
            }
            firstWindowIndex = nextWindowIndex;
        }
        return true;
    }

    /**
     * The hash covers the same parts as equals: counts, windows, periods with ids, and the
     * shuffled order. Timelines that are equal therefore hash alike.
     */
    @Override
    public final int hashCode() {
        TimelineWindow window = new TimelineWindow();
        TimelinePeriod period = new TimelinePeriod();
        // Seed 7 with multiplier 31. For a timeline with no windows and no periods the result is
        // 31 * (31 * 7 + 0) + 0 = 6727.
        int result = 7;
        result = 31 * result + getWindowCount();
        for (int i = 0; i < getWindowCount(); i++) {
            result = 31 * result + getWindow(i, window, 0L).hashCode();
        }
        result = 31 * result + getPeriodCount();
        for (int i = 0; i < getPeriodCount(); i++) {
            result = 31 * result + getPeriod(i, period, true).hashCode();
        }
        int firstWindowIndex = getFirstWindowIndex(true);
        // The walk stops when the no-repeat next index returns -1, which happens after the last
        // window. An empty timeline adds nothing here.
        while (firstWindowIndex != -1) {
            result = 31 * result + firstWindowIndex;
            firstWindowIndex = getNextWindowIndex(firstWindowIndex, 0 /* no repeat */, true);
        }
        return result;
    }

    /** Returns the index of the first window, or -1 if the timeline is empty. */
    public int getFirstWindowIndex(boolean shuffleModeEnabled) {
        // This default ignores shuffle mode. Subclasses may override it to give a shuffled first
        // index.
        return isEmpty() ? -1 : 0;
    }

    /**
     * Returns the index of the period after the period at {@code periodIndex}, or -1 if there is
     * none.
     */
    public final int getNextPeriodIndex(
            int periodIndex,
            TimelinePeriod period,
            TimelineWindow window,
            int repeatMode,
            boolean shuffleModeEnabled) {
        // The period is filled without ids, because only its window index is needed here.
        int windowIndex = getPeriod(periodIndex, period, false).windowIndex;
        // Only the last period of its window moves on to another window. Any other period is
        // followed by the next index in the same window.
        if (getWindow(windowIndex, window, 0L).lastPeriodIndex == periodIndex) {
            int nextWindowIndex = getNextWindowIndex(windowIndex, repeatMode, shuffleModeEnabled);
            if (nextWindowIndex == -1) {
                return -1;
            }
            // The next window's first period follows, so periods of the next window are reached in
            // window order.
            return getWindow(nextWindowIndex, window, 0L).firstPeriodIndex;
        }
        return periodIndex + 1;
    }

    /** Returns the index of the window after the window at the index of {@code windowIndex} depending
     * on {@code repeatMode} and whether shuffling is enabled.
     *
     * @param windowIndex The index of the window in question.
     * @param repeatMode A repeat mode: 0 for none, 1 for the same window, 2 for all windows.
     * @param shuffleModeEnabled Whether shuffling is enabled.
     * @return The index of the next window, or -1 if it is the end of the queue.
     */
    public int getNextWindowIndex(
            int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        // Repeat mode 1 returns the same index, so with that mode a walk built on this method
        // never ends by itself.
        switch (repeatMode) {
            case 0:
                return windowIndex == getLastWindowIndex(shuffleModeEnabled)
                        ? -1
                        : windowIndex + 1;
            case 1:
                return windowIndex;
            case 2:
                // Repeat mode 2 wraps from the last window back to the first, so the result is -1
                // only when the timeline is empty.
                return windowIndex == getLastWindowIndex(shuffleModeEnabled)
                        ? getFirstWindowIndex(shuffleModeEnabled)
                        : windowIndex + 1;
            default:
                // Any repeat mode other than 0, 1 or 2 is rejected.
                throw new IllegalStateException();
        }
    }

    /** Returns the index of the last window, or -1 if the timeline is empty. */
    public int getLastWindowIndex(boolean shuffleModeEnabled) {
        // For a timeline with 3 windows this returns 2. Shuffle mode is ignored in this default.
        return isEmpty() ? -1 : getWindowCount() - 1;
    }

    /** Returns the index of the window before the window at the index of {@code windowIndex}. */
    public int getPreviousWindowIndex(int windowIndex) {
        // The first index is taken with shuffle off, so this steps back in plain index order.
        return windowIndex == getFirstWindowIndex(false) ? -1 : windowIndex - 1;
    }

    /** See {@link #getPeriodPositionUs(TimelineWindow, TimelinePeriod, int, long, long)}. */
    public final Pair<Object, Long> getPeriodPositionUs(
            TimelineWindow window, TimelinePeriod period, int windowIndex, long windowPositionUs) {
        // This passes a projection of 0, so the window's default position is not moved forward.
        Pair<Object, Long> pair = getPeriodPositionUs(
                window, period, windowIndex, windowPositionUs, /* defaultPositionProjectionUs= */ 0L);
        // Calling getClass on the pair fails with a NullPointerException if the pair is null.
        pair.getClass();
        return pair;
    }

    /**
     * Converts {@code (windowIndex, windowPositionUs)} to the corresponding {@code (periodUid,
     * periodPositionUs)}. The returned {@code periodPositionUs} is constrained to be non-negative and,
     * when the period's duration is known, less than that duration.
     *
     * @param window A window that will be used internally, which can be re-used by other methods.
     * @param period A period that will be used internally, which can be re-used by other methods.
     * @param windowIndex The window index.
     * @param windowPositionUs The window time, or the unset time to use the window's default start
     *     position.
     * @param defaultPositionProjectionUs A duration into the future that the populated window's
     *     default start position should be projected.
     * @return The corresponding (periodUid, periodPositionUs), or null when the unset time is passed
     *     and the window has no default start position.
     */
    public final Pair<Object, Long> getPeriodPositionUs(
            TimelineWindow window,
            TimelinePeriod period,
            int windowIndex,
            long windowPositionUs,
            long defaultPositionProjectionUs) {
        // windowIndex must lie in [0, getWindowCount()), otherwise the check fails before any
        // lookup.
        Assertions.checkIndex(windowIndex, getWindowCount());
        getWindow(windowIndex, window, defaultPositionProjectionUs);
        // -9223372036854775807L marks an unset time: start at the window's default position. A
        // window with no default position gives no period position, so the result is null.
        if (windowPositionUs == -9223372036854775807L) {
            windowPositionUs = window.defaultPositionUs;
            if (windowPositionUs == -9223372036854775807L) {
                return null;
            }
        }
        int periodIndex = window.firstPeriodIndex;
        getPeriod(periodIndex, period, false);
        // The scan moves through the window's periods from first to last. It stops at the period
        // that starts at the position, or before the next period that starts after it, and it
        // never passes lastPeriodIndex.
        while (periodIndex < window.lastPeriodIndex) {
            if (period.positionInWindowUs == windowPositionUs) {
                break;
            }
            if (getPeriod(periodIndex + 1, period, false).positionInWindowUs > windowPositionUs) {
                break;
            }
            periodIndex++;
        }
        // The chosen period is filled again, this time with ids, so that its uid can be returned.
        getPeriod(periodIndex, period, true);
        // Window time becomes period time by taking off where the period starts in the window.
        windowPositionUs -= period.positionInWindowUs;
        long periodDurationUs = period.durationUs;
        long periodDefinedDurationUs;
        if (periodDurationUs == -9223372036854775807L) {
            // The duration is unknown. Use the requested position as if it were within the period's duration.
            periodDefinedDurationUs = windowPositionUs;
        } else {
            // Limit the requested position to the known duration.
            periodDefinedDurationUs = Math.min(windowPositionUs, periodDurationUs - 1);
        }
        // Negative results are clamped to 0. With duration 5000 and a request of 8000, the result
        // is min(8000, 4999) = 4999.
        periodDefinedDurationUs = Math.max(0L, periodDefinedDurationUs);
        Object uid = period.uid;
        // The uid must be non-null. The getClass call throws on a null uid.
        uid.getClass();
        return Pair.create(uid, periodDefinedDurationUs);
    }

    /**
     * Returns the {@link TimelinePeriod} corresponding to a given {@code uid}, populated with its ids.
     *
     * @param uid The uid of the period.
     * @param period A {@link TimelinePeriod} to be populated.
     * @return The populated {@link TimelinePeriod}, for convenience.
     */
    public TimelinePeriod getPeriodByUid(Object uid, TimelinePeriod period) {
        // Lookup by uid goes through the index, so the uid must be known to getIndexOfPeriod.
        return getPeriod(getIndexOfPeriod(uid), period, true);
    }

    /** Returns whether the timeline has no windows. */
    public final boolean isEmpty() {
        // Emptiness depends only on windows, so a timeline with periods but no windows still
        // counts as empty.
        return getWindowCount() == 0;
    }

    /**
     * Returns the index of the period identified by its unique {@code uid}.
     *
     * @param uid A unique identifier for a period.
     * @return The index of the period.
     */
    public abstract int getIndexOfPeriod(Object uid);

    public abstract int getPeriodCount();

    public abstract int getWindowCount();

    /**
     * Populates a {@link TimelinePeriod} with data for the period at the specified index.
     *
     * @param periodIndex The index of the period.
     * @param period The {@link TimelinePeriod} to populate.
     * @param setIds Whether the period's ids should be populated.
     * @return The populated {@link TimelinePeriod}, for convenience.
     */
    public abstract TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds);

    /**
     * Populates a {@link TimelineWindow} with data for the window at the specified index.
     *
     * @param windowIndex The index of the window.
     * @param window The {@link TimelineWindow} to populate.
     * @param defaultPositionProjectionUs A duration to project the default position forwards.
     * @return The populated {@link TimelineWindow}, for convenience.
     */
    public abstract TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs);

    /**
     * Returns the unique id associated with the period at the specified index.
     *
     * @param periodIndex The index of the period.
     * @return The unique id of the period.
     */
    public abstract Object getUidOfPeriod(int periodIndex);
}
