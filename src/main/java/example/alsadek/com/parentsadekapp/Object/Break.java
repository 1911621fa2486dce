/*
 * Holds one break entry as plain mutable values: a record id, two integer keys for the day and the
 * day group, and three texts for the group description and the two groups; nothing is checked, so
 * ints stay 0 and strings null until set.
 */
package example.alsadek.com.parentsadekapp.Object;

public class Break {
    private int id;
    private int dayId;
    private int dayGroup;
    private String dayGroupDes;
    private String firstGroup;
    private String secondGroup;

    public void setId(int id) {
        this.id = id;
    }

    public int getDayId() {
        return dayId;
    }

    public void setDayId(int dayId) {
        this.dayId = dayId;
    }

    public void setDayGroup(int dayGroup) {
        this.dayGroup = dayGroup;
    }

    public String getDayGroupDes() {
        return dayGroupDes;
    }

    public void setDayGroupDes(String dayGroupDes) {
        this.dayGroupDes = dayGroupDes;
    }

    public String getFirstGroup() {
        return firstGroup;
    }

    public void setFirstGroup(String firstGroup) {
        this.firstGroup = firstGroup;
    }

    public String getSecondGroup() {
        return secondGroup;
    }

    public void setSecondGroup(String secondGroup) {
        this.secondGroup = secondGroup;
    }
}
