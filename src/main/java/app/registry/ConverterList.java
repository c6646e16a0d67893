/*
 * Keeps a mutable, ordered list that pairs a class with a Glide Encoder for that class; the list
 * itself offers no lookup or locking.
 */
package app.registry;

import com.bumptech.glide.load.Encoder;

import java.util.ArrayList;
import java.util.List;

public class ConverterList {
  public final List<TypedConverter<?>> entries = new ArrayList<>();

  public static final class TypedConverter<T> {
    public final Class<T> type;
    public final Encoder<T> encoder;

    public TypedConverter(Class<T> type, Encoder<T> encoder) {
      this.type = type;
      this.encoder = encoder;
    }
  }
}
