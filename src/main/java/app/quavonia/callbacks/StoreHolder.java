package app.quavonia.callbacks;

import com.selnozo.quavonia.Store;

/**
 * The store a tile's binding buys through, shared by every tile of the list.
 */
public final class StoreHolder {
    /**
     * Final, so every tile reads the same store through this holder.
     */
    public final Store store;

    public StoreHolder(Store store) {
        this.store = store;
    }
}
