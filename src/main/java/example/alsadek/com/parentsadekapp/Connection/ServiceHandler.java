package example.alsadek.com.parentsadekapp.Connection;

import android.util.Log;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Calls the school server. method 1 is GET with the parameters in the query string, 2 is POST
 * with them form-encoded; the reply body is returned, or null when there is none.
 */
public class ServiceHandler {

    /** The last URL called, logged by the callers. */
    public static String url;

    public String makeServiceCall(String url, int method, List<NameValuePair> params) {
        String query = params == null ? "" : URLEncodedUtils.format(params, "UTF-8");
        ServiceHandler.url = method == 1 && !query.isEmpty() ? url + "?" + query : url;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(ServiceHandler.url).openConnection();
            if (method == 2) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(query.getBytes("UTF-8"));
                }
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int length;
                while ((length = in.read(buffer)) > 0)
                    body.write(buffer, 0, length);
                return body.size() == 0 ? null : body.toString("UTF-8");
            }
        } catch (Exception e) {
            Log.e("ServiceHandler", ServiceHandler.url, e);
            return null;
        }
    }
}
