// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Auth, a Google sign-in service that
// is not rebuilt). It plays the service's side without a network: a credential with a non-empty ID
// token signs in and becomes the current user, any other fails. The user is read from the token:
// "uid|email|display name" gives those three fields, any other token is the uid itself (e-mail and
// name empty). There is no photo. The current user lives for the process, as one instance.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Signs in with provider credentials and keeps the current user.
 */
public class FirebaseAuth {

    private static FirebaseAuth instance;

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /**
     * The signed-in user, or null when nobody is signed in.
     */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Returns a finished task: successful with the new current user when the credential carries an
     * ID token, failed otherwise (the current user is then left as it was).
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String idToken = credential == null ? null : credential.getIdToken();
        if (idToken == null || idToken.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("The credential has no ID token"));
        }
        String[] parts = idToken.split("\\|", -1);
        if (parts.length == 3) {
            currentUser = new FirebaseUser(parts[0], parts[1], parts[2], null);
        } else {
            currentUser = new FirebaseUser(idToken, "", "", null);
        }
        return Tasks.forResult(new AuthResult());
    }
}
