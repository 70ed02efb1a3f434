// Stand-in for Play services: its version constants.
package s3;

public class c_2 {
    public static int h = 0;
}
