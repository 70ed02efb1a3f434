/*
 * Attaches exception to throwable as a suppressed exception via Throwable.addSuppressed.
 */
package app.util;

public final class ExceptionUtils {
    public static void addSuppressed(Throwable throwable, Throwable exception) {
        throwable.addSuppressed(exception);
    }
}
