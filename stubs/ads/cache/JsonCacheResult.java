package ads.cache;

import org.json.JSONException;
import org.json.JSONObject;

import ads.model.CacheResult;

/** Stand-in for the ad service's response parsed for one ad type. */
public class JsonCacheResult extends CacheResult {
    public final String adType;

    public JsonCacheResult(String adType, JSONObject response) throws JSONException {
        super(response);
        this.adType = adType;
    }
}
