package listener;

import android.view.View;

/**
 * A bound view's click listener: passes the click to the binding with the source id it was made
 * with.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final ClickCallback listener;
    public final int sourceId;

    public ClickDispatcher(ClickCallback listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // The source id lets one callback tell apart the views that share it.
        listener.onClick(sourceId, view);
    }

    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }
}
