/*
 * Plain holder for one school activity: its title, short description and image list.
 * HomeAppActivity fills it from the server reply and passes it to ActivitiesAdapter.
 */
package example.alsadek.com.parentsadekapp.Object;

import java.util.List;

public class Activity {
    private String TITLE;
    private String short_desc;
    private List<MyImage> myImages;

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getShort_desc() {
        return short_desc;
    }

    public void setShort_desc(String short_desc) {
        this.short_desc = short_desc;
    }

    public List<MyImage> getMyImages() {
        return myImages;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it are seen through
     * getMyImages.
     */
    public void setMyImages(List<MyImage> myImages) {
        this.myImages = myImages;
    }
}
