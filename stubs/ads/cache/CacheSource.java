package ads.cache;

/** Stand-in for the ad service's origin of a cache request. */
public class CacheSource {}
