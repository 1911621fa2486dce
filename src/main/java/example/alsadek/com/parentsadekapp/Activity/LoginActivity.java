/*
 * Logs a parent in and fills the static user, students and selectedStudent fields that later
 * screens read. The login button first checks that both fields are filled. With a network it runs
 * the LOGIN task against the server; without one it checks the name and password against the local
 * database. A server login saves the user and the children into that database, which the offline
 * path then queries through login and getStudent. Both paths end in open, which picks the first
 * child and starts MainActivity.
 */
package example.alsadek.com.parentsadekapp.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import example.alsadek.com.parentsadekapp.Connection.ConnectionDetector;
import example.alsadek.com.parentsadekapp.Connection.DataBaseHelper;
import example.alsadek.com.parentsadekapp.Connection.ServiceHandler;
import example.alsadek.com.parentsadekapp.Object.Student;
import example.alsadek.com.parentsadekapp.Object.User;
import example.alsadek.com.parentsadekapp.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs the parent in: through the server when connected, else from the local database. The
 * user, the parent's children and the selected child stay here for every later screen.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Static session state shared with the other screens; this class assigns it only in open.
     */
    public static User user;
    public static ArrayList<Student> students = new ArrayList<>();
    /**
     * null when the parent has no children, else the first child in the order received.
     */
    public static Student selectedStudent;
    EditText userTxt, passTxt;
    DataBaseHelper dataBaseHelper;
    private LinearLayout linlaHeaderProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        userTxt = findViewById(R.id.userTxt);
        passTxt = findViewById(R.id.passTxt);
        linlaHeaderProgress = findViewById(R.id.linlaHeaderProgress);
        dataBaseHelper = new DataBaseHelper(this);
        try {
            // Prepares the local database before any offline login; an IOException is only
            // printed, and the screen still opens.
            dataBaseHelper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        findViewById(R.id.loginBtn).setOnClickListener(v -> {
            String name = userTxt.getText().toString(), pass = passTxt.getText().toString();
            // Only truly empty fields are caught here, so a name made only of spaces goes on to
            // the login.
            if (name.isEmpty() || pass.isEmpty()) {
                showError("يجب ادخال كل الخانات.");
            } else if (new ConnectionDetector(this).isConnectingToInternet()) {
                new LOGIN(name, pass).execute();
            } else {
                // Offline path: null means no stored match; on a match the children are read from
                // the database by the user's parent id.
                User local = dataBaseHelper.login(name, pass);
                if (local == null)
                    showError("اسم المستخدم أو كلمة المرور غير صحيحة.");
                else
                    open(local, dataBaseHelper.getStudent(local.getIdParent()));
            }
        });
    }

    void showError(String message) {
        // A dialog whose single button only closes it, leaving the user on the login screen.
        new AlertDialog.Builder(this)
                .setTitle("لا تستطيع الاكمال")
                .setMessage(message)
                .setIcon(R.drawable.false64)
                .setPositiveButton("حسنا", (dialog, which) -> { })
                .show();
    }

    void open(User u, ArrayList<Student> children) {
        user = u;
        students = children;
        // With no children selectedStudent becomes null; otherwise the first is chosen, so
        // children [A, B] selects A.
        selectedStudent = children.isEmpty() ? null : children.get(0);
        // LoginActivity is not finished, so Back from MainActivity returns here.
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
    }

    class LOGIN extends AsyncTask<String, Integer, String> {
        final String name, pass;
        /**
         * Stays null unless the reply has at least one USER entry; onPostExecute treats null as a
         * failed login.
         */
        User u;
        ArrayList<Student> children = new ArrayList<>();

        LOGIN(String name, String pass) {
            this.name = name;
            this.pass = pass;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the main thread before the request and hidden again in onPostExecute
            // whatever the outcome.
            linlaHeaderProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            List<NameValuePair> parameters = new ArrayList<>();
            parameters.add(new BasicNameValuePair("username", name));
            parameters.add(new BasicNameValuePair("password", pass));
            // The username and password are posted form-encoded; a null reply leaves u null, which
            // is reported as wrong credentials.
            String json = new ServiceHandler().makeServiceCall(Platform.URL_LOGIN, 2, parameters);
            Log.e("aaa ", "> " + ServiceHandler.url);
            if (json != null) {
                try {
                    JSONObject jsonObj = new JSONObject(json);
                    JSONArray users = jsonObj.getJSONArray("USER");
                    // Only the first USER entry is used; its id is read as a string and idParent
                    // as an int.
                    if (users.length() > 0) {
                        JSONObject c = users.getJSONObject(0);
                        u = new User();
                        u.setId(c.getString("id"));
                        u.setUser(name);
                        u.setPass(pass);
                        u.setIdParent(c.getInt("idParent"));
                    }
                    // Read even when USER is empty. If STUDENTS is missing or bad, u has already
                    // been set, so the login still succeeds with no children or with those parsed
                    // so far.
                    JSONArray response = jsonObj.getJSONArray("STUDENTS");
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject c = response.getJSONObject(i);
                        Student student = new Student();
                        student.setId(c.getInt("id"));
                        student.setName(c.getString("name"));
                        student.setIdSection(c.getInt("idSection"));
                        student.setIdClasse(c.getInt("idClass"));
                        student.setIdParent(c.getInt("idParent"));
                        children.add(student);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            linlaHeaderProgress.setVisibility(View.GONE);
            // A failed request or parse is reported the same way as wrong credentials.
            if (u == null) {
                showError("اسم المستخدم أو كلمة المرور غير صحيحة.");
                return;
            }
            // The user and children are saved before open, so the local database holds them for
            // later offline logins.
            dataBaseHelper.InsertUser(u);
            dataBaseHelper.InsertStudent(children);
            open(u, children);
        }
    }
}
