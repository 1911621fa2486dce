/*
 * Holds one child record: id and name, the section as id and as text, the class, user and parent
 * ids, and a director text. idParent is what ties children to a parent: the database test stores
 * three students, two with parent 3, and expects getStudent(3) to return only those two, with
 * their section and director texts intact.
 */
package example.alsadek.com.parentsadekapp.Object;

public class Student {
    private int id;
    private String name;
    private int idSection;
    private int idClasse;
    private int idUser;
    private int idParent;
    private String section;
    private String director;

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

    public int getIdSection() {
        return idSection;
    }

    public void setIdSection(int idSection) {
        this.idSection = idSection;
    }

    public int getIdClasse() {
        return idClasse;
    }

    public void setIdClasse(int idClasse) {
        this.idClasse = idClasse;
    }

    public void setIdUser(int idUser) {
        this.idUser = idUser;
    }

    public int getIdParent() {
        return idParent;
    }

    public void setIdParent(int idParent) {
        this.idParent = idParent;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }
}
