package ads.events;

/** Stand-in for the ad service's analytics event that reports an error. */
public class ErrorEvent extends AnalyticsEvent {
    public ErrorEvent(String name, String message, String location, String key) {
        super(name, message, location, key);
    }
}
