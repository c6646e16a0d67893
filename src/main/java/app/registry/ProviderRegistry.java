package app.registry;

import com.bumptech.glide.load.ResourceEncoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Providers are searched in insertion order, so an earlier, broader entry hides later, narrower
 * ones.
 */
public class ProviderRegistry {
  public final List<ProviderEntry<?>> entries = new ArrayList<>();

  /**
   * Returns the first encoder whose type is the requested class or a supertype of it, or null
   * when none matches.
   */
  public synchronized <Z> ResourceEncoder<Z> find(Class<Z> type) {
    int size = entries.size();
    for (int i = 0; i < size; i++) {
      ProviderEntry<?> entry = entries.get(i);
      if (entry.type.isAssignableFrom(type)) {
        @SuppressWarnings("unchecked")
        ResourceEncoder<Z> received = (ResourceEncoder<Z>) entry.encoder;
        return received;
      }
    }
    return null;
  }

  public static final class ProviderEntry<T> {
    public final Class<T> type;
    public final ResourceEncoder<T> encoder;

    public ProviderEntry(Class<T> type, ResourceEncoder<T> encoder) {
      this.type = type;
      this.encoder = encoder;
    }
  }
}
