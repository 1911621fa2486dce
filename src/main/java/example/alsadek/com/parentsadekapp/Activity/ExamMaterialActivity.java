/*
 * Shows the courses of the student's section as an expandable list and opens the exam list for the
 * course the user picks. When a connection is available, onCreate starts GETClASSCOURS, which
 * fetches the courses off the UI thread. Its onPostExecute stores the result in the static
 * coursArrayList, rebuilds the group-to-children map through ExpandableListDataPump.getData() and
 * attaches the adapter. The click listeners read that map and the title list, put the picked
 * course in the static chooseCours, and then start ExamListActivity.
 */
package example.alsadek.com.parentsadekapp.Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import example.alsadek.com.parentsadekapp.Adapters.CustomExpandableListAdapter;
import example.alsadek.com.parentsadekapp.Adapters.ExpandableListDataPump;
import example.alsadek.com.parentsadekapp.Connection.ConnectionDetector;
import example.alsadek.com.parentsadekapp.Connection.ServiceHandler;
import example.alsadek.com.parentsadekapp.Object.Cours;
import example.alsadek.com.parentsadekapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamMaterialActivity extends AppCompatActivity {
    ExpandableListView expandableListView;
    ExpandableListAdapter expandableListAdapter;
    List<Cours> expandableListTitle;
    HashMap<Cours, List<Cours>> expandableListDetail;
    /**
     * Replaced as a whole by the task's non-empty result; being static, it is reachable without a
     * reference to this activity.
     */
    public static ArrayList<Cours> coursArrayList = new ArrayList<Cours>();
    /**
     * Written before ExamListActivity is started, so the next screen can read the chosen course
     * from this static field.
     */
    public static Cours chooseCours = new Cours();
    private LinearLayout linlaHeaderProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exams_material_layout);

        linlaHeaderProgress = findViewById(R.id.linlaHeaderProgress);
        expandableListView = findViewById(R.id.expandableListView);
        ((ImageView) findViewById(R.id.back)).setOnClickListener(v -> finish());

        expandableListView.setOnGroupExpandListener(groupPosition -> {
        });

        // A group without children opens the exam list directly
        expandableListView.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            // The group position indexes the map's key-set order; expandableListTitle was copied
            // from the same key set in onPostExecute, so both lookups give the same course while
            // the map is unchanged.
            chooseCours = (Cours) expandableListDetail.keySet().toArray()[groupPosition];
            // A course with an empty child list opens the exam list at once; otherwise returning
            // false lets the view expand the group to show its children.
            if (expandableListDetail.get(expandableListTitle.get(groupPosition)).size() == 0) {
                startActivity(new Intent(ExamMaterialActivity.this, ExamListActivity.class));

            }
            return false;
        });

        expandableListView.setOnGroupCollapseListener(groupPosition -> {
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // The child course is found through the group's title course and becomes the
                // selection.
                chooseCours = expandableListDetail.get(
                        expandableListTitle.get(groupPosition)).get(
                        childPosition);
                startActivity(new Intent(ExamMaterialActivity.this, ExamListActivity.class));

                return false;
            }
        });
        // Without a connection no request is made and the list stays empty.
        if (new ConnectionDetector(this).isConnectingToInternet()) {
            new GETClASSCOURS().execute();
        }

    }

    /**
     * Shows the progress panel, loads and parses the courses in the background, then hands them to
     * the list on the UI thread.
     */
    class GETClASSCOURS extends AsyncTask<String, Integer, String> {
        Boolean error = false;
        ArrayList<Cours> courses = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            linlaHeaderProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            publishProgress(2);

            // Each run starts from an empty list, so onPostExecute only sees courses from this
            // response.
            courses = new ArrayList<Cours>();


            List<NameValuePair> parameters = new ArrayList<>();
            try {
                // The section id of the student selected at login is the only request parameter.
                parameters.add(new BasicNameValuePair("section", LoginActivity.selectedStudent.getIdSection() + ""));

                ServiceHandler serviceHandler = new ServiceHandler();
                String json = serviceHandler.makeServiceCall(Platform.URL_CLASS_COURS, 2, parameters);
                Log.e("aaa ", "> " + ServiceHandler.url);
                Log.d("Create Response: ", "> " + json);

                // A null response adds nothing, so onPostExecute leaves the list as it was.
                if (json != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(json);
                        // Getting JSON Array node
                        JSONArray jsonArray = jsonObj.getJSONArray("COURS");

                        // looping through all courses
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject c = (JSONObject) jsonArray.get(i);
                            Cours cours = new Cours();
                            // Each getter throws JSONException when a key is missing or has the
                            // wrong type; the catch below then ends the loop, and the courses
                            // already added are kept.
                            cours.setId(c.getInt("id"));
                            cours.setName(c.getString("name"));
                            cours.setSection(c.getString("section"));
                            cours.setIdSection(c.getInt("sectionId"));
                            cours.setMaxGrade(c.getDouble("maxGrade"));
                            cours.setNbOfPart(c.getInt("nbOfPart"));
                            cours.setTeacherId(c.getInt("idTeacher"));
                            cours.setIdClass(c.getInt("idClass"));
                            cours.setIdCourParent(c.getInt("idCoursParent"));
                            courses.add(cours);
                        }
                        publishProgress(85);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                } else {
                    Log.e("JSON Data", "Didn't receive any data from server!");
                }
            } catch (Exception e) {
                // Any other failure, such as one from the service call, leaves courses with
                // whatever was added before it.
                error = true;
            }
            return null;
        }


        @Override
        protected void onProgressUpdate(Integer... progress) {

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            linlaHeaderProgress.setVisibility(View.GONE);
            // Only a non-empty result replaces the shared list and the adapter; with zero courses
            // the previous list, blank on first load, stays.
            if (courses.size() > 0) {
                // The static list is replaced first, then the map is built by getData().
                coursArrayList = courses;
                expandableListDetail = ExpandableListDataPump.getData();
                // Group positions in the listeners follow the order of this copy of the key set.
                expandableListTitle = new ArrayList<Cours>(expandableListDetail.keySet());
                expandableListAdapter = new CustomExpandableListAdapter(ExamMaterialActivity.this, expandableListTitle, expandableListDetail);
                expandableListView.setAdapter(expandableListAdapter);
            }


        }
    }
}
