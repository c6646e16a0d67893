package app.sound;

/**
 * Shared ad state: DashBoard counts the interstitial loads that failed in a row.
 */
public class AdState {

    public static AdState instance;

    public int failCount;

    /**
     * Makes the instance on the first call; later calls return it.
     */
    public static AdState getInstance() {
        if (instance == null) {
            instance = new AdState();
        }
        return instance;
    }
}
