// Stand-in for Google Mobile Ads: a seek table: the points' offsets and timestamps.
package h3;

public class x0_2 {
    public final long[] a;
    public final long[] b;

    public x0_2(long[] offsets, long[] timestamps) {
        this.a = offsets;
        this.b = timestamps;
    }
}
