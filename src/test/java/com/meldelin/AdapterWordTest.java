/*
 * Checks Adapter_Word on its own under Robolectric. It covers filtering three words, one
 * TextToSpeech shared by every row, and a bound row that speaks and opens the word it shows.
 */
package com.meldelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.speech.tts.TextToSpeech;
import android.widget.FrameLayout;

import com.meldelin.adapter.Adapter_Word;
import com.meldelin.bean.ResultList;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class AdapterWordTest {

    @Test
    public void filterShowsOnlyMatchingWordsAndRowsActOnTheWordShown() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ResultList> words = new ArrayList<>();
        for (String w : new String[]{"Apple", "Banana", "Pineapple"}) {
            ResultList word = new ResultList();
            // IDs follow list order (Apple 1, Banana 2, Pineapple 3), and the click check below
            // relies on Pineapple being 3.
            word.setWordID(words.size() + 1);
            word.setWord(w);
            words.add(word);
        }
        Adapter_Word adapter = new Adapter_Word(words, R.layout.wordlist_layout, activity, 2);

        // The expected match ignores case: "aPP" keeps Apple and Pineapple and drops Banana, which
        // gives 2 items.
        adapter.getFilter().filter("aPP");
        // A Filter publishes its results through the main looper, so waitFor idles the looper
        // until the count changes.
        AppTestSupport.waitFor(() -> adapter.getItemCount() == 2);
        Adapter_Word.DataViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        // The engine is taken after the first row is created and compared after a second one, so
        // creating an engine per row would fail the assertSame.
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        assertSame("one engine for all rows", engine, ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Position 1 of the filtered list is Pineapple.
        adapter.onBindViewHolder(row, 1);
        assertEquals("Pineapple", row.tvEngWord.getText().toString());

        row.ibSpeaker.performClick();
        assertEquals("Pineapple", AppTestSupport.lastSpoken(adapter));
        row.itemView.performClick();
        assertEquals(3, shadowOf(activity).getNextStartedActivity().getIntExtra("wordID", 0));

        // An empty filter is expected to bring back all three words.
        adapter.getFilter().filter("");
        AppTestSupport.waitFor(() -> adapter.getItemCount() == 3);
    }
}
