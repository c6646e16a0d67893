/*
 * Groups decoder entries into buckets keyed by string and records the keys in first-seen order.
 * bindingsFor creates a key's bucket on demand and returns the stored list, so callers add entries
 * through it. findTargets walks the buckets in key order and collects the distinct target classes
 * of matching entries. Both methods lock on the registry.
 */
package app.registry;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConverterRegistry {
  public final List<String> keys = new ArrayList<>();
  public final Map<String, List<ConverterEntry<?, ?>>> bindings = new HashMap<>();

  public final synchronized List<ConverterEntry<?, ?>> bindingsFor(String key) {
    // The list keeps each key once, in the order it was first requested, which fixes the bucket
    // order findTargets searches.
    if (!keys.contains(key)) {
      keys.add(key);
    }
    List<ConverterEntry<?, ?>> entries = bindings.get(key);
    if (entries == null) {
      entries = new ArrayList<>();
      bindings.put(key, entries);
    }
    return entries;
  }

  public synchronized <T, R> List<Class<R>> findTargets(Class<T> sourceType, Class<R> targetType) {
    List<Class<R>> result = new ArrayList<>();
    for (String key : keys) {
      List<ConverterEntry<?, ?>> bucket = bindings.get(key);
      if (bucket == null) continue;
      for (ConverterEntry<?, ?> entry : bucket) {
        // A target class shared by several entries is added once, at the position of its first
        // match.
        if (entry.matches(sourceType, targetType) && !result.contains(entry.targetType)) {
          @SuppressWarnings("unchecked")
          Class<R> casted = (Class<R>) entry.targetType;
          result.add(casted);
        }
      }
    }
    return result;
  }

  public static class ConverterEntry<T, R> {
    public final Class<T> sourceType;
    public final Class<R> targetType;
    public final ResourceDecoder<T, R> decoder;

    public ConverterEntry(Class<T> sourceType, Class<R> targetType, ResourceDecoder<T, R> decoder) {
      this.sourceType = sourceType;
      this.targetType = targetType;
      this.decoder = decoder;
    }

    /**
     * The entry's source must accept the requested source, and the requested target must accept
     * the entry's target. An entry from Object to String therefore matches a request from Integer
     * to CharSequence.
     */
    public boolean matches(Class<?> source, Class<?> target) {
      return sourceType.isAssignableFrom(source) && target.isAssignableFrom(targetType);
    }
  }
}
