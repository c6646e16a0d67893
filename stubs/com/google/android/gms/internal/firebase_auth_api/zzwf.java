package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in for firebase-auth-api's backend response class of that name (not served here). */
public class zzwf {}
