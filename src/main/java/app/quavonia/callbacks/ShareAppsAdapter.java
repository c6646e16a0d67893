/*
 * Lets ArrayAdapter inflate or reuse each row from layoutRes. It then replaces the row's text with
 * the label of the ResolveInfo at that position and puts its icon as the left drawable.
 */
package app.quavonia.callbacks;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * The rows of DashBoard's "Share Via..." list: each share target's label with its icon beside it.
 */
public final class ShareAppsAdapter extends ArrayAdapter<Object> {

    public ShareAppsAdapter(Context context, int layoutRes, Object[] resolveInfos) {
        super(context, layoutRes, resolveInfos);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds only if the root of layoutRes is a TextView, which ArrayAdapter needs
        // when no text view id is given.
        TextView row = (TextView) super.getView(position, convertView, parent);
        ResolveInfo info = (ResolveInfo) getItem(position);
        PackageManager pm = getContext().getPackageManager();
        row.setText(info.loadLabel(pm));
        row.setCompoundDrawablesWithIntrinsicBounds(info.loadIcon(pm), null, null, null);
        return row;
    }
}
