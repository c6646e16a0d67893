/*
 * Runs a three-card scratch game. startNewGame deals two distinct random prize numbers and a "0"
 * losing card in shuffled order. The first card scratched through onReveal decides the result, and
 * its text is passed to ScratchWon. A tap on the collect button deals a game and then either
 * charges 2 coins through chargeCoins after a short slide or shows an out-of-coins dialog.
 * onCreate sets the static handler and finish clears it, so ScratchWon reaches this screen only
 * while the handler is set.
 */
package com.selnozo.quavonia;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.binding.ScratchCardDialogBase;
import app.sound.QuavoniaHelper;
import app.quavonia.callbacks.ClickActionListener;
import app.quavonia.callbacks.ImagePickOrStoreClickListener;
import app.quavonia.callbacks.ScratchCardRestartCallback;

import com.utils.PreferenceManager;
import com.utils.ScratchTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class ScratchCard extends BaseAd implements ScratchTextView.RevealListener, View.OnClickListener
{

    /**
     * cardCount sizes both view arrays when the object is built, so changing it later would not
     * resize them. The layout must also define a matching scratchcardN and covercardN id for each
     * card.
     */
    public int cardCount = 3;
    public ScratchTextView scratchViews[] = new ScratchTextView[cardCount];
    public ScratchCardDialogBase binding;
    /**
     * revealed and gameStarted gate onReveal together: a reveal counts only after startNewGame
     * sets gameStarted, and only until the first reveal sets revealed.
     */
    public boolean revealed = false;
	public String revealedText = "";
	public QuavoniaHelper dialogManager;
    public boolean canPay;
    public TextView payCoinText;
    public TextView coinsText;
    /**
     * Static so ScratchWon can send to it. onCreate sets it and finish clears it, so it is null
     * whenever this screen is not open.
     */
    public static Handler handler;
    public ImageView coverViews[] = new ImageView[cardCount];
	public boolean gameStarted = false;
    public Dialog outOfCoinsDialog;

    public ScratchCard() {
        QuavoniaHelper.getInstance();
        // canPay starts true, so the first chargeCoins run deducts coins.
        canPay = true;
		dialogManager = QuavoniaHelper.getInstance();
	}
	
    /**
     * Walks every card. The scratched one supplies revealedText, and every other card has its text
     * emptied as well as being covered, so its prize cannot be read afterwards.
     */
    @Override
    public void onReveal(ScratchTextView tv, float percent) 
    {
    	// Only the first scratched card counts; the others are covered again.
    	if (!revealed && gameStarted) 
		{
			revealed = true;
	    	for (int i=0; i<cardCount; i++)
	    	{
				if (tv == scratchViews[i])
				{
					revealedText = (String) scratchViews[i].getText();
				}
				else
				{
					coverViews[i].setVisibility(View.VISIBLE);
					scratchViews[i].setVisibility(View.INVISIBLE);
					scratchViews[i].setText("");
				}
	    	}
			// The extra carries the card text exactly as shown, for example "4521" or the
			// four-line losing text. ScratchWon matches the losing text and parses a win as a
			// number.
			startActivity(new Intent(this, ScratchWon.class).putExtra("getscratchcoins", revealedText));
		}
    }
    
    public final void bindViews()
    {
    	for (int i=0; i<cardCount; i++)
    	{
    		// Ids are found by name, so for i = 0 the lookups are scratchcard1 and covercard1. A
    		// missing id yields 0 and a null view, which then fails at setRevealListener. This
    		// method must run after the content view is set.
    		scratchViews[i] = findViewById(getResources().getIdentifier("scratchcard"+(i+1), "id", getPackageName()));
    		coverViews[i] = findViewById(getResources().getIdentifier("covercard"+(i+1), "id", getPackageName()));
    		scratchViews[i].setRevealListener(this);
    	}	
    }
    
    public final void startNewGame()
    {
        Random r = new Random();
        int stillDrawing = 1;
        ArrayList<String> scratchList = new ArrayList<String>();
        // Distinct prizes for all cards but one
        while (stillDrawing != 0)
        {
        		// Prizes range from 0 to 9999 and are kept as strings. A repeat is skipped and
        		// drawing continues until cardCount-1 distinct values exist, which is 2 for three
        		// cards.
        		int prize = r.nextInt(10000);
        		if(!scratchList.contains(String.valueOf(prize)))
            		scratchList.add(String.valueOf(prize));
            if (scratchList.size()==cardCount-1)
            {
            	stillDrawing = 0;
            }
        }
		// Resetting both flags lets the new game accept exactly one reveal.
		gameStarted = true;
		revealed = false;
		// "0" marks the losing card
		scratchList.add("0");
    	// The shuffle puts the losing card at a random position among the cards.
    	Collections.shuffle(scratchList);
    	for (int i=0; i<cardCount; i++)
    	{
    		// Each card is uncovered and given its text and plain background, ready to be
    		// scratched.
    		coverViews[i].setVisibility(View.GONE);
			scratchViews[i].setVisibility(View.VISIBLE);
    		String cardText = scratchList.get(i);
			if(scratchList.get(i).equals("0")){
				cardText = "Better\nLuck\nNext\nTime";
			}
    		scratchViews[i].setText(cardText);
			scratchViews[i].setBackgroundResource(R.color.colorPrimary);
    	}
        binding.titleText.setText(R.string.start_game_msg);
		binding.titleText.setVisibility(View.VISIBLE);
		binding.collectButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Slides the view 200 pixels down over one second. At the end it hides the view and resets its
     * offset. When canPay is set, it hides the collect button and takes 2 coins, so 7 becomes 5.
     */
    public void chargeCoins(final View view) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator move = ObjectAnimator.ofFloat(view,
                "translationY", 200);
        move.setDuration(1000);
        move.start();
        move.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                view.setVisibility(View.INVISIBLE);
                view.setTranslationY(0);
                // Only the end of the slide charges coins, so the charge lands one second after
                // the tap.
                if (canPay == true) {
                    Log.e("1", "pay");
                    binding.collectButton.setClickable(false);
                    binding.collectButton.setVisibility(View.INVISIBLE);
					// Coins are read and written back with no lower bound; a game starts only with
					// 2 coins or more.
					PreferenceManager.setCoins(PreferenceManager.getCoins() - 2);
                    coinsText.setText(String.format("%s", PreferenceManager.getCoins()));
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

	@Override
	public void finish() {
		super.finish();
		// Clearing the static handler makes ScratchWon's null checks skip sending once this screen
		// is finishing.
		if (handler!=null)
		{
			handler = null;
		}
	
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();		
	}
	
    @Override
    public void onClick(View v) 
    {
        if (v == binding.closeIcon)
        {
            finish();
        }
		else if (v == binding.collectButton)
        {

            // The first deal happens before the coin balance is checked, so the cards are dealt
            // even when the dialog follows.
            startNewGame();
			binding.collectButton.setVisibility(View.INVISIBLE);
            // The coin check runs after the first deal; with 2 coins or more, startNewGame runs
            // a second time below.
            if (PreferenceManager.getCoins() < 2) {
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

                ok.setOnClickListener(new ImagePickOrStoreClickListener(this, 1));

                // The dialog is shown only while this screen is not finishing.
                if (!isFinishing()) {
					dialogManager.showDialogSafely(this, outOfCoinsDialog);
                }
                close.setOnClickListener(new ClickActionListener(this, 1));

            } else {
                startNewGame();
				Log.e("setOnClickListener", "btnpay");
                // canPay is set right before chargeCoins so that its end callback deducts the 2
                // coins.
                canPay = true;
                binding.collectButton.setClickable(false);
                chargeCoins(payCoinText);
            }

        }
    }
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The data-binding layout must become the content view before any findViewById or
        // bindViews call, since those calls search it.
        binding = DataBindingUtil.inflate(inflater, R.layout.scratchcard, null, false, null);
        setContentView(binding.getRoot());

        TextView coinStoreText = findViewById(R.id.scratchcoinstore);
        coinsText = findViewById(R.id.scratchcoinstore2);
    	TextView message = findViewById(R.id.message);
		// messageText shows the coin balance at the moment the screen opens.
		binding.messageText.setText(String.format("%s", PreferenceManager.getCoins()));
    	binding.closeIcon.setOnClickListener(this);
    	binding.collectButton.setOnClickListener(this);

        payCoinText = findViewById(R.id.paycoin);

    	bindViews();
        // The handler is created last, after every card view is bound.
        handler = new Handler(new ScratchCardRestartCallback(this));
    }
}
