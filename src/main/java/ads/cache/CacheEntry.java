package ads.cache;

import ads.model.CacheResult;

public class CacheEntry implements Comparable
{
    /// Cache entry identifier.
    public final int id;
    /// Cache entry key.
    public final String key;
    /// Cache entry loaded flag.
    public boolean loaded;
    /// Cache entry state.
    public int state;
    /// Cache result.
    public CacheResult result;
    /// Cache entry retry count.
    public int retries;
    public Long startTime;
    public Long endTime;
    public Integer errorCode;
    public boolean cancelled;
    public boolean closed;

    /// Initializes a new instance of the {@link CacheEntry} class.
    public CacheEntry(int id, String key, int state)
    {
        this.id = id;
        this.key = key;
        this.loaded = false;
        this.state = state;
        this.result = null;
        // Starts with 3 retries.
        this.retries = 3;
        this.startTime = null;
        this.endTime = null;
        this.errorCode = null;
        this.cancelled = false;
        this.closed = false;
    }

    @Override
    public int compareTo(Object entry)
    {
        // Orders entries by id, so 3 sorts before 7.
        return Integer.compare(this.id, ((CacheEntry) entry).id);
    }
}
