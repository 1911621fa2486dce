/*
 * Shows the course entries for the class of the student held in LoginActivity.selectedStudent.
 * onCreate binds the views and starts GETCourses only when ConnectionDetector reports a
 * connection. The task posts the class id and parses the reply into Cours objects in the courses
 * field on its background thread. Its onPostExecute then hands that list to a MidTermExamAdapter
 * on the list view. With no connection no task runs, so the list never gets an adapter.
 */
package example.alsadek.com.parentsadekapp.Activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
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

public class MidTermExamActivity extends AppCompatActivity {

    TextView titleTx;
    ListView listView;
    /**
     * Static and set in onCreate, so it refers to the most recently created instance of this
     * screen.
     */
    public static Context context;
    /**
     * Starts empty; GETCourses replaces it, and onPostExecute shows whatever it holds at that
     * point.
     */
    ArrayList<Cours> courses = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mid_term_exam);
        titleTx=findViewById(R.id.title);
        listView=findViewById(R.id.listview);
        context=MidTermExamActivity.this;

        ImageView back=findViewById(R.id.back);
        back.setOnClickListener(v -> onBackPressed());
        ConnectionDetector connectionDetector= new ConnectionDetector(MidTermExamActivity.this);
        if(connectionDetector.isConnectingToInternet()){
            new GETCourses().execute();
        }
    }
    class GETCourses extends AsyncTask<String, Integer, String> {
        Boolean error=false;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            publishProgress(2);
            List<NameValuePair> postParameters = new ArrayList<>();
            try {
                // Appending "" turns the class id into its string form, e.g. 7 is sent as "7". An
                // exception here or in the call below, including one from a null selectedStudent,
                // lands in the outer catch and leaves courses as it was.
                postParameters.add(new BasicNameValuePair("idClass", LoginActivity.selectedStudent.getIdClasse()+""));

                ServiceHandler serviceHandler = new ServiceHandler();
                String jsonStr = serviceHandler.makeServiceCall(Platform.URL_COURS_EXAM, 2, postParameters);
                Log.e("aaa ", "> " + ServiceHandler.url);
                Log.d("Create Response: ", "> " + jsonStr);
                if (jsonStr != null) {
                    try {

                        JSONObject jsonObj = new JSONObject(jsonStr);
                        JSONArray jsonArray = jsonObj.getJSONArray("RES");

                        // Replaced only after the reply has a "RES" array. A bad entry then stops
                        // the loop and keeps the entries read before it, e.g. a bad third entry
                        // leaves two courses.
                        courses = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            Cours cours = new Cours();

                            cours.setId(jsonObject.getInt("id"));

                            cours.setContent(jsonObject.getString("content"));
                            // The name comes from the key "cours" and the body from "content"; a
                            // missing key throws JSONException.
                            cours.setName(jsonObject.getString("cours"));

                            courses.add(cours);
                        }

                    } catch (final JSONException e) {
                        e.printStackTrace();

                    }

                } else {
                    Log.e("JSON Data", "Didn't receive any data from server!");

                }
            } catch (Exception e) {
                error=true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String strFromDoInBg) {
            super.onPostExecute(strFromDoInBg);

            // Runs on the main thread after doInBackground, and AsyncTask makes its write to
            // courses visible here. The adapter is built even after an error, so an empty or
            // partial list is shown.
            MidTermExamAdapter adapter=new MidTermExamAdapter(MidTermExamActivity.this,courses);
            listView.setAdapter(adapter);

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }
}
