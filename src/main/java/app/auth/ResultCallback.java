/*
 * SDK-kept callback interface that receives one Result through onResult.
 */
package app.auth;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Result;

@KeepForSdk
public interface ResultCallback {
  @KeepForSdk
  public abstract void onResult(Result result);
}
