package ads.cache;

import org.json.JSONObject;

import ads.model.CacheError;

/** Stand-in for the ad service's network request: its timings and its response callback. */
public class HttpRequest {
    public long networkTime;
    public long timeToFirstByte;

    public interface ResponseCallback {
        void onSuccess(HttpRequest request, JSONObject response);

        void onError(HttpRequest request, CacheError error);
    }
}
