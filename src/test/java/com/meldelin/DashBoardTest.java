/*
 * Drives the whole dashboard against the mock server. serveWords supplies two words for today and
 * four for all words, and a test may replace either answer before calling start, which waits until
 * both lists have loaded or failed. The tests check counted tab titles, list rows, the alert and
 * inline message on failures, search over words and synonyms, favourites read from the database,
 * the speaker button and a row tap's intent. The h2000dp qualifier gives a 2000dp-tall screen, so
 * every served row is laid out and getChildAt reaches each one by position.
 */
package com.meldelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.meldelin.adapter.Adapter_Word;
import com.meldelin.dbHelper.DBHelper_word;
import com.meldelin.design.ActivityDashBoard;
import com.meldelin.design.ActivityDetailWord;
import com.meldelin.fragment.AllWordFragment;
import com.meldelin.fragment.FavouriteWordFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DashBoardTest extends AppTestSupport {

    /**
     * These are the paths the app is expected to request and the keys into answers; any other path
     * gets 404.
     */
    static final String TODAY = "/GetTodaysVocabulary/LIB";
    static final String ALL = "/GetAllWords/LIB/GetAllRecords";
    ActivityController<ActivityDashBoard> screen;
    ActivityDashBoard activity;

    @Before
    public void serveWords() {
        // JUnit runs the superclass's @Before first, so the server is already started here, and a
        // test body can still override these answers before it calls start.
        answer(TODAY, result(1, "7:Gregarious", "8:Hinder"));
        // IDs 1 to 4 follow list order; the row-tap test relies on the third row, Candid, having
        // ID 3.
        answer(ALL, result(1, "1:Abandon:leave, desert", "2:Abide:obey, keep", "3:Candid:frank", "4:Desert:wasteland"));
    }

    void start() throws Exception {
        screen = startDashBoard();
        activity = screen.get();
    }

    <T> T fragment(Class<T> type) {
        // With the offscreen limit of 2, all three pages exist after start, so any of the three
        // fragment types is found.
        return type.cast(activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardListsTodaysWordsWithTheirCount() throws Exception {
        start();
        assertEquals(3, ActivityDashBoard.tabLayout.getTabCount());
        // The expected title is "TODAY'S WORD (2)", unlike the starting "TODAY'S WORDS", with the
        // count taken from the two served words.
        assertEquals("TODAY'S WORD (2)", tabTitle(0));
        RecyclerView today = list(R.id.todayword_recyclerview);
        assertEquals(2, today.getAdapter().getItemCount());
        // Row 1 is the second served word, so the list keeps the service's order.
        assertEquals("Hinder", text(today.getChildAt(1), R.id.wordlist_tv_engword));
    }

    @Test
    public void todaysAnswerOtherThanOneShowsAttention() throws Exception {
        // IsResult 0 is expected to raise the alert and hide the list.
        answer(TODAY, result(0));
        start();
        // Unlike the 500 case below, the dialog is waited for instead of asserted as soon as start
        // returns.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Attention", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(View.GONE, list(R.id.todayword_recyclerview).getVisibility());
    }

    @Test
    public void errorStatusesShowAttentionAndTheInlineMessage() throws Exception {
        // A 500 reaches Retrofit's onResponse with no body, and both tabs must still hide their
        // progress bars for start to return.
        answers.put(TODAY, new MockResponse().setResponseCode(500));
        answers.put(ALL, new MockResponse().setResponseCode(500));
        start();
        assertEquals("Attention", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.allword_tv_noword).getVisibility());
    }

    @Test
    public void allWordsAreListedWithTheirCount() throws Exception {
        start();
        assertEquals("ALL WORDS (4)", tabTitle(1));
        assertEquals(4, list(R.id.allword_recyclerview).getAdapter().getItemCount());
    }

    @Test
    public void failedAllWordsRequestShowsInlineMessageAndDialogOnlyOnRefresh() throws Exception {
        // With the all-words request dropped, the first load is expected to show only the inline
        // message; the alert comes only after a refresh.
        failRequest(ALL);
        start();
        TextView noWord = activity.findViewById(R.id.allword_tv_noword);
        assertEquals("Please Check Your Internet Connection!", noWord.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.allword_ll_search).getVisibility());
        // Robolectric resets the latest dialog between tests, so null here means none was shown
        // during start.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        fragment(AllWordFragment.class).onRefresh();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    }

    @Test
    public void refreshFailingAfterTheUserLeftDoesNotCrash() throws Exception {
        start();
        TextView noWord = activity.findViewById(R.id.allword_tv_noword);
        failRequest(ALL);
        fragment(AllWordFragment.class).onRefresh();
        // The activity is destroyed while the refresh is in flight. The test passes if the late
        // failure still updates the view it held, without an exception.
        screen.pause().stop().destroy();
        waitFor(() -> noWord.getVisibility() == View.VISIBLE);
    }

    @Test
    public void searchListsWordStartsAndSynonymsAndClearingShowsAll() throws Exception {
        start();
        EditText search = activity.findViewById(R.id.allword_et_search);
        RecyclerView all = list(R.id.allword_recyclerview);
        TextView noWord = activity.findViewById(R.id.allword_tv_noword);

        // Two letters match word starts only: Abandon and Abide.
        search.setText("ab");
        activity.findViewById(R.id.btn_search).performClick();
        assertEquals("ALL WORDS (2)", tabTitle(1));
        assertEquals(2, all.getAdapter().getItemCount());

        // From three letters synonyms count too: "des" starts Desert and follows a comma in Abandon's.
        search.setText("des");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The title count is expected to change at once, while the rows may need the looper, hence
        // the waitFor below.
        assertEquals("ALL WORDS (2)", tabTitle(1));
        waitFor(() -> all.getChildCount() == 2);
        assertEquals("Abandon", text(all.getChildAt(0), R.id.wordlist_tv_engword));

        // Neither a word nor a synonym matches, so the inline message is expected with its own
        // text.
        search.setText("zzz");
        activity.findViewById(R.id.btn_search).performClick();
        assertEquals("No Words Founds!", noWord.getText().toString());
        assertEquals(View.VISIBLE, noWord.getVisibility());

        // Clearing the text is expected to restore all four words without pressing search, so the
        // fragment must react to text changes.
        search.setText("");
        assertEquals("ALL WORDS (4)", tabTitle(1));
        assertEquals(4, all.getAdapter().getItemCount());
        assertEquals(View.GONE, noWord.getVisibility());
    }

    @Test
    public void favouritesFromTheDatabaseAreListedAndReloadedOnRefresh() throws Exception {
        start();
        // With no favourites stored, the title carries no count; this relies on each test starting
        // with an empty database.
        assertEquals("FAVOURITE WORDS", tabTitle(2));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.favword_tv_noword).getVisibility());

        ContentValues values = new ContentValues();
        values.put(DBHelper_word.WORDID, 4);
        values.put(DBHelper_word.WORD, "Desert");
        // The row is written straight into the database the favourites tab reads.
        new DBHelper_word(activity).insertWord(values, activity);
        // The new row is expected to appear only after onRefresh.
        fragment(FavouriteWordFragment.class).onRefresh();
        waitFor(() -> list(R.id.fav_recyclerview).getChildCount() == 1);

        assertEquals("FAVOURITE WORDS (1)", tabTitle(2));
        assertEquals(View.GONE, activity.findViewById(R.id.favword_tv_noword).getVisibility());
        assertEquals("Desert", text(list(R.id.fav_recyclerview).getChildAt(0), R.id.wordlist_tv_engword));
    }

    @Test
    public void speakerSpeaksItsRowsWord() throws Exception {
        start();
        RecyclerView today = list(R.id.todayword_recyclerview);
        // The second row's speaker must speak its own word, Hinder, not the first row's.
        today.getChildAt(1).findViewById(R.id.wordlist_ib_speaker).performClick();
        assertEquals("Hinder", lastSpoken((Adapter_Word) today.getAdapter()));
    }

    @Test
    public void rowTapOpensTheDetailOfItsWord() throws Exception {
        start();
        // The third row is Candid, ID 3, and tabIndex 2 is expected for the all-words tab.
        list(R.id.allword_recyclerview).getChildAt(2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityDetailWord.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("wordID", 0));
        assertEquals(2, intent.getIntExtra("tabIndex", 0));
    }
}
