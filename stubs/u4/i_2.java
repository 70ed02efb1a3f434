// Stand-in for Play services: a task holding its result.
package u4;

public class i_2 {
    public final Object result;

    public i_2(Object result) {
        this.result = result;
    }

    public Object getResult() {
        return this.result;
    }
}
