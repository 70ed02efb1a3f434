// Stand-in for Play services: a continuation that makes a task from a result.
package u4;

public interface h_2 {
    i_2 a(Object object);
}
