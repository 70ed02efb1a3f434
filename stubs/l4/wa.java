// Stand-in for Play services: a flag group whose value is read through zza_2().
package l4;

public class wa {
    public static final wa q = new wa();
    public long value = 5;

    public wa zza_2() {
        return this;
    }

    public long d() {
        return this.value;
    }
}
