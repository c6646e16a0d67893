package listeners;

import adapters.BindingAdapters;

/**
 * A bound EditText's text-change listener: passes each change to the binding with the source id
 * it was made with.
 */
public final class ClickHandler implements BindingAdapters.TextChangeListener {
    public final ClickListener listener;
    public final int sourceId;

    public ClickHandler(ClickListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The source id lets one binding tell apart the fields whose changes reach the same
        // listener.
        listener.onTextChanged(sourceId, s, start, before, count);
    }

    public interface ClickListener {
        void onTextChanged(int sourceId, CharSequence s, int start, int before, int count);
    }
}
