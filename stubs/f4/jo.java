// Stand-in for Google Mobile Ads: the holder of the flag store.
package f4;

public class jo {
    public static final jo d = new jo();
    public final es c = new es();
}
