// Stand-in for com.google.firebase.auth.AuthCredential (Firebase Auth, not served): holds the
// Google ID token that FirebaseAuth.signInWithCredential signs in with.
package com.google.firebase.auth;

/**
 * A sign-in credential from an identity provider.
 */
public class AuthCredential {

    private final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }

    String getIdToken() {
        return idToken;
    }
}
