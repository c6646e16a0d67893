package app.quavonia.callbacks;

import androidx.viewpager.widget.ViewPager;

import com.selnozo.quavonia.ScoreBoard;

/**
 * Keeps the score board's page index, nav buttons and round title in step with the pager.
 */
public class ScoreBoardPageListener implements ViewPager.OnPageChangeListener {
    public final ScoreBoard scoreBoard;

    public ScoreBoardPageListener(ScoreBoard scoreBoard2) {
        this.scoreBoard = scoreBoard2;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrolled(int i, float f, int i2) {
        ScoreBoard scoreBoard2 = this.scoreBoard;
        // Runs on every scroll callback, so the nav buttons follow the page under the scroll
        // position.
        scoreBoard2.pageIndex = i;
        scoreBoard2.updateNavButtons();
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int i) {
        // Pages are zero-based while round titles start at 1; page 0 shows "Round 1".
        this.scoreBoard.tv_round.setText(String.format("Round %s", String.valueOf(i + 1)));
        ScoreBoard scoreBoard2 = this.scoreBoard;
        // Assumes rounds has an entry for every page index.
        scoreBoard2.currentRound = scoreBoard2.arrRoundResult.get(i);
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int i) {
    }
}
