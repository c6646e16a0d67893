package com.selnozo.quavonia;

import android.content.Intent;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Goes on where the interstitial interrupted once it closes: the mini games open, or the score
 * board hands over to the next round (message 5862), as QuavoniaHelper.interstitialOrigin says. Then the
 * next ad is loaded.
 */
public class InterstitialContentCallback extends FullScreenContentCallback {
    public final DashBoard dashBoard;

    public InterstitialContentCallback(DashBoard dashBoard) {
        this.dashBoard = dashBoard;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // interstitialOrigin must not be null; equals is called on it.
        if (dashBoard.gameConfig.interstitialOrigin.equals("MiniGamesBtn")) {
            dashBoard.startActivity(new Intent(dashBoard.getApplicationContext(), MiniGames.class));
        } else if (dashBoard.gameConfig.interstitialOrigin.equals("ScoreBoardContinueBtn") && ScoreBoard.scoreHandler != null) {
            ScoreBoard.scoreHandler.sendEmptyMessage(5862);
        }
        // Runs after every dismissal, whatever the origin, so the next ad loads.
        dashBoard.loadInterstitialAd();
    }
}
