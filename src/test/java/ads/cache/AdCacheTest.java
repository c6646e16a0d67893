/*
 * Robolectric tests of an ad-response cache. They cover how a response handler files successful
 * and failing responses into an AdCacheManager, how download outcomes move entries, the order the
 * queue starts entries in, and that a LoadTask starts only once. JUnit builds a new instance per
 * test, so each test gets a fresh manager for an interstitial unit at "home". The static
 * Analytics.events list is cleared before each test.
 */
package ads.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.events.AnalyticsEvent;
import ads.events.ErrorEvent;
import ads.model.CacheError;
import ads.model.CacheResult;

@RunWith(RobolectricTestRunner.class)
public class AdCacheTest {
    private final AdCacheManager manager = new AdCacheManager(new AdUnit("interstitial", "home"));
    /**
     * JSONObject.put returns the object so it chains, but it throws the checked JSONException,
     * hence the constructor's throws clause.
     */
    private final JSONObject response = new JSONObject().put("location", "home");

    public AdCacheTest() throws Exception {}

    @Before
    public void clearEvents() {
        Analytics.events.clear();
    }

    /**
     * Throws when no event has been logged since clearEvents.
     */
    private AnalyticsEvent lastEvent() {
        return Analytics.events.get(Analytics.events.size() - 1);
    }

    @Test
    public void successCachesTheResultAndMovesTheEntryOn() {
        CacheEntry json = new CacheEntry(1, "a", 2);
        // With the first flag set, the result is kept as a JsonCacheResult and stored under the
        // entry's key "a". The entry moves to state 4 and into the manager's downloading list.
        new CacheResponseHandler(manager, json, System.nanoTime(), true, false).onSuccess(new HttpRequest(), response);
        assertEquals(4, json.state);
        assertTrue(json.result instanceof JsonCacheResult);
        assertSame(json.result, manager.cachedResponses.get("a"));
        assertEquals(1, manager.requestState);
        assertEquals(List.of(json), manager.downloading);

        CacheEntry raw = new CacheEntry(2, "b", 3);
        // With only the second flag set, the entry moves to state 5 and its result is not a
        // JsonCacheResult.
        new CacheResponseHandler(manager, raw, 0, false, true).onSuccess(new HttpRequest(), response);
        assertEquals(5, raw.state);
        assertFalse(raw.result instanceof JsonCacheResult);

        // neither flag: reported under the ad unit's location, no result yet to read it from
        CacheEntry unknown = new CacheEntry(3, "c", 2);
        new CacheResponseHandler(manager, unknown, 0, false, false).onSuccess(new HttpRequest(), response);
        assertEquals("NATIVE", lastEvent().name);
        assertEquals("home", lastEvent().location);
        assertNull(unknown.result);
        assertEquals(4, unknown.state);
    }

    @Test
    public void parseFailureAndNetworkErrorClearTheCacheAndReport() throws Exception {
        CacheEntry bad = new CacheEntry(1, "a", 2);
        manager.setCachedResponse("a", new CacheResult(response));
        // An empty object fails parsing: the response cached earlier under "a" is removed, error
        // code 4 is recorded and the entry goes to state 2.
        new CacheResponseHandler(manager, bad, 0, true, false).onSuccess(new HttpRequest(), new JSONObject());
        assertNull(manager.cachedResponses.get("a"));
        assertEquals("cache_get_response_parsing_error", lastEvent().name);
        assertEquals(Integer.valueOf(4), bad.errorCode);
        assertEquals(2, bad.state);

        CacheEntry failed = new CacheEntry(2, "b", 2);
        manager.setCachedResponse("b", new CacheResult(response));
        new CacheResponseHandler(manager, failed, 0, true, false).onError(new HttpRequest(), new CacheError(7, "timeout"));
        assertNull(manager.cachedResponses.get("b"));
        assertTrue(lastEvent() instanceof ErrorEvent);
        assertEquals("timeout", lastEvent().message);
        assertEquals(Integer.valueOf(7), failed.errorCode);
        // The failed list keeps both entries in the order they failed.
        assertEquals(List.of(bad, failed), manager.failed);
    }

    @Test
    public void downloadOutcomeCountsOnlyInStatesFourAndFive() {
        // Three queued entries; after the three callbacks the test expects three started.
        for (int id = 10; id < 13; id++) {
            manager.queue.add(new CacheEntry(id, "q" + id, 0));
        }
        CacheEntry ready = new CacheEntry(1, "a", 4);
        CacheEntry broken = new CacheEntry(2, "b", 5);
        // idle is never reported ready and stays in state 1, so its callback neither closes it nor
        // lists it as failed.
        CacheEntry idle = new CacheEntry(3, "c", 1);
        manager.onResponseReady(ready);
        manager.onResponseReady(broken);

        new DownloadCallback(manager, ready).onComplete(true, 2, 2);
        new DownloadCallback(manager, broken).onComplete(false, 1, 2);
        new DownloadCallback(manager, idle).onComplete(false, 0, 2);

        assertTrue(ready.loaded);
        assertTrue(broken.closed);
        assertEquals(List.of(broken), manager.failed);
        assertEquals("ASSETS_DOWNLOAD_FAILURE", lastEvent().message);
        assertTrue(manager.downloading.isEmpty());
        assertFalse(idle.closed);
        assertEquals(3, manager.started.size());
    }

    @Test
    public void queueStartsEntriesInIdOrder() {
        manager.queue.add(new CacheEntry(1, "a", 0));
        // Integer.MIN_VALUE must sort first. An order taken as an id difference would overflow
        // here, since MIN_VALUE minus 1 wraps to MAX_VALUE.
        manager.queue.add(new CacheEntry(Integer.MIN_VALUE, "b", 0));
        manager.queue.add(new CacheEntry(5, "c", 0));
        manager.processQueue();
        manager.processQueue();
        manager.processQueue();
        assertEquals(Integer.MIN_VALUE, manager.started.get(0).id);
        assertEquals(1, manager.started.get(1).id);
        assertEquals(5, manager.started.get(2).id);
    }

    @Test
    public void loadTaskStartsOnce() {
        LoadTask<String> task = new LoadTask<>("GET", "/ads", 1, null);
        assertTrue(task.tryStart());
        assertFalse(task.tryStart());
        // Preparing this task, built with a null last argument, on a fresh LoadContext yields a
        // null value.
        assertNull(task.prepare(new LoadContext()).value);
    }
}
