// Stand-in for Google Mobile Ads: an ad request parcel: its keywords and birthday in milliseconds.
package f4;

import java.util.List;

public class jn {
    public List t;
    public long q;
}
