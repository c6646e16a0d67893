package app.sound;

import android.app.Activity;
import android.app.Dialog;

/**
 * Shared ad state: the interstitial load failures in a row (DashBoard), and the mini games' way to
 * show a dialog.
 */
public class AdState {

    public static AdState instance;

    public int failCount;

    public static AdState getInstance() {
        if (instance == null) {
            instance = new AdState();
        }
        return instance;
    }

    public void showDialog(Dialog dialog, Activity activity) {
        QuavoniaHelper.getInstance().showDialogSafely(activity, dialog);
    }
}
