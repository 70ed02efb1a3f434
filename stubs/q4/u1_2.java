// Stand-in for Play services: the list of its flags.
package q4;

import java.util.ArrayList;
import java.util.List;

public class u1_2 {
    public static final List a = new ArrayList();
}
