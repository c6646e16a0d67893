package app.auth;

import authapi.AuthOutcome;

import com.google.android.gms.internal.firebase_auth_api.zzwf;

/** Callback receiving a {@code zzwf} response together with an auth outcome. */
public interface AuthResultCallback {

  /**
   * Called with the raw response and the resulting auth outcome.
   */
  void onResponse(zzwf response, AuthOutcome result);
}
