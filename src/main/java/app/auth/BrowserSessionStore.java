/*
 * Opens one private SharedPreferences file per session key and empties a given preferences object;
 * both methods are static, and INSTANCE holds no state of its own.
 */
package app.auth;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A helper object storing browser sign in session information into shared preference.
 *
 */
public final class BrowserSessionStore {
  public static final BrowserSessionStore INSTANCE = new BrowserSessionStore();

  public static final SharedPreferences getPreferences(Context context, String sessionKey) {
    // The session key is the suffix of the file name, so each distinct key gets its own file.
    return context.getSharedPreferences(
        String.format("com.google.firebase.auth.internal.browserSignInSessionStore.%s", sessionKey), Context.MODE_PRIVATE);
  }

  /**
   * Queues removal of every key present at call time, then apply commits to memory at once and to
   * disk asynchronously.
   */
  public static void clearAll(SharedPreferences sharedPreferences) {
    SharedPreferences.Editor editor = sharedPreferences.edit();
    for (String remove : sharedPreferences.getAll().keySet()) {
      editor.remove(remove);
    }
    editor.apply();
  }
}
