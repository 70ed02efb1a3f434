/*
 * Checks two parts of the db package against SQLite under Robolectric. One is the static BindArgs
 * pool, which hands out the smallest recycled holder big enough for a request. The other is
 * CachedStatement, which lends one shared compiled statement and builds a separate one while the
 * shared one is held. The second test binds one value of each kind through BindArgs and reads the
 * row back, proving that each value reached SQLite with its own type.
 */
package db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sqliteframework.CompiledStatement;

@RunWith(RobolectricTestRunner.class)
public class DbTest {
    @Test
    public void poolReusesTheSmallestFitReplacesAndTrims() {
        // The pool is static, so it is emptied first to keep earlier tests from changing which
        // holder comes back.
        BindArgs.pool.clear();
        BindArgs four = new BindArgs(4);
        BindArgs eight = new BindArgs(8);
        four.recycle();
        eight.recycle();
        // With capacities 4 and 8 pooled, a request for 5 skips 4 and takes 8, the smallest that
        // fits; count becomes 5 while capacity stays 8.
        assertSame(eight, BindArgs.obtain("a", 5));
        assertEquals(5, eight.count);
        // Only 4 is left, and 4 fits 3.
        assertSame(four, BindArgs.obtain("b", 3));
        // The pool is now empty, so a new holder is made with exactly the requested capacity, 9.
        assertEquals(9, BindArgs.obtain("c", 9).capacity);

        BindArgs other = new BindArgs(2);
        new BindArgs(2).recycle();
        // Two holders of capacity 2 are recycled; the later one replaces the earlier under the
        // same key, so obtain returns other.
        other.recycle();
        assertSame(other, BindArgs.obtain("d", 2));

        // Recycling capacities 1 to 16 into the empty pool leaves ten entries whose largest key is
        // 10, so holders above capacity 10 are not kept.
        for (int capacity = 1; capacity <= 16; capacity++) {
            new BindArgs(capacity).recycle();
        }
        assertEquals(10, BindArgs.pool.size());
        assertEquals(10, (int) BindArgs.pool.lastKey());
    }

    @Test
    public void boundArgsReachTheSharedStatement() {
        // A null name gives an in-memory database; the columns have no declared type, so each
        // value keeps the storage class it was bound with.
        SQLiteOpenHelper helper = new SQLiteOpenHelper(RuntimeEnvironment.getApplication(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE t (n, l, d, s, b)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        DatabaseHandle database = new DatabaseHandle(helper);
        CachedStatement insert = new CachedStatement(database) {
            @Override
            public String buildSql() {
                return "INSERT INTO t VALUES (?, ?, ?, ?, ?)";
            }
        };
        // The first acquire lends the shared statement; while that is held, the second gets a new
        // one, and releasing the new one leaves inUse set because the shared statement is still
        // out.
        CompiledStatement shared = insert.acquire();
        CompiledStatement fresh = insert.acquire();
        assertNotSame(shared, fresh);
        insert.release(fresh);
        assertTrue(insert.inUse.get());

        BindArgs args = BindArgs.obtain(insert.buildSql(), 5);
        // Indexes are 1-based like the SQL placeholders; bindString takes the value before the
        // index, unlike bindNull and bindLong.
        args.bindNull(1);
        args.bindLong(2, 42);
        // The double and the blob are written straight into the type and value arrays at their
        // index, and the row read back shows that bind passes them as a double and a blob.
        args.types[3] = 3;
        args.doubles[3] = 1.5;
        args.bindString("text", 4);
        args.types[5] = 5;
        args.blobs[5] = new byte[] {1, 2};
        args.bind(shared);
        shared.executeInsert();
        insert.release(shared);
        // Once released, the shared statement is lent again rather than a new one being built.
        assertSame(shared, insert.acquire());

        try (Cursor row = helper.getReadableDatabase().rawQuery("SELECT typeof(n), l, d, s, b FROM t", null)) {
            row.moveToFirst();
            // typeof gives "null" only for SQL NULL, so bindNull bound no text value.
            assertEquals("null", row.getString(0));
            assertEquals(42, row.getLong(1));
            assertEquals(1.5, row.getDouble(2), 0);
            assertEquals("text", row.getString(3));
            assertArrayEquals(new byte[] {1, 2}, row.getBlob(4));
        }
    }
}
