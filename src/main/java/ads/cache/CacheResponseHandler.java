/*
 * Receives the HTTP response for one cache entry and turns it into a cached result on the manager.
 * onSuccess builds a JsonCacheResult or a raw CacheResult depending on the two flags. Under the
 * manager's lock it then stores the result, advances the entry state and asks the manager to
 * deliver the entry and work its queue. A JSONException while building the result, or a call to
 * onError, clears the cached response for the key, tracks an event and reports the failure through
 * manager.onRequestError.
 */
package ads.cache;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import ads.events.AnalyticsEvent;
import ads.events.ErrorEvent;
import ads.logging.Logger;
import ads.model.CacheError;
import ads.model.CacheResult;

public class CacheResponseHandler implements HttpRequest.ResponseCallback
{
    public final CacheEntry entry;
    public final AdCacheManager manager;
    public final boolean isRawResponse;
    public final boolean isJsonResponse;
    public final long startNanos;

    public CacheResponseHandler(AdCacheManager manager, CacheEntry entry, long startNanos, boolean isJsonResponse, boolean isRawResponse) {
        this.manager = manager;
        this.entry = entry;
        this.startNanos = startNanos;
        this.isJsonResponse = isJsonResponse;
        this.isRawResponse = isRawResponse;
    }

    @Override
    public void onSuccess(HttpRequest request, JSONObject response)
    {
        try
        {
            TimeUnit unit = TimeUnit.NANOSECONDS;
            unit.toMillis(System.nanoTime() - startNanos);
            unit.toMillis(request.networkTime);
            unit.toMillis(request.timeToFirstByte);

            CacheResult result = null;
            // The JSON flag is checked first, so when both flags are true the response becomes a
            // JsonCacheResult.
            if (this.isJsonResponse)
            {
                result = new JsonCacheResult(manager.adUnit.adType, response);
            }
            else if (this.isRawResponse)
            {
                result = new CacheResult(response);
            }
            else
            {
                // With neither response flag set, result stays null and that null is still cached
                // and stored on the entry below.
                Analytics.track(new AnalyticsEvent("NATIVE", "Unknown", this.manager.adUnit.location, this.entry.key));
            }

            // Locking on the manager keeps the cache write, state change and queue processing
            // together, and DownloadCallback takes the same lock before reading entry.state.
            synchronized (manager)
            {
                manager.setCachedResponse(entry.key, result);

                manager.requestState = 1;
                // An entry in state 2 moves to 4; any other state, for example 1 or 3, moves to 5.
                entry.state = (entry.state == 2) ? 4 : 5;
                entry.result = result;
                manager.onResponseReady(entry);
                manager.processQueue();
            }
        }
        catch (JSONException e)
        {
            String key = entry.key;
            this.manager.setCachedResponse(key, null);

            Analytics.track(new AnalyticsEvent("cache_get_response_parsing_error", e.toString(), this.manager.adUnit.location, key));
            Logger.error("AdUnitManager", "sendAdGetRequest.onSuccess: " + e.toString());

            this.manager.onRequestError(this.entry, new CacheError(4, "Response conversion failure"));
        }
    }

    @Override
    public void onError(HttpRequest request, CacheError error)
    {
        // The key is cleared before onRequestError runs, so the manager sees no cached response
        // for it during error handling.
        this.manager.setCachedResponse(this.entry.key, null);
        Analytics.track(new ErrorEvent("cache_request_error", error.description, this.manager.adUnit.location, this.entry.key));
        this.manager.onRequestError(this.entry, error);
    }
}
