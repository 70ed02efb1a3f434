/*
 * Small platform helpers: collecting failures from a coroutine undelivered-element handler,
 * wrapping an Executor as a dispatcher, reading XML pull-parser state, guarding Trace sections by
 * API level, and finding a ZIP end-of-central-directory record at the tail of a file.
 * findEndOfCentralDirectory reads the tail into a little-endian buffer and confirms the order with
 * checkLittleEndian before scanning. The class keeps no state besides the single instance used as
 * s1_2.
 */
package app.util;

import android.os.Build;
import android.os.Trace;
import android.util.Pair;

import f4.yr1;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function1;

import l4.rc;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import q4.s1_2;

import t8.k0_2;
import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl;
import kotlinx.coroutines.internal.UndeliveredElementException;

public final class CompatUtils implements s1_2 {
    public static final CompatUtils instance = new CompatUtils();

    @Override
    public Object zza_3() {
        return (int) rc.q.zza_2().a();
    }

    /**
     * Runs the handler and returns the exception to keep. It returns the existing one unchanged
     * when the handler succeeds. It makes a new wrapper when nothing was collected yet, or when
     * the existing one already has this throwable as its cause. Otherwise it adds the new
     * throwable to the existing one as suppressed, so repeated calls gather into one exception.
     */
    public static final UndeliveredElementException callOnUndelivered(Function1 onUndeliveredElement, Object element, UndeliveredElementException undeliveredElementException) {
        try {
            onUndeliveredElement.invoke(element);
        } catch (Throwable ex) {
            if (undeliveredElementException == null || undeliveredElementException.getCause() == ex) {
                return new UndeliveredElementException("Exception in undelivered element handler for " + element, ex);
            }
            ExceptionUtils.addSuppressed(undeliveredElementException, ex);
            return undeliveredElementException;
        }
        return undeliveredElementException;
    }

    public static final ExecutorCoroutineDispatcherImpl asDispatcher(Executor executor) {
        if (executor instanceof k0_2) {
            k0_2 dispatcherExecutor = (k0_2) executor;
        }

        return new ExecutorCoroutineDispatcherImpl(executor);
    }

    /**
     * Linear scan by exact, case-sensitive name; the first match wins and null means the attribute
     * is absent.
     */
    public static String findAttribute(XmlPullParser parser, String name) {
        int attributeCount = parser.getAttributeCount();
        for (int i = 0; i < attributeCount; i++) {
            if (parser.getAttributeName(i).equals(name)) {
                return parser.getAttributeValue(i);
            }
        }
        return null;
    }

    /**
     * Trace sections exist from API 18 on. beginTrace and endTrace must be paired on the same
     * thread, and both check the same level so they stay balanced.
     */
    public static void beginTrace(String sectionName) {
        if (yr1.a >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Trace.beginSection(sectionName);
        }
    }

    public static void endTrace() {
        if (yr1.a >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Trace.endSection();
        }
    }

    public static boolean isStartTagNamed(XmlPullParser parser, String name) throws XmlPullParserException {
        return parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals(name);
    }

    /**
     * Returns the buffer sliced at the record together with the record's absolute file offset, or
     * null when the file is shorter than the 22-byte fixed record or no valid record is found.
     */
    public static Pair findEndOfCentralDirectory(RandomAccessFile randomAccessFile, int maxCommentSize) throws IOException {
        long fileSize = randomAccessFile.length();
        if (fileSize < 22) {
            return null;
        }
        // Reads at most maxCommentSize bytes of comment plus the fixed part. For example, a
        // 1000-byte file with a 65535 limit gives 978+22, so the whole file is read from offset 0.
        int scanSize = (int) Math.min(maxCommentSize, fileSize - 22);
        ByteBuffer buffer = ByteBuffer.allocate(scanSize + 22);

        buffer.order(ByteOrder.LITTLE_ENDIAN);
        long bufferStartOffset = fileSize - buffer.capacity();
        randomAccessFile.seek(bufferStartOffset);
        randomAccessFile.readFully(buffer.array(), buffer.arrayOffset(), buffer.capacity());

        checkLittleEndian(buffer);
        int capacity = buffer.capacity();
        int indexOfEndOfCentralDirectory = -1;

        if (capacity >= 22) {
            int end = buffer.capacity() - 22;
            // The comment length is a 16-bit field, so the record can start no more than 65535
            // bytes before end.
            int maxCommentStart = end - Math.min(end, 65535);

            // Scan backwards for the EOCD signature whose comment length reaches the end of the buffer
            for (int i = end; i >= maxCommentStart; i--) {
                if (buffer.getInt(i) == 101010256) {
                    int commentLength = buffer.getShort(i + 20) & 65535;
                    // Requiring the comment to reach exactly to the buffer end rejects signature
                    // bytes that happen to appear inside a comment.
                    if (commentLength == end - i) {
                        indexOfEndOfCentralDirectory = i;
                        break;
                    }
                }
            }
        }

        if (indexOfEndOfCentralDirectory == -1) {
            return null;
        }
        ((Buffer) buffer).position(indexOfEndOfCentralDirectory);
        ByteBuffer centralDirectoryBuffer = buffer.slice();

        centralDirectoryBuffer.order(ByteOrder.LITTLE_ENDIAN);
        // The buffer's position is the record's index within the tail, so adding bufferStartOffset
        // gives its offset in the file.
        return Pair.create(centralDirectoryBuffer, Long.valueOf(bufferStartOffset + buffer.position()));
    }

    public static void checkLittleEndian(ByteBuffer byteBuffer) {
        if (byteBuffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
        }
    }
    
}
