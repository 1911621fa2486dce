/*
 * Lists the exams of one course for the selected child's class. The course comes from
 * ExamMaterialActivity.chooseCours and the class from LoginActivity.selectedStudent. Both are
 * static, so they must be set before this screen opens: onCreate reads the course name for the
 * title at once, and GETExams reads both ids on its background thread. When connected, GETExams
 * posts the two ids, parses the RES array into Cours objects and puts them into the list; offline
 * the list stays empty.
 */
package example.alsadek.com.parentsadekapp.Activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import example.alsadek.com.parentsadekapp.Adapters.MidTermExamAdapter;
import example.alsadek.com.parentsadekapp.Connection.ConnectionDetector;
import example.alsadek.com.parentsadekapp.Connection.ServiceHandler;
import example.alsadek.com.parentsadekapp.Object.Cours;
import example.alsadek.com.parentsadekapp.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The exams of ExamMaterialActivity.chooseCours for the selected child's class.
 */
public class ExamListActivity extends AppCompatActivity {

    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mid_term_exam);
        ((TextView) findViewById(R.id.title)).setText(ExamMaterialActivity.chooseCours.getName());
        listView = findViewById(R.id.listview);
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        if (new ConnectionDetector(this).isConnectingToInternet())
            new GETExams().execute();
    }

    class GETExams extends AsyncTask<String, Integer, String> {
        /**
         * Filled in doInBackground and read in onPostExecute, which runs only after it has
         * finished.
         */
        ArrayList<Cours> exams = new ArrayList<>();

        @Override
        protected String doInBackground(String... params) {
            List<NameValuePair> postParameters = new ArrayList<>();
            postParameters.add(new BasicNameValuePair("idClass", LoginActivity.selectedStudent.getIdClasse() + ""));
            postParameters.add(new BasicNameValuePair("idCours", ExamMaterialActivity.chooseCours.getId() + ""));
            // Method 2 posts idClass and idCours form-encoded; a null reply skips parsing and
            // leaves exams empty.
            String jsonStr = new ServiceHandler().makeServiceCall(Platform.URL_COURS_EXAM, 2, postParameters);
            Log.e("aaa ", "> " + ServiceHandler.url);
            if (jsonStr != null) {
                try {
                    // Each entry needs an int id, a string content and a string cours, the last
                    // stored as the name; a JSONException keeps the exams parsed before the bad
                    // entry.
                    JSONArray jsonArray = new JSONObject(jsonStr).getJSONArray("RES");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Cours cours = new Cours();
                        cours.setId(jsonObject.getInt("id"));
                        cours.setContent(jsonObject.getString("content"));
                        cours.setName(jsonObject.getString("cours"));
                        exams.add(cours);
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
            // Runs on the main thread after the background work, so the list is complete when the
            // adapter takes it.
            listView.setAdapter(new MidTermExamAdapter(ExamListActivity.this, exams));
        }
    }
}
