/*
 * Shows one day's class periods for the child chosen at login. When a network is connected,
 * GetDays fetches the day list by POST and puts it into the spinner. Choosing a day in the spinner
 * starts a GETProgram for that day, which posts the selected child's class id with the day id and
 * lists the periods returned. The days field is shared: GetDays replaces it on the main thread
 * just before building the spinner's adapter, so the listener's positions index the same list the
 * spinner shows. Offline, nothing is fetched and both views stay empty.
 */
package example.alsadek.com.parentsadekapp.Activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import example.alsadek.com.parentsadekapp.Adapters.DaysAdapter;
import example.alsadek.com.parentsadekapp.Adapters.daySpinAdapter;
import example.alsadek.com.parentsadekapp.Connection.ConnectionDetector;
import example.alsadek.com.parentsadekapp.Connection.ServiceHandler;
import example.alsadek.com.parentsadekapp.Object.DailyProgram;
import example.alsadek.com.parentsadekapp.Object.Day;
import example.alsadek.com.parentsadekapp.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user picks a day and sees the selected child's class program for it.
 */
public class DailyProgramActivity extends AppCompatActivity {

    ListView listView;
    Spinner spinner;
    /**
     * Starts empty and is replaced as a whole in GetDays.onPostExecute, so spinner positions map
     * one to one onto it.
     */
    ArrayList<Day> days = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.period_break_layout);
        spinner = findViewById(R.id.spiner);
        listView = findViewById(R.id.listview);
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each selection starts a new task; position indexes days because the spinner's
                // adapter was built over that very list.
                new GETProgram(days.get(position)).execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Offline, no task runs, so the spinner gets no adapter and no day's program is ever
        // requested.
        if (new ConnectionDetector(this).isConnectingToInternet())
            new GetDays().execute();
    }

    class GetDays extends AsyncTask<String, Integer, String> {
        /**
         * Filled on the background thread and handed to the UI only in onPostExecute.
         */
        ArrayList<Day> result = new ArrayList<>();

        @Override
        protected String doInBackground(String... params) {
            // Method 2 makes ServiceHandler send a POST; with an empty parameter list the body is
            // empty. A null reply, from a failed call or an empty body, skips parsing and leaves
            // result empty.
            String jsonStr = new ServiceHandler().makeServiceCall(Platform.URL_DAYS, 2, new ArrayList<NameValuePair>());
            Log.e("aaa ", "> " + ServiceHandler.url);
            if (jsonStr != null) {
                try {
                    // The reply must be an object whose RES array holds objects with an int id and
                    // a string name; a JSONException on any entry ends the loop, keeping the days
                    // parsed before it.
                    JSONArray jsonArray = new JSONObject(jsonStr).getJSONArray("RES");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Day day = new Day();
                        day.setId(jsonArray.getJSONObject(i).getInt("id"));
                        day.setDay(jsonArray.getJSONObject(i).getString("name"));
                        result.add(day);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String strFromDoInBg) {
            super.onPostExecute(strFromDoInBg);
            // Runs on the main thread, the same thread as the spinner listener, so the listener
            // never sees days half replaced.
            days = result;
            spinner.setAdapter(new daySpinAdapter(DailyProgramActivity.this, R.layout.custom_spinner, days));
        }
    }

    class GETProgram extends AsyncTask<String, Integer, String> {
        /**
         * The day chosen when the task was created; its id is posted as the day parameter.
         */
        final Day day;
        ArrayList<DailyProgram> program = new ArrayList<>();

        GETProgram(Day day) {
            this.day = day;
        }

        @Override
        protected String doInBackground(String... params) {
            List<NameValuePair> postParameters = new ArrayList<>();
            // Both values are sent as decimal strings, so class 7 and day 3 are posted
            // form-encoded as idClass=7&day=3.
            postParameters.add(new BasicNameValuePair("idClass", LoginActivity.selectedStudent.getIdClasse() + ""));
            postParameters.add(new BasicNameValuePair("day", day.getId() + ""));
            String jsonStr = new ServiceHandler().makeServiceCall(Platform.URL_DAILY_PROGRAM, 2, postParameters);
            Log.e("aaa ", "> " + ServiceHandler.url);
            if (jsonStr != null) {
                try {
                    // Each RES entry gives an int nb and a string cours; a JSONException ends the
                    // loop and keeps the entries read so far.
                    JSONArray jsonArray = new JSONObject(jsonStr).getJSONArray("RES");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        DailyProgram dailyProgram = new DailyProgram();
                        dailyProgram.setNb(jsonArray.getJSONObject(i).getInt("nb"));
                        dailyProgram.setCours(jsonArray.getJSONObject(i).getString("cours"));
                        program.add(dailyProgram);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String strFromDoInBg) {
            super.onPostExecute(strFromDoInBg);
            // A new adapter replaces the previous day's rows, even when program is empty.
            listView.setAdapter(new DaysAdapter(DailyProgramActivity.this, program));
        }
    }
}
