/*
 * Shows the break times of each group for a day picked from a spinner. When a connection is
 * reported, onCreate starts GetDays, whose onPostExecute fills the spinner and then starts
 * GETDayBreaks, so the two requests always run in that order. All breaks are held in one list and
 * filtered on the main thread by showSelectedDayBreaks. That method runs both on each spinner
 * selection and when the breaks arrive, so whichever of the two comes last decides what is shown.
 * Without a connection neither request runs and the spinner stays empty.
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

import example.alsadek.com.parentsadekapp.Adapters.DayBreakAdapter;
import example.alsadek.com.parentsadekapp.Adapters.daySpinAdapter;
import example.alsadek.com.parentsadekapp.Connection.ConnectionDetector;
import example.alsadek.com.parentsadekapp.Connection.ServiceHandler;
import example.alsadek.com.parentsadekapp.Object.Break;
import example.alsadek.com.parentsadekapp.Object.Day;
import example.alsadek.com.parentsadekapp.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PeriodBreakActivity extends AppCompatActivity {

    public static Context context;
    ListView listView;
    Spinner spinner;
    /**
     * Days in the order the server sent them; spinner positions index into this list, so it must
     * be the same list given to daySpinAdapter.
     */
    ArrayList<Day> days = new ArrayList<>();
    /**
     * All breaks from the last completed GETDayBreaks; only main-thread code replaces or reads it.
     */
    ArrayList<Break> breaks = new ArrayList<>();
    /**
     * The subset of breaks whose day id matches selectedDay; it backs the list view's adapter.
     */
    ArrayList<Break> selectedBreaks = new ArrayList<>();
    /**
     * This placeholder Day is used until the spinner selects an item. GETDayBreaks sends its id
     * if it runs before any selection.
     */
    Day selectedDay=new Day();
    /**
     * Progress row shown only while GETDayBreaks is running.
     */
    private LinearLayout linlaHeaderProgress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.period_break_layout);
        spinner=findViewById(R.id.spiner);
        listView=findViewById(R.id.listview);
        linlaHeaderProgress=findViewById(R.id.linlaHeaderProgress);
        context=PeriodBreakActivity.this;
        ConnectionDetector connectionDetector=new ConnectionDetector(PeriodBreakActivity.this);
        if (connectionDetector.isConnectingToInternet()) {
            new GetDays().execute();
        }


        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position comes from daySpinAdapter, which was built over days, so it indexes
                // that list.
                selectedDay=days.get(position);
                showSelectedDayBreaks();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ImageView back=findViewById(R.id.back);
        back.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Rebuilds selectedBreaks from scratch out of the full breaks list, for the selected day, and
     * shows it. Both a new selection and the arrival of the breaks call this.
     */
    void showSelectedDayBreaks() {
        selectedBreaks = new ArrayList<>();
        // E.g. breaks with day ids 1, 1 and 2 and a selected day with id 1 give two rows. An empty
        // breaks list gives an empty screen, and before any selection only breaks matching the
        // placeholder day's id are kept.
        for (Break b : breaks) {
            if(b.getDayId()==selectedDay.getId()) {
                selectedBreaks.add(b);
            }
        }
        DayBreakAdapter adapter=new DayBreakAdapter(PeriodBreakActivity.this,selectedBreaks);
        listView.setAdapter(adapter);
    }

    class GetDays extends AsyncTask<String, Integer, String> {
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
                ServiceHandler serviceHandler = new ServiceHandler();
                String jsonStr = serviceHandler.makeServiceCall(Platform.URL_DAYS, 2, postParameters);
                Log.e("aaa ", "> " + ServiceHandler.url);
                Log.d("Create Response: ", "> " + jsonStr);
                if (jsonStr != null) {
                    try {

                        JSONObject jsonObj = new JSONObject(jsonStr);
                        JSONArray jsonArray = jsonObj.getJSONArray("RES");

                        // Replaced only once the reply has a "RES" array. A bad entry then stops
                        // the loop, keeping the days read before it.
                        days = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            Day day = new Day();

                            day.setId(jsonObject.getInt("id"));

                            day.setDay(jsonObject.getString("name"));

                            days.add(day);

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
            // Setting the adapter makes the spinner select its first item on a later UI pass. That
            // can happen before the breaks arrive, which leaves the list empty until
            // GETDayBreaks finishes.
            daySpinAdapter adapter=new daySpinAdapter(PeriodBreakActivity.this,R.layout.custom_spinner,days);
            spinner.setAdapter(adapter);
            // Started even when no days were read; it then posts the placeholder day's id.
            new GETDayBreaks().execute();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }

    class GETDayBreaks extends AsyncTask<String, Integer, String> {
        Boolean error=false;
        ArrayList<Break> read=new ArrayList<>();
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            linlaHeaderProgress.setVisibility(View.VISIBLE);

        }

        @Override
        protected String doInBackground(String... params) {
            List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
            // selectedDay is read on the background thread, so the id sent is the day selected
            // when the task runs, or the placeholder's. The breaks are then filtered locally by
            // day id, so later selections reuse this same list without another request.
            postParameters.add(new BasicNameValuePair("day", selectedDay.getId()+""));
            ServiceHandler serviceHandler = new ServiceHandler();
            try {
                String jsonStr = serviceHandler.makeServiceCall(Platform.URL_DAY_BREAKS, 2, postParameters);
                Log.e("aaa ", "> " + ServiceHandler.url);
                Log.d("Create Response: ", "> " + jsonStr);
                if (jsonStr != null) {
                    try {

                        // The breaks are read into this task's own list, which replaces breaks on
                        // the main thread, where the spinner listener reads it.
                        read=new ArrayList<>();
                        JSONObject jsonObj = new JSONObject(jsonStr);
                        JSONArray jsonArray = jsonObj.getJSONArray("BREAK");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            Break b = new Break();

                            // org.json keys are case-sensitive, so "ID" and "idDAy" must match the
                            // reply's spelling exactly. A missing key throws JSONException and
                            // ends the loop with the breaks read so far.
                            b.setId(jsonObject.getInt("ID"));
                            b.setDayId(jsonObject.getInt("idDAy"));
                            b.setDayGroup(jsonObject.getInt("idGroup"));
                            b.setDayGroupDes(jsonObject.getString("groupName"));
                            b.setFirstGroup(jsonObject.getString("firstBreak"));
                            b.setSecondGroup(jsonObject.getString("secondBreak"));

                            read.add(b);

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
            // Assigned on the main thread, after which the filter below applies the new list to
            // the current selection.
            breaks=read;
            showSelectedDayBreaks();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }

}
