/*
 * Pairs an integer slot number with a course text, both stored and returned as given.
 */
package example.alsadek.com.parentsadekapp.Object;

public class DailyProgram {
    private int nb;
    private String cours;

    public int getNb() {
        return nb;
    }

    public void setNb(int nb) {
        this.nb = nb;
    }

    public String getCours() {
        return cours;
    }

    public void setCours(String cours) {
        this.cours = cours;
    }
}
