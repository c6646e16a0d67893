package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

/** Stand-in for Google Sign-In's GoogleSignInAccount (play-services-auth is not served here). */
public class GoogleSignInAccount {
    final Set<Scope> grantedScopes;
    private final String email;

    GoogleSignInAccount(String email, Set<Scope> grantedScopes) {
        this.email = email;
        this.grantedScopes = grantedScopes;
    }

    public String getEmail() {
        return email;
    }
}
