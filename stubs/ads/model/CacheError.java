package ads.model;

/** Stand-in for the ad service's load error: a code and a description. */
public class CacheError {
    public enum Reason { ASSETS_DOWNLOAD_FAILURE }

    public final int code;
    public final String description;

    public CacheError(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
