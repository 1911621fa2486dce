/*
 * Carries one mark as plain mutable values: its row id, a second id set through setIdLite, the
 * semester, course, student and teacher ids, the mark and top mark as doubles, a note and a date
 * text. The database test builds grades from only course, student, semester, mark and upload flag,
 * and reads them back by course, semester and student, so those ids decide which query returns a
 * grade.
 */
package example.alsadek.com.parentsadekapp.Object;

public class Grade {
    private int id;
    private int idLite;
    /**
     * An int flag rather than a boolean; the tests store 1 and 0.
     */
    private int isUploaded;
    private int idSemester;
    private int idCour;
    private int idStudent;
    private int idTeacher;
    private double grade;
    private double maxGrade;
    private String note;
    private String date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdLite(int idLite) {
        this.idLite = idLite;
    }

    public int getIsUploaded() {
        return isUploaded;
    }

    public void setIsUploaded(int isUploaded) {
        this.isUploaded = isUploaded;
    }

    public int getIdSemester() {
        return idSemester;
    }

    public void setIdSemester(int idSemester) {
        this.idSemester = idSemester;
    }

    public int getIdCour() {
        return idCour;
    }

    public void setIdCour(int idCour) {
        this.idCour = idCour;
    }

    public int getIdStudent() {
        return idStudent;
    }

    public void setIdStudent(int idStudent) {
        this.idStudent = idStudent;
    }

    public int getIdTeacher() {
        return idTeacher;
    }

    public void setIdTeacher(int idTeacher) {
        this.idTeacher = idTeacher;
    }

    public double getGrade() {
        return grade;
    }

    public void setGrade(double grade) {
        this.grade = grade;
    }

    public double getMaxGrade() {
        return maxGrade;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
