/*
 * Stand-in for the push service's installations client. The real library needs a configured
 * default app (project id, API key) and its backend, neither of which exists under Robolectric.
 * This one hands out a token of its own making for this process: the same token until it expires
 * (one hour) or a refresh is forced.
 */
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseInstallations {
    private static final long TOKEN_LIFETIME_MS = 60L * 60L * 1000L;
    private static FirebaseInstallations instance;

    private InstallationTokenResult current;

    private FirebaseInstallations() {
    }

    public static synchronized FirebaseInstallations getInstance() {
        if (instance == null) {
            instance = new FirebaseInstallations();
        }
        return instance;
    }

    public synchronized Task<InstallationTokenResult> getToken(boolean forceRefresh) {
        long now = System.currentTimeMillis();
        if (forceRefresh || current == null || current.getTokenExpirationTimestamp() <= now) {
            current = new InstallationTokenResult(
                    "standin-" + UUID.randomUUID().toString().replace("-", ""), now + TOKEN_LIFETIME_MS);
        }
        return Tasks.forResult(current);
    }
}
