/*
 * Checks two preference-backed helpers against Robolectric's SharedPreferences. The first test
 * saves a status through ProcessDeathHelper, reads the code, message and timestamp straight from
 * the preferences file it writes, then clears it. The second opens two per-session stores and
 * shows that clearing one leaves the other's data in place.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AuthStoreTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void processDeathHelperSavesAndClearsTheLastStatus() {
    ProcessDeathHelper.INSTANCE.saveStatus(context, new Status(17, "interrupted"));
    // The file is opened by the same name the helper writes to, so the assertions see its raw keys
    // instead of going back through the helper.
    SharedPreferences prefs =
        context.getSharedPreferences("com.google.firebase.auth.internal.ProcessDeathHelper", 0);
    assertEquals(17, prefs.getInt("statusCode", 0));
    assertEquals("interrupted", prefs.getString("statusMessage", null));
    // Only proves that some nonzero timestamp was stored; its exact value is not pinned.
    assertTrue(prefs.getLong("timestamp", 0) > 0);

    ProcessDeathHelper.INSTANCE.clearState(context);
    // After clearState the file holds no key at all, not just none of the three written above.
    assertTrue(prefs.getAll().isEmpty());
  }

  @Test
  public void browserSessionStoreClearsOnlyTheGivenSession() {
    SharedPreferences a = BrowserSessionStore.getPreferences(context, "a");
    SharedPreferences b = BrowserSessionStore.getPreferences(context, "b");
    // commit() writes synchronously, so both values are stored before clearAll runs.
    a.edit().putString("session", "1").commit();
    b.edit().putString("session", "2").commit();

    BrowserSessionStore.clearAll(a);
    assertTrue(a.getAll().isEmpty());
    assertEquals("2", b.getString("session", null));
  }
}
