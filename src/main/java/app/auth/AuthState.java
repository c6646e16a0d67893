package app.auth;

/** The shared auth state that {@link ProcessDeathHelper} makes sure exists. */
final class AuthState {
  /**
   * Null until something sets it; nothing here creates one.
   */
  static AuthState instance;
}
