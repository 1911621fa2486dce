/*
 * Holds a named mark band: an id, a name, and its lower and upper marks as doubles, so fractional
 * bounds such as 14 to 16.99 in the database test read back unchanged.
 */
package example.alsadek.com.parentsadekapp.Object;

public class Degrees {
    private int id;
    private String name;
    private double from;
    private double to;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getFrom() {
        return from;
    }

    public void setFrom(double from) {
        this.from = from;
    }

    public double getTo() {
        return to;
    }

    public void setTo(double to) {
        this.to = to;
    }
}
