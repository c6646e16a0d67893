/*
 * Plays the spinner mini game from the dashboard: a spin costs coins, and collect pays the reward
 * of the sector the wheel stops on. After collecting, the spin and close buttons must be usable
 * again. With no coins, an alert appears instead and leads to the Store.
 */
package com.selnozo.quavonia;

import static com.selnozo.quavonia.Screens.dialogText;
import static com.selnozo.quavonia.Screens.follow;
import static com.selnozo.quavonia.Screens.fromDashBoard;
import static com.selnozo.quavonia.Screens.later;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.sound.QuavoniaHelper;

@RunWith(RobolectricTestRunner.class)
public class SpinnerTest {

    static Spinner open() {
        MiniGames miniGames = fromDashBoard(R.id.minigamesbtn, MiniGames.class);
        miniGames.findViewById(R.id.spinnerbtn).performClick();
        return follow(miniGames, Spinner.class);
    }

    @Test
    public void aSpinCostsTwoCoinsAndCollectPaysTheSector() {
        Spinner spinner = open();
        spinner.findViewById(R.id.watch_now).performClick();
        // Eight seconds let the spin finish, after which the collect button is shown.
        later(8000);
        assertEquals(8, PreferenceManager.getCoins());
        View collect = spinner.findViewById(R.id.watchnow);
        assertEquals(View.VISIBLE, collect.getVisibility());
        // Reads the reward from the sector the spinner recorded, and expects the button label to
        // show that value formatted as coins.
        long reward = spinner.sectorRewards[spinner.selectedSector];
        assertEquals(QuavoniaHelper.formatCoins(reward), ((TextView) spinner.findViewById(R.id.chipsbtn1)).getText().toString());
        collect.performClick();
        later(2000);
        // The balance of 5000 chips grows by exactly that reward once the 2 s after collect have
        // passed.
        assertEquals(5000 + reward, PreferenceManager.getChips());
        assertTrue(spinner.findViewById(R.id.watch_now).isEnabled());
        assertTrue(spinner.findViewById(R.id.watch_now).isClickable());
        assertTrue(spinner.findViewById(R.id.btn_close).isEnabled());
    }

    @Test
    public void outOfCoinsTheAlertLeadsToTheStore() {
        PreferenceManager.init(org.robolectric.RuntimeEnvironment.getApplication());
        PreferenceManager.setCoins(0);
        Spinner spinner = open();
        spinner.findViewById(R.id.watch_now).performClick();
        assertEquals("Out of Coins", dialogText(R.id.title));
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        follow(spinner, Store.class);
        // Going to the Store charges nothing, so the balance stays at 0.
        assertEquals(0, PreferenceManager.getCoins());
    }
}
