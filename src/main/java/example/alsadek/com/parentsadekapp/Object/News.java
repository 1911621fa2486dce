/*
 * Holds one news item: id, title, body, a date text and an int enabled flag. The database test
 * stores one item with enabled 1 and one with 0 and expects getNews to return only the first.
 */
package example.alsadek.com.parentsadekapp.Object;

public class News {
    private int id;
    private String title;
    private String body;
    private String date;
    /**
     * An int, not a boolean; 1 is the value the test expects to be listed.
     */
    private int enabled;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }
}
