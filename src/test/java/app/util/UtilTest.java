/*
 * Robolectric tests that pin small helpers to exact outputs for concrete inputs: locating a ZIP
 * end-of-central-directory record, XML and coroutine helpers, a binary record reader, ad logging
 * and mapping, and string and service-loader helpers. Each test builds its input in memory or in a
 * temp file, calls the helper and compares the result exactly. The logging checks read
 * Robolectric's ShadowLog by tag.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;
import android.util.Xml;

import f4.q0_2;
import f4.q_2;
import f4.rl1;
import f4.t0_2;
import f4.vo2;
import h3.x0_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.StringReader;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatcherFactory;
import kotlinx.coroutines.internal.UndeliveredElementException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    /**
     * Writes a temp ZIP with the given comment and an optional entry, then returns how far from
     * the end of the file the found record starts, or -1 when the search returns null. The fixed
     * record is 22 bytes, so an empty comment gives 22 and a 5-byte comment gives 27.
     */
    private static long endOfCentralDirectory(String comment, boolean withEntry, int maxCommentSize) throws Exception {
        File zip = File.createTempFile("eocd", ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            if (withEntry) {
                out.putNextEntry(new ZipEntry("a.txt"));
                out.write("hello".getBytes());
            }
            out.setComment(comment);
        }
        try (RandomAccessFile file = new RandomAccessFile(zip, "r")) {
            Pair<ByteBuffer, Long> found = CompatUtils.findEndOfCentralDirectory(file, maxCommentSize);
            if (found == null) {
                return -1;
            }
            // The returned buffer must begin with the ZIP end-of-central-directory signature, so a
            // match on any other bytes fails here.
            assertEquals(0x06054b50, found.first.getInt(0));
            return zip.length() - found.second;
        }
    }

    @Test
    public void endOfCentralDirectoryIsFoundWhereverItsCommentEnds() throws Exception {
        // maxCommentSize limits how far back the search looks: a 5-byte comment is found with a
        // limit of 5 or 100 but not with 4, which yields -1. A preceding entry does not change the
        // distance from the end.
        assertEquals(22, endOfCentralDirectory("", false, 0));
        assertEquals(22, endOfCentralDirectory("", false, 100));
        assertEquals(27, endOfCentralDirectory("12345", false, 5));
        assertEquals(27, endOfCentralDirectory("12345", true, 100));
        assertEquals(22, endOfCentralDirectory("", true, 0));
        assertEquals(-1, endOfCentralDirectory("12345", true, 4));
    }

    @Test
    public void compatHelpers() throws Exception {
        // A self-closing tag reports START_TAG on the first next and END_TAG on the second, so the
        // name check holds only for the first.
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<seek id=\"7\" kind=\"flac\"/>"));
        parser.next();
        assertTrue(CompatUtils.isStartTagNamed(parser, "seek"));
        // Attribute lookup by name returns its value, or null when the tag has no such attribute.
        assertEquals("flac", CompatUtils.findAttribute(parser, "kind"));
        assertNull(CompatUtils.findAttribute(parser, "none"));
        parser.next();
        assertFalse(CompatUtils.isStartTagNamed(parser, "seek"));

        // With no earlier exception, the handler's failure becomes the cause of a new
        // UndeliveredElementException. With one, that earlier exception is returned with the
        // failure added as suppressed. A handler that returns normally leaves the earlier
        // exception unchanged.
        RuntimeException thrown = new RuntimeException("handler failed");
        UndeliveredElementException created = CompatUtils.callOnUndelivered(element -> {
            throw thrown;
        }, "x", null);
        assertSame(thrown, created.getCause());
        UndeliveredElementException earlier = new UndeliveredElementException("earlier", new RuntimeException());
        assertSame(earlier, CompatUtils.callOnUndelivered(element -> {
            throw thrown;
        }, "x", earlier));
        assertArrayEquals(new Throwable[] {thrown}, earlier.getSuppressed());
        assertSame(earlier, CompatUtils.callOnUndelivered(element -> null, "x", earlier));

        // A direct executor; asDispatcher must give back this same instance from getExecutor.
        Executor executor = Runnable::run;
        assertSame(executor, CompatUtils.asDispatcher(executor).getExecutor());
    }

    @Test
    public void tableParserHelpers() {
        // 58 bytes in total: four header bytes, then room for three 18-byte records of long, long
        // and short. Two records are written and the third stays all zero.
        ByteBuffer table = ByteBuffer.allocate(4 + 3 * 18);
        table.put((byte) 3).put((byte) 0).put((byte) 0).put((byte) 54);
        table.putLong(4096).putLong(1000).putShort((short) 1);
        table.putLong(-1).putLong(0).putShort((short) 0);
        rl1 reader = new rl1(table.array());
        x0_2 seekTable = TableParser.readRecords(reader);
        // Only the 4096 and 1000 pair comes back, and reader.b must equal 58, the full buffer
        // length.
        assertArrayEquals(new long[] {4096}, seekTable.a);
        assertArrayEquals(new long[] {1000}, seekTable.b);
        assertEquals(58, reader.b);

        // 3 converted from MINUTES to SECONDS must give 180.
        assertEquals(180, TableParser.convertDuration(3, s8.c_2.MINUTES, s8.c_2.SECONDS));
        // A bundle without a google.messenger string comes back as the task result; a bundle with
        // one gives a null result.
        Bundle plain = new Bundle();
        assertSame(plain, TableParser.recordInstance.a(plain).getResult());
        Bundle messenger = new Bundle();
        messenger.putString("google.messenger", "m");
        assertNull(TableParser.recordInstance.a(messenger).getResult());
        assertTrue(TableParser.recordInstance.construct() instanceof java.util.concurrent.ConcurrentHashMap);
    }

    @Test
    public void adUtilsHelpers() throws Exception {
        // Expected growth: 2 to 3, 3 to 5, 1 << 30 to Integer.MAX_VALUE, and a negative value
        // passes through unchanged.
        assertEquals(-1, AdUtils.growCapacity(-1));
        assertEquals(3, AdUtils.growCapacity(2));
        assertEquals(5, AdUtils.growCapacity(3));
        assertEquals(Integer.MAX_VALUE, AdUtils.growCapacity(1 << 30));

        LinkedHashMap<String, Integer> entries = new LinkedHashMap<>();
        entries.put("a", 1);
        entries.put("b", 2);
        // Only the first entry in insertion order survives, returned as a one-entry map.
        assertEquals(Collections.singletonMap("a", 1), AdUtils.firstEntryAsMap(entries));

        // The interrupt flag is set before waiting on a future that another thread completes 100
        // ms later. getUninterruptibly must still return the value and leave the flag set.
        // Thread.interrupted both checks the flag and clears it, so it does not leak into later
        // tests.
        CompletableFuture<String> future = new CompletableFuture<>();
        new Thread(() -> {
            try {
                TimeUnit.MILLISECONDS.sleep(100);
            } catch (InterruptedException ignored) {
            }
            future.complete("done");
        }).start();
        Thread.currentThread().interrupt();
        assertEquals("done", AdUtils.getUninterruptibly(future));
        assertTrue(Thread.interrupted());

        // Both test-device variants and a failure with code 2 are logged. Each expected fragment
        // must appear in the Ads tag's log, and the failure message must also appear under
        // AdsReporter.
        AdUtils.logTestDeviceMessage(RuntimeEnvironment.getApplication(), true);
        AdUtils.logTestDeviceMessage(RuntimeEnvironment.getApplication(), false);
        AdUtils.logAdFailure(2, "no fill", null);
        AdUtils.logDebug("debug line");
        String log = ShadowLog.getLogsForTag("Ads").toString();
        for (String line : new String[] {"This request is sent from a test device.", "setTestDeviceIds(Arrays.asList(\"", "Ad failed to load : 2", "no fill", "debug line"}) {
            assertTrue(line, log.contains(line));
        }
        assertTrue(ShadowLog.getLogsForTag("AdsReporter").toString().contains("no fill"));

        vo2[] extractors = AdUtils.adInstance.b(Uri.EMPTY, Collections.emptyMap());
        assertTrue(extractors[0] instanceof t0_2 && extractors[1] instanceof q_2 && extractors[2] instanceof q0_2);
        // f must yield a stream holding the JSON object's text, read back here as UTF-8.
        InputStream json = (InputStream) AdUtils.adInstance.f(new JSONObject("{\"a\":1}"));
        assertEquals("{\"a\":1}", new String(json.readAllBytes(), "UTF-8"));
        // Results are stored by ordinal, so ordinal 0 maps to 1, 1 to 3, 2 to 2 and 3 to 0; the
        // four-slot array holds exactly four constants.
        int[] statuses = new int[4];
        for (j2.a_2 status : j2.a_2.values()) {
            statuses[status.ordinal()] = AdUtils.mapStatus(status);
        }
        assertArrayEquals(new int[] {1, 3, 2, 0}, statuses);
        assertNotNull(AdUtils.buildRequestInfo(new f4.jn(), true));
    }

    @Test
    public void stringFormatsAndServiceLoaders() {
        // The leading int never appears in the output: concatFive(8, ...) and concatThree(4, ...)
        // produce only the string and number pieces.
        assertEquals("a1b2", StringFormats.concatFive(8, "a", 1, "b", 2));
        assertEquals("a1b2", StringFormats.concatFour("a", 1, "b", 2));
        assertEquals("a1", ServiceLoaders.concatThree(4, "a", 1));
        // States 1 to 4 have names; 0 and 5, just outside that range, both come out as the string
        // null.
        String[] names = {"null", "IDLE", "QUEUING", "QUEUED", "RUNNING", "null"};
        for (int state = 0; state < names.length; state++) {
            assertEquals(names[state], StringFormats.stateName(state));
        }
        c7.a_2 component = new c7.a_2();
        Map<Class, c7.a_2> single = ServiceLoaders.mapOf(String.class, component);
        assertEquals(Collections.singletonMap(String.class, component), single);

        // The first loaded service is used as a MainDispatcherFactory; a block dispatched on its
        // dispatcher must have run once the main looper is idled.
        Iterator services = ServiceLoaders.loadServices();
        MainCoroutineDispatcher main = ((MainDispatcherFactory) services.next()).createDispatcher(Collections.emptyList());
        boolean[] ran = {false};
        main.dispatch(EmptyCoroutineContext.INSTANCE, () -> ran[0] = true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran[0]);
    }
}
