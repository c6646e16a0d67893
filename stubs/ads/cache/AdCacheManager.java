package ads.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

import ads.events.ErrorEvent;
import ads.model.CacheError;
import ads.model.CacheResult;

/**
 * Stand-in for the ad service's ad-unit manager: queues entries by id, caches responses by key,
 * keeps the entries whose assets are downloading and the entries reported as failed.
 */
public class AdCacheManager {
    public final AdUnit adUnit;
    public int requestState;
    public final Map<String, CacheResult> cachedResponses = new HashMap<>();
    public final PriorityQueue<CacheEntry> queue = new PriorityQueue<>();
    public final List<CacheEntry> started = new ArrayList<>();
    public final List<CacheEntry> downloading = new ArrayList<>();
    public final List<CacheEntry> failed = new ArrayList<>();

    public AdCacheManager(AdUnit adUnit) {
        this.adUnit = adUnit;
    }

    public synchronized void setCachedResponse(String key, CacheResult result) {
        cachedResponses.put(key, result);
    }

    /** Starts the lowest-id queued entry, if any. */
    public synchronized void processQueue() {
        CacheEntry next = queue.poll();
        if (next != null) {
            next.startTime = System.currentTimeMillis();
            started.add(next);
        }
    }

    public synchronized void onResponseReady(CacheEntry entry) {
        downloading.add(entry);
    }

    public synchronized void onAssetsDownloaded(CacheEntry entry) {
        downloading.remove(entry);
        entry.loaded = true;
        entry.endTime = System.currentTimeMillis();
    }

    public synchronized void onRequestError(CacheEntry entry, CacheError error) {
        entry.errorCode = error.code;
        failed.add(entry);
    }

    public synchronized void trackLoadFailure(CacheEntry entry, CacheError.Reason reason) {
        Analytics.track(new ErrorEvent("cache_load_failure", reason.name(), adUnit.location, entry.key));
    }

    public synchronized void notifyLoadFailure(CacheEntry entry, CacheError.Reason reason) {
        failed.add(entry);
    }

    public synchronized void removeEntry(CacheEntry entry) {
        queue.remove(entry);
        downloading.remove(entry);
    }

    public synchronized void releaseEntry(CacheEntry entry) {
        entry.closed = true;
    }
}
