// Stand-in for Google Mobile Ads: a parser of a JSON response.
package f4;

import org.json.JSONObject;

public interface m00 {
    Object f(JSONObject jsonObject);
}
