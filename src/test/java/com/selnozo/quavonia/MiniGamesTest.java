/*
 * Reaches MiniGames from the dashboard through the Screens helpers. It checks that each button
 * starts its screen and then exercises the chip-to-diamond conversion. The conversion screen shows
 * the chip cost of the typed diamonds as it changes. Convert either moves chips into diamonds or
 * shows a not-enough-chips message, and MiniGames shows the diamond count again on resume.
 */
package com.selnozo.quavonia;

import static com.selnozo.quavonia.Screens.dialogText;
import static com.selnozo.quavonia.Screens.follow;
import static com.selnozo.quavonia.Screens.fromDashBoard;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MiniGamesTest {

    @Test
    public void miniGamesOpenTheThreeGames() {
        MiniGames miniGames = fromDashBoard(R.id.minigamesbtn, MiniGames.class);
        miniGames.findViewById(R.id.spinnerbtn).performClick();
        follow(miniGames, Spinner.class);
        miniGames.findViewById(R.id.scratchcardbtn).performClick();
        follow(miniGames, ScratchCard.class);
        miniGames.findViewById(R.id.dimondstorebtn).performClick();
        follow(miniGames, ConvertChipsToDiamond.class);
    }

    @Test
    public void diamondsTypedAreBoughtWithChipsAndCounted() {
        MiniGames miniGames = fromDashBoard(R.id.minigamesbtn, MiniGames.class);
        miniGames.findViewById(R.id.dimondstorebtn).performClick();
        ConvertChipsToDiamond convert = follow(miniGames, ConvertChipsToDiamond.class);
        ((EditText) convert.findViewById(R.id.edtDiamond)).setText("3");
        // Three diamonds at 1,000 chips each show a cost of 3,000.
        assertEquals("3000", ((TextView) convert.findViewById(R.id.Chips)).getText().toString());
        convert.findViewById(R.id.Convert).performClick();
        // From the 5,000 starting chips the refusal test also finds, 3,000 are spent, leaving
        // 2,000.
        assertEquals(2000, PreferenceManager.getChips());
        assertEquals(3, PreferenceManager.getDiamonds());
        convert.findViewById(R.id.close).performClick();
        // onResume is called directly so MiniGames reads the diamond count again and shows 3 on
        // its button.
        miniGames.onResume();
        assertEquals("3", ((TextView) miniGames.findViewById(R.id.dimondstorebtn)).getText().toString());
    }

    @Test
    public void diamondsBeyondTheChipsAreRefusedEvenPastTheIntRange() {
        MiniGames miniGames = fromDashBoard(R.id.minigamesbtn, MiniGames.class);
        miniGames.findViewById(R.id.dimondstorebtn).performClick();
        ConvertChipsToDiamond convert = follow(miniGames, ConvertChipsToDiamond.class);
        // 2,147,484 diamonds cost more chips than an int holds
        ((EditText) convert.findViewById(R.id.edtDiamond)).setText("2147484");
        // The shown cost, 2,147,484,000, is above an int's 2,147,483,647, so the figure has not
        // wrapped negative.
        assertEquals("2147484000", ((TextView) convert.findViewById(R.id.Chips)).getText().toString());
        convert.findViewById(R.id.Convert).performClick();
        assertEquals("You don't have enough chips..!", dialogText(android.R.id.message));
        // Refused: the 5,000 chips and zero diamonds are untouched.
        assertEquals(5000, PreferenceManager.getChips());
        assertEquals(0, PreferenceManager.getDiamonds());
        // the field takes nine digits at most
        ((EditText) convert.findViewById(R.id.edtDiamond)).setText("12345678901");
        // Eleven digits are typed and nine are kept, so the cost is 123,456,789 × 1,000.
        assertEquals("123456789000", ((TextView) convert.findViewById(R.id.Chips)).getText().toString());
    }
}
