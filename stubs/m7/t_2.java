// Stand-in for Firebase's event handler of data-collection changes.
package m7;

public class t_2 {
}
