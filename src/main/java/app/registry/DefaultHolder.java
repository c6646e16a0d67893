package app.registry;

import cache.CacheKey;

import collection.KeyedMap;

import load.LoadChain;
import load.LoadStep;

import transcode.Transcoder;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds a shared fallback chain built once at class load, plus per-key handlers and one pending
 * key.
 */
public class DefaultHolder {
  public static final LoadChain<?, ?, ?> defaultConfig;

  public final KeyedMap<CacheKey, LoadChain<?, ?, ?>> handlers =
      new KeyedMap<>();

  public final AtomicReference<CacheKey> pending = new AtomicReference<>();

  static {
    // The fallback step and chain accept and produce plain Object with no further steps, so any
    // type can fall back to them.
    LoadStep step =
        new LoadStep(Object.class, Object.class, Object.class, Collections.emptyList(), new Transcoder(), null);
    defaultConfig =
        new LoadChain(Object.class, Object.class, Object.class, Collections.singletonList(step), null);
  }
}
