/*
 * Tracks page changes in a score board's ViewPager. While a page scrolls, it records the page
 * index and updates the navigation buttons. When a page is selected, it shows that round's number
 * and picks that round's result.
 */
package app.quavonia.callbacks;

import androidx.viewpager.widget.ViewPager;

import com.selnozo.quavonia.ScoreBoard;

public class ScoreBoardPageListener implements ViewPager.OnPageChangeListener {
    public final ScoreBoard scoreBoard;

    public ScoreBoardPageListener(ScoreBoard scoreBoard) {
        this.scoreBoard = scoreBoard;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        ScoreBoard scoreBoard2 = this.scoreBoard;
        // Called many times during a scroll, and position is the leftmost visible page, so
        // pageIndex follows it mid-swipe.
        scoreBoard2.pageIndex = position;
        scoreBoard2.updateNavButtons();
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        // Pages count from zero and rounds from one, so page 0 shows "Round 1".
        this.scoreBoard.tv_round.setText(String.format("Round %s", String.valueOf(position + 1)));
        ScoreBoard scoreBoard2 = this.scoreBoard;
        // Assumes arrRoundResult has an entry for every page index.
        scoreBoard2.currentRound = scoreBoard2.arrRoundResult.get(position);
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
    }
}
