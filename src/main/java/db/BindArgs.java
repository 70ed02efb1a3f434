/*
 * Holds positional SQL arguments in parallel per-type arrays and replays them onto a
 * StatementBinder, reusing instances through a static pool keyed by capacity. A caller gets an
 * instance from obtain with the SQL and argument count, sets indexes 1 to count with the bind
 * methods, then getSql and bind are read from it as a SqlBindable. recycle puts it back into the
 * pool. Every pool access synchronizes on the pool map itself, so instances move between threads
 * only through obtain and recycle.
 */
package db;

import java.io.Closeable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import sqlite.SqlBindable;
import sqliteframework.StatementBinder;

public final class BindArgs implements SqlBindable, Closeable {
    public static final TreeMap<Integer, BindArgs> pool = new TreeMap<>();
    public final byte[][] blobs;
    public final int capacity;
    public int count;
    public final double[] doubles;
    public final long[] longs;
    public volatile String sql;
    public final String[] strings;
    // Per-index binding type: 1 null, 2 long, 3 double, 4 string, 5 blob
    public final int[] types;

    @Override
    public final void close() {
    }

    /**
     * Takes the pooled instance with the smallest capacity at or above count, removing it so no
     * other caller gets it; for example, with capacities 2, 5 and 8 pooled, count 3 takes the 5.
     * Only when none fits is a new one built. A reused instance keeps the values bound in its last
     * use, so the caller must set every index from 1 to count again.
     */
    public static BindArgs obtain(String sql, int count) {
        Map.Entry<Integer, BindArgs> cachedArgs;
        synchronized (pool) {
            cachedArgs = pool.ceilingEntry(count);
            if (cachedArgs != null) {
                pool.remove(cachedArgs.getKey());
            }
        }
        if (cachedArgs != null) {
            BindArgs bindArgs = cachedArgs.getValue();
            bindArgs.sql = sql;
            bindArgs.count = count;
            return bindArgs;
        }
        BindArgs created = new BindArgs(count);
        created.sql = sql;
        created.count = count;
        return created;
    }

    public BindArgs(int capacity) {
        this.capacity = capacity;
        // One extra slot because indexes start at 1, as SQL parameters do; slot 0 is never read by
        // bind.
        int size = capacity + 1;
        this.types = new int[size];
        this.longs = new long[size];
        this.doubles = new double[size];
        this.strings = new String[size];
        this.blobs = new byte[size][];
    }

    public final void bindNull(int i) {
        this.types[i] = 1;
    }

    public final void bindLong(int i, long j) {
        this.types[i] = 2;
        this.longs[i] = j;
    }

    public final void bindString(String s, int i) {
        this.types[i] = 4;
        this.strings[i] = s;
    }

    @Override
    public final void bind(StatementBinder statementBinder) {
        int count = this.count;
        // Only the first count slots are replayed, so a larger pooled instance binds just the
        // current statement's arguments.
        for (int index = 1; index <= count; index++) {
            int type = this.types[index];
            if (type == 1) {
                statementBinder.bindNull(index);
            } else if (type == 2) {
                statementBinder.bindLong(index, this.longs[index]);
            } else if (type == 3) {
                statementBinder.bindDouble(this.doubles[index], index);
            } else if (type == 4) {
                statementBinder.bindString(this.strings[index], index);
            } else if (type == 5) {
                statementBinder.bindBlob(index, this.blobs[index]);
            }
        }
    }

    @Override
    public final String getSql() {
        return this.sql;
    }

    public final void recycle() {
        synchronized (pool) {
            pool.put(this.capacity, this);
            // Once the pool grows past 15 entries, drop the largest ones until 10 remain
            if (pool.size() > 15) {
                // For example, after put makes 16 entries, size is 6, so the loop removes the 6
                // highest capacities from the descending iterator.
                int size = pool.size() - 10;
                Iterator<Integer> it = pool.descendingKeySet().iterator();
                while (true) {
                    int remaining = size - 1;
                    if (size <= 0) {
                        return;
                    }
                    it.next();
                    it.remove();
                    size = remaining;
                }
            }
        }
    }
}
