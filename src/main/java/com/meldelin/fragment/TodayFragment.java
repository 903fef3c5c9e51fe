/*
 * Fetches today's words from the web API through Retrofit and shows them in a list, with their
 * count on the first tab of the dashboard's tab layout. onCreateView builds the views and calls
 * getData, and a swipe calls it again through onRefresh. getData shows the progress bar and queues
 * the request. Its callback later fills the list, or, on an unsuccessful result or a failed call,
 * hides the list and shows an alert asking the user to check the connection. The progress bar, the
 * list and the swipe spinner are shared between getData and its callbacks.
 */
package com.meldelin.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldelin.R;
import com.meldelin.adapter.Adapter_Word;
import com.meldelin.api.ApiClient;
import com.meldelin.api.ApiInterface;
import com.meldelin.bean.Example;
import com.meldelin.bean.ResultList;
import com.meldelin.design.ActivityDashBoard;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class TodayFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    //Initialize Objects which are used in this class
    RecyclerView todayWordRecycler;
    public TextView todayWordTabName;
    /**
     * Holds the size of the last successful result; it is reset to 0 at the start of each
     * response.
     */
    public int todayWordCount;
    public ProgressBar progressBar_todayword;
    List<ResultList> todayWordList=new ArrayList<>();
    SwipeRefreshLayout swipeContainer;
    /**
     * Static, so it is shared by every instance; onResponse resets it to 0 before each comparison.
     */
    public static int count_todayfragment;

    public Context context;

    public TodayFragment() {
        //Constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View todayfragmentView=inflater.inflate(R.layout.fragment_today, container, false);

        swipeContainer=todayfragmentView.findViewById(R.id.swipe_container);
        swipeContainer.setOnRefreshListener(this);

        todayWordRecycler=todayfragmentView.findViewById(R.id.todayword_recyclerview);
        todayWordRecycler.setHasFixedSize(true);
        todayWordRecycler.setItemViewCacheSize(40);
        todayWordRecycler.setDrawingCacheEnabled(true);
        todayWordRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        todayWordRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        progressBar_todayword=todayfragmentView.findViewById(R.id.todayword_progressBar);
        // A separate TextView is inflated for the tab; it becomes tab 0's custom view only after a
        // non-empty result.
        todayWordTabName=(TextView)LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab,null);

        getData();
        //Makes sure that Swipe Refresh Should be stop Mode
        swipeContainer.setRefreshing(false);

        return todayfragmentView;
    }

    //Fetch today's words from the api
    public void getData(){

        //passing the api @Look ApiInterface for Link Details
        Call<Example> call= ApiClient.getClient().create(ApiInterface.class).getTodaysVocabulary(1234);

        //Set text for Tab Set

        todayWordTabName.setText("TODAY'S WORDS");

        // The progress bar is hidden by every response and by a failure.
        progressBar_todayword.setVisibility(View.VISIBLE);

        //Getting Response from api and so on.
        call.enqueue(new Callback<Example>() {
            @Override
            public void onResponse(Call<Example> call, Response<Example> response) {
                //Calculate Data for show in tab

                count_todayfragment = 0;
                todayWordCount = 0;

                // A response counts as success only when it has a body whose isResult is 1;
                // anything else, including an HTTP error where Retrofit gives no body, goes to the
                // alert branch.
                if (response.body() != null && response.body().getIsResult() == 1) {

                    todayWordRecycler.setVisibility(View.VISIBLE);

                    // An empty result list leaves the tab titled "TODAY'S WORDS".
                    progressBar_todayword.setVisibility(View.GONE);


                    // This local list shadows the todayWordList field, so the fetched rows are
                    // held only by the adapter.
                    List<ResultList> todayWordList = response.body().getResultList();

                    todayWordCount = todayWordList.size();

                    // Because count_todayfragment was just reset to 0, this is true for any
                    // non-empty result: 5 words give the title "TODAY'S WORD (5)".
                    if (todayWordCount != count_todayfragment) {
                        todayWordTabName.setText("TODAY\'S WORD" + " (" + todayWordCount + ")");
                        ActivityDashBoard.tabLayout.getTabAt(0).setCustomView(todayWordTabName);
                        count_todayfragment = todayWordCount;
                    }
                    Adapter_Word wordAdapter = new Adapter_Word(todayWordList, R.layout.wordlist_layout, getContext(), 1);
                    todayWordRecycler.setAdapter(wordAdapter);
                    swipeContainer.setRefreshing(false);
                }
                else {
                    // Exceptions from hiding the views or from building and showing the dialog are
                    // caught, and the rest of the block, including stopping the spinner, is then
                    // skipped.
                    try {
                        progressBar_todayword.setVisibility(View.GONE);
                        todayWordRecycler.setVisibility(View.GONE);


                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        AlertDialog alertDialog = builder.create();
                        alertDialog.setTitle("Attention");
                        alertDialog.setMessage("Please check your Internet connection!");
                        alertDialog.setIcon(R.drawable.internet_alert);
                        alertDialog.setButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        alertDialog.show();

                        swipeContainer.setRefreshing(false);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<Example> call, Throwable t) {

                // Handled the same way as an unsuccessful response: the list is hidden and the
                // alert is shown, with exceptions caught.
                try {
                    progressBar_todayword.setVisibility(View.GONE);
                    todayWordRecycler.setVisibility(View.GONE);



                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    AlertDialog alertDialog = builder.create();
                    alertDialog.setTitle("Attention");
                    alertDialog.setMessage("Please check your Internet connection!");
                    alertDialog.setIcon(R.drawable.internet_alert);
                    alertDialog.setButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialog.show();

                    swipeContainer.setRefreshing(false);

                } catch (Exception e) {
                }
            }

            public int getcount() {
                return 0;
            }

        });
    }



    @Override
    public void onRefresh(){

        //Makes sure that Swipe Refresh is on Running Mode
        swipeContainer.setRefreshing(true);
        // enqueue returns before the response arrives, so the spinner is stopped right after the
        // request is queued; the callbacks stop it again when they run.
        getData();
        //Makes sure that Swipe Refresh is stop Mode
        swipeContainer.setRefreshing(false);
    }
}
