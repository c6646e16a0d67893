package authapi;

/** Stand-in for the sign-in service's result of an auth call (firebase-auth AuthResult). */
public interface AuthOutcome {}
