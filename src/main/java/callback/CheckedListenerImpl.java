package callback;

import android.widget.RadioGroup;

/**
 * A bound RadioGroup's checked-change listener: passes the change to the binding with the source
 * id it was made with.
 */
public final class CheckedListenerImpl implements RadioGroup.OnCheckedChangeListener {
    /**
     * Must not be null: every change calls it unchecked.
     */
    public final CheckedCallback listener;
    public final int sourceId;

    public CheckedListenerImpl(CheckedCallback listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // sourceId tells the callback which bound group the change came from.
        listener.onCheckedChanged(sourceId, group, checkedId);
    }

    public interface CheckedCallback {
        void onCheckedChanged(int sourceId, RadioGroup group, int checkedId);
    }
}
