// Stand-in for Google Mobile Ads: a wrapper that hands an object to the SDK.
package d4;

public class b_2<T> {
    public final T a;

    public b_2(T object) {
        this.a = object;
    }
}
