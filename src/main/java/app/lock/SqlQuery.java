package app.lock;

/**
 * A query whose arguments are bound onto a compiled statement.
 */
public interface SqlQuery {
  /**
   * Puts this query's arguments onto the given compiled statement.
   */
  void bindArguments(SqlProgram program);
}
