package ads.model;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the ad service's parsed ad response: keeps the JSON, reads its "location". */
public class CacheResult {
    public final JSONObject response;
    public final String location;

    public CacheResult(JSONObject response) throws JSONException {
        this.response = response;
        this.location = response.getString("location");
    }
}
