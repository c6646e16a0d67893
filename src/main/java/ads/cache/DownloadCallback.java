/*
 * Reports the end of an asset download for one cache entry back to its manager, under the
 * manager's lock.
 */
package ads.cache;

import ads.model.CacheError;

public final class DownloadCallback implements CompletionListener {
    public final AdCacheManager manager;
    public final CacheEntry entry;

    public DownloadCallback(AdCacheManager manager, CacheEntry entry) {
        this.manager = manager;
        this.entry = entry;
    }

    @Override
    public final void onComplete(boolean success, int downloaded, int total) {
        synchronized (manager) {
            int state = entry.state;
            // Only entries in state 4 or 5, the states CacheResponseHandler.onSuccess sets, are
            // acted on; in any other state the queue is still advanced.
            if (state == 4 || state == 5) {
                if (success) {
                    manager.onAssetsDownloaded(entry);
                } else {
                    // On failure the entry is tracked, its listeners are notified, and it is then
                    // removed and released, in that order.
                    CacheError.Reason reason = CacheError.Reason.ASSETS_DOWNLOAD_FAILURE;
                    manager.trackLoadFailure(entry, reason);
                    manager.notifyLoadFailure(entry, reason);
                    manager.removeEntry(entry);
                    manager.releaseEntry(entry);
                }
            }
            manager.processQueue();
        }
    }
}
