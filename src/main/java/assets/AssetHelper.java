package assets;

import android.content.res.AssetManager;

/** Holds the app's assets for the screen that makes it (Spinner, which reads none yet). */
public class AssetHelper {
    /**
     * Kept as given; nothing in this class reads from it.
     */
    public final AssetManager assets;

    public AssetHelper(AssetManager assets) {
        this.assets = assets;
    }
}
