// Stand-in for Play services: a flag group whose values are read through zza_2().
package l4;

public class rc {
    public static final rc q = new rc();
    public long value = 10;
    public Boolean enabled = Boolean.FALSE;

    public rc zza_2() {
        return this;
    }

    public long a() {
        return this.value;
    }

    public Object zza() {
        return this.enabled;
    }
}
