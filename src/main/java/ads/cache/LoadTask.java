/*
 * Base unit of loading work, identified by a name and a path and carrying a size limit, a target
 * file and progress counters. prepare and the onResult, onFailure and onProgress hooks do nothing
 * useful here, so a subclass supplies the real behaviour, and createMetadata yields metadata with
 * all three values null.
 */
package ads.cache;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import ads.metadata.CacheMetadata;
import ads.model.CacheError;

public class LoadTask<T>
{
    public final String name;
    public final String path;
    public final int maxSize;
    /**
     * Starts at 0, which is the only value from which tryStart can succeed.
     */
    public final AtomicInteger refCount;
    public final File file;
    public long bytesRead;
    public long bytesTotal;
    public long timestamp;
    public int attempts;

    public LoadTask(String name, String path, int maxSize, File file)
    {
        this.name = name;
        this.path = path;
        this.maxSize = maxSize;
        this.refCount = new AtomicInteger();
        this.file = file;

        this.bytesRead = 0;
        this.bytesTotal = 0;
        this.timestamp = 0;
        this.attempts = 0;
    }

    public LoadResult<T> prepare(LoadContext context)
    {
        // Default preparation returns LoadResult.success(null); subclasses are expected to override
        // it and the hooks below, which do nothing by default.
        return LoadResult.success(null);
    }

    public void onResult(T result, LoadContext context) {}

    public void onFailure(CacheError error, LoadContext context) {}

    public void onProgress(String message, long progress) {}

    public CacheMetadata createMetadata()
    {
        return new CacheMetadata(null, null, null);
    }

    // Succeeds only once, switching the counter from 0 to -1.
    public boolean tryStart()
    {
        // Once any caller has moved the counter off 0, later calls return false until something
        // sets it back to 0.
        return refCount.compareAndSet(0, -1);
    }
}
