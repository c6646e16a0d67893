/*
 * Handles a dialog button click: it plays the click sound, animates the button and dismisses the
 * helper's alert dialog, then runs the follow-up actions its constructor flags select. The flags
 * are independent, so one click can both open the Store activity and post message 2009 to the
 * Playing screen's handler. After that, a "Winner" tag opens the store and sets RATE, while
 * finishActivity closes the calling activity. A "Daily Rewards" title can then chain into the
 * rate-us dialog.
 */
package app.sound;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selnozo.quavonia.DashBoard;
import com.selnozo.quavonia.Playing;
import com.selnozo.quavonia.Store;
import com.utils.PreferenceManager;

public final class PostClickListener implements View.OnClickListener {

    public final QuavoniaHelper appHelper;
    public final SoundManager sound;
    public final boolean openStore;
    public final Activity activity;
    public final boolean notifyPlaying;
    public final String secondButtonText;
    public final boolean finishActivity;
    public final String  dialogTitle;

    public PostClickListener(QuavoniaHelper quavoniaHelper, SoundManager soundManager, boolean shouldOpenStore,
                             Activity dialogActivity, boolean notifyPlay, String tag, boolean shouldFinish, String title) {
        appHelper = quavoniaHelper;
        sound = soundManager;
        openStore = shouldOpenStore;
        activity = dialogActivity;
        notifyPlaying = notifyPlay;
        secondButtonText = tag;
        finishActivity = shouldFinish;
        dialogTitle = title;
    }

    public final void onClick(View v) {
        if (sound != null) sound.playButtonSound();
        appHelper.animateView(v);
        QuavoniaHelper.dismissSafely(appHelper.alertDialog);
        if (openStore) {
            activity.startActivity(new Intent(activity, Store.class));
        }
        if (notifyPlaying) {
            final Message message = new Message();
            // The message is only sent if Playing.delayHandler has been set; otherwise it is
            // dropped without any error.
            message.what = 2009;
            Handler handler = Playing.delayHandler;
            if (handler != null) {
                handler.sendMessage(message);

            }
        }
        // secondButtonText and dialogTitle must be non-null; a Winner result opens the store instead of
        // finishing the activity.
        if(secondButtonText.equals("Winner")){
            appHelper.openPlayStore(activity);
            PreferenceManager.editor.putBoolean("RATE", true).commit();
        }else if(finishActivity){
            activity.finish();
            if(activity instanceof DashBoard){
                // Closing the DashBoard also ends the whole process, not just the activity.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        }
        if(dialogTitle.equals("Daily Rewards")){
            // Rate-us is offered only on odd DB_COUNT values (1, 3, 5 and so on), and never once
            // RATEUS_NEVER has been stored.
            if((PreferenceManager.preferences.getInt("DB_COUNT", 0) % 2 != 0)
                    && !PreferenceManager.preferences.getBoolean("RATEUS_NEVER", false)){
                appHelper.showRateUsDialog(activity);
            }
        }
    }
}
