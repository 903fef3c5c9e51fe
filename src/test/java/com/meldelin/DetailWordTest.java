/*
 * Opens ActivityDetailWord directly with the extras the list rows send and checks the ten shown
 * fields and the alert on a bad answer. It also checks a favourite's round trip: adding it, seeing
 * it on a fresh dashboard, reopening it from the database with tabIndex 3, and removing it. HINDER
 * is a full service answer, and SHOWN gives, in the same order as FIELDS, what each view must
 * show.
 */
package com.meldelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.meldelin.dbHelper.DBHelper_word;
import com.meldelin.design.ActivityDashBoard;
import com.meldelin.design.ActivityDetailWord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DetailWordTest extends AppTestSupport {

    static final String HINDER = "{\"IsResult\":1,\"ResultList\":[{\"WordID\":8,\"Word\":\"Hinder\",\"Pronounce\":\"HIN-der\","
            + "\"WordSynonym\":\"obstruct, impede\",\"MeaningEnglish\":\"To make slow\",\"WordType\":\"Verb\",\"MeaningGujarati\":\"અવરોધવું\","
            + "\"Sentence\":\"Snow hindered us.\",\"VocabularyDate\":\"2026-12-15T00:00:00\",\"WordReference\":\"Morning Post\","
            + "\"MeaningHindi\":\"बाधा डालना\"}]}";
    static final int[] FIELDS = {R.id.detail_tv_word, R.id.detail_tv_pronunciation, R.id.detail_tv_type, R.id.detail_tv_synonyms,
            R.id.detail_tv_english, R.id.detail_tv_gujarati, R.id.detail_tv_hindi, R.id.detail_tv_sentence,
            R.id.detail_tv_reference, R.id.detail_tv_date};
    /**
     * The date is expected exactly as served, time part included, so the activity must not
     * reformat it.
     */
    static final String[] SHOWN = {"Hinder", "HIN-der", "Verb", "obstruct, impede", "To make slow", "અવરોધવું", "बाधा डालना",
            "Snow hindered us.", "Morning Post", "2026-12-15T00:00:00"};

    ActivityDetailWord open(int wordID, int tabIndex) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDetailWord.class)
                .putExtra("wordID", wordID).putExtra("tabIndex", tabIndex);
        // setup runs create, start and resume. For tabIndex 1 or 2 the fetch then completes in the
        // background, so callers wait for the button.
        return Robolectric.buildActivity(ActivityDetailWord.class, intent).setup().get();
    }

    void assertShown(ActivityDetailWord activity) {
        for (int i = 0; i < FIELDS.length; i++) {
            assertEquals(SHOWN[i], ((TextView) activity.findViewById(FIELDS[i])).getText().toString());
        }
    }

    @Test
    public void showsTheWordFetchedByItsID() throws Exception {
        answer("/SearchbyWordID/LIB/8", HINDER);
        ActivityDetailWord activity = open(8, 1);
        // An enabled button marks that showWord has run.
        waitFor(() -> activity.findViewById(R.id.detail_btn_favourite).isEnabled());
        assertShown(activity);
        // This is the test's only request, so takeRequest returns it.
        assertEquals("1234", server.takeRequest().getHeader("API_KEY"));
    }

    @Test
    public void failedFetchShowsAttention() throws Exception {
        // This is a well-formed answer with IsResult 0 and an empty list.
        answer("/SearchbyWordID/LIB/8", result(0));
        open(8, 2);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        // The latest dialog is cleared so the next wait passes only on a new one.
        ShadowAlertDialog.reset();
        open(9, 2); // not served: an error status, with no body
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    }

    @Test
    public void addingMakesAFavouriteShownFromTheDatabaseAndRemovingTakesItAway() throws Exception {
        answer("/SearchbyWordID/LIB/8", HINDER);
        ActivityDetailWord activity = open(8, 2);
        TextView button = activity.findViewById(R.id.detail_btn_favourite);
        waitFor(button::isEnabled);
        assertEquals("Add to favourites", button.getText().toString());

        // The click stores wordValues as showWord filled them, which is the full served record.
        button.performClick();
        DBHelper_word db = new DBHelper_word(activity);
        assertTrue(db.checkWord(8));
        assertEquals("Remove from favourites", button.getText().toString());
        // The dashboard's own requests fail, so only the favourites tab has content.
        failRequest("/GetTodaysVocabulary/LIB");
        failRequest("/GetAllWords/LIB/GetAllRecords");
        // The favourites title is asserted right after setup, so its count is expected without
        // waiting for the failed requests.
        Robolectric.buildActivity(ActivityDashBoard.class).setup();
        assertEquals("FAVOURITE WORDS (1)", tabTitle(2));
        // The dashboard built above was not kept, so its list is reached through the static
        // tabLayout's root view.
        RecyclerView favourites = (RecyclerView) ActivityDashBoard.tabLayout.getRootView().findViewById(R.id.fav_recyclerview);
        waitFor(() -> favourites.getChildCount() == 1);
        assertEquals("Hinder", ((TextView) favourites.getChildAt(0).findViewById(R.id.wordlist_tv_engword)).getText().toString());

        // With tabIndex 3 the record comes from the database with no request, so the fields are
        // asserted at once. They match the served record, which shows all ten values survived
        // storage.
        ActivityDetailWord favourite = open(8, 3);
        assertShown(favourite);
        favourite.findViewById(R.id.detail_btn_favourite).performClick();
        // The same button now removes the word, because checkWord was true at the click.
        assertFalse(db.checkWord(8));
        assertEquals("Add to favourites", ((TextView) favourite.findViewById(R.id.detail_btn_favourite)).getText().toString());
    }
}
