package callbacks;

import java.util.Comparator;

import model.UserState;

// Orders the players of a solo game for WinnerSolo: the highest total first.
public final class ScoreComparators {
    /**
     * b before a, so higher totals sort first; equal totals tie.
     */
    public static final Comparator<UserState> scoreComparator = (a, b) -> Integer.compare(b.total, a.total);
}
