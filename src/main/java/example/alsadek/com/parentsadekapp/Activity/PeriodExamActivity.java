/*
 * Lists exam dates for a period picked from a spinner. When a connection is reported, onCreate
 * starts GETPeriodes, whose onPostExecute hands the periods to the spinner. Each spinner selection
 * then starts GETPeriodesExam for the selected period. That task's onPostExecute replaces the list
 * view's adapter with the dates it read. Both tasks show the same progress row while running and
 * hide it when done.
 */
package example.alsadek.com.parentsadekapp.Activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import example.alsadek.com.parentsadekapp.Adapters.ExameDateAdapter;
import example.alsadek.com.parentsadekapp.Adapters.PeriodSpinAdapter;
import example.alsadek.com.parentsadekapp.Connection.ConnectionDetector;
import example.alsadek.com.parentsadekapp.Connection.ServiceHandler;
import example.alsadek.com.parentsadekapp.Object.ExamDate;
import example.alsadek.com.parentsadekapp.Object.Periode;
import example.alsadek.com.parentsadekapp.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PeriodExamActivity extends AppCompatActivity {

    Spinner spinner;
    ListView listView;
    /**
     * Periods in the order the server sent them; spinner positions index into this list, which
     * GETPeriodes appends to rather than replaces.
     */
    ArrayList<Periode> periodes = new ArrayList<>();
    /**
     * Dates shown for the selected period, replaced by each GETPeriodesExam when it finishes.
     */
    ArrayList<ExamDate> periodesExam = new ArrayList<>();
    /**
     * Placeholder until the spinner selects an item; GETPeriodesExam sends its id.
     */
    Periode selectedPeriode=new Periode();
    public static Context context;
    private LinearLayout linlaHeaderProgress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.period_exam_layout);
        spinner=findViewById(R.id.spiner);
        listView=findViewById(R.id.listview);
        linlaHeaderProgress=findViewById(R.id.linlaHeaderProgress);
        context=PeriodExamActivity.this;
        ConnectionDetector connectionDetector=new ConnectionDetector(PeriodExamActivity.this);
        if (connectionDetector.isConnectingToInternet()) {
            new GETPeriodes().execute();
        }


        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every selection starts a new request, including the first one the spinner makes
                // after its adapter is set. With no connection, the list keeps the previous
                // period's dates.
                selectedPeriode=periodes.get(position);
                ConnectionDetector connectionDetector=new ConnectionDetector(PeriodExamActivity.this);
                if (connectionDetector.isConnectingToInternet()) {
                    // AsyncTask.execute runs tasks one at a time in start order, so after several
                    // quick selections the last selection's result is shown last.
                    new GETPeriodesExam().execute();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ImageView back=findViewById(R.id.back);
        back.setOnClickListener(v -> onBackPressed());
    }

    class GETPeriodes extends AsyncTask<String, Integer, String> {
        Boolean error=false;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            linlaHeaderProgress.setVisibility(View.VISIBLE);

        }

        @Override
        protected String doInBackground(String... params) {
            List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
            postParameters.add(new BasicNameValuePair("GET", "get"));
            ServiceHandler serviceHandler = new ServiceHandler();
            try {
                String jsonStr = serviceHandler.makeServiceCall(Platform.URL_PERIODES, 2, postParameters);
                Log.e("aaa ", "> " + ServiceHandler.url);
                Log.d("Create Response: ", "> " + jsonStr);
                if (jsonStr != null) {
                    try {

                        JSONObject jsonObj = new JSONObject(jsonStr);
                        JSONArray jsonArray = jsonObj.getJSONArray("RES");

                        // Entries are appended, so each run of this task adds to periodes;
                        // onCreate starts it once per activity instance. A bad entry stops the
                        // loop, keeping the periods read before it.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            Periode periode = new Periode();

                            periode.setId(jsonObject.getInt("id"));

                            periode.setName(jsonObject.getString("groupName"));

                            periodes.add(periode);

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
            linlaHeaderProgress.setVisibility(View.GONE);
            PeriodSpinAdapter adapter=new PeriodSpinAdapter(PeriodExamActivity.this,R.layout.custom_spinner,periodes);
            // An empty periodes list gives an empty spinner, so no selection happens and
            // GETPeriodesExam never runs.
            spinner.setAdapter(adapter);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }

    class GETPeriodesExam extends AsyncTask<String, Integer, String> {
        Boolean error=false;
        ArrayList<ExamDate> exams=new ArrayList<>();
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            linlaHeaderProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
            postParameters.add(new BasicNameValuePair("GET", "get"));
            // The period id is posted under the key "idClass", e.g. a period with id 3 is sent as
            // "3". selectedPeriode is read when the task runs, so it reflects the selection at
            // that moment.
            postParameters.add(new BasicNameValuePair("idClass", selectedPeriode.getId()+""));
            ServiceHandler serviceHandler = new ServiceHandler();
            try {
                String jsonStr = serviceHandler.makeServiceCall(Platform.URL_PERIODES_EXAM, 2, postParameters);
                Log.e("aaa ", "> " + ServiceHandler.url);
                Log.d("Create Response: ", "> " + jsonStr);
                if (jsonStr != null) {
                    try {

                        // The dates are read into this task's own list, so a failed request
                        // shows an empty list rather than the previous period's.
                        exams=new ArrayList<>();
                        JSONObject jsonObj = new JSONObject(jsonStr);
                        JSONArray jsonArray = jsonObj.getJSONArray("RES");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            ExamDate examDate = new ExamDate();

                            examDate.setId(jsonObject.getInt("id"));
                            // The subject comes from "content" and the time from "hours". A
                            // missing key throws JSONException and ends the loop with the dates
                            // read so far.
                            examDate.setMaterial(jsonObject.getString("content"));
                            examDate.setDate(jsonObject.getString("date"));
                            examDate.setTime(jsonObject.getString("hours"));

                            exams.add(examDate);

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
            // The adapter is rebuilt even after a failure, so the list shows only what this
            // request read.
            linlaHeaderProgress.setVisibility(View.GONE);
            // Assigned on the main thread, so the list view and this field always refer to the
            // same list.
            periodesExam=exams;
            ExameDateAdapter adapter=new ExameDateAdapter(PeriodExamActivity.this,periodesExam);
            listView.setAdapter(adapter);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }

}
