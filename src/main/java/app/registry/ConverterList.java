package app.registry;

import codec.Converter;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds converters paired with the class they handle; the list is public and unsynchronized, so
 * callers own any locking.
 */
public class ConverterList {
  public final List<TypedConverter<?>> entries = new ArrayList<>();

  public static final class TypedConverter<T> {
    public final Class<T> type;
    public final Converter<T> converter;

    public TypedConverter(Class<T> type, Converter<T> converter) {
      this.type = type;
      this.converter = converter;
    }
  }
}
