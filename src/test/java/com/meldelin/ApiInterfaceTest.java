/*
 * Checks two ApiInterface requests against served answers. The date or search text must go into
 * the path and 1234 into an API_KEY header, and the JSON must parse into Example with its words in
 * order.
 */
package com.meldelin;

import static org.junit.Assert.assertEquals;

import com.meldelin.api.ApiClient;
import com.meldelin.api.ApiInterface;
import com.meldelin.bean.Example;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiInterfaceTest extends AppTestSupport {

    @Test
    public void wordsOfADateAndAWordSearchAreAskedInThePathWithTheKey() throws Exception {
        answer("/SearchWordbyVocabularyDate/LIB/Search/2026-12-15", result(1, "7:Gregarious", "8:Hinder"));
        // For "hin" the expected path ends in /-99/; any other shape gets the server's 404.
        answer("/SearchWord/LIB/Search/hin/-99/", result(1, "8:Hinder"));
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);

        Example byDate = api.getWordbyDate(1234, "2026-12-15").execute().body();
        assertEquals(2, byDate.getResultList().size());
        assertEquals("Gregarious", byDate.getResultList().get(0).getWord());
        Example bySearch = api.getSearchWord(1234, "hin").execute().body();
        assertEquals("Hinder", bySearch.getResultList().get(0).getWord());

        // takeRequest hands back requests in arrival order, one per call, so these check the date
        // request and then the search.
        assertEquals("1234", server.takeRequest().getHeader("API_KEY"));
        assertEquals("1234", server.takeRequest().getHeader("API_KEY"));
    }
}
