/*
 * Shows the result of a scratch card. onCreate reads the card text from the intent. The four-line
 * losing text hides the collect button and chip count; a win adds 15 hidden coin images to the
 * root layout. Collecting parses the text, adds it to the chips and flies the coins in staggered
 * order. The last coin to land, or a tap on the close icon, sends a message with arg1 1001 to
 * ScratchCard's handler if it is set, and then finishes.
 */
package com.selnozo.quavonia;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import app.binding.CoinDialogBase;

import com.utils.PreferenceManager;

import java.util.Objects;

public class ScratchWon extends BaseAd implements View.OnClickListener {
	public long wonAmount = 0;
	/**
	 * These defaults stay when the intent has no extra. The screen then shows "0" with collect
	 * visible, and collecting adds 0 chips.
	 */
	public String wonAmountText = "0";
	public String messageText = "";
	public int resultVisibility = View.VISIBLE;
	/**
	 * coinViews is filled only on a win. The collect path relies on the collect button being
	 * hidden on a loss.
	 */
	public ImageView coinViews[] = new ImageView[15];
	public int coinCount = 15;
	public int coinIconSize;
	public CoinDialogBase binding;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v == binding.closeIcon) {
			if (ScratchCard.handler != null) {
				Message msg = new Message();
				msg.arg1 = 1001;
				ScratchCard.handler.sendMessage(msg);
			}
			finish();
		} else if (v == binding.collectButton) {
			// A winning card's text is a number from 0 to 9999, so parseInt succeeds; "4521" adds
			// 4521 chips.
			wonAmount = Integer.parseInt(wonAmountText);
			// Close and collect are disabled before the flight, so the chips cannot be added twice
			// or the screen closed mid-animation.
			binding.closeIcon.setClickable(false);
			binding.closeIcon.setAlpha(0.5f);
			binding.collectButton.setEnabled(false);
			PreferenceManager.setChips(PreferenceManager.getChips() + wonAmount);
			binding.coinStoreText.setText(String.format("%s", PreferenceManager.getChips()));
			// The coins fly from the collect button to the chip count.
			int startTop = binding.collectButton.getTop();
			int startLeft = binding.collectButton.getLeft();
			int endTop = binding.coinStoreText.getTop();
			int endLeft = binding.coinStoreText.getLeft();

			for (int i = 0; i < coinCount; i++) {
				// TranslateAnimation values are offsets from each coin's own position. The
				// button's and the chip text's left and top within their parent serve as those
				// offsets.
				TranslateAnimation coinMove = new TranslateAnimation(startLeft, endLeft, startTop, endTop);
				coinMove.setDuration(1000);
				// Starts are 70 ms apart, so the 15th coin starts at 980 ms and lands at 1980 ms.
				coinMove.setStartOffset(i * 70);
				coinViews[i].setVisibility(View.VISIBLE);
				coinViews[i].startAnimation(coinMove);
				final int position = i;
				coinMove.setAnimationListener(new TranslateAnimation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation coinAnimation) {
					}

					@Override
					public void onAnimationRepeat(Animation coinAnimation) {
					}

					@Override
					public void onAnimationEnd(Animation coinAnimation) {
						// Every landed coin is removed from the layout. Only position coinCount-1
						// ends the screen.
						binding.rootLayout.removeView(coinViews[position]);
						if (position == (coinCount - 1)) {
							if (ScratchCard.handler != null) {
								Message msg = new Message();
								msg.arg1 = 1001;
								ScratchCard.handler.sendMessage(msg);
							}
							finish();
						}
					}
				});
			}
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		binding = DataBindingUtil.inflate(layoutInflater, R.layout.scratchwon, null, false, null);
		setContentView(binding.getRoot());

		if (getIntent().hasExtra("getscratchcoins") ) {
			wonAmountText = Objects.requireNonNull(getIntent().getStringExtra("getscratchcoins"));
			Log.e("Constraints", "onCreate: " + wonAmountText);
			// The comparison matches the exact losing text ScratchCard writes on its losing card.
			if(wonAmountText.equalsIgnoreCase("Better\nLuck\nNext\nTime")){
				messageText = "Better Luck Next Time";
				resultVisibility = View.INVISIBLE;
			}else{
				messageText = "Congratulations";
				resultVisibility = View.VISIBLE;
			}
		}
		binding.coinStoreText.setText(String.format("%s",PreferenceManager.getChips()));
		binding.titleText.setText(messageText);
		binding.messageText.setText(wonAmountText);
		binding.coinStoreText.setVisibility(resultVisibility);
		binding.collectButton.setVisibility(resultVisibility);
		binding.collectButton.setText("Collect");
		binding.collectButton.setOnClickListener(this);
		binding.closeIcon.setOnClickListener(this);

		if(!wonAmountText.equalsIgnoreCase("Better\nLuck\nNext\nTime")){
			ConstraintLayout.LayoutParams params;
			// The coin size comes from a dimension resource, already converted to pixels.
			coinIconSize = (int)getResources().getDimension(R.dimen._23sdp);
			for (int i = 0; i < coinCount; i++) {
				coinViews[i] = new ImageView(getApplicationContext());
				params = new ConstraintLayout.LayoutParams(coinIconSize, coinIconSize);
				coinViews[i].setLayoutParams(params);
				coinViews[i].setImageResource(R.drawable.coinicon);
				coinViews[i].setVisibility(View.INVISIBLE);
				binding.rootLayout.addView(coinViews[i]);
			}
		}
	}
}
