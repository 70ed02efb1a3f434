// Stand-in for the Firebase app: holds the application Context that FirebaseInitProvider hands it at start.
package d6;

import android.content.Context;

public class e_2 {
    private static e_2 instance;
    public final Context a;

    public e_2(Context context) {
        this.a = context;
    }

    // Starts the app; its provider calls this once as the process starts
    public static synchronized e_2 c(Context context) {
        // Replaces any earlier app on each call; Firebase returns the default app already started.
        instance = new e_2(context.getApplicationContext());
        return instance;
    }

    public static synchronized e_2 b() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        }
        return instance;
    }

    // Checks that the app is usable
    public void a() {
        if (this.a == null) {
            throw new IllegalStateException("FirebaseApp has no Context");
        }
    }
}
