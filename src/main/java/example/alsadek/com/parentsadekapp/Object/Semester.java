/*
 * Holds a semester's id, name and an availability value. The availability is a string rather than
 * a flag: the database test stores "0" and expects the same text back.
 */
package example.alsadek.com.parentsadekapp.Object;

public class Semester {
    private int id;
    private String name;
    private String available;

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

    public String getAvailable() {
        return available;
    }

    public void setAvailable(String available) {
        this.available = available;
    }
}
