package ads.events;

/** Stand-in for the ad service's analytics event. */
public class AnalyticsEvent {
    public final String name;
    public final String message;
    public final String location;
    public final String key;

    public AnalyticsEvent(String name, String message, String location, String key) {
        this.name = name;
        this.message = message;
        this.location = location;
        this.key = key;
    }
}
