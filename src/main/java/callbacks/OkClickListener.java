package callbacks;

import android.content.DialogInterface;

/** The conversion alert's OK button: closes the alert. */
public final class OkClickListener implements DialogInterface.OnClickListener {
    /**
     * One shared instance serves every alert, since the listener holds no state.
     */
    public static final OkClickListener INSTANCE = new OkClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
