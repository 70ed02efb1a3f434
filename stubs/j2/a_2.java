// Stand-in for Google Mobile Ads: an adapter's state.
package j2;

public enum a_2 {
    NOT_READY, READY, INITIALIZING, UNKNOWN
}
