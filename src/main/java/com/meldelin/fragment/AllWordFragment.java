package com.meldelin.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
 * Lists every word fetched from the API under tab 1. The search box filters that list by word
 * prefix and by synonym, and swipe-to-refresh fetches it again.
 */
public class AllWordFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    //Initialize Objects which are used in this class
    Adapter_Word wordAdapter;
    RecyclerView wordRecycler;
    ImageButton searchButton;
    TextView noWordText;
    /**
     * The count shown in the tab title. It is set to the full size on load and to the match count
     * after each search.
     */
    public static int count_allword;
    public int check_internet = 0;
    public Context context;
    /**
     * The full list from the last successful response. Searches filter it without changing it, and
     * clearing the search box shows it again. It stays null until the first load succeeds.
     */
    public static List<ResultList> wordList_allword;
    LinearLayout searchLayout;
    /**
     * While this is 1, clearing the text does not rebuild the list and searchWords builds an
     * adapter without attaching it. onRefresh sets it to 1 only while it clears the box.
     */
    public static int flag_edt_check;
    public String strWordSearch = null;
    public String strSynonymSearch = null;
    public ProgressBar progressBar_allword;
    public View rootView;
    public EditText allword_et_search;
    public TextView tabname_allword;
    int wordCount;
    SwipeRefreshLayout swipeContainer;

    public AllWordFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview=inflater.inflate(R.layout.fragment_all_word, container, false);

        swipeContainer=rootview.findViewById(R.id.allword_swipe_container);
        swipeContainer.setOnRefreshListener(this);

        //Custom Tabs
        tabname_allword=(TextView)LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);
        // Custom Tabs End

        //Initialize all the Objects

        searchButton=rootview.findViewById(R.id.btn_search);
        //Setting objects

        wordRecycler=rootview.findViewById(R.id.allword_recyclerview);
        wordRecycler.setHasFixedSize(true);
        // Keeps up to 5000 off-screen rows bound, so scrolling back through a long list does not
        // rebind them.
        wordRecycler.setItemViewCacheSize(5000);
        wordRecycler.setDrawingCacheEnabled(true);
        wordRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        wordRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        allword_et_search=rootview.findViewById(R.id.allword_et_search);
        noWordText=rootview.findViewById(R.id.allword_tv_noword);

        searchLayout=rootview.findViewById(R.id.allword_ll_search);
        progressBar_allword=rootview.findViewById(R.id.alldata_progressBar);

        // Passing 0 marks this as the initial load, so a failed request shows only the inline
        // message and no dialog.
        getallwords(0);

       return rootview;
    }


    /**
     * A refresh value of 1 means the user pulled to refresh. This method also attaches the search
     * listeners, so search only responds after the first call.
     */
    public void getallwords(final int refresh){

        progressBar_allword.setVisibility(View.VISIBLE);

        //passing the api according to interface
        Call<Example> call= ApiClient.getClient().create(ApiInterface.class).getAllRecords(1234);
        //Getting Response from api and so on.
        call.enqueue(new Callback<Example>() {
            @Override
            public void onResponse(Call<Example> call, Response<Example> response) {

                //Hide ProgressBar
                progressBar_allword.setVisibility(View.GONE);
                //On successfull call a list data is received
                if (response.body() != null && response.body().getIsResult() == 1){


                    searchLayout.setVisibility(View.VISIBLE);

                    wordRecycler.setVisibility(View.VISIBLE);
                    swipeContainer.setRefreshing(false);

                    // The "no word" text is hidden only when at least one word arrived. An empty
                    // list leaves it as it was.
                    if (response.body().getResultList().size()>=1)
                        noWordText.setVisibility(View.GONE);

                    //Converting the response into list
                    wordList_allword=response.body().getResultList();

                    //Getting the list count

                    wordCount = wordList_allword.size();
                    tabname_allword.setText("ALL WORDS (" + wordList_allword.size() + ")");
                    // Tab 1 is the all-words tab. Its title shows the count, for example "ALL
                    // WORDS (250)".
                    ActivityDashBoard.tabLayout.getTabAt(1).setCustomView(tabname_allword);
                    count_allword = wordCount;
                    //Send All data into WordAdapter; value 2 identifies this list to the adapter
                    Adapter_Word wordAdapter=new Adapter_Word(wordList_allword, R.layout.wordlist_layout,getContext(),2);
                    wordRecycler.setAdapter(wordAdapter);

                }else if (getActivity()!=null){

                    tabname_allword.setText("ALL WORDS");
                    //Ask to check Internet Connection
                    AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
                    AlertDialog alertDialog = builder.create();
                    alertDialog.setTitle("Attention");
                    alertDialog.setMessage("Please check your Internet connection!");
                    alertDialog.setIcon(R.drawable.internet_alert);

                    // The listener is empty because the dialog dismisses itself when the button is
                    // pressed.
                    alertDialog.setButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialog.show();
                    wordRecycler.setVisibility(View.GONE);
                    progressBar_allword.setVisibility(View.GONE);
                    swipeContainer.setRefreshing(false);
                    searchLayout.setVisibility(View.GONE);
                    noWordText.setText("Please Check Your Internet Connection!");
                    noWordText.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onFailure(Call<Example> call, Throwable t) {
                // Unlike a non-1 isResult, a failed request shows the dialog only on a user
                // refresh. The inline message is always shown.
                tabname_allword.setText("ALL WORDS");
                // Called when the request fails
                if (refresh==1 && getActivity()!=null){
                    //Only when the list is refreshed by the user and the screen is still open
                    AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
                    AlertDialog alertDialog = builder.create();
                    alertDialog.setTitle("Attention");
                    alertDialog.setMessage("Please check your Internet connection!");
                    alertDialog.setIcon(R.drawable.internet_alert);

                    alertDialog.setButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialog.show();
                }

                wordRecycler.setVisibility(View.GONE);
                progressBar_allword.setVisibility(View.GONE);
                swipeContainer.setRefreshing(false);
                searchLayout.setVisibility(View.GONE);
                tabname_allword.setText("ALL WORDS");
                noWordText.setText("Please Check Your Internet Connection!");
                noWordText.setVisibility(View.VISIBLE);
            }
        });

        //Search By English Word
        //  When search Button Click
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchWords();
            }
        });

        //When OK Button Clicked on Soft keyboard
        allword_et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                //For Hiding Keyboard
                try {
                    // getContext() is null once the fragment is detached. The catch ignores that,
                    // so the search below still runs.
                    InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(allword_et_search.getWindowToken(), 0);
                }catch (Exception e){}

                //Call for Search Word
                searchWords();
                // Returning false lets the editor also carry out its default action.
                return false;
            }
        });

        //When Words written in Edit text box (attached on the first load only, so a refresh adds no other)
        if (refresh==0) allword_et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // When the text box is cleared, hide the keyboard and show the full list again
                if(flag_edt_check==0){
                    if (allword_et_search.length()==0){

                        try {
                            //For Hide keyboard
                            InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(allword_et_search.getWindowToken(), 0);
                            // Before the first successful load, wordList_allword is null and the
                            // catch swallows the resulting exception, so nothing changes.
                            ActivityDashBoard.tabLayout.getTabAt(1).setCustomView(tabname_allword);
                            wordRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                            wordAdapter=new Adapter_Word(wordList_allword, R.layout.wordlist_layout,getActivity(),2);

                            wordRecycler.setAdapter(wordAdapter);
                            tabname_allword.setText("ALL WORDS ("+wordList_allword.size()+")");
                            noWordText.setVisibility(View.GONE);
                        }catch (Exception e){}

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });

    }


    //For Show List when user click Search Button
    private void searchWords(){

        // When there is no list or no text written on EditText Box
        if (wordCount==0||allword_et_search.length()==0){

        }else {

            //For Hide Keyboard
            try {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(allword_et_search.getWindowToken(), 0);
            } catch (Exception e) {
            }

            //Text which is written Search about
            CharSequence text = allword_et_search.getText().toString();
            //List to show Data which is matched
            List<ResultList> search_text = new ArrayList<>();
            //Count the data which is shown
            count_allword = 0;
            //Verifying the words which are written on EditText Box and match with all data .
            for (int i = 0; i < wordList_allword.size(); i++) {

                try {
                    strWordSearch = wordList_allword.get(i).getWord().toLowerCase().trim();
                    strSynonymSearch = wordList_allword.get(i).getSynonyms().toLowerCase();
                }catch (Exception e)
                {
                }
                // First Word Check
                if (strWordSearch != null && strWordSearch.length() != 0 && strWordSearch.startsWith(text.toString().toLowerCase())) {
                    //All matter data added into list
                    search_text.add(wordList_allword.get(i));
                    //Count Increase on every match
                    count_allword++;
                    // These are reset so the values are not reused when the next row's word is
                    // null and getWord throws above, and so the synonym check below skips this row.
                    strWordSearch=null;
                    strSynonymSearch=null;
                }

                //Synonym Words Check
                if (strSynonymSearch != null && strSynonymSearch.length() != 0) {

                    // Synonyms are searched only once 3 or more characters are typed. A match must
                    // start the synonym string or follow "," or ", ". For example, "des" matches
                    // "leave, desert". A row whose word already matched is not added again.
                    if (allword_et_search.length()>=3&&(strSynonymSearch.contains("," + text.toString().toLowerCase()) || strSynonymSearch.contains(", " + text.toString().toLowerCase()) || strSynonymSearch.startsWith(text.toString().toLowerCase()))) {
                        //Check every synonym field of each word of matter data added into list
                        search_text.add(wordList_allword.get(i));
                        count_allword++;
                        strSynonymSearch=null;
                    }
                }
            }



            //By Default the list will show but it hide only at condition where no data find
            if (count_allword == 0) {

                tabname_allword.setText("ALL WORDS");
                noWordText.setText("No Words Founds!");
                noWordText.setVisibility(View.VISIBLE);
            } else {
                noWordText.setVisibility(View.GONE);
                tabname_allword.setText("ALL WORDS (" + count_allword + ")");
            }
            ActivityDashBoard.tabLayout.getTabAt(1).setCustomView(tabname_allword);


            // Recycler View
            wordRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            wordAdapter = new Adapter_Word(search_text, R.layout.wordlist_layout, getActivity(), 2);


            //When user Click search Button then Show List
            if (flag_edt_check == 0) {
                wordRecycler.setAdapter(wordAdapter);
                wordAdapter.notifyDataSetChanged();
            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onRefresh(){
        //Make sure that Swipe Refresh is on Running Mode
        swipeContainer.setRefreshing(true);
        // Setting the flag makes the text watcher ignore the setText("") below instead of
        // redrawing from the old list.
        flag_edt_check=1;
        allword_et_search.setText("");
        // The request is asynchronous, so the flag is reset and the spinner is turned off before
        // any response arrives. The callback stops the spinner again.
        getallwords(1);
        flag_edt_check=0;
        //Make sure that Swipe Refresh is stop Mode
        swipeContainer.setRefreshing(false);
    }
}
