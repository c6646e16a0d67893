/*
 * Shows how many chips a typed diamond amount costs, at 1000 chips per diamond, updating on every
 * keystroke. onCreate inflates the layout, hands the close and convert buttons to listener
 * objects, creates the alert builder that showAlert reuses, and attaches a text watcher. The
 * watcher stores the parsed amount in diamondCount and writes the chip total into chipsText.
 */
package com.selnozo.quavonia;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.quavonia.callbacks.NextClickListener;
import callbacks.OkClickListener;
import app.quavonia.callbacks.PassClickListener;

public class ConvertChipsToDiamond extends BaseAd {

  public EditText diamondInput;
  public TextView chipsText;
  public ImageView closeButton;
  /**
   * Last non-empty amount parsed from diamondInput; clearing the field does not reset it.
   */
  public int diamondCount;

  public AlertDialog.Builder alertBuilder;
  public Button convertButton;
  public static final int INITIAL_DIAMONDS;

  static {
    INITIAL_DIAMONDS = 0;
  }

  /**
   * Builds a modal dialog with a single OK button from alertBuilder, so it may only be called
   * after onCreate has created the builder.
   */
  public final void showAlert(String title, String message) {
    alertBuilder.setTitle(title)
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton("OK", OkClickListener.INSTANCE)
        .create()
        .show();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_convert_chips_to_diamond);
    TextView enterDiamondLabel = findViewById(R.id.enterDiamond);
    TextView chipsLabel = findViewById(R.id.txtChips);

    chipsText = findViewById(R.id.Chips);

    closeButton = findViewById(R.id.close);

    convertButton = findViewById(R.id.Convert);

    diamondInput = findViewById(R.id.edtDiamond);

    closeButton.setOnClickListener(new PassClickListener(this, 2));
    convertButton.setOnClickListener(new NextClickListener(this, 3));

    alertBuilder = new AlertDialog.Builder(this);

    diamondInput.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {

      }

      @SuppressLint("SetTextI18n") @Override public void onTextChanged(CharSequence s, int start, int before,
          int count) {
        // An empty field shows zero chips instead of parsing "", which would throw. Non-digit or
        // longer input is kept out by the field, which takes at most nine digits.
        if (s.length() != 0) {
          diamondCount = Integer.parseInt(String.valueOf(s));
          // The multiplication is done in long, so nine digits fit: 999999999 gives 999999999000
          // rather than wrapping an int, and typing 25 shows 25000.
          chipsText.setText(new StringBuilder("").append(diamondCount * 1000L).toString());
        } else {
          chipsText.setText("0");
        }

      }

      @Override public void afterTextChanged(Editable s) {

      }
    });
  }

  /**
   * Empty body, so the back key does nothing on this screen.
   */
  @Override public void onBackPressed() {
  }
}
