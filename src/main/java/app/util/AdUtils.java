/*
 * Collects unrelated helpers in one class that implements several interfaces, so each static
 * instance can be handed to a caller expecting m00, ap2, ur0, s1_2 or a Gson ObjectConstructor.
 * The instances hold no fields, so they behave the same, and only sharedState carries state. The
 * static helpers log ad messages through j1_2, size hash maps, block on a Future and map a status
 * ordinal to a code.
 */
package app.util;

import android.content.Context;
import android.net.Uri;

import f3.s_2;

import f4.ap2;
import f4.bo1;
import f4.jn;
import f4.jp0;
import f4.m00;
import f4.n90;
import f4.o00;
import f4.q0_2;
import f4.q_2;
import f4.t0_2;
import f4.ur0;
import f4.ut;
import f4.vo2;

import h3.j1_2;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import l4.wa;

import org.json.JSONObject;

import q4.s1_2;

import com.google.gson.internal.ObjectConstructor;

public class AdUtils implements m00, ap2, ur0, s1_2, ObjectConstructor {
    /**
     * Four separate instances of the same stateless class; any one can be passed where these
     * interfaces are expected.
     */
    public static final AdUtils loggerInstance = new AdUtils();
    public static final bo1 sharedState = new bo1();
    public static final AdUtils adInstance = new AdUtils();
    public static final AdUtils requestInstance = new AdUtils();
    public static final AdUtils treeInstance = new AdUtils();

    @Override
    public vo2[] b(Uri uri, Map map) {
        return createAdapters();
    }

    @Override
    public void d(Object obj) {
        ((jp0) obj).q();
    }

    @Override
    public Object f(JSONObject jSONObject) {
        // The JSON text is encoded with the charset held in o00.a, so readers of the stream must
        // decode with that same charset.
        Charset charset = o00.a;
        return new ByteArrayInputStream(jSONObject.toString().getBytes(charset));
    }

    @Override
    public Object construct() {
        // Gives Gson a sorted map, so keys come back in natural order and must be comparable with
        // each other.
        return new TreeMap();
    }

    @Override
    public Object zza_3() {
        return (int) wa.q.zza_2().d();
    }

    /**
     * Turns an expected entry count into a HashMap capacity that stays under the 0.75 load factor.
     * For example, 12 gives 12/0.75+1 = 17 and 2 gives 3. Negative values pass through unchanged,
     * and from 2^30 up the result is capped at Integer.MAX_VALUE to avoid int overflow.
     */
    public static final int growCapacity(int oldCapacity) {
        if (oldCapacity < 0) return oldCapacity;
        if (oldCapacity < 3) return oldCapacity + 1;
        if (oldCapacity < 1073741824) {
            return (int) ((float) oldCapacity / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Copies only the first entry in iteration order into an immutable one-entry map; an empty map
     * makes iterator.next() throw NoSuchElementException.
     */
    public static final Map firstEntryAsMap(LinkedHashMap linkedHashMap) {
        Iterator iterator = linkedHashMap.entrySet().iterator();
        Map.Entry entry = (Map.Entry) iterator.next();

        Map map = Collections.singletonMap(entry.getKey(), entry.getValue());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(map, "with(entries.iterator().\u2026ingletonMap(key, value) }");

        return map;
    }

    /**
     * Logs one line through j1_2.i: a fixed notice for a test device, otherwise a hint that embeds
     * the id from n90.g. The 102 extra capacity is exactly the length of the two literal pieces
     * around the id.
     */
    public static void logTestDeviceMessage(Context context, boolean isTestDevice) {
        String message;
        if (isTestDevice) {
            message = "This request is sent from a test device.";
        } else {
            String deviceId = n90.g(context);
            int length = String.valueOf(deviceId).length();

            StringBuilder sb = new StringBuilder(length + 102);
            sb.append("Use RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList(\"");
            sb.append(deviceId);
            sb.append("\")) to get test ads on this device.");

            message = sb.toString();
        }

        j1_2.i(message);
    }

    /**
     * Always logs the code, the message and the throwable; code 3 stops there, and every other
     * code is also passed to s_2.z.g.e.
     */
    public static void logAdFailure(int errorCode, String message, Throwable throwable) {
        StringBuilder sb = new StringBuilder(31);
        sb.append("Ad failed to load : ");
        sb.append(errorCode);
        j1_2.i(sb.toString());
        j1_2.b(message, throwable);
        if (errorCode == 3) {
            return;
        }
        s_2.z.g.e(message, throwable);
    }

    public vo2[] createAdapters() {
        return new vo2[]{new t0_2(), new q_2(), new q0_2()};
    }

    /**
     * Keeps calling get() after an interrupt instead of giving up, then restores the thread's
     * interrupt flag before returning or rethrowing so callers still see it. ExecutionException
     * and unchecked failures from get() pass through unchanged.
     */
    public static Object getUninterruptibly(Future future) throws ExecutionException {
        boolean interrupted = false;
        while (true) {
            try {
                Object obj = future.get();
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                return obj;
            } catch (InterruptedException e) {
                interrupted = true;

            } catch (Throwable throwable) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw throwable;
            }
        }
    }

    /**
     * Logs through j1_2.e only while the flag in ut.a reads true; the flag is read again on each
     * call.
     */
    public static void logDebug(String str) {
        ut loggingFlag = ut.a;
        if (loggingFlag.d().booleanValue()) {
            j1_2.e(str);
        }
    }

    public static k2.a_2 buildRequestInfo(jn request, boolean enabled) {
        List list = request.t;
        if (list != null) {
            new HashSet(list);
        }

        long millis = request.q;
        new Date(millis);

        k2.a_2 requestInfo = new k2.a_2();

        return requestInfo;
    }

    /**
     * Maps ordinal 0 to 1, 1 to 3, 2 to 2 and any other ordinal to 0, so reordering the j2.a_2
     * constants changes the results.
     */
    public static int mapStatus(j2.a_2 status) {
        int ordinal = status.ordinal();
        if (ordinal == 0) {
            return 1;
        }
        if (ordinal == 1) {
            return 3;
        }
        return ordinal != 2 ? 0 : 2;
    }
}
