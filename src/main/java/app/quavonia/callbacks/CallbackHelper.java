/*
 * Implements four unrelated callback interfaces on one stateless class, with a static instance
 * named for each role. extract reports the device type from system feature flags. apply turns
 * cursor rows into TransportContext objects. then ignores the fetch response and returns an
 * already-completed task. onFailure prints the exception's stack trace.
 */
package app.quavonia.callbacks;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.util.Base64;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.ArrayList;

// Shared callback class: each static instance serves one role
public final class CallbackHelper implements OnFailureListener, SQLiteEventStore.Function, LibraryVersionComponent.VersionExtractor, SuccessContinuation {
    /**
     * All four instances are identical and hold no state; only their names tell them apart.
     */
    public static final CallbackHelper deviceTypeResolver = new CallbackHelper();
    public static final CallbackHelper cursorMapper = new CallbackHelper();
    public static final CallbackHelper taskContinuation = new CallbackHelper();
    public static final CallbackHelper failureLogger = new CallbackHelper();

    @Override
    public String extract(Object obj) {
        Context ctx = (Context) obj;
        // The SDK level gates each later check: watch needs 20, automotive 23 and embedded 26.
        int v = Build.VERSION.SDK_INT;
        // The tests run in order, so a device reporting both the television and watch features
        // yields "tv". A device matching none yields an empty string.
        return ctx.getPackageManager().hasSystemFeature("android.hardware.type.television")
            ? "tv"
            : (v >= 20 && ctx.getPackageManager().hasSystemFeature("android.hardware.type.watch"))
                ? "watch"
                : (v >= 23 && ctx.getPackageManager().hasSystemFeature("android.hardware.type.automotive"))
                        ? "auto"
                        : (v >= 26 && ctx.getPackageManager().hasSystemFeature("android.hardware.type.embedded"))
                                ? "embedded"
                                : "";
    }

    @Override
    public Object apply(Object obj) {
        Cursor c = (Cursor) obj;
        Encoding constant = SQLiteEventStore.PROTOBUF_ENCODING;
        ArrayList list = new ArrayList<>();
        // Reads column 1 as the backend name, column 2 as the integer priority and column 3 as
        // Base64 extras. Each row adds one built context to the list.
        while (c.moveToNext()) {
            TransportContext.Builder builder = TransportContext.builder();
            builder.setBackendName(c.getString(1));
            builder.setPriority(PriorityMapping.valueOf(c.getInt(2)));
            String encoded = c.getString(3);
            // A null extras column stays null; flag 0 is Base64.DEFAULT.
            byte[] data = encoded == null ? null : Base64.decode(encoded, 0);
            builder.setExtras(data);
            list.add(builder.build());
        }
        return list;
    }

    @Override
    public Task then(Object obj) {
        ConfigFetchHandler.FetchResponse response = (ConfigFetchHandler.FetchResponse) obj;
        // The response is not read, and the task always completes successfully with a null result.
        return Tasks.forResult(null);
    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
    }
}
