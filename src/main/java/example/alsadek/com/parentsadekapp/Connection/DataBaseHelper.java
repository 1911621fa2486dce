/*
 * Keeps a prebuilt SQLite database that ships as an app asset and reads and writes its tables.
 * createDataBase copies the asset into the app's databases directory when nothing there can be
 * opened, and the SQLiteOpenHelper base then opens that same file through getReadableDatabase and
 * getWritableDatabase. Query methods read rows into User, Semester, Degrees, News, Cours, Student
 * and Grade objects by column name; insert methods add lists of objects one row at a time.
 * onCreate and onUpgrade are empty, so every table comes from the copied file. createDataBase
 * should therefore run before the first get...Database call, because the base class would
 * otherwise create an empty file under that name, and the existence check would then skip the
 * copy.
 */
package example.alsadek.com.parentsadekapp.Connection;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import example.alsadek.com.parentsadekapp.Object.Cours;
import example.alsadek.com.parentsadekapp.Object.Degrees;
import example.alsadek.com.parentsadekapp.Object.Grade;
import example.alsadek.com.parentsadekapp.Object.News;
import example.alsadek.com.parentsadekapp.Object.Semester;
import example.alsadek.com.parentsadekapp.Object.Student;
import example.alsadek.com.parentsadekapp.Object.User;
import example.alsadek.com.parentsadekapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;

public class DataBaseHelper extends SQLiteOpenHelper {
    /**
     * Static and rewritten by every constructor, so all instances share one directory. It always
     * ends in a slash so that DB_PATH + DB_NAME forms the full file path.
     */
    public static String DB_PATH = "";
    /**
     * Serves at once as the asset file name, the on-disk file name and the name passed to the
     * helper, so these three must stay equal.
     */
    public static String DB_NAME = "alsadekSchool";
    /**
     * Set only by openDataBase; it is a second handle, separate from the connection the base class
     * caches for the query and insert methods.
     */
    private SQLiteDatabase myDataBase;
    private final Context myContext;

    public DataBaseHelper(Context context){
        // Version 2 is passed to the base class; with empty onCreate and onUpgrade, opening at
        // this version changes no tables.
        super(context, DB_NAME, null, 2);
        this.myContext = context;
        // From API 17 the data directory comes from ApplicationInfo; older devices build it from a
        // string resource plus the package name. Either way the file ends up as
        // <dir>/databases/alsadekSchool.
        if(Build.VERSION.SDK_INT >= 17){
            DB_PATH = myContext.getApplicationInfo().dataDir + "/databases/";
        }
        else{
            DB_PATH = context.getResources().getString(R.string.database_path) + context.getPackageName() + "/databases/";
        }

    }
    /**
     * Puts the shipped database in place on first use; an existing file is left alone.
     */
    public void createDataBase() throws IOException {
        // Any file SQLite can open counts as present, so an existing database is never
        // overwritten, including user rows inserted since the first copy.
        if (!checkDataBase()) {
            // On a fresh install the databases directory may not exist yet; without mkdirs,
            // FileOutputStream would throw FileNotFoundException.
            new File(DB_PATH).mkdirs();
            copyDataBase();
        }
    }
    /**
     * Tests for presence by opening read-only. A SQLiteException, raised for example when the file
     * is missing, is printed and treated as absent. The handle is closed at once because only the
     * yes/no result is used.
     */
    private boolean checkDataBase () {
        SQLiteDatabase checkDB = null;
        try {
            checkDB = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READONLY);

        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null;
    }
    /**
     * Streams the asset to DB_PATH + DB_NAME in 1 KB chunks. read returns -1 at end of stream,
     * which ends the loop. For example, a 2500-byte asset is written as 1024, 1024 and then 452
     * bytes. An IOException from either stream propagates to createDataBase's caller.
     */
    private void copyDataBase() throws IOException {
        InputStream in1 = myContext.getAssets().open(DB_NAME);
        String ourPath = DB_PATH + DB_NAME;
        OutputStream out1 = new FileOutputStream(ourPath);
        int length;
        byte[] buffer = new byte[1024];
        while((length = in1.read(buffer))>0){
            out1.write(buffer, 0, length);
            Log.d("Lengthhhh", ""+length);
        }
        // Flushes before closing so the last buffered chunk reaches the file before the stream is
        // released.
        out1.flush();
        out1.close();
        in1.close();
    }

    /**
     * Opens a read-only handle kept in myDataBase. The query methods below do not use it; they go
     * through the base class's connection. close releases it.
     */
    public void openDataBase() throws SQLException {
        String myPath = DB_PATH + DB_NAME;
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public synchronized void close() {
        if(myDataBase!=null)
            myDataBase.close();
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {}

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Only writes the name of each table in sqlite_master to the log; nothing is returned.
     */
    public void getAllTables () {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'",null);
        c.moveToFirst();
        if (c.moveToFirst()) {
            while ( !c.isAfterLast() ) {
                Log.d("Table Name=> ",c.getString(0));
                c.moveToNext();
            }
        }
    }
    /**
     * The username and password are bound through ? placeholders rather than concatenated into the
     * SQL. Returns null when no row matches. If several rows match, each one overwrites t, so the
     * last row wins.
     */
    public User login (String user,String pass) {
        String qu = "SELECT * FROM USER_ WHERE USERNAME = ? and PASS=?";
        Log.d("in login", qu);
        User t = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(qu, new String[]{user, pass});
        // The same loop shape is used by every reader here: moveToFirst guards against an empty
        // cursor, and moveToNext at the end of each pass moves the cursor until isAfterLast stops
        // the do/while.
        if(cursor.moveToFirst()){
            do{
                int userId = cursor.getColumnIndex("ID");
                int userName = cursor.getColumnIndex("USERNAME");
                int userPass = cursor.getColumnIndex("PASS");
                int parentId = cursor.getColumnIndex("IDPARENT");
                t= new User();
                t.setId(cursor.getString(userId));
                t.setUser(cursor.getString(userName));
                t.setPass(cursor.getString(userPass));
                t.setIdParent(cursor.getInt(parentId));
                cursor.moveToNext();
            }while(!cursor.isAfterLast());
        }
        return t;
    }
    /**
     * Inserts each grade as its own row with no enclosing transaction. db.insert returns the new
     * rowid, or -1 on failure without throwing. Only the result for the final element is returned,
     * and an empty list returns 0.
     */
    public long InsertGrade (ArrayList<Grade> g) {
        SQLiteDatabase db = this.getWritableDatabase();
        long rowInserted = 0;
        for(Grade x : g) {
            ContentValues values = new ContentValues();
            values.put("ID",x.getId());
            values.put("isUploaded",x.getIsUploaded());
            values.put("idStudent",x.getIdStudent());
            values.put("idTeacher", x.getIdTeacher());
            values.put("idCours", x.getIdCour());
            values.put("grade",x.getGrade());
            values.put("note",x.getNote());
            values.put("dateGrade",x.getDate());
            values.put("idSemester",x.getIdSemester());
            values.put("maxGrade",x.getMaxGrade());
            // A failure here is logged through the returned -1 and the loop goes on with the next
            // grade.
            rowInserted = db.insert("grade",null,values);
            Log.d("ARR SIZE2",rowInserted + "");
        }
        return rowInserted;
    }
    /**
     * Same per-row pattern as InsertGrade. The returned value reflects only the last semester, or
     * 0 for an empty list.
     */
    public long InsertSemester (ArrayList<Semester> g) {
        SQLiteDatabase db = this.getWritableDatabase();
        long rowInserted = 0;
        for(Semester x : g) {
            ContentValues values = new ContentValues();
            values.put("id",x.getId());
            values.put("name",x.getName());
            values.put("available", x.getAvailable());
            rowInserted = db.insert("semester",null,values);
        }
        return rowInserted;
    }
    /**
     * The object's name, from and to fields map to the description, minGrade and maxGrade columns,
     * the reverse of the mapping in getDegees.
     */
    public long InsertDegrees (ArrayList<Degrees> g) {
        SQLiteDatabase db = this.getWritableDatabase();
        long rowInserted = 0;
        for(Degrees x : g) {
            ContentValues values = new ContentValues();
            values.put("id",x.getId());
            values.put("description",x.getName());
            values.put("minGrade", x.getFrom());
            values.put("maxGrade", x.getTo());
            rowInserted = db.insert("degrees",null,values);
        }
        return rowInserted;
    }
    /**
     * Writes a single row and returns its rowid, or -1 if the insert fails, for example on a
     * constraint conflict.
     */
    public long InsertUser(User u) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cc = new ContentValues();
        cc.put("ID", u.getId());
        cc.put("USERNAME", u.getUser());
        cc.put("PASS", u.getPass());
        cc.put("IDPARENT", u.getIdParent());
        long rowId = db.insert("USER_", null, cc);
        return rowId;
    }
    /**
     * Each news item becomes one NEWS row. The result is the rowid of the last insert, or 0 when
     * the list is empty.
     */
    public long InsertNEWS (ArrayList<News> news) {
        SQLiteDatabase db = this.getWritableDatabase();
        long rowId = 0;
        for(News x : news) {
            ContentValues cc = new ContentValues();
            cc.put("ID", x.getId());
            cc.put("NEWS", x.getBody());
            cc.put("TITLE", x.getTitle());
            cc.put("ENABLE",x.getEnabled());
            cc.put("DATE", x.getDate());
            rowId = db.insert("NEWS", null, cc);
        }
        return rowId;
    }
    /**
     * Reads every semester row with no filter. The available column is read as a string, matching
     * Semester.setAvailable.
     */
    public ArrayList<Semester> getSemester () {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Semester> semester = new ArrayList<>();
        String query = "SELECT * from semester";
        Log.d("My querry", query);
        Cursor cursor = db.rawQuery(query,null);
        if (cursor.moveToFirst()) {
            do {
                int sId = cursor.getColumnIndex("id");
                int sName = cursor.getColumnIndex("name");
                int available = cursor.getColumnIndex("available");
                Semester semester1 = new Semester();
                semester1.setId(cursor.getInt(sId));
                semester1.setName(cursor.getString(sName));
                semester1.setAvailable(cursor.getString(available));
                semester.add(semester1);
                cursor.moveToNext();
            } while (!cursor.isAfterLast());
        }
        return semester;
    }
    /**
     * minGrade and maxGrade are read as doubles into the from and to fields, so a range such as 10
     * to 12.5 survives intact.
     */
    public ArrayList<Degrees> getDegees () {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Degrees> degrees = new ArrayList<>();
        String query = "SELECT * from degrees";
        Log.d("My querry", query);
        Cursor cursor = db.rawQuery(query,null);
        if (cursor.moveToFirst()) {
            do {
                int dId = cursor.getColumnIndex("id");
                int dDescription = cursor.getColumnIndex("description");
                int dMinGrade = cursor.getColumnIndex("minGrade");
                int dMaxGrade = cursor.getColumnIndex("maxGrade");
                Degrees degrees1 = new Degrees();
                degrees1.setId(cursor.getInt(dId));
                degrees1.setName(cursor.getString(dDescription));
                degrees1.setTo(cursor.getDouble(dMaxGrade));
                degrees1.setFrom(cursor.getDouble(dMinGrade));
                degrees.add(degrees1);
                cursor.moveToNext();
            } while (!cursor.isAfterLast());
        }
        return degrees;
    }
    public  ArrayList<News> getNews () {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<News> news = new ArrayList<>();
        // Only rows whose ENABLE equals 1 are returned; the constant is concatenated, giving "...
        // WHERE ENABLE = 1".
        String query = "SELECT * FROM NEWS WHERE ENABLE = " + 1;
        Log.d("My querry", query);
        Cursor cursor = db.rawQuery(query,null);
        if (cursor.moveToFirst()) {
            do {
                int newId = cursor.getColumnIndex("ID");
                int newDate = cursor.getColumnIndex("DATE");
                int newBody = cursor.getColumnIndex("NEWS");
                int title = cursor.getColumnIndex("TITLE");
                int enable = cursor.getColumnIndex("ENABLE");
                News n = new News();
                n.setId(cursor.getInt(newId));
                n.setEnabled(cursor.getInt(enable));
                n.setBody(cursor.getString(newBody));
                n.setTitle(cursor.getString(title));
                n.setDate(cursor.getString(newDate));
                news.add(n);
                cursor.moveToNext();
            } while (!cursor.isAfterLast());
        }
        return news;
    }
    /**
     * The int sectionId is concatenated into the SQL; for example, 3 yields "SELECT * FROM cours
     * where sectionId =3". An empty result gives an empty list, not null.
     */
    public ArrayList<Cours> getCours (int sectionId) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Cours> cours = new ArrayList<>();
        String query = "SELECT * FROM cours  where sectionId =" + sectionId;
        Log.d("My querry", query);
        Cursor cursor = db.rawQuery(query,null);
        if (cursor.moveToFirst()) {
            do {
                int coursId =cursor.getColumnIndex("id");
                int nameCours = cursor.getColumnIndex("name");
                int max = cursor.getColumnIndex("maxGrade");
                int section = cursor.getColumnIndex("sectionName");
                int idSection = cursor.getColumnIndex("sectionId");
                int idTeacher = cursor.getColumnIndex("idTeacher");
                int nbPart = cursor.getColumnIndex("nbOfPart");
                int idClass = cursor.getColumnIndex("idClass");
                int idCourParent = cursor.getColumnIndex("idCoursParent");
                Cours cour = new Cours();
                cour.setId(cursor.getInt(coursId));
                cour.setIdSection(cursor.getInt(idSection));
                cour.setName(cursor.getString(nameCours));
                cour.setNbOfPart(cursor.getInt(nbPart));
                cour.setMaxGrade(cursor.getDouble(max));
                cour.setSection(cursor.getString(section));
                cour.setTeacherId(cursor.getInt(idTeacher));
                cour.setIdClass(cursor.getInt(idClass));
                cour.setIdCourParent(cursor.getInt(idCourParent));
                cours.add(cour);
                cursor.moveToNext();
            } while (!cursor.isAfterLast());
        }
        return cours;
    }
    /**
     * Column names here must match those read back in getCours. Returns the last rowid, or 0 for
     * an empty list.
     */
    public long InsertCours (ArrayList<Cours> c) {
        SQLiteDatabase db = this.getWritableDatabase();
        long rowInserted = 0;
        for(Cours x : c) {
            ContentValues values = new ContentValues();
            values.put("id",x.getId());
            values.put("name" ,x.getName());
            values.put("maxGrade" ,x.getMaxGrade());
            values.put("sectionName" ,x.getSection());
            values.put("sectionId", x.getIdSection());
            values.put("idTeacher", x.getTeacherId());
            values.put("nbOfPart", x.getNbOfPart());
            values.put("idClass", x.getIdClass());
            values.put("idCoursParent", x.getIdCourParent());
            rowInserted = db.insert("cours",null,values);
        }
        return rowInserted;
    }
    /**
     * Returns the children of one parent, sorted by name; an idParent with no rows gives an empty
     * list.
     */
    public ArrayList<Student> getStudent (int idParent) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Student> student = new ArrayList<>();
        String query = "SELECT * FROM student where idParent = " + idParent + " ORDER BY name";
        Log.d("My querry", query);
        Cursor cursor = db.rawQuery(query,null);
        if (cursor.moveToFirst()) {
            do {
                int studentId =cursor.getColumnIndex("id");
                int name = cursor.getColumnIndex("name");
                int idSec = cursor.getColumnIndex("idSection");
                int idClass = cursor.getColumnIndex("idClass");
                int idUser = cursor.getColumnIndex("idUser");
                int idParent1 = cursor.getColumnIndex("idParent");
                int sectionIndex = cursor.getColumnIndex("section");
                int directorIndex = cursor.getColumnIndex("director");
                Student student1 = new Student();
                student1.setId(cursor.getInt(studentId));
                student1.setIdSection(cursor.getInt(idSec));
                student1.setIdClasse(cursor.getInt(idClass));
                student1.setName(cursor.getString(name));
                student1.setIdUser(cursor.getInt(idUser));
                student1.setIdParent(cursor.getInt(idParent1));
                student1.setSection(cursor.getString(sectionIndex));
                student1.setDirector(cursor.getString(directorIndex));
                student.add(student1);
                cursor.moveToNext();
            } while (!cursor.isAfterLast());
        }
        return student;
    }
    /**
     * Writes one student row per element using the same column names getStudent reads. Returns the
     * last rowid, or 0 for an empty list.
     */
    public long InsertStudent (ArrayList<Student> c) {
        SQLiteDatabase db = this.getWritableDatabase();
        long rowInserted = 0;
        for(Student x : c) {
            ContentValues values = new ContentValues();
            values.put("id",x.getId());
            values.put("name" ,x.getName());
            values.put("idSection" ,x.getIdSection());
            values.put("idClass",x.getIdClasse());
            values.put("idParent" ,x.getIdParent());
            values.put("section" ,x.getSection());
            values.put("director" ,x.getDirector());
            rowInserted = db.insert("student",null,values);
        }
        return rowInserted;
    }
    /**
     * Joins grade to student and keeps rows where isTotalGrade is not 0, meaning total grades
     * only. For semester 1 and student 7 the SQL reads "... grade.idSemester = 1 AND
     * grade.idStudent=student.id  AND idStudent = 7 AND isTotalGrade !=0 ORDER BY student.name ".
     */
    public ArrayList<Grade> getTotalGrade (int semester,int idStudent) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Grade> gradeArrayList = new ArrayList<>();
        String query = "SELECT * FROM grade ,student WHERE   grade.idSemester = " + semester + " AND grade.idStudent=student.id " + " AND idStudent = " + idStudent + " AND isTotalGrade !=" + 0 +  " ORDER BY student.name" + " ";
        Log.d("My querry", query);
        Cursor cursor = db.rawQuery(query,null);
        if (cursor.moveToFirst()) {
            do {
                // Exact names are matched first: "ID" is grade's own id, while "id" is student's.
                int totalGradeId = cursor.getColumnIndex("ID");
                // Column lookups go by name on the joined row. A column that neither table has
                // gives index -1, and reading that index throws.
                int idLite = cursor.getColumnIndex("idLite");
                int isUP = cursor.getColumnIndex("isUploaded");
                int idTeacher = cursor.getColumnIndex("idTeacher");
                int idCours = cursor.getColumnIndex("idCours");
                int idStudent1 = cursor.getColumnIndex("idStudent");
                int gradeIndex = cursor.getColumnIndex("grade");
                int note = cursor.getColumnIndex("note");
                int dateGrade = cursor.getColumnIndex("dateGrade");
                int idSemester1 = cursor.getColumnIndex("idSemester");
                Grade grade = new Grade();
                grade.setId(cursor.getInt(totalGradeId));
                grade.setIdLite(cursor.getInt(idLite));
                grade.setIdStudent(cursor.getInt(idStudent1));
                grade.setIdCour(cursor.getInt(idCours));
                grade.setIdTeacher(cursor.getInt(idTeacher));
                grade.setIsUploaded(cursor.getInt(isUP));
                grade.setNote(cursor.getString(note));
                grade.setGrade(cursor.getDouble(gradeIndex));
                grade.setDate(cursor.getString(dateGrade));
                grade.setIdSemester(cursor.getInt(idSemester1));
                gradeArrayList.add(grade);
                cursor.moveToNext();
            } while (!cursor.isAfterLast());
        }
        return gradeArrayList;
    }
    /**
     * Complements getTotalGrade: only rows with isTotalGrade = 0 for one course, semester and
     * student, from the grade table alone. idSemester is not copied into the Grade objects.
     */
    public ArrayList<Grade> getAllGrades (int idCours,int semester,int idStudent) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Grade> gradeArrayList = new ArrayList<>();
        String query = "SELECT * FROM grade WHERE idCours =" + idCours + " and " + "idSemester =" + semester + " " + "and idStudent = " + idStudent + " and " + "isTotalGrade = " + 0;
        Log.d("My querry", query);
        Cursor cursor = db.rawQuery(query,null);
        if (cursor.moveToFirst()) {
            do {
                int totalGradeId = cursor.getColumnIndex("ID");
                int idLite = cursor.getColumnIndex("idLite");
                int isUP = cursor.getColumnIndex("isUploaded");
                int idTeacher = cursor.getColumnIndex("idTeacher");
                int idCoursIndex = cursor.getColumnIndex("idCours");
                int idStudent1 = cursor.getColumnIndex("idStudent");
                int gradeIndex = cursor.getColumnIndex("grade");
                int note = cursor.getColumnIndex("note");
                int dateGrade = cursor.getColumnIndex("dateGrade");
                Grade grade = new Grade();
                grade.setId(cursor.getInt(totalGradeId));
                grade.setIdLite(cursor.getInt(idLite));
                grade.setIdStudent(cursor.getInt(idStudent1));
                grade.setIdCour(cursor.getInt(idCoursIndex));
                grade.setIdTeacher(cursor.getInt(idTeacher));
                grade.setIsUploaded(cursor.getInt(isUP));
                grade.setNote(cursor.getString(note));
                grade.setGrade(cursor.getDouble(gradeIndex));
                grade.setDate(cursor.getString(dateGrade));
                gradeArrayList.add(grade);
                cursor.moveToNext();
            } while (!cursor.isAfterLast());
        }
        return gradeArrayList;
    }
    /**
     * Removes every row of the named table that has ISUPLOADED = 1. The name is concatenated, so
     * the table must have that column, or execSQL throws a SQLException.
     */
    public void deleteWhere (String nameOfTable) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + nameOfTable + " WHERE ISUPLOADED = 1");
    }
    /**
     * Prefixes "delete from " to the argument, so q may be a bare table name, which clears every
     * row, or a table plus a WHERE clause. For example, "grade" becomes "delete from grade".
     */
    public void executeQuerry (String q) {
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "delete from " + q;
        db.execSQL(sql);
    }
}
