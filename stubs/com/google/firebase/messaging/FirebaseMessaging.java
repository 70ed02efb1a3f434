// Stand-in for Firebase Messaging: keeps the app and its auto-init state; no token is synced with a server.
package com.google.firebase.messaging;

import java.util.HashSet;
import java.util.Set;

import d6.e_2;
import m7.t_2;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    public final e_2 a;
    public final a_2 g = new a_2();

    public FirebaseMessaging(e_2 app) {
        this.a = app;
    }

    public static synchronized FirebaseMessaging getInstance(e_2 app) {
        if (instance == null || instance.a != app) {
            instance = new FirebaseMessaging(app);
        }
        return instance;
    }

    // Starts the token sync when auto-init is on; the stand-in has no server to sync with
    public void d() {
    }

    public static class a_2 {
        public final Subscriber a = new Subscriber();
        public t_2 c;
        public Boolean d;
        public boolean initialized;

        public synchronized void a() {
            this.initialized = true;
        }
    }

    public static class Subscriber {
        public final Set<t_2> handlers = new HashSet<>();

        public void b(t_2 handler) {
            this.handlers.remove(handler);
        }
    }
}
