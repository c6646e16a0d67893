package ads.cache;

/**
 * Holds one string value.
 */
public interface Holder {
    /**
     * Returns the one string this holder keeps.
     */
    String getValue();
}
