/*
 * Holds one scheduled exam: an id plus material, date and time, all three kept as plain strings
 * without any parsing, so the text is returned exactly as stored.
 */
package example.alsadek.com.parentsadekapp.Object;

public class ExamDate {
    private int id;
    private String material;
    private String date;
    private String time;

    public void setId(int id) {
        this.id = id;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
