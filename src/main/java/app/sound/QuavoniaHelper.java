/*
 * Holds app-wide state and helpers for the card game in one lazily created instance plus static
 * fields: rank and prize tables, player names and avatars, ad and rating flags, screen sizes and
 * database column names. formatCoins turns coin amounts into short text, with grouped digits below
 * a million and M, B or T above. The alert and rate-us dialogs each live in one field, are rebuilt
 * on every call, get listener objects for their buttons and are passed to showDialogSafely.
 * showDialogSafely opens a dialog only while its owning activity is alive, and dismissSafely is
 * the matching close path. Other helpers scale sizes to the screen, play a shared press animation,
 * log Firebase select-content events and load the profile picture with Glide.
 */
package app.sound;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selnozo.quavonia.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.utils.MagicTextView;
import com.utils.PreferenceManager;

import logging.Logger;
import model.GameSettings;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;

public class QuavoniaHelper {

    /**
     * Created by the first getInstance call and reused afterwards; being public and static, it can
     * also be read or replaced directly.
     */
    public static QuavoniaHelper mStaticInstance;

    public static long lastShownTime;
    public static int launchCount;

    public boolean isAlertShowing = false;
    public boolean isRateShowing = false;
    /** True in whist ("whistmode") games, false in bid whist; the bots read it. */
    public static boolean isWhistMode = true;
    /**
     * Used by formatCoins for amounts under a million; the pattern only groups digits in threes,
     * and the separator comes from the default locale, so 999999 prints as "999,999" in an English
     * locale.
     */
    public static NumberFormat cachedNumberFormat = new DecimalFormat("###,###,###,###,###,###,###,###,###,###,###,###,###");

    public Dialog alertDialog, rateUsDialog;

    /**
     * Read together with rankCoinsMin and rankCoinsMax: index i names the rank whose coin bounds
     * sit at index i of those arrays, and all three hold 19 entries.
     */
    public final String[] rankNames = {"SIMPLE", "BEGINNERS", "FISH", "ROOKIES", "TALENTED", "SMALL SHARKS", "BIG SHARKS", "AMATEARS", "SIMPLE DOG", "BIG DOG",
            "EXPERT", "MASTER", "PRO", "ELITE", "STARS", "ROLLERS", "GOLFISH", "BIG GOLFISH", "HIGH ROLLERS"};

    public final long rankCoinsMin[] = new long[]{500, 1000, 2500, 5000, 10000, 15000, 20000, 25000, 50000, 100000, 150000, 200000, 250000, 300000, 400000, 500000, 1000000, 2000000, 2500000};
    /**
     * Each maximum is twice the minimum at the same index, e.g. index 0 runs 500 to 1000 and index
     * 18 runs 2500000 to 5000000.
     */
    public final long rankCoinsMax[] = new long[]{1000, 2000, 5000, 10000, 20000, 30000, 40000, 50000, 100000, 200000, 300000, 400000, 500000, 600000, 800000, 1000000, 2000000, 4000000, 5000000};

    /**
     * Indexed together with rankBidWhistPrizes and rankSoloPrizes. All three hold 11 entries.
     */
    public final int rankPoints[] = new int[]{4, 4, 5, 5, 6, 6, 7, 7, 7, 7, 7};
    public final int rankBidWhistPrizes[] = new int[]{7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7};
    public final int rankSoloPrizes[] = new int[]{5, 5, 6, 6, 7, 7, 8, 8, 9, 9, 10};

    public String messageAppNames[] = new String[]{"Messaging", "Gmail", "WhatsApp", "Hangouts", "Messenger",
            "Snapchat", "Instagram", "hike messenger", "Facebook"};

    public ArrayList<GameSettings> playerList = new ArrayList<>();

    /**
     * Holds 50 names, the same count as avatarResIds, and some names occur more than once, so a
     * name alone does not pick out one entry.
     */
    public String[] playerNames = {"James", "Mary", "David", "Jennifer", "Christopher", "Lisa", "George", "Karen", "Steven", "Sharon", "John", "Patricia", "Richard", "Maria", "Daniel", "Nicole", "Kenneth", "Janet", "Edward", "Brian",
            "Robert", "Linda", "Charles", "Susan", "Paul", "William",
            "David", "Richard", "Joseph", "Thomas", "Michael", "Barbara", "Joseph", "Margaret", "Mark", "Joyce", "Evelyn", "Frances", "Kelly", "Victoria",
            "William", "Elizabeth", "Thomas", "Dorothy", "Donald", "Helen", "Jean", "Sandra", "Carol", "Ruth"};

    /**
     * Drawables user1 to user50 in order, so index i holds user(i + 1).
     */
    public int[] avatarResIds = new int[]{
            R.drawable.user1, R.drawable.user2, R.drawable.user3, R.drawable.user4, R.drawable.user5, R.drawable.user6,
            R.drawable.user7, R.drawable.user8, R.drawable.user9, R.drawable.user10, R.drawable.user11, R.drawable.user12,
            R.drawable.user13, R.drawable.user14, R.drawable.user15, R.drawable.user16, R.drawable.user17, R.drawable.user18,
            R.drawable.user19, R.drawable.user20, R.drawable.user21, R.drawable.user22, R.drawable.user23, R.drawable.user24,
            R.drawable.user25, R.drawable.user26, R.drawable.user27, R.drawable.user28, R.drawable.user29, R.drawable.user30,
            R.drawable.user31, R.drawable.user32, R.drawable.user33, R.drawable.user34, R.drawable.user35, R.drawable.user36,
            R.drawable.user37, R.drawable.user38, R.drawable.user39, R.drawable.user40, R.drawable.user41, R.drawable.user42,
            R.drawable.user43, R.drawable.user44, R.drawable.user45, R.drawable.user46, R.drawable.user47, R.drawable.user48,
            R.drawable.user49, R.drawable.user50};


    public long defaultChips = 100;

    public boolean isSoundOn = false;
    public boolean showScoreBoardInterstitial = false;
    public boolean interstitialLoaded = false;
    public static boolean isRateUsShown;
    public static boolean isPremium;

    public String interstitialOrigin = "";

    /** The game mode: "bidwhistmode" or "whistmode", set by DashBoard and PrivateTable. */
    public String gameMode;

    public boolean admobBannerStart, admobAdsStart, admobInterstitialPlaynow, admobInterstitialWinner,
            admobInterstitialMiniGame;

    /** Set by Playing when the chips run short, with the chips a table needs. */
    public static boolean showLowChips;
    public static long requiredChips;

    /**
     * Not synchronized; the instance is built on the first call from whichever thread makes it.
     */
    public static QuavoniaHelper getInstance() {
        if (mStaticInstance == null) {
            mStaticInstance = new QuavoniaHelper();
        }

        return mStaticInstance;
    }

    /**
     * Returns grouped digits below 1000000, otherwise the amount divided by a million, billion or
     * trillion with an M, B or T suffix.
     */
    public static String formatCoins(long coins) {
        double dCoins = coins;
        double value;
        String suffix;
        try {
            // Thresholds are tested from the largest down, so each amount gets the biggest suffix
            // it reaches, e.g. 2500000000 fails the trillion test and becomes 2.5 with "B".
            if (coins >= 1000000000000L) {
                value = dCoins / 1000000000000.0;
                suffix = "T";
            } else if (coins >= 1000000000) {
                value = dCoins / 1000000000.0;
                suffix = "B";
            } else if (coins >= 1000000) {
                value = dCoins / 1000000.0;
                suffix = "M";
            } else {
                return cachedNumberFormat.format(coins);
            }

            // The test is true only when value has no fractional part: 2000000 gives 2.0, 20.0 %
            // 10 is 0, so the short path runs; 1500000 gives 1.5, 15.0 % 10 is 5, so the rounding
            // path runs.
            double multiply10 = value * 10.0;
            boolean isWholeTenth = multiply10 % 10.0 == 0.0;

            if (isWholeTenth) {
                // Concatenating a double keeps the ".0", so 2000000 becomes "2.0M".
                return multiply10 / 10.0 + suffix;
            } else {
                Double shownValue = value;
                try {
                    // "###.##" keeps at most two decimals with DecimalFormat's default half-even
                    // rounding: 1234567 gives 1.234567, formatted "1.23", shown "1.23M".
                    DecimalFormat df = new DecimalFormat("###.##");
                    DecimalFormatSymbols dfs = new DecimalFormatSymbols();
                    // The separator is forced to '.' so that Double.valueOf can parse the text in
                    // every locale. If parsing fails anyway, shownValue keeps the unrounded value.
                    dfs.setDecimalSeparator('.');
                    df.setDecimalFormatSymbols(dfs);
                    shownValue = Double.valueOf(df.format(value));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The Double prints through Double.toString, so 1.5 becomes "1.5M".
                return shownValue + "" + suffix;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure falls back to the plain digits with no grouping or suffix.
            return String.valueOf(coins);
        }
    }

    public int finalOwnPoints = 0;
    public int screenWidth = 0;
    public int screenHeight, realWidth, realHeight;
    public int finalOpponentPoints = 0;

    /**
     * The "Hand" columns hold whist counts and the "Game" columns hold bid whist counts, going by
     * the column strings; idColName is the standard "_id" column.
     */
    public String idColName = BaseColumns._ID, imageColumnName = "image",
            nameColName = "name", coinsColName = "chips",
            playedHandColName = "playedwhist", winHandColName = "winwhist",
            playedGameColName = "playedbidwhist", winGameColName = "winbidwhist";


    /**
     * Multiplies before dividing so integer division loses as little as possible: with screenWidth
     * 1080, 100 gives 108000 / 1280 = 84; the product has to fit in an int.
     */
    public int scaleForScreen(int inValue) {
        // Scales a value given for a 1280 wide design to the screen width
        return screenWidth * inValue / 1280;
    }


    public int lastRankIndex, roomType;
    public int designWidth = 720, designHeight = 1280;

    public String lastMsgShown = "";

    public long lastUpdated;

    public static FirebaseAnalytics mFirebaseAnalytics;


    @SuppressLint("MissingPermission")
    public void logContentSelected(String itemId, String itemName, String contentType) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.GROUP_ID, itemId);
        bundle.putString(FirebaseAnalytics.Param.LOCATION, itemName);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        try {

            // The analytics instance is kept in a static field after the first lookup and reused
            // by later calls.
            if (mFirebaseAnalytics != null)
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
            else {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(null);
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call discards the previous alert dialog and builds a new one, so only one alert is held
     * at a time; btn2 must not be null because equals is called on it.
     */
    public void showAlertDialog(Activity context, String title, String msg,
                                String btn1, String btn2, boolean finishOnClick, boolean showStore,
                                boolean notifyPlaying, boolean hasClose) {


        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.cancel();
            }
            alertDialog = null;
        }


        alertDialog = new Dialog(context, R.style.Theme_Transparent);

        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.alert);

        // Not cancelable, so the back key and outside taps do not close it; only the button and
        // close listeners do.
        alertDialog.setCancelable(false);
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        }
        final SoundManager soundManager = SoundManager.getInstance();

        MagicTextView txtTitle = alertDialog.findViewById(R.id.title);
        MagicTextView txtMsg = alertDialog.findViewById(R.id.message);
        MagicTextView btn1txt = alertDialog.findViewById(R.id.button1);
        MagicTextView btn2txt = alertDialog.findViewById(R.id.button2);


        ImageView closeBtn = alertDialog.findViewById(R.id.close);


        txtTitle.setText(title);
        txtMsg.setText(msg);
        btn1txt.setText(btn1);
        btn2txt.setText(btn2);

        // When hasClose is false the close button keeps the visibility set in the layout.
        if (hasClose) {
            closeBtn.setVisibility(View.VISIBLE);
        }


        // The second button is shown only for a non-empty label other than "Winner"; "Winner"
        // still reaches btn1's listener through btn2.
        if (!btn2.equals("") && !(btn2.equals("Winner"))) {
            btn2txt.setVisibility(View.VISIBLE);
        } else {
            btn2txt.setVisibility(View.GONE);
        }


        // The first button's listener gets the store, finish and notify flags plus btn2 and the
        // title, so what it does after a click depends on the caller's arguments.
        btn1txt.setOnClickListener(new PostClickListener(this, soundManager, showStore, context, notifyPlaying, btn2, finishOnClick, title));

        btn2txt.setOnClickListener(new RateTagListener(this, soundManager, btn2));

        closeBtn.setOnClickListener(new SoundClickListener(this, soundManager));


        // Showing goes through showDialogSafely, so nothing appears if the activity is finishing
        // or destroyed.
        showDialogSafely(context, alertDialog);

    }

    @SuppressLint("NewApi")
    public static void dismissSafely(Dialog dialog) {
        // Does nothing for a null dialog or one that is not showing.
        if (dialog != null && dialog.isShowing()) {
            try {

                Context ctx = dialog.getContext();

                // The owner activity is found by unwrapping the dialog's context; if it is not a
                // ContextWrapper around an Activity, the cast throws, the outer catch prints it
                // and the dialog stays open.
                Activity ownerActivity = (Activity) ((ContextWrapper) ctx).getBaseContext();

                // Taken together, the two branches dismiss whenever the owner activity is not
                // finishing; dismiss errors are caught separately so they are only printed.
                if (!ownerActivity.isFinishing() && !ownerActivity.isDestroyed() && dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (!ownerActivity.isFinishing()) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    public final void openPlayStore(Activity activity) {
        try {
            // If no app handles the market: scheme, startActivity throws and the catch opens the
            // same store page over the web instead; that second call is not guarded.
            Uri uri = Uri.parse("market://details?id=com.selnozo.quavonia");
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.selnozo.quavonia")));
        }
    }


    public void showRateUsDialog(final Activity ctx) {
        // A rate-us dialog that is still showing is closed through dismissSafely before the new
        // one replaces it.
        if (rateUsDialog != null) {
            if (rateUsDialog.isShowing()) {
                dismissSafely(rateUsDialog);
            }
            rateUsDialog = null;
        }


        rateUsDialog = new Dialog(ctx, R.style.Theme_Transparent);

        rateUsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateUsDialog.setContentView(R.layout.rateus);

        rateUsDialog.setCancelable(false);
        if (rateUsDialog.getWindow() != null) {
            rateUsDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        }


        final SoundManager soundManager = SoundManager.getInstance();


        MagicTextView btn1txt = rateUsDialog.findViewById(R.id.btnrateus1);
        MagicTextView btn2txt = rateUsDialog.findViewById(R.id.btnrateus2);
        ImageView closeBtn = rateUsDialog.findViewById(R.id.close);

        // The second button appears only after the RATEUS_CLICK preference has been set to true;
        // otherwise it keeps the layout's visibility.
        if (PreferenceManager.preferences.getBoolean("RATEUS_CLICK", false)) {
            btn2txt.setVisibility(View.VISIBLE);
        }

        btn1txt.setOnClickListener(new RateClickListener(this, soundManager, ctx));

        btn2txt.setOnClickListener(new RateNeverListener(this, soundManager));

        closeBtn.setOnClickListener(new ClickSoundListener(this, soundManager));

        showDialogSafely(ctx, rateUsDialog);
    }


    /**
     * With no views passed the loop does nothing; a null element throws.
     */
    public void setTextAll(String text, MagicTextView... view) {

        for (MagicTextView view1 : view)
            view1.setText(text);

    }

    public void setVisibilityAll(int visibility, View... view) {

        for (View v : view)
            v.setVisibility(visibility);

    }


    @SuppressLint("NewApi")
    public void showDialogSafely(Activity ctx, Dialog dialog) {
        try {

            Context dialogContext = dialog.getContext();

            Activity ownerActivity = (Activity) ((ContextWrapper) dialogContext).getBaseContext();

            // A dialog that is already showing is left as it is, so calling this twice does not
            // open it twice.
            if (!ownerActivity.isFinishing() && !ownerActivity.isDestroyed() && !dialog.isShowing()) {
                try {
                    // If the dialog has no window it is never shown.
                    if (dialog.getWindow() != null) {

                        //Set the dialog to not focusable.
                        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

                        final int visibility = ctx.getWindow().getDecorView().getSystemUiVisibility();
                        dialog.getWindow().getDecorView().setSystemUiVisibility(visibility);

                        dialog.show();
                        // Clear the not-focusable flag again
                        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public String[] TSSImageUrl;


    /**
     * Built once and shared by every view passed to animateView.
     */
    public AnimationSet fadeOutAnimation;

    public void animateView(View anim) {

        // Fades to 20% opacity and shrinks to 80% around the view's centre; false means the two
        // parts do not share an interpolator.
        if (fadeOutAnimation == null) {
            fadeOutAnimation = new AnimationSet(false);

            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.2f);
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

            fadeOutAnimation.addAnimation(alphaAnimation);
            fadeOutAnimation.addAnimation(scaleAnimation);

        }


        // With fill-after off, the view returns to full size and opacity when the animation ends.
        fadeOutAnimation.setFillAfter(false);

        anim.startAnimation(fadeOutAnimation);
    }

    /**
     * Loads the user's picture into the view, falling back to the default picture when nothing is
     * stored or the load fails.
     */
    public void loadProfileImage(ImageView circularImageView, Context activity) {


        try {
            RequestManager requestManager = Glide.with(activity);

            Object model;
            // Picks the stored image string if it is non-empty, else the stored avatar id if
            // positive (passed as an Integer, which Glide loads as a resource id), else the
            // default drawable.
            model = !PreferenceManager.getProfileImage().isEmpty() ? PreferenceManager.getProfileImage() :
                    PreferenceManager.getProfileAvatarId() > 0 ? PreferenceManager.getProfileAvatarId() : R.drawable.defaultprofilepic;

            // Caches all data on disk but skips the memory cache, decodes as RGB_565 (two bytes
            // per pixel instead of four) at low priority and sets the image without a fade.
            RequestBuilder<Drawable> fullRequest = requestManager
                    .load(model)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .priority(Priority.LOW)
                    .placeholder(R.drawable.defaultprofilepic)
                    .skipMemoryCache(true)
                    .dontAnimate();

            fullRequest.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // On failure the default picture is set as the view's background, behind
                    // whatever Glide places in the view.
                    circularImageView.setBackgroundResource(R.drawable.defaultprofilepic);
                    Logger.e("Profile Set \u2192\u2192  2");
                    // Returning false lets Glide go on with its normal failure handling.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Returning false lets Glide put the loaded drawable into the view itself.
                    return false;
                }
            });

            fullRequest.into(circularImageView);

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }


}
