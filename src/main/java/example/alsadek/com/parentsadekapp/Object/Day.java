/*
 * Pairs an integer id with a day text; both stay as set, with 0 and null before any setter.
 */
package example.alsadek.com.parentsadekapp.Object;

public class Day {
    private int id;
    private String day;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
