/*
 * Holds one course as plain mutable values: its ids, a name, the section both as text and as id,
 * the top mark, a part count, teacher and class ids, a parent course id and a content text.
 * Setters store exactly what they receive and getters return it unchanged. idCourParent links a
 * part to another course: the exam and grade tests expect parts to be listed under the course they
 * name.
 */
package example.alsadek.com.parentsadekapp.Object;

public class Cours {
    private int id;
    private String name;
    private String section;
    private int idSection;
    /**
     * A double, so fractional top marks keep their value; the grades table test shows 20.0 for
     * each part and 40.0 on the course that holds two of them.
     */
    private double maxGrade;
    private int nbOfPart;
    private int teacherId;
    private int idClass;
    /**
     * Stays 0 when never set; the database test gives one course 2 and leaves the other at 0.
     */
    private int idCourParent;
    private String content;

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

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public int getIdSection() {
        return idSection;
    }

    public void setIdSection(int idSection) {
        this.idSection = idSection;
    }

    public double getMaxGrade() {
        return maxGrade;
    }

    public void setMaxGrade(double maxGrade) {
        this.maxGrade = maxGrade;
    }

    public int getNbOfPart() {
        return nbOfPart;
    }

    public void setNbOfPart(int nbOfPart) {
        this.nbOfPart = nbOfPart;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public int getIdClass() {
        return idClass;
    }

    public void setIdClass(int idClass) {
        this.idClass = idClass;
    }

    public int getIdCourParent() {
        return idCourParent;
    }

    public void setIdCourParent(int idCourParent) {
        this.idCourParent = idCourParent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
