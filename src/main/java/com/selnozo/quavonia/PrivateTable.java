/*
 * Lets the player set up a private table: a seek bar picks the bet, radio buttons pick mode and
 * target points, and a create button starts the game. The bet lives in tableChips, written only by
 * computeBet and read by onClickAction, so the last computed bet is the one used. Creating a table
 * replaces the helper's player list with one GameSettings entry and opens Playing at position 0.
 */
package com.selnozo.quavonia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import app.binding.PrivateTableBindingBase;

import app.quavonia.callbacks.PrivateTableModeListener;

import com.utils.PreferenceManager;

import model.GameSettings;

import model.ClickAction;
import model.ModeViewModel;

import app.sound.QuavoniaHelper;

public class PrivateTable extends BaseAd implements ClickAction {

  public PrivateTableBindingBase binding;
  public ModeViewModel tableSettings = new ModeViewModel();
  public QuavoniaHelper gameManager = QuavoniaHelper.getInstance();
  /**
   * Starts at 4, matching the points radio button checked in onCreate.
   */
  public int targetPoints = 4;
  public long tableChips;

  /**
   * Takes progress percent of half the chip balance, capped at 1,000,000, with 0 treated as 1. It
   * then rounds down by digit count and raises anything below 500 to 500. Example: 123,456 chips
   * give a limit of 61,728, and 617 times 20 is 12,340, five digits, rounded to 12,300. 3,000,000
   * chips cap at 1,000,000, giving 10,000 times 20, or 200,000, which has six digits and stays
   * 200,000.
   */
  public final long computeBet(int progress) {
    if (progress == 0) {
      progress = 1;
    }
    long currentLimit = PreferenceManager.getChips() / 2;
    if (currentLimit > 1_000_000L) {
      currentLimit = 1_000_000;
    }
    tableChips = (currentLimit / 100) * progress;
    String roundedBet = String.valueOf(tableChips);
    // Only the string is raised to 500 here; tableChips takes that value when the string is parsed
    // at the end.
    if (tableChips < 500) {
      roundedBet = "500";
    }
    if (roundedBet.length() <= 5) {
      roundedBet = roundedBet.substring(0, roundedBet.length() - 2);
      roundedBet += "00";
    } else if (roundedBet.length() <= 7) {
      roundedBet = roundedBet.substring(0, roundedBet.length() - 3);
      roundedBet += "000";
    } else {
      roundedBet = roundedBet.substring(0, roundedBet.length() - 5);
      roundedBet += "00000";
    }
    tableChips = Long.parseLong(roundedBet);
    return tableChips;
  }

  @Override
  public void onClickAction(View view) {
    gameManager.animateView(view);
    int id = view.getId();
    if (id == R.id.close) {
      finish();
    } else if (id == R.id.createtable) {
      // The balance must cover twice the bet, which is also the table's minChips below.
      if (tableChips * 2 > PreferenceManager.getChips()) {
        gameManager.showAlertDialog(PrivateTable.this, getApplicationContext()
                .getResources()
                .getString(R.string.out_of_chips),
            getApplicationContext().getResources().getString(R.string.buy_chips_msg),
            getApplicationContext().getResources().getString(R.string.buy_now), "", false, true,
            false, true);
      } else {
        gameManager.playerList.clear();
        gameManager.defaultChips = tableChips;
        if (tableSettings.mode.equals("whistmode")) {
          QuavoniaHelper.isWhistMode = true;
          gameManager.gameMode = "whistmode";
        } else {
          QuavoniaHelper.isWhistMode = false;
          gameManager.gameMode = "bidwhistmode";
        }
        GameSettings privateTable = new GameSettings();
        privateTable.name = "TABLE 1";
        privateTable.chips = gameManager.defaultChips;
        privateTable.points = targetPoints;
        privateTable.minChips = gameManager.defaultChips * 2;

        gameManager.playerList.add(privateTable);
        PreferenceManager.setStartChips(PreferenceManager.getChips());
        Intent i = new Intent(getApplicationContext(), Playing.class);
        i.putExtra("tablePosition", 0);
        startActivity(i);
        finish();
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.privatetable);
    binding.setModel(tableSettings);
    binding.setClickHandler(this);
    // Progress is set before the listener is attached, so the initial bet is computed directly on
    // the next line.
    binding.betSeekBar.setProgress(20);
    tableSettings.bet = String.valueOf(computeBet(20));
    tableSettings.notifyPropertyChanged(1);
    binding.modeBidWhistRadio.setChecked(true);
    binding.pointRadio4.setChecked(true);
    binding.betSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(final SeekBar seekBar, final int i, final boolean b) {
        tableSettings.bet = String.valueOf(computeBet(seekBar.getProgress()));
        tableSettings.notifyPropertyChanged(1);
      }

      @Override
      public void onStartTrackingTouch(final SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(final SeekBar seekBar) {

      }
    });
    binding.setCheckedListener(new PrivateTableModeListener(this));
  }
}
