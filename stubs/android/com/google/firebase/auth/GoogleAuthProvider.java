// Stand-in for com.google.firebase.auth.GoogleAuthProvider (Firebase Auth, not served): turns the
// tokens of a Google sign-in into an AuthCredential.
package com.google.firebase.auth;

/**
 * Makes credentials from a Google account's tokens. Only the ID token is used; the access token
 * (null in this app) is not needed to sign in.
 */
public class GoogleAuthProvider {

    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken);
    }
}
