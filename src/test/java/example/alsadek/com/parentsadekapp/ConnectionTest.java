/*
 * Checks the connection layer against the server replacement: makeServiceCall is run in mode 1 and
 * mode 2 with the same parameter list, it is given addresses that return nothing, and
 * ConnectionDetector is read before and after the network is removed.
 */
package example.alsadek.com.parentsadekapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import example.alsadek.com.parentsadekapp.Activity.Platform;
import example.alsadek.com.parentsadekapp.Connection.ConnectionDetector;
import example.alsadek.com.parentsadekapp.Connection.ServiceHandler;

import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ConnectionTest extends AppTest {

    @Test
    public void getAndPostBothSendTheParameters() {
        List<NameValuePair> section = Arrays.asList(new BasicNameValuePair("section", "2"));
        // the server's replacement reads parameters from the query and from a form body alike
        String got = new ServiceHandler().makeServiceCall(Platform.URL_CLASS_COURS, 1, section);
        // Mode 2 sends the same section parameter; equal bodies show that both modes pass it on.
        String posted = new ServiceHandler().makeServiceCall(Platform.URL_CLASS_COURS, 2, section);
        assertEquals(got, posted);
        // Section 2 must bring back one course name and leave out the other, so the server's
        // filtering is checked, not only that the call succeeded; the body is the failure message.
        assertTrue(posted, posted.contains("\"name\":\"انكليزي\"") && !posted.contains("رياضيات"));
    }

    @Test
    public void aCallWithoutAnAnswerGivesNull() {
        // A reachable address that gives no answer must return null rather than throw.
        assertNull(new ServiceHandler().makeServiceCall(Platform.URL_REGISTER, 2, Arrays.asList()));
        // A closed local port, where the connection fails, must also return null.
        assertNull(new ServiceHandler().makeServiceCall("https://127.0.0.1:1/none.php", 1, Arrays.asList()));
    }

    @Test
    public void theDetectorFollowsTheActiveNetwork() {
        assertTrue(new ConnectionDetector(RuntimeEnvironment.getApplication()).isConnectingToInternet());
        offline();
        // The same check now fails, since offline has cleared the active network.
        assertFalse(new ConnectionDetector(RuntimeEnvironment.getApplication()).isConnectingToInternet());
    }
}
