package com.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The player's stored values, all static. init must run before the first read; BaseAd calls it
 * at the start of every screen's onCreate.
 */
public class PreferenceManager {

    /**
     * These stay null until init runs, and every getter and setter reads them.
     */
    public static Context context;
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;
    /** Parses the text of Date.toString(), e.g. "Mon Jan 01 10:00:00 UTC 2024". */
    public static DateFormat dateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
    public static String userName;

    public static void init(Context ctx) {
        // The application context keeps the static field from holding on to a screen after it
        // closes.
        context = ctx.getApplicationContext();
        // One private file named after the package holds every value.
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // One editor is shared, and each setter commits its own change at once.
        editor = preferences.edit();
        loadUserName();
    }

    /** Chips are stored as a long under "CHIPS"; ConvertChipsToDiamond writes that key itself. */
    public static long getChips() {
        // A new player starts with 5000 chips.
        return preferences.getLong("CHIPS", 5000);
    }

    public static void setChips(long chips) {
        // commit writes to disk before returning, on the calling thread.
        editor.putLong("CHIPS", chips).commit();
    }

    /** The balance a table was entered with. */
    public static void setStartChips(long chips) {
        editor.putLong("START_CHIPS", chips).commit();
    }

    /** Coins pay for the mini games. */
    public static long getCoins() {
        // A new player starts with 10 coins.
        return preferences.getLong("COINS", 10);
    }

    public static void setCoins(long coins) {
        editor.putLong("COINS", coins).commit();
    }

    public static long getDiamonds() {
        return preferences.getLong("DIAMONDS", 0);
    }

    public static void setDiamonds(long diamonds) {
        editor.putLong("DIAMONDS", diamonds).commit();
    }

    /** Capitalises the first letter, e.g. "james" becomes "James". */
    public static String formatName(String name) {
        if (name == null || name.isEmpty()) {
            // null and "" come back unchanged.
            return name;
        }
        // Uses the device locale, e.g. "a" becomes "A", and a one-letter name works because
        // substring(1) is "".
        return name.substring(0, 1).toUpperCase(Locale.getDefault()) + name.substring(1);
    }

    /** Reads "USER_NAME" again after it was written, e.g. by Profile. */
    public static void loadUserName() {
        // Cached, so getUserName keeps returning the old name until this runs again after a write.
        userName = preferences.getString("USER_NAME", "Player");
    }

    public static String getUserName() {
        // null until init has run.
        return userName;
    }

    /** The picked picture's path under "USER_PROFILE"; empty when none. */
    public static String getProfileImage() {
        return preferences.getString("USER_PROFILE", "");
    }

    /** The avatar drawable under "profilepic"; 0 when none is chosen. */
    public static int getProfileAvatarId() {
        return preferences.getInt("profilepic", 0);
    }

    public static boolean isSoundOn() {
        return preferences.getBoolean("SOUND", true);
    }

    public static boolean isPushNotifications() {
        return preferences.getBoolean("PushNotifications", true);
    }

    /** Games finished since the last interstitial; Winner counts it up to 4. */
    public static int getGameCount() {
        return preferences.getInt("GAME_COUNT", 0);
    }

    public static void setGameCount(int count) {
        editor.putInt("GAME_COUNT", count).commit();
    }

    public static int getBidQuavoniaWins() {
        return preferences.getInt("BIDWHIST_WON", 0);
    }

    public static void setBidQuavoniaWins(int wins) {
        // Stored under "BIDWHIST_WON"; changing the key would lose the counts already saved.
        editor.putInt("BIDWHIST_WON", wins).commit();
    }

    public static int getQuavoniaWins() {
        return preferences.getInt("QUAVONIA_WON", 0);
    }

    public static void setQuavoniaWins(int wins) {
        editor.putInt("QUAVONIA_WON", wins).commit();
    }

    /** Hands where the player took every trick (a Boston). */
    public static int getBidQuavoniaSweeps() {
        // Stored under "BIDWHIST_BIG_WON"; the same applies to the other keys here.
        return preferences.getInt("BIDWHIST_BIG_WON", 0);
    }

    public static void setBidQuavoniaSweeps(int sweeps) {
        editor.putInt("BIDWHIST_BIG_WON", sweeps).commit();
    }

    public static int getQuavoniaSweeps() {
        return preferences.getInt("QUAVONIA_BIG_WON", 0);
    }

    public static void setQuavoniaSweeps(int sweeps) {
        editor.putInt("QUAVONIA_BIG_WON", sweeps).commit();
    }

    public static int getGamesPlayed() {
        return preferences.getInt("GAMES_PLAYED", 0);
    }

    public static void setGamesPlayed(int count) {
        editor.putInt("GAMES_PLAYED", count).commit();
    }

    public static int getGamesWon() {
        return preferences.getInt("GAMES_WON", 0);
    }

    public static void setGamesWon(int count) {
        editor.putInt("GAMES_WON", count).commit();
    }

    public static int getRoundsWon() {
        return preferences.getInt("ROUNDS_WON", 0);
    }

    public static void setRoundsWon(int count) {
        editor.putInt("ROUNDS_WON", count).commit();
    }

    public static int getPlayCount() {
        return preferences.getInt("PLAY_COUNT", 0);
    }

    public static void setPlayCount(int count) {
        editor.putInt("PLAY_COUNT", count).commit();
    }
}
