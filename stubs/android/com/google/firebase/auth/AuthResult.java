// Stand-in for com.google.firebase.auth.AuthResult (Firebase Auth, not served): the result of a
// successful sign-in.
package com.google.firebase.auth;

/**
 * The result of a successful sign-in; the app reads nothing from it.
 */
public class AuthResult {
}
