/*
 * String and map builders plus a service lookup with one fixed result. loadServices returns an
 * iterator over exactly one Android main-dispatcher factory, and any failure while building it is
 * rethrown as ServiceConfigurationError.
 */
package app.util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class ServiceLoaders {
    /**
     * Capacity only presizes the builder; the output is parts0 followed by parts1 in decimal.
     */
    public static String concatThree(int capacity, String parts0, int parts1) {
        return new StringBuilder(capacity)
                .append(parts0)
                .append(parts1)
                .toString();
    }

    /**
     * Returns a mutable HashMap holding the single given entry.
     */
    public static HashMap mapOf(Class key, c7.a_2 value) {
        HashMap res = new HashMap();
        res.put(key, value);
        return res;
    }

    public static Iterator loadServices() {
        MainDispatcherFactory[] result = null;

        try {
            MainDispatcherFactory factory = new kotlinx.coroutines.android.AndroidDispatcherFactory();

            result = new MainDispatcherFactory[]{factory};
        } catch (Throwable err) {
            throw new ServiceConfigurationError(err.getMessage(), err);
        }

        return Arrays.asList(result).iterator();
    }
}
