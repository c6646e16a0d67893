/*
 * Value type for a named encoding; equality and hash code depend only on the non-null name.
 */
package app.encoding;

import java.util.Objects;

public final class Encoding {
  public final String name;

  public Encoding(String name) {
    Objects.requireNonNull(name, "name is null");
    this.name = name;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Encoding)) {
      return false;
    }
    Encoding encoding = (Encoding) o;
    return name.equals(encoding.name);
  }

  @Override
  public int hashCode() {
    // The same constant is applied to every name, so equal names still give equal hash codes.
    return name.hashCode() ^ 0xF4243;
  }

  @Override
  public String toString() {
    return "Encoding{name=\"" + name + "\"}";
  }
}
