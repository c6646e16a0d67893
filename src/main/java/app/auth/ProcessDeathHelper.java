/*
 * Saves a Status code, its message and a millisecond timestamp into one fixed private preferences
 * file, and empties that same file on request. Clearing goes through BrowserSessionStore's static
 * clearAll.
 */
package app.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.DefaultClock;

import java.util.Objects;

public final class ProcessDeathHelper {

  public static final ProcessDeathHelper INSTANCE = new ProcessDeathHelper();

  public final BrowserSessionStore store;

  /**
   * Ensures the shared AuthState exists before this helper is used; the store is taken from
   * BrowserSessionStore's static instance.
   */
  public ProcessDeathHelper() {
    BrowserSessionStore instance = BrowserSessionStore.INSTANCE;
    if (AuthState.instance == null) {
      AuthState.instance = new AuthState();
    }
    store = instance;
  }

  public final void clearState(Context context) {
    // Only checks that the store field is set; the clearing itself uses the static clearAll and
    // not the field.
    Objects.requireNonNull(store);
    Preconditions.checkNotNull(context);
    BrowserSessionStore.clearAll(
        context.getSharedPreferences("com.google.firebase.auth.internal.ProcessDeathHelper", Context.MODE_PRIVATE));
  }

  public final void saveStatus(Context context, Status status) {
    SharedPreferences sharedPreferences =
        context.getSharedPreferences("com.google.firebase.auth.internal.ProcessDeathHelper", Context.MODE_PRIVATE);
    SharedPreferences.Editor edit = sharedPreferences.edit();
    edit.putInt("statusCode", status.getStatusCode());
    edit.putString("statusMessage", status.getStatusMessage());
    // Milliseconds since the epoch, read from DefaultClock.
    edit.putLong("timestamp", DefaultClock.getInstance().currentTimeMillis());
    // commit writes synchronously and blocks until the disk write ends, unlike the apply used by
    // clearAll, so the status is on disk when this returns.
    edit.commit();
  }
}
