package ads.cache;

/** Stand-in for the ad service's listener told when an entry's asset download ends. */
public interface CompletionListener {
    void onComplete(boolean success, int downloaded, int total);
}
