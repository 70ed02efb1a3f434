// Stand-in for Play services: a supplier of a flag's value.
package q4;

public interface s1_2 {
    Object zza_3();
}
