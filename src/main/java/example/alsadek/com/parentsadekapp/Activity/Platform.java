/*
 * Sets up app-wide shared state when the process starts, then hands out a shared Volley request
 * pipeline. onCreate records the running instance for getInstance. If ConnectionDetector reports a
 * connection, it starts background tasks that fetch semesters and grade ranges from the server.
 * Those tasks add the results to the public static lists, which any screen can read directly.
 * getRequestQueue, getImageLoader and addToRequestQueue create one RequestQueue on first use and
 * reuse it. Every queued request gets a tag, so cancelPendingRequests can drop a group of pending
 * requests in one call.
 */
package example.alsadek.com.parentsadekapp.Activity;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import example.alsadek.com.parentsadekapp.Connection.ConnectionDetector;
import example.alsadek.com.parentsadekapp.Connection.ServiceHandler;
import example.alsadek.com.parentsadekapp.ImagesLoad.LruBitmapCache;
import example.alsadek.com.parentsadekapp.Object.Degrees;
import example.alsadek.com.parentsadekapp.Object.Semester;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Platform extends MultiDexApplication {

    /**
     * IP is joined into every URL below once, when the class initialises, so assigning a new IP
     * later changes none of the URL fields already built.
     */
    public static String IP="school.example/phpAlSadek",
            appVersion="1.4";
    /**
     * Most endpoints sit under ParentSadekApp, but several point at the AlSadekApp and
     * DesktopSadekApp directories on the same host.
     */
    public static String URL_SMESTER="https://"+IP+"/ParentSadekApp/GetSemesters.php",
    URL_CLASS_COURS="https://"+IP+"/ParentSadekApp/GetClassCourse.php",
    URL_GRADES="https://"+IP+"/ParentSadekApp/GetStudentCoursGrade.php",
    URL_LOGIN="https://"+IP+"/ParentSadekApp/LoginParent.php",
    URL_Degrees="https://"+IP+"/ParentSadekApp/GetDegrees.php",
    URL_NEWS="https://"+IP+"/ParentSadekApp/GetNews.php",
    URL_FEES="https://"+IP+"/ParentSadekApp/fees.php",
    URL_VERIFY_PASS="https://"+IP+"/ParentSadekApp/verifyPassword.php",
    URL_REGISTER="https://"+IP+"/ParentSadekApp/register.php",
    URL_INSERT_USER_DATA="https://"+IP+"/ParentSadekApp/InsertUserData.php",
    URL_COURS_EXAM="https://"+IP+"/AlSadekApp/cours_exam.php",
     URL_CHECK_UPDATE="https://"+IP+"/ParentSadekApp/checkForUpdate.php",
    URL_Activity="https://"+IP+"/ParentSadekApp/Activities.php",
    URL_AGENDA="https://"+IP+"/AlSadekApp/Agenda.php",
    URL_VIEWED_AGENDA="https://"+IP+"/DesktopSadekApp/viewed_agenda.php",
    URL_PERIODES="https://"+IP+"/DesktopSadekApp/group_class.php",
     URL_DAYS="https://"+IP+"/DesktopSadekApp/days.php",
    URL_DAILY_PROGRAM="https://"+IP+"/DesktopSadekApp/daily_program.php",
    URL_PERIODES_EXAM="https://"+IP+"/AlSadekApp/cours_exam_period.php",
            URL_DAY_BREAKS="https://"+IP+"/AlSadekApp/GetDayBreaks.php";
    /**
     * The GETSEMESTERS worker thread appends to this list, and other code reads it through the
     * static field.
     */
    public static ArrayList<Semester> semesters = new ArrayList<Semester>();

    /**
     * GETDEGREES appends to this list, and onCreate only starts that task while the list is empty.
     */
    public static ArrayList<Degrees> degrees = new ArrayList<Degrees>();

    /**
     * Default request tag, used when no tag or an empty tag is given.
     */
    public static final String TAG = Platform.class.getSimpleName();



    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    /**
     * Stays null until this Application's onCreate runs, so getInstance returns null before that
     * point.
     */
    private static Platform mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

        // Semesters are requested on every start while online, whatever the list already holds,
        // unlike degrees below.
        if(new ConnectionDetector(this).isConnectingToInternet())
            new GETSEMESTERS().execute();


        if(degrees.size()==0){
            if(new ConnectionDetector(this).isConnectingToInternet())
                new GETDEGREES().execute();
        }


    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }


    public static synchronized Platform getInstance() {
        return mInstance;
    }

    //RequestQueue request
    public RequestQueue getRequestQueue() {
        // The queue is built lazily on the first call from the application context, so it outlives
        // any single Activity, and later calls reuse the same queue.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        // Called first so that mRequestQueue is non-null, because the ImageLoader below reads the
        // field directly rather than through the getter.
        getRequestQueue();
        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(this.mRequestQueue,
                    new LruBitmapCache());
        }
        return this.mImageLoader;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // TextUtils.isEmpty treats both null and "" as empty, so either falls back to TAG. For
        // example, a null tag is stored as "Platform".
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    /**
     * Does nothing if no request has ever been queued. Otherwise it cancels every pending request
     * whose tag equals the given one.
     */
    public void cancelPendingRequests(Object tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    /**
     * Runs on a worker thread: it calls URL_Degrees with an empty parameter list and turns each
     * entry of the "DEGREES" array into a Degrees object. It always returns null, so callers get
     * nothing back except the additions to Platform.degrees.
     */
    class GETDEGREES extends AsyncTask<String, Integer, String> {
        Boolean error = false;
        @Override
        protected void onPreExecute() {

            super.onPreExecute();


        }

        @Override
        protected String doInBackground(String... params) {
            publishProgress(2);
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            try {
                // Making a request to url and getting response
                ServiceHandler sh = new ServiceHandler();
                String jsonStr = sh.makeServiceCall(URL_Degrees, 1, nameValuePairs);

                Log.e("aaa ", "> " + ServiceHandler.url);

                Log.d("Create Response: ", "> " + jsonStr);


                if (jsonStr != null) {
                    try {
                        // A parse error stops the loop, but entries already added stay in the
                        // list. For example, if the third entry lacks "maxGrade", the first two
                        // remain.
                        JSONObject jsonObj = new JSONObject(jsonStr);

                        // Getting JSON Array node
                        JSONArray response = jsonObj.getJSONArray("DEGREES");


                        // looping through all degrees
                        for (int i = 0; i < response.length(); i++) {
                            // Each array element must be a JSON object, or the cast throws
                            // ClassCastException, which the outer catch turns into error = true.
                            JSONObject c = (JSONObject) response.get(i);
                            Degrees degrees=new Degrees();
                            degrees.setId(c.getInt("id"));
                            degrees.setName(c.getString("description"));
                            // minGrade and maxGrade become the lower and upper bounds of the range
                            // as doubles, and description becomes the name.
                            degrees.setFrom(c.getDouble("minGrade"));
                            degrees.setTo(c.getDouble("maxGrade"));

                            Platform.degrees.add(degrees);

                        }



                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    Log.e("JSON Data", "Didn't receive any data from server!");
                }
            } catch (Exception e) {
                // Any non-JSON failure from the service call or parsing ends up here and only sets
                // the flag.
                error = true;
            }
            return null;





        }




        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);


        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

    }


    /**
     * Same flow as GETDEGREES, but it reads the "SEMESTERS" array from URL_SMESTER. Each entry
     * supplies an int id, a name and an "available" value kept as a string.
     */
    class GETSEMESTERS extends AsyncTask<String, Integer, String> {
        Boolean error = false;
        @Override
        protected void onPreExecute() {

            super.onPreExecute();


        }

        @Override
        protected String doInBackground(String... params) {
            publishProgress(2);
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            try {
                // Making a request to url and getting response
                ServiceHandler sh = new ServiceHandler();
                String jsonStr = sh.makeServiceCall(URL_SMESTER, 1, nameValuePairs);

                Log.e("aaa ", "> " + ServiceHandler.url);

                Log.d("Create Response: ", "> " + jsonStr);


                if (jsonStr != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(jsonStr);

                        // Getting JSON Array node
                        JSONArray response = jsonObj.getJSONArray("SEMESTERS");


                        // looping through all semesters
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject c = (JSONObject) response.get(i);
                            Semester semester=new Semester();
                            semester.setId(c.getInt("id"));
                            semester.setName(c.getString("name"));
                            semester.setAvailable(c.getString("available"));

                            // Appends to whatever the static list already holds and does not clear
                            // it first.
                            semesters.add(semester);

                        }
                        Log.d("AAAA",""+semesters.size());
                        publishProgress(85);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("JSON Data", "Didn't receive any data from server!");
                }
            } catch (Exception e) {
                error = true;
            }
            return null;





        }




        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);


        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

    }



}
