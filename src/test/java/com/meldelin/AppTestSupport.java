/*
 * Gives each Robolectric test its own MockWebServer that answers only the paths put into answers,
 * and points ApiClient at it before the test runs. dispatch reads the map at request time, so a
 * test may add or replace an answer any time before the app asks for it. waitFor drives the main
 * looper so Retrofit and filter callbacks run. The other helpers reach into the dashboard and
 * adapter for assertions.
 */
package com.meldelin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import com.meldelin.adapter.Adapter_Word;
import com.meldelin.api.ApiClient;
import com.meldelin.design.ActivityDashBoard;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Serves the tests' own answers of the vocabulary service, with ApiClient pointed at them. */
public abstract class AppTestSupport {

    /**
     * JUnit creates a new instance for each test method, so every test gets a fresh server and
     * map.
     */
    protected final MockWebServer server = new MockWebServer();
    /**
     * Keys are the full request path as RecordedRequest reports it, including any query string.
     */
    protected final Map<String, MockResponse> answers = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse answer = answers.get(request.getPath());
                // An unknown path gets a 404 with no body, which Retrofit passes to onResponse
                // with a null body rather than to onFailure.
                return answer != null ? answer : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // The port differs for each test. The changed BASE_URL no longer equals the stored
        // client's base URL, so ApiClient.getClient builds a new Retrofit on its next call.
        ApiClient.BASE_URL = server.url("/").toString();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    protected void answer(String path, String json) {
        answers.put(path, new MockResponse().setBody(json));
    }

    protected void failRequest(String path) {
        // The connection closes before any response is sent, so Retrofit reports it through
        // onFailure.
        answers.put(path, new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
    }

    /** An answer of the service: IsResult, then words as "id:word:synonyms". */
    protected static String result(int isResult, String... words) {
        StringBuilder list = new StringBuilder();
        for (String w : words) {
            String[] f = w.split(":");
            // Example: "3:Candid:frank" becomes
            // {"WordID":3,"Word":"Candid","WordSynonym":"frank","Sentence":"A Candid sentence."},
            // and an entry with no third field gets an empty synonym. The ID is written unquoted
            // and nothing is escaped, so IDs must be numbers and words must not contain quotes or
            // colons.
            list.append(list.length() > 0 ? "," : "").append("{\"WordID\":").append(f[0]).append(",\"Word\":\"").append(f[1])
                    .append("\",\"WordSynonym\":\"").append(f.length > 2 ? f[2] : "").append("\",\"Sentence\":\"A ").append(f[1])
                    .append(" sentence.\"}");
        }
        // With no words the list is empty: result(0) gives {"IsResult":0,"ResultList":[]}.
        return "{\"IsResult\":" + isResult + ",\"ResultList\":[" + list + "]}";
    }

    /** Runs the main looper until done holds, as the app's callbacks arrive. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The limit is ten seconds. Each round idles the looper, checks the condition, then sleeps
        // 10 ms so OkHttp's threads can deliver their answers.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Starts the dashboard and waits until both of its requests are answered (their progress bars hidden). */
    public static ActivityController<ActivityDashBoard> startDashBoard() throws InterruptedException {
        ActivityController<ActivityDashBoard> screen = Robolectric.buildActivity(ActivityDashBoard.class).setup();
        ActivityDashBoard activity = screen.get();
        // The tests' 500 and dropped answers also pass this wait, so it returns after failed loads
        // as well as answered ones.
        waitFor(() -> activity.findViewById(R.id.todayword_progressBar).getVisibility() == View.GONE
                && activity.findViewById(R.id.alldata_progressBar).getVisibility() == View.GONE);
        return screen;
    }

    /** What the adapter's own TextToSpeech last spoke. */
    public static String lastSpoken(Adapter_Word adapter) throws Exception {
        // The field named tts is read by reflection and made accessible, so renaming it in
        // Adapter_Word breaks these tests.
        Field tts = Adapter_Word.class.getDeclaredField("tts");
        tts.setAccessible(true);
        return shadowOf((TextToSpeech) tts.get(adapter)).getLastSpokenText();
    }

    public static String tabTitle(int index) {
        // The title is read from a custom view when there is one, otherwise from the tab text, so
        // the check holds however the fragments set it.
        TextView custom = (TextView) ActivityDashBoard.tabLayout.getTabAt(index).getCustomView();
        return custom != null ? custom.getText().toString() : ActivityDashBoard.tabLayout.getTabAt(index).getText().toString();
    }
}
