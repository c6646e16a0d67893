package app.auth;

/** The two longs (field ids 1 and 2) read by {@link LongPairCreator}. */
public final class LongPair {
  public final long first;
  public final long second;

  /**
   * Field id 1 goes into first, id 2 into second.
   */
  public LongPair(long first, long second) {
    this.first = first;
    this.second = second;
  }
}
