/*
 * Holds the loaded Data in one static field shared by the whole process; it is null until
 * assigned.
 */
package globals;

import com.norlatro.launcher.server.Data;

public final class AppConfig {
    public static Data data;
}
