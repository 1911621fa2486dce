/*
 * Launch screen showing the school's news and activities, with a button that opens the login
 * screen. When connected, GETNEWS fetches the news and then the activities, each with a GET, in
 * one background pass. When it finishes, it stores the news in the static newsArrayList, swaps in
 * a fresh NewsActivity fragment and lists the activities. showNews is called only after
 * newsArrayList has been assigned. Offline, showNews runs at once with whatever the list already
 * holds.
 */
package example.alsadek.com.parentsadekapp.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import example.alsadek.com.parentsadekapp.Adapters.ActivitiesAdapter;
import example.alsadek.com.parentsadekapp.Connection.ConnectionDetector;
import example.alsadek.com.parentsadekapp.Connection.ServiceHandler;
import example.alsadek.com.parentsadekapp.Object.Activity;
import example.alsadek.com.parentsadekapp.Object.MyImage;
import example.alsadek.com.parentsadekapp.Object.News;
import example.alsadek.com.parentsadekapp.R;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher: the school's news (in the NewsActivity fragment) and activities, and the way to
 * log in.
 */
public class HomeAppActivity extends AppCompatActivity {

    /**
     * Static, holding the most recently created HomeAppActivity; set again on each onCreate.
     */
    public static Context context;
    /**
     * Shared through a static field; GETNEWS replaces it as a whole rather than adding to it.
     */
    public static ArrayList<News> newsArrayList = new ArrayList<>();
    ListView activitiesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        context = HomeAppActivity.this;
        activitiesList = findViewById(R.id.activitiesList);
        findViewById(R.id.loginBtn).setOnClickListener(v -> startActivity(new Intent(HomeAppActivity.this, LoginActivity.class)));
        // Offline, the news fragment shows the news already held and no activity is listed.
        if (new ConnectionDetector(this).isConnectingToInternet())
            new GETNEWS().execute();
        else
            showNews();
    }

    void showNews() {
        // replace drops any fragment already in newsFrame, so a second call shows a new
        // NewsActivity instead of stacking one. commitAllowingStateLoss lets it run from
        // onPostExecute even after the activity's state was saved, and such a change may be lost
        // if the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.newsFrame, new NewsActivity()).commitAllowingStateLoss();
    }

    class GETNEWS extends AsyncTask<String, Integer, String> {
        /**
         * Both lists are filled on the background thread and handed over only in onPostExecute.
         */
        ArrayList<News> news = new ArrayList<>();
        ArrayList<Activity> activities = new ArrayList<>();

        @Override
        protected String doInBackground(String... params) {
            // One empty parameter list serves both calls, so with method 1 each GET goes to its
            // bare URL with no query string.
            ArrayList<NameValuePair> parameters = new ArrayList<>();
            ServiceHandler serviceHandler = new ServiceHandler();
            String json = serviceHandler.makeServiceCall(Platform.URL_NEWS, 1, parameters);
            Log.d("Create Response: ", "> " + json);
            if (json != null) {
                try {
                    // Expects a NEWS array whose entries have an int id, string title, news and
                    // date, and an int enable. A JSONException ends only this loop, keeping
                    // earlier news, and the activities call below still runs.
                    JSONArray response = new JSONObject(json).getJSONArray("NEWS");
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject c = response.getJSONObject(i);
                        News n = new News();
                        n.setId(c.getInt("id"));
                        n.setTitle(c.getString("title"));
                        n.setBody(c.getString("news"));
                        n.setDate(c.getString("date"));
                        n.setEnabled(c.getInt("enable"));
                        news.add(n);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Runs whether or not the news call succeeded; a failure here leaves only the
            // activities list empty.
            json = serviceHandler.makeServiceCall(Platform.URL_Activity, 1, parameters);
            Log.d("Create Response: ", "> " + json);
            if (json != null) {
                try {
                    JSONArray response = new JSONObject(json).getJSONArray("ACTIVITIES");
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject c = response.getJSONObject(i);
                        Activity activity = new Activity();
                        activity.setTITLE(c.getString("title"));
                        activity.setShort_desc(c.getString("short_desc"));
                        ArrayList<MyImage> images = new ArrayList<>();
                        // Each activity's images array holds objects with a url string; a missing
                        // images key throws, which drops this activity and every one after it.
                        JSONArray urls = c.getJSONArray("images");
                        for (int j = 0; j < urls.length(); j++) {
                            MyImage image = new MyImage();
                            image.setUrl(urls.getJSONObject(j).getString("url"));
                            images.add(image);
                        }
                        activity.setMyImages(images);
                        activities.add(activity);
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
            // Assigned before showNews, so the fragment is created only after the list holds the
            // fresh news.
            newsArrayList = news;
            showNews();
            activitiesList.setAdapter(new ActivitiesAdapter(HomeAppActivity.this, activities));
        }
    }
}
