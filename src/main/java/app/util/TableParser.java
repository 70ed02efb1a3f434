/*
 * Parses a table of offset and timestamp pairs from an rl1 reader into an x0_2. The class also
 * serves as an s1_2 source, a Gson constructor for concurrent maps, and a u4.h_2 that drops
 * bundles carrying the google.messenger key. The two static instances are interchangeable because
 * the class holds no fields.
 */
package app.util;

import android.os.Bundle;

import f4.rl1;

import h3.x0_2;

import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

import l4.rc;

import q4.s1_2;

import u4.i_2;
import u4.l_2;

import com.google.gson.internal.ObjectConstructor;

public class TableParser implements s1_2, u4.h_2, ObjectConstructor {
    public static final TableParser recordInstance = new TableParser();
    public static final TableParser unitInstance = new TableParser();
    
    /**
     * The value from o() is treated as the table's byte length, and each entry takes 18 bytes, so
     * 90 bytes allow at most 5 entries. An offset of -1 ends the table early, and both arrays are
     * trimmed to the entries read.
     */
    public static x0_2 readRecords(rl1 parsableByteArray) {
        parsableByteArray.f(1);
        int entryCount = parsableByteArray.o();
        int sampleLimit = parsableByteArray.b + entryCount;
        int maxSampleCount = entryCount / 18;
        long[] offsets = new long[maxSampleCount];
        long[] timestamps = new long[maxSampleCount];

        for (int i = 0; i < maxSampleCount; i++) {
            long offset = parsableByteArray.s();
            if (offset == -1) {
                offsets = Arrays.copyOf(offsets, i);
                timestamps = Arrays.copyOf(timestamps, i);
                break;
            }
            offsets[i] = offset;
            timestamps[i] = parsableByteArray.s();
            parsableByteArray.f(2);
        }
        // Skips whatever is left up to sampleLimit, so reading resumes after the table even when
        // the loop stopped early.
        parsableByteArray.f(sampleLimit - parsableByteArray.b);

        return new x0_2(offsets, timestamps);
    }

    @Override
    public Object zza_3() {
        return rc.q.zza_2().zza();
    }

    @Override
    public Object construct() {
        return new ConcurrentHashMap();
    }

    @Override
    public i_2 a(Object obj) {
        Bundle bundle = (Bundle) obj;
        // True only for a non-null bundle that contains google.messenger; such bundles are
        // replaced by null before l_2.e.
        if (!((bundle != null && bundle.containsKey("google.messenger")) ^ true)) {

            bundle = null;
        }

        return l_2.e(bundle);
    }

    /**
     * Kotlin's intrinsics reject a null unit by parameter name, then the value is converted
     * through each unit's p.
     */
    public static final long convertDuration(long duration, s8.c_2 sourceUnit, s8.c_2 targetUnit) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sourceUnit, "sourceUnit");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(targetUnit, "targetUnit");

        return targetUnit.p.convert(duration, sourceUnit.p);
    }
}
