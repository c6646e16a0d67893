package ads.cache;

///
/// A cache request.
///
public class CacheRequest
{
    /// The URL of the request.
    public final String url;
    /// The source of the request.
    public final CacheSource source;
    /// The priority of the request.
    public final int priority;
    /// The callback for the request.
    public final HttpRequest.ResponseCallback callback;
    
    /**
     * The key argument is not stored; url holds unmodifiedBaseURL as passed.
     */
    public CacheRequest(String key, String unmodifiedBaseURL, CacheSource source, int priority, HttpRequest.ResponseCallback callback)
    {
        this.url = unmodifiedBaseURL;
        this.source = source;
        this.priority = priority;
        this.callback = callback;
    }
}
