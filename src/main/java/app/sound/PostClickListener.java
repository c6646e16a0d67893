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

/**
 * Dialog button listener whose flags combine store opening, notifying the playing screen,
 * finishing, and a rate prompt after daily rewards.
 */
public final class PostClickListener implements View.OnClickListener {

    public final QuavoniaHelper screen;
    public final SoundManager sound;
    public final boolean openStore;
    public final Activity activity;
    public final boolean notifyPlaying;
    public final String resultTag;
    public final boolean finishActivity;
    public final String  dailyTag;

    public PostClickListener(QuavoniaHelper quavoniaHelper, SoundManager soundManager, boolean shouldOpenStore,
                             Activity actact, boolean notifyPlay, String tag, boolean shouldFinish, String daily) {
        screen = quavoniaHelper;
        sound = soundManager;
        openStore = shouldOpenStore;
        activity = actact;
        notifyPlaying = notifyPlay;
        resultTag = tag;
        finishActivity = shouldFinish;
        dailyTag = daily;
    }

    public final void onClick(View v) {
        if (sound != null) sound.playButtonSound();
        screen.animateView(v);
        QuavoniaHelper.dismissSafely(screen.alertDialog);
        if (openStore) {
            activity.startActivity(new Intent(activity, Store.class));
        }
        if (notifyPlaying) {
            final Message message = new Message();
            // Message code 2009 goes to the playing screen's handler; it is skipped if that
            // handler is null.
            message.what = 2009;
            Handler handler = Playing.delayHandler;
            if (handler != null) {
                handler.sendMessage(message);

            }
        }
        // resultTag and dailyTag must be non-null; a Winner result opens the store instead of
        // finishing the activity.
        if(resultTag.equals("Winner")){
            screen.openPlayStore(activity);
            PreferenceManager.editor.putBoolean("RATE", true).commit();
        }else if(finishActivity){
            activity.finish();
            if(activity instanceof DashBoard){
                // Finishing the dashboard also kills the whole process, so the later daily rewards
                // check never runs there.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        }
        if(dailyTag.equals("Daily Rewards")){
            // Rate-us is offered only on odd DB_COUNT values, e.g. 1 and 3, and never after the
            // user picked never.
            if((PreferenceManager.preferences.getInt("DB_COUNT", 0) % 2 != 0)
                    && !PreferenceManager.preferences.getBoolean("RATEUS_NEVER", false)){
                screen.showRateUsDialog(activity);
            }
        }
    }
}
