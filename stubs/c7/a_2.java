// Stand-in for a component of the Firebase app registry.
package c7;

public class a_2 {
}
