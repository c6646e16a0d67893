package com.google.android.gms.ads.initialization;

/** Stand-in for the Google Mobile Ads SDK's InitializationStatus (play-services-ads is not served here). */
public class InitializationStatus {
}
