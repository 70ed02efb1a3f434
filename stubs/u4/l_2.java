// Stand-in for Play services: task factory.
package u4;

public class l_2 {
    // A finished task with the given result
    public static i_2 e(Object result) {
        return new i_2(result);
    }
}
