/*
 * Runs when the remote config task completes and logs either the fetched or the local values. It
 * then copies five boolean ad flags from remoteConfig into the dashboard's gameConfig. The flags
 * are read whether or not the task succeeded, so on failure they take whatever values remoteConfig
 * already holds. The interstitial ad loads only when admobAdsStart is true.
 */
package app.quavonia.callbacks;

import android.util.Log;

import com.selnozo.quavonia.DashBoard;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class RemoteConfigCompleteListener implements OnCompleteListener<Boolean> {
    public final DashBoard dashBoard;

    public RemoteConfigCompleteListener(DashBoard dashBoard) {
        this.dashBoard = dashBoard;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // Only the log labels and keys depend on success; the flag reads below run either way.
        if (task.isSuccessful()) {
            Log.e(dashBoard.tag, "onComplete Admob Banner: " + dashBoard.remoteConfig.getString("AdmobBannerStart"));
            Log.e(dashBoard.tag, "onComplete Admob Interstitial: " + dashBoard.remoteConfig.getString("AdmobAdsStart"));
        } else {
            Log.e(dashBoard.tag, "onComplete Local Admob Banner: " + dashBoard.remoteConfig.getString("AdmobBannerAds"));
            Log.e(dashBoard.tag, "onComplete Local Admob Interstitial: " + dashBoard.remoteConfig.getString("AdmobAdsStart"));
        }
        // Retrieve the value from Firebase
        dashBoard.gameConfig.admobBannerStart = dashBoard.remoteConfig.getBoolean("AdmobBannerStart");
        Log.e(dashBoard.tag, "Firebase remote after Admob Banner>> " + dashBoard.gameConfig.admobBannerStart);

        // admobAdsStart is read into gameConfig first, and the check at the end relies on it.
        dashBoard.gameConfig.admobAdsStart = dashBoard.remoteConfig.getBoolean("AdmobAdsStart");
        Log.e(dashBoard.tag, "Firebase remote after Admob Interstitial>> " + dashBoard.gameConfig.admobAdsStart);

        dashBoard.gameConfig.admobInterstitialPlaynow = dashBoard.remoteConfig.getBoolean("AdmobInterstitialPlaynowBtn");
        Log.e(dashBoard.tag, "Firebase remote after Admob Interstitial Playnowbtn >> " + dashBoard.gameConfig.admobInterstitialPlaynow);

        dashBoard.gameConfig.admobInterstitialWinner = dashBoard.remoteConfig.getBoolean("AdmobInterstitialWinner");
        Log.e(dashBoard.tag, "Firebase remote after Admob Interstitial Winner >> " + dashBoard.gameConfig.admobInterstitialWinner);

        dashBoard.gameConfig.admobInterstitialMiniGame = dashBoard.remoteConfig.getBoolean("AdmobInterstitialMiniGameBtn");
        Log.e(dashBoard.tag, "Firebase remote after Admob Interstitial MiniGameBtn >> " + dashBoard.gameConfig.admobInterstitialMiniGame);

        // The interstitial ad loads only when the flag just read is true; otherwise nothing more
        // happens.
        if (dashBoard.gameConfig.admobAdsStart) {
            dashBoard.loadInterstitialAd(); // Only load if enabled
            Log.e(dashBoard.tag, "Firebase remote after Admob Interstitial True >> " + dashBoard.gameConfig.admobAdsStart);
        }
    }
}
