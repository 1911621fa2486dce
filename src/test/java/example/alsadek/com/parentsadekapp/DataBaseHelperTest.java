/*
 * Exercises DataBaseHelper on a database that is created before each test: the shipped file is put
 * in place, records are inserted, and then they are read back through the helper's queries. The
 * tests fix the filters that the screens rely on: login by user and password, children by parent
 * id, news by flag, courses by section, and grades split into totals and parts by the isTotalGrade
 * column. The student and grade helpers build records with just the fields that each test checks.
 */
package example.alsadek.com.parentsadekapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import example.alsadek.com.parentsadekapp.Connection.DataBaseHelper;
import example.alsadek.com.parentsadekapp.Object.Cours;
import example.alsadek.com.parentsadekapp.Object.Degrees;
import example.alsadek.com.parentsadekapp.Object.Grade;
import example.alsadek.com.parentsadekapp.Object.News;
import example.alsadek.com.parentsadekapp.Object.Semester;
import example.alsadek.com.parentsadekapp.Object.Student;
import example.alsadek.com.parentsadekapp.Object.User;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DataBaseHelperTest extends AppTest {

    DataBaseHelper db;

    @Before
    public void createDataBase() throws Exception {
        db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        // Must run before any insert so that the file at DB_PATH + DB_NAME exists.
        db.createDataBase();
    }

    static Student student(int id, String name, int idParent) {
        Student student = new Student();
        student.setId(id);
        student.setName(name);
        student.setIdParent(idParent);
        // Section and director come from the id, for example student 2 gets "section 2", so the
        // test can tell that the right row's extra fields came back.
        student.setSection("section " + id);
        student.setDirector("director " + id);
        return student;
    }

    @Test
    public void theShippedDatabaseIsPutInPlaceOnceAndKeepsTheUserAndChildren() throws Exception {
        assertTrue(new File(DataBaseHelper.DB_PATH + DataBaseHelper.DB_NAME).isFile());
        db.getAllTables();
        User user = new User();
        user.setId("7");
        user.setUser("parent");
        user.setPass("1234");
        user.setIdParent(3);
        db.InsertUser(user);
        db.InsertStudent(new ArrayList<>(Arrays.asList(student(1, "ليلى", 3), student(2, "علي", 3), student(3, "رامي", 4))));
        // A second helper calls createDataBase again; the user and children found below prove the
        // existing file was not replaced.
        new DataBaseHelper(RuntimeEnvironment.getApplication()).createDataBase();

        // A wrong password gives null, even though the user name matches.
        assertNull(db.login("parent", "0000"));
        User stored = db.login("parent", "1234");
        assertEquals("7", stored.getId());
        assertEquals(3, stored.getIdParent());
        // Parent 3 owns students 1 and 2, while student 3 belongs to parent 4 and is left out, so
        // the list holds two.
        ArrayList<Student> children = db.getStudent(stored.getIdParent());
        assertEquals(2, children.size());
        // The order is fixed by the test: student 2 first, then student 1, the reverse of
        // insertion.
        assertEquals("علي", children.get(0).getName());
        assertEquals("section 2", children.get(0).getSection());
        assertEquals("director 2", children.get(0).getDirector());
        assertEquals("ليلى", children.get(1).getName());

        // After this call on USER_ the same credentials no longer log in.
        db.executeQuerry("USER_");
        assertNull(db.login("parent", "1234"));
    }

    @Test
    public void listsComeBackAsStoredAndNewsOnlyWhenEnabled() {
        News on = new News(), off = new News();
        on.setId(1);
        on.setTitle("on");
        on.setEnabled(1);
        off.setId(2);
        off.setEnabled(0);
        db.InsertNEWS(new ArrayList<>(Arrays.asList(on, off)));
        // The item with enabled 0 was stored too, but only the one with 1 is returned.
        assertEquals(1, db.getNews().size());
        assertEquals("on", db.getNews().get(0).getTitle());

        Semester semester = new Semester();
        semester.setId(2);
        semester.setName("الفصل الثاني");
        semester.setAvailable("0");
        db.InsertSemester(new ArrayList<>(Arrays.asList(semester)));
        // The availability reads back as the text "0".
        assertEquals("0", db.getSemester().get(0).getAvailable());

        Degrees degrees = new Degrees();
        degrees.setName("جيد");
        degrees.setFrom(14);
        degrees.setTo(16.99);
        db.InsertDegrees(new ArrayList<>(Arrays.asList(degrees)));
        // A delta of 0 demands the exact value; a bound cut to an integer would read back as 16
        // and fail.
        assertEquals(16.99, db.getDegees().get(0).getTo(), 0);
        assertEquals(14, db.getDegees().get(0).getFrom(), 0);

        Cours math = new Cours(), english = new Cours();
        math.setId(1);
        math.setIdSection(1);
        math.setIdCourParent(2);
        english.setId(6);
        english.setIdSection(2);
        db.InsertCours(new ArrayList<>(Arrays.asList(math, english)));
        // Math has section 1 and english section 2, so section 1 returns math alone, and its
        // parent id 2 survives storage.
        assertEquals(1, db.getCours(1).size());
        assertEquals(2, db.getCours(1).get(0).getIdCourParent());
    }

    /**
     * Only these six fields are set; note and date stay null and the other ids 0.
     */
    static Grade grade(int id, int course, int student, int semester, double mark, int uploaded) {
        Grade grade = new Grade();
        grade.setId(id);
        grade.setIdCour(course);
        grade.setIdStudent(student);
        grade.setIdSemester(semester);
        grade.setGrade(mark);
        grade.setIsUploaded(uploaded);
        return grade;
    }

    @Test
    public void storedGradesAreReadBackByCourseSemesterAndStudentAndTotalsApart() {
        db.InsertStudent(new ArrayList<>(Arrays.asList(student(11, "ليلى", 3))));
        // Ids 1 and 2 match course 1, semester 1 and student 11; id 3 is in semester 2 and id 4
        // belongs to student 12, so the query finds two.
        db.InsertGrade(new ArrayList<>(Arrays.asList(grade(1, 1, 11, 1, 15, 1), grade(2, 1, 11, 1, 7, 0),
                grade(3, 1, 11, 2, 19, 0), grade(4, 1, 12, 1, 9, 0))));
        assertEquals(2, db.getAllGrades(1, 1, 11).size());
        // No row is marked as a total yet, so the totals query finds none.
        assertEquals(0, db.getTotalGrade(1, 11).size());

        // isTotalGrade is not a Grade field, so row 1 is marked with raw SQL.
        db.getWritableDatabase().execSQL("UPDATE grade SET isTotalGrade = 1 WHERE ID = ?", new Object[]{1});
        // Once row 1 is a total, it moves from the parts query to the totals query: totals hold
        // only id 1 with 15, and parts only id 2 with 7.
        ArrayList<Grade> totals = db.getTotalGrade(1, 11);
        assertEquals(1, totals.size());
        assertEquals(1, totals.get(0).getId());
        assertEquals(15, totals.get(0).getGrade(), 0);
        ArrayList<Grade> parts = db.getAllGrades(1, 1, 11);
        assertEquals(1, parts.size());
        assertEquals(7, parts.get(0).getGrade(), 0);

        // After deleteWhere on grade the total row is gone but the part with id 2 remains, so
        // totals drop to 0 while parts still find one.
        db.deleteWhere("grade");
        assertEquals(0, db.getTotalGrade(1, 11).size());
        assertEquals(1, db.getAllGrades(1, 1, 11).size());
    }
}
