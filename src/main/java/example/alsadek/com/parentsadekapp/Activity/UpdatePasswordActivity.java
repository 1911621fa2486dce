/*
 * Lets the signed-in user change their password. The click handler in onCreate checks the three
 * fields on the UI thread and only then starts CheckPass. CheckPass sends the user id, the new
 * password and the old password to Platform.URL_VERIFY_PASS in the background and keeps the
 * server's verdict in its exist field. doInBackground writes that field and onPostExecute reads it
 * after the background work ends, choosing between a success dialog, a failure dialog and a red
 * hint on the first field. On success the cached LoginActivity.user gets the new password and
 * MainActivity is started.
 */
package example.alsadek.com.parentsadekapp.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import example.alsadek.com.parentsadekapp.Connection.ServiceHandler;
import example.alsadek.com.parentsadekapp.Functions.Functions;
import example.alsadek.com.parentsadekapp.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePasswordActivity extends Activity {

    EditText pass1Txt,pass2Txt,pass3Txt;
    Button submitBtn;

    private LinearLayout linlaHeaderProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_pass_activity);
        Functions.setupUI(findViewById(R.id.parent), this);


        pass1Txt = findViewById(R.id.pass1Txt);
        pass2Txt = findViewById(R.id.pass2Txt);
        pass3Txt = findViewById(R.id.pass3Txt);
        submitBtn = findViewById(R.id.submitBtn);

        linlaHeaderProgress = findViewById(R.id.linlaHeaderProgress);

        ImageView backBtn = findViewById(R.id.back);
        backBtn.setOnClickListener(v -> {
            onBackPressed();
        });

        submitBtn.setOnClickListener(v -> {
            // Two local checks run before any request. All three fields must be non-empty, and the
            // second and third must be equal exactly, including case and spaces. For example "abc"
            // and "abd" show the mismatch dialog and nothing is sent. The first field is never
            // compared locally; only the server judges it.
            if(pass1Txt.getText().toString().isEmpty()||pass2Txt.getText().toString().isEmpty()||
                    pass3Txt.getText().toString().isEmpty())
            {
                new AlertDialog.Builder(this)
                        .setTitle("لا تستطيع الاكمال")
                        .setMessage("يجب ادخال كل الخانات.")
                        .setIcon(R.drawable.false64)
                        .setPositiveButton("حسنا", (dialog, which) -> { })
                        .show();
            }
            else if(!pass2Txt.getText().toString().equals(pass3Txt.getText().toString()))
            {
                new AlertDialog.Builder(this)
                        .setTitle("لا تستطيع الاكمال")
                        .setMessage("كلمتا المرور المدخلتان غير متطابقة")
                        .setIcon(R.drawable.false64)
                        .setPositiveButton("حسنا", (dialog, which) -> { })
                        .show();
            }
            else
            {
                // Each click builds a new task, because an AsyncTask instance can be executed only
                // once. A click while a request is still running starts a second request.
                new CheckPass().execute();
            }

        });
    }




    /**
     * Runs the server check off the UI thread. The outcome travels through the exist field rather
     * than through the returned value, which is always null.
     */
    class CheckPass extends AsyncTask<String, Integer, String> {

        /**
         * Server verdict. 1 leads to the success dialog, and any value other than 0 or 1 clears
         * the first field. It stays 0 when there is no response, the JSON can't be parsed, RES is
         * empty or any exception is thrown, so all of those end in the failure dialog.
         */
        int exist = 0;

        /**
         * Read when the task is constructed on the UI thread, so edits made while the request runs
         * are not sent. oldPass is the first field, sent as oldPass. newPass is the second field,
         * sent as PASS.
         */
        String oldPass = pass1Txt.getText().toString() , newPass = pass2Txt.getText().toString();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown here and hidden again in onPostExecute, whatever the outcome.
            linlaHeaderProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {

            publishProgress(2);

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            try {

                // Reads the static LoginActivity.user. If it is null, the exception lands in the
                // outer catch, exist stays 0 and the failure dialog appears.
                nameValuePairs.add(new BasicNameValuePair("idUser", LoginActivity.user.getId() + ""));
                nameValuePairs.add(new BasicNameValuePair("PASS" , newPass));
                nameValuePairs.add(new BasicNameValuePair("oldPass" , oldPass));

                Log.d("SSSS" , "idUser "+LoginActivity.user.getId());

                // Returns the response body or null; a null body is handled by the else branch
                // below.
                String jsonStr = new ServiceHandler().makeServiceCall(Platform.URL_VERIFY_PASS, 2, nameValuePairs);

                Log.e("aaa ", "> " + ServiceHandler.url);

                Log.d("Create Response: ", "> " + jsonStr);

                if (jsonStr != null) {
                    try {

                        JSONObject jsonObj = new JSONObject(jsonStr);
                        // Getting JSON Array node
                        JSONArray res = jsonObj.getJSONArray("RES");

                        // Each element overwrites exist, so only the last one counts. For example,
                        // RES [{"res":1},{"res":0}] leaves exist at 0.
                        for (int i = 0; i < res.length(); i++) {

                            JSONObject jsonObject = res.getJSONObject(i);

                            exist = jsonObject.getInt("res");

                        }

                        publishProgress(85);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("JSON Data", "Didn't receive any data from server!");
                }
            }catch (Exception e)
            {

            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            linlaHeaderProgress.setVisibility(View.GONE);

            // Exactly one branch runs. For example, exist 2 falls through to the last branch,
            // which touches only the first field.
            if(exist == 1)
            {
                new AlertDialog.Builder(UpdatePasswordActivity.this)
                        .setTitle("تعديل كلمة المرور")
                        .setMessage("تم تعديل كلمة المرور بنجاح.")
                        .setIcon(R.drawable.success)
                        .setPositiveButton("أكمل", (dialog, which) -> {
                            // Keeps the in-memory user in step with the server once the user
                            // confirms the dialog.
                            LoginActivity.user.setPass(pass2Txt.getText().toString());
                            startActivity(new Intent(UpdatePasswordActivity.this,MainActivity.class));
                        })
                        .show();


            }
            else if(exist == 0)
            {
               new AlertDialog.Builder(UpdatePasswordActivity.this)
                        .setTitle("تعديل كلمة المرور")
                        .setMessage("حصل خلل خلال تعديل كلمة"+
                                "المرور ، الرجاء المحاولة لاحقا.")
                        .setIcon(R.drawable.false64)
                        .setPositiveButton("أكمل", (dialog, which) -> { })
                        .show();
            }
            else
            {
                // Only the first field is cleared, so the new password and its confirmation stay
                // filled in for another try.
                pass1Txt.setText("");
                pass1Txt.setHint("كلمة المرور غير صحيحة.");
                pass1Txt.setHintTextColor(Color.RED);
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }
}
