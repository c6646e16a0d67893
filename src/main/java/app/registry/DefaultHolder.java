/*
 * Holds a map from MultiClassKey to LoadPath, a pending-key reference, and one shared LoadPath
 * named NO_PATHS_SIGNAL. That LoadPath is built once in the static block. Its single DecodePath
 * runs over Object with an empty decoder list and a UnitTranscoder.
 */
package app.registry;

import com.bumptech.glide.util.MultiClassKey;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class DefaultHolder {
  public static final LoadPath<?, ?, ?> NO_PATHS_SIGNAL;

  public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> handlers =
      new ArrayMap<>();

  public final AtomicReference<MultiClassKey> pending = new AtomicReference<>();

  static {
    // The empty decoder list means this path has no decoders of its own to run.
    DecodePath step =
        new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), new UnitTranscoder(), null);
    NO_PATHS_SIGNAL =
        new LoadPath(Object.class, Object.class, Object.class, Collections.singletonList(step), null);
  }
}
