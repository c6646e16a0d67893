/*
 * Menu screen linking to the spinner, scratch card and chips-to-diamond screens, with the diamond
 * balance shown on the store button. onCreate finds the four views and registers this activity as
 * the click listener for all of them. onClick tells them apart by reference, fades the clicked
 * view, logs a content-selected event, then opens the next screen with a right-to-left slide or
 * finishes. onResume re-reads the balance from PreferenceManager, so a value changed while another
 * screen was on top appears on return.
 */
package com.selnozo.quavonia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;

import com.utils.PreferenceManager;

import app.sound.QuavoniaHelper;

public class MiniGames extends BaseAd implements View.OnClickListener {

  public Button scratchCardButton, spinnerButton,
      diamondStoreButton;
  public ImageView closeButton;
  public QuavoniaHelper analytics = QuavoniaHelper.getInstance();
  /**
   * One animation instance, fading from full to half opacity, shared by every button.
   */
  public AlphaAnimation clickAnimation = new AlphaAnimation(1.0f, 0.5f);

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void onClick(View view) {
    if (view == spinnerButton) {
      spinnerButton.startAnimation(clickAnimation);
      analytics.logContentSelected("MINIGAMES", "ONCLICK", "SPINNERBTN");
      startActivity(new Intent(getApplicationContext(), Spinner.class));
      // overridePendingTransition must follow startActivity, since it applies to the transition
      // just requested.
      overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
    } else if (view == scratchCardButton) {
      scratchCardButton.startAnimation(clickAnimation);
      startActivity(new Intent(getApplicationContext(), ScratchCard.class));
      analytics.logContentSelected("MINIGAMES", "ONCLICK", "SCRATCHCARDBTN");
      overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
    } else if (view == closeButton) {
      closeButton.startAnimation(clickAnimation);
      analytics.logContentSelected("MINIGAMES", "ONCLICK", "CLOSE");
      finish();
    } else if (view == diamondStoreButton) {
      diamondStoreButton.startAnimation(clickAnimation);
      analytics.logContentSelected("MINIGAMES", "ONCLICK", "Dimondstorebtn");
      startActivity(new Intent(getApplicationContext(), ConvertChipsToDiamond.class));
      overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.minigames);
    scratchCardButton = findViewById(R.id.scratchcardbtn);
    scratchCardButton.setOnClickListener(this);
    spinnerButton = findViewById(R.id.spinnerbtn);
    spinnerButton.setOnClickListener(this);
    closeButton = findViewById(R.id.close);
    closeButton.setOnClickListener(this);

    diamondStoreButton = findViewById(R.id.dimondstorebtn);
    diamondStoreButton.setOnClickListener(this);

    // The balance is set here and again in onResume, which runs right after onCreate, so the label
    // is written twice on first start.
    diamondStoreButton.setText(String.format("%s", QuavoniaHelper.formatCoins(PreferenceManager.getDiamonds())));
  }

  @Override
  public void onResume() {
    super.onResume();
    diamondStoreButton.setText(String.format("%s", QuavoniaHelper.formatCoins(PreferenceManager.getDiamonds())));
  }
}
