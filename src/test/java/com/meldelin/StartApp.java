package com.meldelin;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.meldelin.design.ActivityDashBoard;
import com.meldelin.stub.VocabularyService;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The README's start, kept out of the test suite: `mvn -B test -Dtest=StartApp` starts the stand-in
 * vocabulary service where ApiClient points by default, launches the dashboard under Robolectric (the
 * Android host here) and prints what each tab shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer service = VocabularyService.start(VocabularyService.PORT, Paths.get("stubs/words.json"));
        try {
            ActivityDashBoard activity = AppTestSupport.startDashBoard().get();
            int[] lists = {R.id.todayword_recyclerview, R.id.allword_recyclerview, R.id.fav_recyclerview};
            for (int tab = 0; tab < lists.length; tab++) {
                System.out.println(AppTestSupport.tabTitle(tab));
                RecyclerView list = activity.findViewById(lists[tab]);
                for (int row = 0; row < list.getChildCount(); row++) {
                    System.out.println("    " + ((TextView) list.getChildAt(row).findViewById(R.id.wordlist_tv_engword)).getText());
                }
            }
        } finally {
            service.stop(0);
        }
    }
}
