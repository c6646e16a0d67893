/*
 * Runs the game's main dashboard screen. onCreate sets up analytics, ads and remote config (with
 * defaults read from an XML resource), then data binding, a 16:9 play-area size stored in the
 * shared QuavoniaHelper, image caching, Google sign-in and a one-time move of old database
 * statistics into preferences. Taps handled by onClickAction are debounced for one second and play
 * a sound. They then start games, open screens, share, send mail, show the leaderboard or toggle
 * settings. Starting a game picks the highest rank the chip count allows, stores one GameSettings
 * in the shared player list and opens Playing. Most state is shared through singletons and static
 * fields rather than kept per instance.
 */
package com.selnozo.quavonia;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.utils.MagicTextView;
import com.utils.PreferenceManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.binding.SettingsBinding;
import app.sound.AdState;
import app.sound.SoundManager;
import app.sound.QuavoniaHelper;
import app.quavonia.callbacks.RemoteConfigCompleteListener;
import app.quavonia.callbacks.ShareAppClickListener;
import app.quavonia.callbacks.ShareAppsAdapter;

import card.game.DatabaseHelper;

import model.GameSettings;

import model.CardGameState;
import model.ClickAction;
import model.PreferenceViewModel;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DashBoard extends BaseAd implements View.OnClickListener, ClickAction {
    /**
     * Static, so every DashBoard instance sees the same ad. It is set when a load succeeds and
     * reset to null when a load fails.
     */
    public static InterstitialAd interstitialAd;
    public SettingsBinding binding;
    public boolean imageLoaderInitialized = false;
    public DisplayImageOptions imageDisplayOptions;
    /**
     * Created in onCreate with the application context. It is static so other code can reach it
     * without a DashBoard reference.
     */
    @SuppressLint ("StaticFieldLeak") public static DatabaseHelper database;

    public QuavoniaHelper gameConfig;
    /**
     * Shared singleton whose failCount is reset to zero on every successful interstitial load and
     * increased by one on every failed load.
     */
    public AdState adState = AdState.getInstance();
    public GoogleSignInAccount account;
    public TextView emailView;
    public final String tag = getClass().getSimpleName();
    public CardGameState dashboardModel;
    public PreferenceViewModel preferenceModel;
    /**
     * Static handler that updates the e-mail label. finish sets it to null, so the delayed post
     * after silent sign-in checks for null before sending.
     */
    public static Handler handler;
    public MagicTextView versionView;
    public SoundManager soundManager;
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Timestamp from SystemClock.elapsedRealtime shared by onClick and onClickAction. A tap
     * accepted by either one blocks both for the next 1000 ms.
     */
    public long lastClickTime = 0;

    /**
     * Runs before onCreate, so it only touches singletons. It creates the shared
     * PreferenceViewModel on first use and reuses the existing one afterwards.
     */
    public DashBoard() {
        new Date();
        lastClickTime = 0;
        preferenceModel =
                        PreferenceViewModel.instance == null ? PreferenceViewModel.instance = new PreferenceViewModel() : PreferenceViewModel.instance;
        gameConfig = QuavoniaHelper.getInstance();
    }

    /**
     * Requests an interstitial asynchronously with the ad unit id from resources. Both callbacks
     * only update the static interstitialAd and adState.failCount. Showing the ad happens
     * elsewhere, in the mini games branch.
     */
    public void loadInterstitialAd () {
        AdRequest adRequest = new AdRequest.Builder().build();
        String id = getString(R.string.adMob_interstitial);
        InterstitialAd.load(this, id, adRequest, new InterstitialAdLoadCallback() {
            @Override public void onAdLoaded(InterstitialAd loadedAd) {
                adState.failCount = 0;
                interstitialAd = loadedAd;
                Log.i(tag, "Interstitial Admob onAdLoaded");
                // Full-screen events of this ad are handed to InterstitialContentCallback, which
                // keeps a reference to this activity.
                loadedAd.setFullScreenContentCallback(new InterstitialContentCallback(DashBoard.this));
            }

            @Override public void onAdFailedToLoad(LoadAdError loadAdError) {
                adState.failCount++;
                Log.i(tag, loadAdError.getMessage());
                interstitialAd = null;
                Log.i(tag, "Interstitial Admob onAdFailedToLoad");
            }
        });
    }

    /**
     * Chooses the table by chip count. It scans ranks from the last index down and takes the first
     * whose minimum times three is covered by the chips. Example: with chips 1600 and minimums
     * 100, 500, 2000, index 2 needs 6000 and fails, index 1 needs 1500 and passes, so rank 1 is
     * used. With no match it shows the out-of-chips dialog instead.
     */
    public void startQuavoniaGame(boolean quavonia) {
        QuavoniaHelper.isWhistMode = quavonia;
        gameConfig.gameMode = quavonia ? "whistmode" : "bidwhistmode";
        int userRank = -1;
        int i = gameConfig.rankNames.length - 1;
        for (; i >= 0; i--) {
            // The factor of three means the player must hold three times the table minimum to sit
            // at that rank.
            if (gameConfig.rankCoinsMin[i] * 3 <= PreferenceManager.getChips()) {
                userRank = i;
                break;
            }
        }
        if (userRank >= 0) {
            // The player list is cleared on every pass until the chosen rank is reached and the
            // loop breaks. The list therefore ends with exactly one entry, the chosen rank.
            for (int rankIndex = 0; rankIndex < gameConfig.rankNames.length; rankIndex++) {
                gameConfig.playerList.clear();
                GameSettings gameSettings = new GameSettings();
                if (userRank == rankIndex) {
                    gameSettings.chips = gameConfig.rankCoinsMin[rankIndex];
                    gameSettings.name = gameConfig.rankNames[rankIndex];
                    // Math.min clamps the index to the last element, so a rank beyond the end of
                    // rankPoints reuses the final value instead of throwing.
                    gameSettings.points = gameConfig.rankPoints[Math.min(rankIndex, gameConfig.rankPoints.length - 1)];
                    if (quavonia) {
                        // Quavonia tables take the rank's maximum chips as the mode value, while bid
                        // quavonia tables take the rank's bid quavonia value.
                        gameSettings.prize = gameConfig.rankCoinsMax[rankIndex];
                    } else {
                        // Uses the same clamping as the points lookup above, so a short prize
                        // table repeats its last prize for higher ranks.
                        gameSettings.prize = gameConfig.rankBidWhistPrizes[Math.min(rankIndex, gameConfig.rankBidWhistPrizes.length - 1)];
                    }
                    gameConfig.defaultChips = gameConfig.rankCoinsMin[rankIndex];
                    gameConfig.lastRankIndex = rankIndex;
                    gameConfig.playerList.add(gameSettings);
                    // Saves the chip count at the moment the game starts, before Playing is
                    // launched.
                    PreferenceManager.setStartChips(PreferenceManager.getChips());
                    Intent intent = new Intent(getApplicationContext(), Playing.class);
                    intent.putExtra("tablePosition", 0);
                    intent.putExtra("isSoloMode", false);
                    startActivity(intent);
                    break;
                }
            }
        } else {
            gameConfig.showAlertDialog(this, getApplicationContext().getResources()
                            .getString(R.string.out_of_chips), getApplicationContext().getResources()
                            .getString(R.string.buy_chips_msg),
                            getApplicationContext().getResources().getString(R.string.buy_now), "",
                            false, true, false, true);
        }
    }

    /**
     * Same rank selection as startQuavoniaGame, but it uses the bet level as the mode value and marks
     * the game as solo.
     */
    public final void startSoloGame(boolean quavonia) {
        // Unlike startQuavoniaGame, this path does not update gameConfig.lastRankIndex. Its intent
        // also carries isSoloMode true.
        QuavoniaHelper.isWhistMode = quavonia;
        gameConfig.gameMode = quavonia ? "whistmode" : "bidwhistmode";
        int userRank = -1;
        int i = gameConfig.rankNames.length - 1;
        for (; i >= 0; i--) {
            if (gameConfig.rankCoinsMin[i] * 3 <= PreferenceManager.getChips()) {
                userRank = i;
                break;
            }
        }
        if (userRank >= 0) {
            for (int rankIndex = 0; rankIndex < gameConfig.rankNames.length; rankIndex++) {
                gameConfig.playerList.clear();
                GameSettings gameSettings = new GameSettings();
                if (userRank == rankIndex) {
                    gameSettings.chips = gameConfig.rankCoinsMin[rankIndex];
                    gameSettings.name = gameConfig.rankNames[rankIndex];
                    gameSettings.points = gameConfig.rankPoints[Math.min(rankIndex, gameConfig.rankPoints.length - 1)];
                    // The solo prize comes from rankSoloPrizes, clamped to its last element in the
                    // same way as the points lookup.
                    gameSettings.prize = gameConfig.rankSoloPrizes[Math.min(rankIndex, gameConfig.rankSoloPrizes.length - 1)];
                    gameConfig.defaultChips = gameConfig.rankCoinsMin[rankIndex];
                    gameConfig.playerList.add(gameSettings);
                    PreferenceManager.setStartChips(PreferenceManager.getChips());
                    Intent intent = new Intent(getApplicationContext(), Playing.class);
                    intent.putExtra("tablePosition", 0);
                    intent.putExtra("isSoloMode", true);
                    startActivity(intent);
                    break;
                }
            }
        } else {
            gameConfig.showAlertDialog(this, getApplicationContext().getResources()
                            .getString(R.string.out_of_chips), getApplicationContext().getResources()
                            .getString(R.string.buy_chips_msg),
                            getApplicationContext().getResources().getString(R.string.buy_now), "",
                            false, true, false, true);
        }
    }

    /**
     * Submits the current chip count as the high score only when a signed-in account is already
     * held. Otherwise it only logs.
     */
    public void submitHighScore() {

        if (account != null) {
            Log.d("TUT", "getting leaderboard client");
            LeaderboardsClient leaderboardsClient =
                            Games.getLeaderboardsClient(DashBoard.this, account);
            leaderboardsClient.submitScore(getString(R.string.leaderboard_high_score),
                            PreferenceManager.getChips());
        } else {
            Log.e("TUT", "no last sign in. Not getting leaderboard client.");
        }
    }

    /**
     * Clears the static handler before the activity finishes, so the delayed e-mail update queued
     * after silent sign-in finds null and sends nothing.
     */
    @Override public void finish() {
        try {
            if (handler != null) {
                handler.removeCallbacksAndMessages(handler);
                handler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }

    /**
     * Results with request code 5000 are treated as Google Sign-In results. On success the e-mail
     * label shows the account. On an ApiException the label is cleared and an alert shows the
     * exception message, or a generic sign-in error string when the message is empty.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5000) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                account = task.getResult(ApiException.class);
                // requireNonNull throws if the task yields a null account, so only an ApiException
                // takes the alert path.
                emailView.setText(Objects.requireNonNull(account).getEmail());
            } catch (ApiException apiException) {
                String message = apiException.getMessage();
                if (message == null || message.isEmpty()) {
                    message = getString(R.string.signin_other_error);
                }
                emailView.setText("");
                new AlertDialog.Builder(this).setMessage(message)
                                .setNeutralButton(android.R.string.ok, null).show();
            }
        }
    }

    /**
     * Replaces the default back behaviour with an exit confirmation dialog built from yes/no
     * resources.
     */
    @Override public void onBackPressed() {
        gameConfig.showAlertDialog(this, getApplicationContext().getResources()
                        .getString(R.string.exit_game_title), getApplicationContext().getResources()
                        .getString(R.string.exit_game_msg),
                        getApplicationContext().getResources().getString(R.string.yes),
                        getApplicationContext().getResources().getString(R.string.no), true, false,
                        false, false);
    }

    /**
     * Handles only the debounce and the button sound for the views registered in onCreate.
     * soundManager stays null until BackgroundInitTask has run, so the sound is skipped before
     * that.
     */
    @Override public void onClick(View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        if (soundManager != null) soundManager.playButtonSound();
    }

    /**
     * Entry point for clicks routed through the binding handler set in onCreate. It applies the
     * one-second debounce, plays the sound, animates the view and then dispatches on the view id.
     */
    @SuppressLint ("NonConstantResourceId") @Override public void onClickAction(final View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        final int viewId = view.getId();
        if (soundManager != null) soundManager.playButtonSound();
        gameConfig.animateView(view);
        switch (viewId) {
        case R.id.playnow:
            startQuavoniaGame(false);
            break;
        case R.id.profilepic:
        case R.id.profile:
        case R.id.username:
            startActivity(new Intent(getApplicationContext(), Profile.class));
            break;
        case R.id.solobidwhist:
            startSoloGame(false);
            break;
        case R.id.minigamesbtn:
            // interstitialOrigin is set to the button name before choosing between the ad and the mini
            // games screen.
            gameConfig.logContentSelected("DASHBOARD", "ONCLICK", "MINIGAMES");
            gameConfig.interstitialOrigin = "MiniGamesBtn";
            // The ad is shown only when the interstitial is flagged as loaded and at least one
            // network reports CONNECTED. In every other case the mini games screen opens directly.
            if (gameConfig.interstitialLoaded) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
                                Context.CONNECTIVITY_SERVICE);
                boolean isInternetAvailable = false;
                if (connectivityManager != null) {
                    NetworkInfo[] info = connectivityManager.getAllNetworkInfo();

                    // Stops at the first connected network, so a single connected interface is
                    // enough.
                    for (NetworkInfo anInfo : info) {
                        if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                            isInternetAvailable = true;
                            break;
                        }
                    }
                }
                if (isInternetAvailable) {
                    interstitialAd.show(this);
                    Log.d("Dashboard MiniGamesBtn", "The interstitial ad Admob MiniGamesBtn.");
                } else {
                    startActivity(new Intent(getApplicationContext(), MiniGames.class));
                }
            } else {
                startActivity(new Intent(getApplicationContext(), MiniGames.class));
            }
            break;
        case R.id.leaderboardbtn:
            // Submits the score first so the leaderboard that opens next already includes the
            // current chips. Without an account it only logs.
            submitHighScore();
            if (account != null) {
                Log.d("TUT", "getting leaderboard client");
                Games.getLeaderboardsClient(this, account)
                                .getLeaderboardIntent(getString(R.string.leaderboard_high_score))
                                .addOnSuccessListener(intent -> startActivityForResult(intent, 0))
                                .addOnFailureListener(e -> {
                                });
            } else {
                Log.e("TUT", "no last sign in. Not getting leaderboard client.");
            }
            break;
        case R.id.rateus:
            try {
                String url =
                                "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                // Opens the store page for this package as a VIEW intent. Any exception, such as
                // no activity able to handle the link, is only printed.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        case R.id.notification:
            // Flips the stored push notification flag and commits it synchronously, then notifies
            // the profile model so views bound to it refresh.
            boolean pushNotifications = !PreferenceManager.isPushNotifications();
            PreferenceManager.editor.putBoolean("PushNotifications", pushNotifications).commit();
            PreferenceManager.isPushNotifications();
            preferenceModel.notifyPropertyChanged(10);
            break;
        case R.id.feedback:

            PackageInfo pinfo = null;
            try {
                // If package info cannot be read, pinfo stays null and the mail is sent without a
                // subject.
                pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            Intent send = new Intent(Intent.ACTION_SENDTO,
                            Uri.fromParts("mailto", "feedback@app.example", null));
            if (pinfo != null) {
                send.putExtra(Intent.EXTRA_SUBJECT,
                                "Quavonia Star Android Feedback (Android V" + pinfo.versionName + ")");
            }
            startActivity(Intent.createChooser(send, "Send email..."));
            break;
        case R.id.sharebtn:
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            final String shareSubject = "Join me on World's First Classic Bid Quavonia Game...";
            final String shareLink = "https://link.example/quavonia";
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareSubject + shareLink);

            // Lists every activity that can receive plain-text ACTION_SEND, which is then narrowed
            // down to the configured messaging apps.
            final List<ResolveInfo> resolvedInfoList =
                            getPackageManager().queryIntentActivities(sharingIntent, 0);

            final ArrayList<Object> messagingTargets = new ArrayList<>();
            for (final ResolveInfo resolveInfo : resolvedInfoList) {
                final String appLabel = resolveInfo.loadLabel(getPackageManager()).toString();
                // Labels are compared case-insensitively with gameConfig.messageAppNames. The
                // break adds each resolved app at most once, even if several names match it.
                for (int it = 0; it < gameConfig.messageAppNames.length; it++) {
                    if (gameConfig.messageAppNames[it].equalsIgnoreCase(appLabel)) {
                        messagingTargets.add(resolveInfo);
                        break;
                    }
                }
            }
            AlertDialog.Builder shareDialogBuilder = new AlertDialog.Builder(this);
            shareDialogBuilder.setTitle("Share Via...");
            ShareAppsAdapter shareAdapter =
                            new ShareAppsAdapter(DashBoard.this, R.layout.shareintent1, messagingTargets.toArray());

            // ShareAppClickListener receives the adapter and the prepared intent, so it can send
            // the text to the chosen entry.
            shareDialogBuilder.setAdapter(shareAdapter, new ShareAppClickListener(this, shareAdapter, sharingIntent));
            // Showing a dialog on a finishing activity fails because its window is going away, so
            // the dialog is only shown while the activity is alive.
            if (!isFinishing()) {
                shareDialogBuilder.create().show();
            }
            break;
        case R.id.privatetable:
            startActivity(new Intent(getApplicationContext(), PrivateTable.class));
            break;
        case R.id.sound:
            // Same toggle pattern as notifications, applied to the SOUND preference, followed by a
            // refresh of the profile model.
            boolean soundOn = !PreferenceManager.isSoundOn();
            PreferenceManager.editor.putBoolean("SOUND", soundOn).commit();
            PreferenceManager.isSoundOn();
            preferenceModel.notifyPropertyChanged(21);
            break;
        case R.id.storeamount:
        case R.id.store:
            startActivity(new Intent(getApplicationContext(), Store.class));
            break;
        case R.id.solowhist:
            startSoloGame(true);
            break;
        case R.id.quavonia:
            startQuavoniaGame(true);
            break;
        default:
            break;
        }
    }

    /**
     * Sets up everything in order: analytics, Firebase and ads, then remote config defaults and
     * fetch, then the layout and binding, then screen metrics, image options, database, version
     * label, click listeners, sign-in, score submit, data migration and notification clearing.
     */
    @SuppressLint ("MissingPermission") @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When another task root exists, finish is requested here, but the rest of onCreate still
        // runs.
        if (!isTaskRoot()) {
            finish();
        }
        QuavoniaHelper.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        FirebaseApp.initializeApp(this);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance(firebaseApp);
        remoteConfig = config;
        Context configContext = firebaseApp.getApplicationContext();

        // Read the remote config defaults from the XML resource as key/value entries
        HashMap<String, String> defaults = new HashMap<>();
        try {
            Resources resources = configContext.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                                "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlResourceParser xml = resources.getXml(R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                String tagName = null;
                String key = null;
                String value = null;
                // Small state machine over the defaults XML. START_TAG remembers the tag name and
                // TEXT stores the text as the key or value. The END_TAG of entry commits the pair
                // when both are set and then resets both. Every END_TAG clears tagName, so
                // whitespace between tags is ignored. Example: an entry holding key a and value b
                // yields a→b, and a later entry with key a overwrites it.
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                                "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        tagName = null;
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        switch (tagName) {
                        case "key":
                            key = xml.getText();
                            break;
                        case "value":
                            value = xml.getText();
                            break;
                        default:
                            Log.w("FirebaseRemoteConfig",
                                            "Encountered an unexpected tag while parsing the defaults XML.");
                            break;
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // A parse error only logs. Entries read before the error are still applied below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }

        // The defaults are applied even if the map is empty or only partly filled.
        config.setDefaultsAsync(defaults);

        // Minimum fetch interval of one hour
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        settingsBuilder.setMinimumFetchIntervalInSeconds(3600L);
        FirebaseRemoteConfigSettings settings = settingsBuilder.build();
        remoteConfig.setConfigSettingsAsync(settings);
        // The listener is bound to this activity, so the Tasks API removes it when the activity
        // stops.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new RemoteConfigCompleteListener(this));

        binding = DataBindingUtil.setContentView(this, R.layout.dashboard);
        dashboardModel = CardGameState.getInstance();
        binding.setSettings(dashboardModel);
        binding.setHandler(this);
        binding.setProfile(preferenceModel);
        PreferenceManager.getProfileImage();
        // Binds this activity as the click handler, then notifies the dashboard model so bound
        // views refresh once at start.
        dashboardModel.notifyPropertyChanged(23);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = null;

        if (wm != null) {
            display = wm.getDefaultDisplay();
        }

        Point size = new Point();
        if (display != null) {
            // If no display is available, size stays 0 by 0 and all stored screen dimensions
            // become zero.
            display.getRealSize(size);
        }
        gameConfig.screenWidth = size.x;
        gameConfig.screenHeight = size.y;

        gameConfig.realWidth = gameConfig.screenWidth;
        gameConfig.realHeight = gameConfig.screenHeight;

        // Forces landscape orientation, so that width is always the longer side. realWidth and
        // realHeight keep this landscape size before the 16:9 fit below.
        if (gameConfig.screenHeight > gameConfig.screenWidth) {
            gameConfig.screenHeight = gameConfig.screenWidth;
            gameConfig.screenWidth = size.y;
            gameConfig.realHeight = size.x;
            gameConfig.realWidth = size.y;
        }

        // Fit the playing area to a 16:9 ratio
        int correctheight = (int) (gameConfig.screenWidth * 0.5625);
        // Example: 2340 by 1080 gives a target height of 1316, which is more than 1080. The height
        // stays 1080 and the width becomes 1920. For 1280 by 800 the target of 720 fits, so the
        // height becomes 720 and the width stays 1280.
        if (correctheight > gameConfig.screenHeight) {
            correctheight = gameConfig.screenHeight;
            gameConfig.screenWidth = (int) (correctheight * 1.7777777777777777D);
        } else {
            gameConfig.screenHeight = correctheight;
        }

        final ConstraintLayout mainfrmlayout = findViewById(R.id.dashboardmainframe);
        mainfrmlayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                // The listener removes itself on the first layout pass, so BackgroundInitTask
                // starts only once, after the views have been measured.
                mainfrmlayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                new BackgroundInitTask(DashBoard.this).execute();
            }
        });
        DisplayImageOptions.Builder displayOptionsBuilder = new DisplayImageOptions.Builder();
        displayOptionsBuilder.cacheInMemory(true);
        displayOptionsBuilder.cacheOnDisk(true);
        // Images fade in over 1000 ms and are cached in memory and on disk. onResume uses these
        // options when it initialises the image loader.
        displayOptionsBuilder.displayer(new FadeInBitmapDisplayer(1000));
        displayOptionsBuilder.cacheOnDisk(true);
        imageDisplayOptions = displayOptionsBuilder.build();

        database = new DatabaseHelper(getApplicationContext());

        ConstraintLayout mainFrameLayout = findViewById(R.id.dashboardmainframe);
        versionView = findViewById(R.id.version);

        PackageInfo pinfo = null;
        try {
            pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        versionView.setText(
                        String.format("%s", Objects.requireNonNull(pinfo).versionName));
        findViewById(R.id.rateus).setOnClickListener(this);
        findViewById(R.id.minigamesbtn).setOnClickListener(this);
        findViewById(R.id.feedback).setOnClickListener(this);
        findViewById(R.id.leaderboardbtn).setOnClickListener(this);
        findViewById(R.id.sharebtn).setOnClickListener(this);
        emailView = findViewById(R.id.signInEmail);
        // Created on the main thread, so its callback runs there. Any message sets the e-mail
        // label from account, and an exception such as a null account is only printed.
        handler = new Handler(msg -> {
            try {
                emailView.setText(account.getEmail());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        });

        GoogleSignInOptions signInOption =
                        new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                        .requestEmail().build();
        GoogleSignInAccount lastAccount = GoogleSignIn.getLastSignedInAccount(this);
        // A cached account that already holds the requested email scope is used immediately.
        // Otherwise a silent sign-in runs, and if it fails, account stays null.
        if (GoogleSignIn.hasPermissions(lastAccount, signInOption.getScopeArray())) {
            account = lastAccount;
            emailView.setText(Objects.requireNonNull(account).getEmail());
        } else {
            GoogleSignInClient signInClient = GoogleSignIn.getClient(DashBoard.this, signInOption);
            signInClient.silentSignIn().addOnCompleteListener(DashBoard.this, task -> {
                if (task.isSuccessful()) {
                    account = task.getResult();
                    // The e-mail label is updated one second later through the static handler.
                    // Nothing is sent if finish has cleared it in the meantime.
                    new Handler().postDelayed(() -> {
                        if (handler != null) handler.sendEmptyMessage(0);
                    }, 1000);
                }
            });
        }

        // Runs right after sign-in starts. Only a cached account can be set at this point, because
        // a silent sign-in completes later.
        submitHighScore();

        // Move the statistics of the old local database into the preferences once
        if (!PreferenceManager.preferences.getBoolean("TRANSFER_DATABASE", false)) {
            PreferenceManager.editor.putBoolean("TRANSFER_DATABASE", true).commit();
            String userId = PreferenceManager.preferences.getString("ID", "selfID");
            HashMap<String, String> localData = new HashMap<>();
            try {
                SQLiteDatabase readableDatabase = database.getReadableDatabase();
                Cursor cursor = readableDatabase.rawQuery("SELECT * FROM User", null);
                if (cursor.moveToFirst()) {
                    do {
                        // Columns are read by position from SELECT *, so this depends on the User
                        // table's column order. Every row whose column 1 matches the stored ID
                        // overwrites the map, so the last matching row wins.
                        if (cursor.getString(1).equals(userId)) {
                            localData.put(database.keys.userId, cursor.getString(1));
                            localData.put(database.keys.imageColumn, cursor.getString(2));
                            localData.put(database.keys.nameColumn, cursor.getString(3));
                            localData.put(database.keys.chipsColumn, cursor.getString(4));
                            localData.put(database.keys.playedQuavoniaColumn, cursor.getString(5));
                            localData.put(database.keys.winQuavoniaColumn, cursor.getString(6));
                            localData.put("big_won_quavonia", cursor.getString(7));
                            localData.put(database.keys.playedBidwhistColumn, cursor.getString(8));
                            localData.put(database.keys.winBidwhistColumn, cursor.getString(9));
                            localData.put("big_won_bidwhist", cursor.getString(10));
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
                readableDatabase.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (!localData.isEmpty()) {
                    // The lookups use literal key names, which must match the names held in
                    // database.keys. A missing value makes requireNonNull or parseInt throw, and
                    // every statistic after that point is skipped.
                    PreferenceManager.editor.putInt("BIDWHIST_PLAYED",
                                    Integer.parseInt(Objects.requireNonNull(localData.get("played_bidwhist")))).commit();
                    PreferenceManager.setBidQuavoniaWins(
                                    Integer.parseInt(Objects.requireNonNull(localData.get("win_bidwhist"))));
                    PreferenceManager.setBidQuavoniaSweeps(
                                    Integer.parseInt(Objects.requireNonNull(localData.get("big_won_bidwhist"))));
                    PreferenceManager.editor.putInt("QUAVONIA_PLAYED",
                                    Integer.parseInt(Objects.requireNonNull(localData.get("played_quavonia")))).commit();
                    PreferenceManager.setQuavoniaWins(
                                    Integer.parseInt(Objects.requireNonNull(localData.get("win_quavonia"))));
                    PreferenceManager.setQuavoniaSweeps(
                                    Integer.parseInt(Objects.requireNonNull(localData.get("big_won_quavonia"))));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                // Removes all notifications this app has posted whenever the dashboard is created.
                manager.cancelAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Date presentTime = new Date();

        try {
            PreferenceManager.dateFormat.parse(presentTime.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    @Override public void onResume() {
        super.onResume();
        String.valueOf(PreferenceManager.getChips());
        // Notifies the dashboard model so views bound to it refresh each time the screen comes
        // back, and reloads the avatar image.
        dashboardModel.notifyPropertyChanged(4);
        gameConfig.loadProfileImage(binding.avatar, this);
        if (!PreferenceManager.getProfileImage().equals("")) {
            PreferenceManager.getProfileImage();
            dashboardModel.notifyPropertyChanged(23);
        } else {
            dashboardModel.notifyPropertyChanged(23);
        }
        // The flag is an instance field, so the shared ImageLoader is initialised once per
        // DashBoard instance. It uses a weak memory cache and keeps one size per image in memory.
        if (!imageLoaderInitialized) {
            imageLoaderInitialized = true;
            // Build the image loader configuration and initialize the image loader once
            ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(getApplicationContext());
            builder.defaultDisplayImageOptions(imageDisplayOptions);
            builder.memoryCache(new WeakMemoryCache());
            builder.denyCacheImageMultipleSizesInMemory();
            ImageLoader.getInstance().init(builder.build());
        }
        // Resets at most one flag per resume, checking isPremium first, and sets lastShownTime to
        // 0. Example: if both flags are true and lastShownTime is nonzero, only isPremium is
        // cleared. On the next resume the zero time fails the check, so isRateUsShown stays true
        // until lastShownTime is set again.
        if ((QuavoniaHelper.isPremium || QuavoniaHelper.isRateUsShown) && QuavoniaHelper.lastShownTime != 0) {
            if (QuavoniaHelper.isPremium) {
                QuavoniaHelper.isPremium = false;
            } else {
                QuavoniaHelper.isRateUsShown = false;
            }
            QuavoniaHelper.lastShownTime = 0;
        }
    }

    /**
     * Static nested task that holds the activity only through a weak reference. It fetches the
     * shared SoundManager off the main thread and stores it on the dashboard.
     */
    public static class BackgroundInitTask extends AsyncTask<Void, Void, Void> {

        /** This is the weak reference of our class. */
        public WeakReference<DashBoard> boardRef;

        public BackgroundInitTask(DashBoard board) {
            boardRef = new WeakReference<>(board);
        }

        @Override public Void doInBackground(Void... params) {
            DashBoard dashBoard = boardRef.get();
            dashBoard.getApplicationContext();
            // Once this assignment runs, the button sound starts playing in onClick and
            // onClickAction.
            dashBoard.soundManager = SoundManager.getSharedInstance();
            return null;
        }
    }
}
