/*
 * Settings screen with four actions. Change password opens UpdatePasswordActivity, and logout
 * opens HomeAppActivity. Reset clears local tables through DataBaseHelper, then offers to continue
 * to HomeAppActivity. Check update first asks ConnectionDetector whether the device is online. If
 * it is, the checkUpdate task sends Platform.appVersion to URL_CHECK_UPDATE behind a progress
 * dialog. When the task finishes, its result decides which dialog appears, and accepting the
 * update opens a download URI in another app. If the device is offline, an alert with a do-nothing
 * OK button appears instead, and no request is made.
 */
package example.alsadek.com.parentsadekapp.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import example.alsadek.com.parentsadekapp.Connection.ConnectionDetector;
import example.alsadek.com.parentsadekapp.Connection.DataBaseHelper;
import example.alsadek.com.parentsadekapp.Connection.ServiceHandler;
import example.alsadek.com.parentsadekapp.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingsActivity extends Activity {

    LinearLayout logoutLin,passLin,resetLin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings_layout);
        passLin=findViewById(R.id.changePassLin);
        logoutLin=findViewById(R.id.logoutLin);
        resetLin=findViewById(R.id.resetLin);
        LinearLayout checkUpdateLin = findViewById(R.id.checkUpdateLin);

        // The typeface is loaded from assets on each onCreate and applied only to the title.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/ELEPHNT.TTF");
        TextView title=findViewById(R.id.titleTxt);
        title.setTypeface(typeface);


        ((ImageView)findViewById(R.id.back)).setOnClickListener(v ->{ onBackPressed();});
        passLin.setOnClickListener(v -> {
            startActivity(new Intent(SettingsActivity.this,UpdatePasswordActivity.class));
        });

        logoutLin.setOnClickListener(v -> {
            startActivity(new Intent(SettingsActivity.this,HomeAppActivity.class));
        });

        checkUpdateLin.setOnClickListener(view -> {
            // Connectivity is checked on the UI thread before the task is created, so an offline
            // tap never shows the progress dialog.
            if(new ConnectionDetector(SettingsActivity.this).isConnectingToInternet())
                new checkUpdate().execute();
            else
                new AlertDialog.Builder(SettingsActivity.this)
                        .setTitle("لا تسطيع الاكمال")
                        .setMessage("الرجاء التأكد من اتصالك بالانترنت و المحاولة لاحقاً.")
                        .setIcon(R.drawable.false64)
                        .setPositiveButton("OK", (dialog, which) -> {

                        }).show();

        });

        resetLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The local tables are emptied, then the success message is shown, and
                // continuing opens HomeAppActivity.
                try {
                    // Any IOException from this block is only printed, and the success dialog
                    // below still appears afterwards.
                    DataBaseHelper dataBaseHelper = new DataBaseHelper(SettingsActivity.this);
                    dataBaseHelper.createDataBase();
                    // Each table name is passed to executeQuerry in this order, one call per name.
                    for (String table : new String[]{"USER_", "student", "NEWS", "semester", "degrees", "cours", "grade"})
                        dataBaseHelper.executeQuerry(table);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                new AlertDialog.Builder(SettingsActivity.this)
                        .setTitle("الغاء البيانات")
                        .setMessage("تم الغاء البيانات بنجاح.")
                        .setIcon(R.drawable.success)
                        .setPositiveButton("أكمل", (dialog, which) -> {
                            startActivity(new Intent(SettingsActivity.this,HomeAppActivity.class));
                        }).show();
            }
        });
    }

/**
 * Background check for a newer app version. succ starts false and is only ever set to true, so
 * null responses and parse errors both end in the "no new version" dialog.
 */
class checkUpdate extends AsyncTask<String, Integer, String>
{
    ProgressDialog dialog;
    Boolean succ=false;
    @Override
    protected void onPreExecute() {

        super.onPreExecute();
        // The final true makes the dialog indeterminate. It is shown on the UI thread before
        // doInBackground starts and dismissed in onPostExecute.
        dialog = ProgressDialog.show(SettingsActivity.this,"","جاري البحث... الرجاء الانتظار.",true);


    }

    @Override
    protected String doInBackground(String... params) {
        publishProgress(2);

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        // The current version string is sent as the "version" parameter so the server can compare
        // it.
        nameValuePairs.add(new BasicNameValuePair("version",""+Platform.appVersion));

        // Making a request to url and getting response
        ServiceHandler sh = new ServiceHandler();
        String jsonStr = sh.makeServiceCall(Platform.URL_CHECK_UPDATE, 1, nameValuePairs);

        Log.e("aaa ", "> " + ServiceHandler.url);

        Log.d("Create Response: ", "> " + jsonStr);


        if (jsonStr != null) {
            try {
                JSONObject jsonObj = new JSONObject(jsonStr);

                // Getting JSON Array node
                JSONArray response = jsonObj.getJSONArray("RES");


                // any non-zero "res" means a newer version is available
                for (int i = 0; i < response.length(); i++) {
                    JSONObject c = (JSONObject) response.get(i);
                    int res=c.getInt("res");
                    if (res!=0) {
                        succ=true;
                    }

                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            Log.e("JSON Data", "Didn't receive any data from server!");
        }

        return null;





    }




    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // Checked first because the dialog may already have been closed, for example when its
        // window went away.
        if (dialog.isShowing())
            dialog.dismiss();
        if(!succ){
            new AlertDialog.Builder(SettingsActivity.this)
                    .setTitle("البحث عن اصدار جديد")
                    .setMessage("لا يوجد اصدار جديد.")
                    .setIcon(R.drawable.false64)
                    .setPositiveButton("OK", (dialog, which) -> {}).show();
        }else{
            new AlertDialog.Builder(SettingsActivity.this)
                    .setTitle("البحث عن اصدار جديد")
                    .setMessage("نسخة جديدة من تطبيق المدرسة جاهزة للتحميل.ابدأ التحميل ؟")
                    .setIcon(R.drawable.success)
                    .setPositiveButton("نعم", (dialog, which) -> {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        // ACTION_VIEW with an https URI hands the download to whatever app handles
                        // web links, such as a browser.
                        i.setData(Uri.parse("https://school.example/Applications/android/parent.apk"));
                        startActivity(i);
                    }).setNegativeButton("كلا",((dialog, which) -> {
                    })).show();
        }

    }

}
}
