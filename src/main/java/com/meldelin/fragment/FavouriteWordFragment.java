/*
 * Shows the favourite words read from the local database in a list and puts their count on the
 * third tab of the dashboard's tab layout. onCreateView builds the views and the database helper,
 * then calls getfavouritewords to load the list. onResume and a swipe both call onRefresh, which
 * reloads the list the same way, so it is read again each time the fragment resumes. The helper
 * must exist before getfavouritewords runs, because that method reads through it.
 */
package com.meldelin.fragment;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
import com.meldelin.bean.ResultList;
import com.meldelin.dbHelper.DBHelper_word;
import com.meldelin.design.ActivityDashBoard;

import java.util.ArrayList;
import java.util.List;

public class FavouriteWordFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    Adapter_Word favWordAdapter;
    RecyclerView favWordRecycler;
    public ProgressBar progressBar;
    DBHelper_word dbHelper;
    SQLiteDatabase database;
    Cursor cursor;
    TextView noWordText;
    public TextView favWordTabName;
    List<ResultList> favWordList=new ArrayList<>();
    SwipeRefreshLayout swipeContainer;
    /**
     * Static, so the last count is shared by every instance of this fragment; getfavouritewords
     * resets it to 0 before comparing.
     */
    public static int count_favfragment;
    public int countFavWord;
    public FavouriteWordFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.fragment_favourite_word, container, false);

        swipeContainer=rootView.findViewById(R.id.favword_swipe_container);
        swipeContainer.setOnRefreshListener(this);

        favWordTabName=(TextView)LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);
        //Initialize all the Objects
        favWordRecycler=rootView.findViewById(R.id.fav_recyclerview);

        //Setting objects
        favWordRecycler.setHasFixedSize(true);
        favWordRecycler.setItemViewCacheSize(40);
        favWordRecycler.setDrawingCacheEnabled(true);
        favWordRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        favWordRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        noWordText=rootView.findViewById(R.id.favword_tv_noword);

        //DatabaseHelper

        dbHelper=new DBHelper_word(getContext());
        // A readable database is opened, a cursor is taken from getInformations, and both are
        // closed at once; the list itself is read later through getfavouriteWord.
        database=dbHelper.getReadableDatabase();
        cursor=dbHelper.getInformations(database);
        cursor.close();
        database.close();

        getfavouritewords();
        return rootView;
    }

    public void getfavouritewords(){

            // Resetting this to 0 makes the comparison below true whenever any favourite exists.
            // For example, 3 rows give countFavWord 3 and the tab "FAVOURITE WORDS (3)"; with 0
            // rows the empty text shows and the tab's view is not set again.
            count_favfragment=0;
            countFavWord=0;
            favWordList=dbHelper.getfavouriteWord();
            countFavWord=favWordList.size();

            if (countFavWord!=count_favfragment){
                noWordText.setVisibility(View.GONE);
                favWordTabName.setText("FAVOURITE WORDS ("+countFavWord+")");
                ActivityDashBoard.tabLayout.getTabAt(2).setCustomView(favWordTabName);
                count_favfragment=countFavWord;
            }else {
                noWordText.setVisibility(View.VISIBLE);
                favWordTabName.setText("FAVOURITE WORDS");
            }

            // The adapter is rebuilt on each load with the newest list; the value 3 identifies
            // this list to the adapter.
            favWordAdapter=new Adapter_Word(favWordList, R.layout.wordlist_layout,getContext(),3);
            favWordRecycler.setAdapter(favWordAdapter);
            swipeContainer.setRefreshing(false);



    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs after onCreateView, so on first show the list is read twice;
        // favWordAdapter is already assigned by then, because getfavouritewords sets it on each
        // call.
        onRefresh();
        favWordAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(){
        //Makes sure that Swipe Refresh is on Running Mode
        swipeContainer.setRefreshing(true);
        getfavouritewords();
        //Makes sure that Swipe Refresh is stop Mode
        swipeContainer.setRefreshing(false);
    }
}
