/*
 * When a row of the share list is tapped, copies the prepared share intent and points the copy at
 * the tapped app's activity. DashBoard then starts that activity.
 */
package app.quavonia.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.selnozo.quavonia.DashBoard;

/**
 * Sends the share text to the app picked in DashBoard's "Share Via..." list.
 */
public final class ShareAppClickListener implements DialogInterface.OnClickListener {
    public final DashBoard dashBoard;
    public final ShareAppsAdapter adapter;
    public final Intent sharingIntent;

    public ShareAppClickListener(DashBoard dashBoard, ShareAppsAdapter adapter, Intent sharingIntent) {
        this.dashBoard = dashBoard;
        this.adapter = adapter;
        this.sharingIntent = sharingIntent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ResolveInfo info = (ResolveInfo) adapter.getItem(which);
        // Copying leaves sharingIntent without a target, so a later tap on another row starts from
        // the same untargeted intent.
        Intent intent = new Intent(sharingIntent);
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        dashBoard.startActivity(intent);
    }
}
