package app.encoding;

import transform.ValueTransformer;

/**
 * Builds a typed channel for a name, encoding and value transformer.
 */
public interface EncodingFactory {
  <T> Channel<T> create(String name, Class<T> type, Encoding encoding, ValueTransformer transformer);
}
