package ads.cache;

/** Stand-in for the ad service's result of a load task's preparation: a successful value. */
public final class LoadResult<T> {
    public final T value;

    private LoadResult(T value) {
        this.value = value;
    }

    public static <T> LoadResult<T> success(T value) {
        return new LoadResult<>(value);
    }
}
