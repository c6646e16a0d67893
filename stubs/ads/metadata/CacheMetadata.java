package ads.metadata;

import java.util.Map;

/** Stand-in for the ad service's metadata of a downloaded response. */
public class CacheMetadata {
    public final Map<String, String> headers;
    public final byte[] body;
    public final String contentType;

    public CacheMetadata(Map<String, String> headers, byte[] body, String contentType) {
        this.headers = headers;
        this.body = body;
        this.contentType = contentType;
    }
}
