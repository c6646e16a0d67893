/*
 * Runs a spinning prize wheel. A spin-button tap with at least 2 coins charges them through
 * chargeCoins and records the screen positions of two labels. After 500 ms it rotates the wheel
 * six turns plus a random sector's angle, and that same random index later picks the reward. A tap
 * on watchNowView runs animateCoins, which flies ten coins, credits the reward as the sixth lands
 * and restores buttons and labels as the last lands. The spin button and close button stay
 * disabled from the spin tap until that reset.
 */
package com.selnozo.quavonia;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.sound.SoundManager;
import app.sound.QuavoniaHelper;
import app.quavonia.callbacks.ActivityMessageCallback;
import app.quavonia.callbacks.ClickHandler;
import app.quavonia.callbacks.OrderClickListener;
import callbacks.SpinAnimationEndListener;

import com.utils.PreferenceManager;

import assets.AssetHelper;

import java.util.Random;

public class Spinner extends BaseAd implements View.OnClickListener {

    public ImageView spinnerImage;
    public FrameLayout chipsLayout;
    public TextView chipsBtnText;
    public TextView closeButton;
    public TextView coinAmountText;
    public TextView sectorRewardText;
    public TextView watchVideoText,watchNowView;
    public ImageView diamondIcon;
    public TextView spinnerText;
    public TextView chipsCountText;
    public Dialog outOfCoinsDialog;
    public TextView watchNowButton;

    public int[] chipsLocation = new int[2];
    public int[] spinnerLocation = new int[2];
	/**
	 * Index i pairs sectorAngles[i] with sectorRewards[i], so the two arrays must stay aligned.
	 * For example, index 2 stops at 60 degrees past six turns and pays 10000 chips.
	 */
	public int[] sectorAngles = {0, 30, 60, 90, 120, 150, 180, 210, 240, 270, 300, 330};
	public int[] sectorRewards = {1000, 3500, 10000, 8000, 5000, 7000, 2500, 6000, 2000, 4000, 1000, 3000};
	public int selectedSector = 0;
    public TextView payCoinText;
	public SoundManager soundManager;
	public QuavoniaHelper dialogManager;
	public QuavoniaHelper appHelper = QuavoniaHelper.getInstance();

    public boolean payEnabled = true;
    /**
     * Both arrays are sized 10 to match coinCount, which bounds every coin loop.
     */
    public TranslateAnimation coinAnimations[] = new TranslateAnimation[10];
    public ImageView coinViews[] = new ImageView[10];
    public int coinCount = 10;
    /**
     * Static and created when the class loads. In this class it only delays the spin start by 500
     * ms.
     */
    public static Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spinner);
		dialogManager = QuavoniaHelper.getInstance();
        new AssetHelper(this.getAssets());
        soundManager = SoundManager.getInstance();
        bindViews();
        new Handler(new ActivityMessageCallback(this, 1));

		chipsBtnText.setVisibility(View.VISIBLE);
		// On open, the button text shows the coin balance, not the chips.
		chipsBtnText.setText(QuavoniaHelper.formatCoins(PreferenceManager.getCoins()));
    }

    public final void bindViews() {
        chipsBtnText = findViewById(R.id.btn_chips);
        sectorRewardText = findViewById(R.id.chipsbtn1);
        watchNowButton = findViewById(R.id.watch_now);
        watchNowButton.setVisibility(View.VISIBLE);
        payCoinText = findViewById(R.id.paycoin);
        watchNowView = findViewById(R.id.watchnow);
        watchNowView.setVisibility(View.INVISIBLE);
        watchVideoText = findViewById(R.id.watchvideotxt);
        watchVideoText.setVisibility(View.INVISIBLE);
        diamondIcon = findViewById(R.id.diamondicon);
        diamondIcon.setVisibility(View.INVISIBLE);
        spinnerText = findViewById(R.id.spinnertxt);
        coinAmountText = findViewById(R.id.coinamttxt);
        chipsCountText = findViewById(R.id.chips);
        spinnerImage = findViewById(R.id.spinner);
        ImageView spinnerOuterImage = findViewById(R.id.spinner_outer);
        chipsLayout = findViewById(R.id.chips_layout);
        closeButton = findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);
        watchNowButton.setOnClickListener(this);
        watchNowView.setOnClickListener(this);

		// The ten coin views are created once here, added to chipsLayout as GONE and reused on
		// every spin.
		for (int i=0; i<coinCount; i++)
		{
			coinViews[i] = new ImageView(this);
			coinViews[i].setImageResource(R.drawable.coinicon);
			chipsLayout.addView(coinViews[i]);
			coinViews[i].setVisibility(View.GONE);
		}
    }
	
	public void animateCoins(final int sector) 
	{
		int startOffset;
		// All coins share one 50 by 50 layout, placed using the screen position of chipsCountText
		// as its margins.
		FrameLayout.LayoutParams params 
			= new FrameLayout.LayoutParams(50, 50);
		params.leftMargin = chipsLocation[0];
		params.topMargin = chipsLocation[1];
		startOffset = 400;
		for (int i=0; i<coinCount; i++)
		{
			coinViews[i].setLayoutParams(params);	
			// The destination offset is the spin label's position plus half of it, minus the
			// start. With spinnerLocation x 200 and chipsLocation x 100, the coin moves 200 + 100
			// - 100 = 200 pixels right.
			coinAnimations[i] = new TranslateAnimation(0,
					spinnerLocation[0] + spinnerLocation[0]/2 - chipsLocation[0],									 
					0,
					spinnerLocation[1] + spinnerLocation[1]/2 - chipsLocation[1]);
			// Without fill-after, each coin drops back to its start, but onAnimationEnd hides it
			// first.
			coinAnimations[i].setFillAfter(false);
			coinAnimations[i].setDuration(500);
			// Starts run 400, 440, and so on up to 760 ms, so the last coin lands at 1260 ms.
			coinAnimations[i].setStartOffset(startOffset);
			startOffset += 40;
		}
		for (int i=0; i<coinCount; i++)
		{
			coinViews[i].setVisibility(View.VISIBLE);
			coinViews[i].startAnimation(coinAnimations[i]);
			final int position = i;
			
			coinAnimations[i].setAnimationListener(new Animation.AnimationListener(){
				@Override
				public void onAnimationStart(Animation coinAnimation) {
					// The sound plays once per flight, when the first coin starts.
					if (position == 0)
					{
						soundManager.playTrumpSound();
					}
				}
				
				@Override
				public void onAnimationRepeat(Animation coinAnimation) {
				}
				
				@Override
				public void onAnimationEnd(Animation coinAnimation) {
					coinViews[position].setVisibility(View.GONE);
					// The reward is credited halfway through the coin flight; the last coin resets the screen
					if(position == coinCount/2)
					{
						// watchNowView is disabled from its tap until the last coin lands, so a spin's
						// reward is credited once.
						PreferenceManager.setChips(PreferenceManager.getChips() + sectorRewards[sector]);
						chipsBtnText.setText(QuavoniaHelper.formatCoins(PreferenceManager.getChips()));
					}	
					else
					{
						// Position 9 is the last coin; position 5 never reaches here because the
						// reward branch handles it.
						if(position == (coinCount-1))
						{
							// Clearing the wheel's animation drops its fill-after end angle, so
							// the wheel returns to its resting position.
							if(spinnerImage.getAnimation() != null)
							{
								spinnerImage.clearAnimation();
							}
							for(ImageView imageView:coinViews)
							{
								if(imageView.getAnimation() != null)
									imageView.clearAnimation();	
							}
							// These re-enable the controls that the spin tap disabled, ending the
							// lockout.
							watchNowButton.setEnabled(true);
							watchNowButton.setClickable(true);
							watchNowView.setEnabled(true);
							closeButton.setEnabled(true);
							watchNowView.setVisibility(View.INVISIBLE);
							watchVideoText.setVisibility(View.INVISIBLE);
							diamondIcon.setVisibility(View.INVISIBLE);
							sectorRewardText.setVisibility(View.INVISIBLE);
							chipsBtnText.setVisibility(View.VISIBLE);
							watchNowButton.setVisibility(View.VISIBLE);
							spinnerText.setVisibility(View.VISIBLE);
							coinAmountText.setVisibility(View.VISIBLE);
							// The button first shows chips after the reward, then shows coins here.
							chipsBtnText.setText(QuavoniaHelper.formatCoins(PreferenceManager.getCoins()));
						}
					}				
				}
			});			
		}			
	}  

    @Override
    public void onClick(View v) 
    {
        if (v == watchNowButton)
        {
			soundManager.playButtonSound();
            // A spin needs the 2 coins that chargeCoins charges later.
            if (PreferenceManager.getCoins() >= 2) {

				appHelper.animateView(v);
                soundManager.playButtonSound();
                payEnabled = true;
                watchNowButton.setClickable(false);
                chargeCoins(payCoinText);
                // These screen positions are captured now and read later by animateCoins.
                chipsBtnText.getLocationOnScreen(spinnerLocation);
                chipsCountText.getLocationOnScreen(chipsLocation);
                watchNowButton.setEnabled(false);
                closeButton.setEnabled(false);
                handler.postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        Random r = new Random();
                        // A value from 0 to 11 indexes both sectorAngles and sectorRewards, and it
                        // stays in selectedSector for the coin flight.
                        selectedSector = r.nextInt(12);
                        // six full turns, then stop on the chosen sector
                        RotateAnimation anim = new RotateAnimation(
                                0,
                                sectorAngles[selectedSector] + 360*6,
                                Animation.RELATIVE_TO_SELF,
                                0.5f,Animation.RELATIVE_TO_SELF,
                                0.5f
                        );
                        anim.setInterpolator(new AccelerateDecelerateInterpolator());
                        anim.setRepeatMode(0);
                        // Fill-after keeps the wheel at its final angle until animateCoins clears
                        // the animation.
                        anim.setFillAfter(true);
                        // The 7000 ms rotation eases in and out, so it slows to a stop on the
                        // chosen angle.
                        anim.setDuration(7000);
                        spinnerImage.startAnimation(anim);
                        anim.setAnimationListener(new SpinAnimationEndListener(Spinner.this));
                    }
                }, 500);
            } else {
                String text = getResources().getString(R.string.outofcoins1);
                outOfCoinsDialog = new Dialog(this, R.style.Theme_Transparent);
                outOfCoinsDialog.setContentView(R.layout.alert);
                ImageView close = outOfCoinsDialog.findViewById(R.id.close);
                TextView title = outOfCoinsDialog.findViewById(R.id.title);
                TextView message = outOfCoinsDialog.findViewById(R.id.message);
                TextView ok = outOfCoinsDialog.findViewById(R.id.button1);

                ok.setText(getResources().getString(R.string.BuyChips));

                title.setText("Out of Coins");
                message.setText(text);

                ok.setOnClickListener(new OrderClickListener(this, 2));

                // The dialog is built fresh on each tap and shown only while this screen is not
                // finishing.
                if (!isFinishing()) {
					dialogManager.showDialogSafely(this, outOfCoinsDialog);
                }
                close.setOnClickListener(new ClickHandler(this, 1));
            }
        }
		else if (v == watchNowView)
		{
			appHelper.animateView(v);
			soundManager.playButtonSound();
			watchNowView.setEnabled(false);
			// The flight pays out using selectedSector from the latest spin.
			animateCoins(selectedSector);
		}
		else if (v == closeButton)
        {
			soundManager.playButtonSound();
            finish();
        }
    }
    /**
     * Same behaviour as ScratchCard.chargeCoins: after a one-second slide, deducts 2 coins if
     * payEnabled and hides the spin button.
     */
    public void chargeCoins(final View costLabel) {
        costLabel.setVisibility(View.VISIBLE);
        ObjectAnimator move = ObjectAnimator.ofFloat(costLabel,
                "translationY", 200);
        move.setDuration(1000);
        move.start();
        move.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The label is hidden and its offset reset, so the next spin slides it from the
                // same starting place.
                costLabel.setVisibility(View.INVISIBLE);
                costLabel.setTranslationY(0);
                if (payEnabled == true) {
                    Log.e("1", "pay");
                    watchNowButton.setClickable(false);
                    watchNowButton.setVisibility(View.INVISIBLE);
					PreferenceManager.setCoins(PreferenceManager.getCoins() - 2);
                    // The button now shows the new coin count, for example 10 becomes 8.
                    chipsBtnText.setText(String.format("%s", PreferenceManager.getCoins()));
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

    }
}
