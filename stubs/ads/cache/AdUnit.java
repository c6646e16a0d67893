package ads.cache;

/** Stand-in for the ad service's ad unit: its ad type and location. */
public class AdUnit {
    public final String adType;
    public final String location;

    public AdUnit(String adType, String location) {
        this.adType = adType;
        this.location = location;
    }
}
