/*
 * Declares no members and only carries the KeepForSdk annotation.
 */
package app.auth;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public interface KeepMarker {}
