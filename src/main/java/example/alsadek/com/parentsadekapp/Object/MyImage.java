/*
 * Wraps a single image URL string, stored and returned as set.
 */
package example.alsadek.com.parentsadekapp.Object;

public class MyImage {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
