/*
 * Holds a login: the id as a string, user name and password texts, and the parent id as an int.
 * The database test logs in with a stored user and then passes its parent id to getStudent to
 * fetch that parent's children.
 */
package example.alsadek.com.parentsadekapp.Object;

public class User {
    private String id;
    private String user;
    private String pass;
    private int idParent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public int getIdParent() {
        return idParent;
    }

    public void setIdParent(int idParent) {
        this.idParent = idParent;
    }
}
