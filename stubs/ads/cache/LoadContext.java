package ads.cache;

/** Stand-in for the ad service's context handed to a load task's hooks. */
public class LoadContext {}
