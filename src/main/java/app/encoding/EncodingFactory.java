/*
 * Builds a typed Transport from a name, a payload class, an Encoding and a transformer that turns
 * payloads into bytes.
 */
package app.encoding;

import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.Transport;

public interface EncodingFactory {
  <T> Transport<T> create(String name, Class<T> type, Encoding encoding, Transformer<T, byte[]> transformer);
}
