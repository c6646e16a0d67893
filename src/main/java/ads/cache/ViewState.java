package ads.cache;

/**
 * State paired with a view; no member is called.
 */
public interface ViewState {
}
