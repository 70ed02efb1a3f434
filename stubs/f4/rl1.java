// Stand-in for Google Mobile Ads: a reader of big-endian values from a byte array.
package f4;

public class rl1 {
    public final byte[] a;
    // The read position
    public int b;

    public rl1(byte[] data) {
        this.a = data;
    }

    // Skips n bytes
    public void f(int n) {
        this.b += n;
    }

    // Reads an unsigned 24-bit value
    public int o() {
        int value = (this.a[this.b] & 0xFF) << 16 | (this.a[this.b + 1] & 0xFF) << 8 | this.a[this.b + 2] & 0xFF;
        this.b += 3;
        return value;
    }

    // Reads a 64-bit value
    public long s() {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            value = value << 8 | this.a[this.b++] & 0xFF;
        }
        return value;
    }
}
