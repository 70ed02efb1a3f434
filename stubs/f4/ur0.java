// Stand-in for Google Mobile Ads: a consumer.
package f4;

public interface ur0 {
    void d(Object object);
}
