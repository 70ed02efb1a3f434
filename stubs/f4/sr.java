// Stand-in for Google Mobile Ads: a flag with its value.
package f4;

public class sr {
    public Boolean value;

    public sr(Boolean value) {
        this.value = value;
    }
}
