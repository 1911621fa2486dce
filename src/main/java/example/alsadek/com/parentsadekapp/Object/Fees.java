/*
 * Pairs a class name text with a fee amount held as a double; both are returned exactly as set.
 */
package example.alsadek.com.parentsadekapp.Object;

public class Fees {
    private String classe;
    private double value;

    public String getClasse() {
        return classe;
    }

    public void setClasse(String classe) {
        this.classe = classe;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
