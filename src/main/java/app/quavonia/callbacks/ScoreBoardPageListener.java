package app.quavonia.callbacks;

import androidx.viewpager.widget.ViewPager;

import com.selnozo.quavonia.ScoreBoard;

/**
 * Keeps the score board's page index, nav buttons and round title in step with the pager.
 */
public class ScoreBoardPageListener implements ViewPager.h_2 {
    public final ScoreBoard scoreBoard;

    public ScoreBoardPageListener(ScoreBoard scoreBoard2) {
        this.scoreBoard = scoreBoard2;
    }

    @Override // androidx.viewpager.widget.ViewPager.h_2
    public void a(int i, float f, int i2) {
        ScoreBoard scoreBoard2 = this.scoreBoard;
        // Runs on every scroll callback, so the nav buttons follow the page under the scroll
        // position.
        scoreBoard2.pageIndex = i;
        scoreBoard2.updateNavButtons();
    }

    @Override // androidx.viewpager.widget.ViewPager.h_2
    public void c(int i) {
        // Pages are zero-based while round titles start at 1; page 0 shows "Round 1".
        this.scoreBoard.roundText.setText(String.format("Round %s", String.valueOf(i + 1)));
        ScoreBoard scoreBoard2 = this.scoreBoard;
        // Assumes rounds has an entry for every page index.
        scoreBoard2.currentRound = scoreBoard2.rounds.get(i);
    }

    @Override // androidx.viewpager.widget.ViewPager.h_2
    public void b(int i) {
    }
}
