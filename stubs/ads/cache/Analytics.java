package ads.cache;

import java.util.ArrayList;
import java.util.List;

import ads.events.AnalyticsEvent;

/** Stand-in for the ad service's analytics: keeps every tracked event, in order. */
public final class Analytics {
    public static final List<AnalyticsEvent> events = new ArrayList<>();

    public static synchronized void track(AnalyticsEvent event) {
        events.add(event);
    }
}
