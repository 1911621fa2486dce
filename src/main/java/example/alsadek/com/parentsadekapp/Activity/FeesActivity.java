/*
 * Fetches the fee entries from the server and lists each class with its fee value. When a
 * connection is available, onCreate starts GETFEES, which shows the progress panel and sends a
 * request with no parameters. It parses the "RES" array into feesArrayList in the background. Its
 * onPostExecute hides the panel and attaches the adapter on the UI thread.
 */
package example.alsadek.com.parentsadekapp.Activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import example.alsadek.com.parentsadekapp.Adapters.FeesActivityAdapter;
import example.alsadek.com.parentsadekapp.Connection.ConnectionDetector;
import example.alsadek.com.parentsadekapp.Connection.ServiceHandler;
import example.alsadek.com.parentsadekapp.Object.Fees;
import example.alsadek.com.parentsadekapp.R;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeesActivity extends AppCompatActivity {
    /**
     * Filled only by the task; a new activity instance starts with an empty list.
     */
    ArrayList<Fees> feesArrayList = new ArrayList<Fees>();
    private LinearLayout linlaHeaderProgress;
    ListView listView;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fees_activity);
        linlaHeaderProgress = findViewById(R.id.linlaHeaderProgress);

        ((TextView) findViewById(R.id.txt)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/DroidKufi-Bold.ttf"));
        ((ImageView) findViewById(R.id.back)).setOnClickListener(v -> onBackPressed());
        context = FeesActivity.this;
        listView = findViewById(R.id.listview);
        // Without a connection no request is made, the adapter is never set and the list stays
        // blank.
        if (new ConnectionDetector(this).isConnectingToInternet()) {
            new GETFEES().execute();
        }
    }

    class GETFEES extends AsyncTask<String, Integer, String> {
        Boolean error = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            linlaHeaderProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            publishProgress(2);

            // The fees call sends no parameters, unlike the course call, which sends the section.
            ArrayList<NameValuePair> parameters = new ArrayList<>();
            try {

                ServiceHandler serviceHandler = new ServiceHandler();
                String json = serviceHandler.makeServiceCall(Platform.URL_FEES, 2, parameters);
                Log.e("aaa ", "> " + ServiceHandler.url);
                Log.d("Create Response: ", "> " + json);


                // A null response adds nothing; onPostExecute still sets an adapter over the empty
                // list.
                if (json != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(json);
                        // Getting JSON Array node
                        JSONArray jsonArray = jsonObj.getJSONArray("RES");

                        // looping through all fee entries
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject c = (JSONObject) jsonArray.get(i);

                            Fees fees = new Fees();
                            // A missing "class" or "value" key throws JSONException, which ends
                            // the loop; entries parsed before it stay in the list.
                            fees.setClasse(c.getString("class"));
                            fees.setValue(c.getDouble("value"));
                            feesArrayList.add(fees);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    Log.e("JSON Data", "Didn't receive any data from server!");
                }
            } catch (Exception e) {
                // Other exceptions are caught here so the task still reaches onPostExecute.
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
            // Runs after doInBackground finishes, so the list is complete; the adapter is set even
            // when no fee entries were parsed.
            listView.setAdapter(new FeesActivityAdapter(FeesActivity.this, feesArrayList));
        }
    }
}
