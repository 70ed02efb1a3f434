// Stand-in for Google Mobile Ads: the charset of its JSON.
package f4;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class o00 {
    public static final Charset a = StandardCharsets.UTF_8;
}
