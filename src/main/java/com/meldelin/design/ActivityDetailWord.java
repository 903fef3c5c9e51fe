/*
 * Shows one word's full record in ten text views and toggles that word in the favourites database.
 * With tabIndex 3 the record is read synchronously from DBHelper_word. Otherwise getWordDetail
 * asks the service through Retrofit and fills the views in its callback, or shows an alert when no
 * usable word arrives. showWord fills the views, copies the same values into wordValues and then
 * enables the button, so the button inserts exactly what the screen shows. showFavouriteState
 * keeps the button's label and colour in step with the database after each load and each click.
 */
package com.meldelin.design;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meldelin.R;
import com.meldelin.api.ApiClient;
import com.meldelin.api.ApiInterface;
import com.meldelin.bean.Example;
import com.meldelin.bean.ResultList;
import com.meldelin.dbHelper.DBHelper_word;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one word's record and adds it to or removes it from the favourites. The extras wordID and
 * tabIndex come from Adapter_Word; tabIndex 3 reads the record from the favourites database, the
 * list tabs fetch it from the service.
 */
public class ActivityDetailWord extends AppCompatActivity {

    /**
     * Bundle.getInt gives 0 when the extra is absent.
     */
    int wordID;
    /**
     * The tests open the list tabs with 1 or 2.
     */
    int tabIndex;
    DBHelper_word dbHelper;
    TextView tvWord, tvPronunciation, tvType, tvSynonyms, tvEnglish, tvGujarati, tvHindi, tvSentence, tvReference, tvDate;
    Button btnFavourite;
    /**
     * The shown record, keyed by DBHelper_word's columns, for adding it to the favourites.
     */
    ContentValues wordValues = new ContentValues();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_word);

        tvWord = findViewById(R.id.detail_tv_word);
        tvPronunciation = findViewById(R.id.detail_tv_pronunciation);
        tvType = findViewById(R.id.detail_tv_type);
        tvSynonyms = findViewById(R.id.detail_tv_synonyms);
        tvEnglish = findViewById(R.id.detail_tv_english);
        tvGujarati = findViewById(R.id.detail_tv_gujarati);
        tvHindi = findViewById(R.id.detail_tv_hindi);
        tvSentence = findViewById(R.id.detail_tv_sentence);
        tvReference = findViewById(R.id.detail_tv_reference);
        tvDate = findViewById(R.id.detail_tv_date);
        btnFavourite = findViewById(R.id.detail_btn_favourite);

        // Callers must send the extras, because an intent without extras makes getExtras return
        // null and the next line then throws.
        Bundle bundle = getIntent().getExtras();
        wordID = bundle.getInt("wordID");
        tabIndex = bundle.getInt("tabIndex");
        dbHelper = new DBHelper_word(this);

        if (tabIndex == 3) {
            // The keys are read as literal strings, so they must match the column names
            // DBHelper_word stores.
            ContentValues ob = dbHelper.fetchFavWordDetail(wordID);
            showWord(ob.getAsString("word"), ob.getAsString("pronounce"), ob.getAsString("type"),
                    ob.getAsString("sysnonyms"), ob.getAsString("eng_meaning"), ob.getAsString("guj_meaning"),
                    ob.getAsString("hindi_meaning"), ob.getAsString("sentence"), ob.getAsString("reference"),
                    ob.getAsString("date"));
        } else {
            // The call is asynchronous, so the views keep their layout values until the answer
            // arrives.
            getWordDetail();
        }

        btnFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add or remove is decided from the database at click time, not from the button's
                // label.
                if (dbHelper.checkWord(wordID)) {
                    dbHelper.deleteWord(wordID, ActivityDetailWord.this);
                } else {
                    // insertWord clears the values it is given, so it gets a copy.
                    dbHelper.insertWord(new ContentValues(wordValues), ActivityDetailWord.this);
                }
                // The state is read again after the change, so the label and colour show what is
                // now stored.
                showFavouriteState();
            }
        });
    }

    //Fetch the word's record from the api
    public void getWordDetail() {
        // The 1234 argument is what the tests expect to see as the API_KEY header, with the wordID
        // at the end of the path, e.g. /SearchbyWordID/LIB/8 for word 8.
        Call<Example> call = ApiClient.getClient().create(ApiInterface.class).getWordbyID(1234, wordID);
        // On Android, Retrofit runs the request off the main thread and delivers these callbacks
        // on the main thread, so they can set views directly.
        call.enqueue(new Callback<Example>() {
            @Override
            public void onResponse(Call<Example> call, Response<Example> response) {
                // The checks run in order. An error status such as 404 gives no body. IsResult
                // must be 1, and the list must hold at least one word. Only the first word in the
                // list is shown.
                if (response.body() != null && response.body().getIsResult() == 1 && !response.body().getResultList().isEmpty()) {
                    ResultList word = response.body().getResultList().get(0);
                    showWord(word.getWord(), word.getPronounce(), word.getType(), word.getSynonyms(),
                            word.getMeaningEnglish(), word.getMeaningGujarati(), word.getMeaningHindi(),
                            word.getSentence(), word.getWordReference(), word.getVocabularyDate());
                } else {
                    // An answer with no usable word, such as IsResult 0 in the tests, gets the
                    // same alert as a network failure.
                    showAttention();
                }
            }

            @Override
            public void onFailure(Call<Example> call, Throwable t) {
                // Reached when no answer arrives at all, as with a connection dropped before the
                // response.
                showAttention();
            }
        });
    }

    private void showWord(String word, String pronounce, String type, String synonyms, String english,
                          String gujarati, String hindi, String sentence, String reference, String date) {
        tvWord.setText(word);
        tvPronunciation.setText(pronounce);
        tvType.setText(type);
        tvSynonyms.setText(synonyms);
        tvEnglish.setText(english);
        tvGujarati.setText(gujarati);
        tvHindi.setText(hindi);
        tvSentence.setText(sentence);
        tvReference.setText(reference);
        tvDate.setText(date);

        // The ID comes from the intent, not from the answer. On tabIndex 3 this rebuilds the
        // record that is already stored.
        wordValues.put(DBHelper_word.WORDID, wordID);
        wordValues.put(DBHelper_word.WORD, word);
        wordValues.put(DBHelper_word.PRONOUNCE, pronounce);
        wordValues.put(DBHelper_word.WORDTYPE, type);
        wordValues.put(DBHelper_word.SYNONYMS, synonyms);
        wordValues.put(DBHelper_word.ENGLISHMEANING, english);
        wordValues.put(DBHelper_word.GUJARATIMEANING, gujarati);
        wordValues.put(DBHelper_word.HINDIMEANING, hindi);
        wordValues.put(DBHelper_word.SENTENCE, sentence);
        wordValues.put(DBHelper_word.REFERENCE, reference);
        wordValues.put(DBHelper_word.WORDDATE, date);
        // The tests wait on this enabled state as the sign that a record has been shown.
        btnFavourite.setEnabled(true);
        showFavouriteState();
    }

    private void showFavouriteState() {
        boolean favourite = dbHelper.checkWord(wordID);
        btnFavourite.setText(favourite ? R.string.remove_favourite : R.string.add_favourite);
        btnFavourite.setBackgroundColor(getResources().getColor(favourite ? R.color.favourite_remove : R.color.favourite_add));
    }

    /**
     * One alert serves every failed fetch. A null listener means the Ok button only closes the
     * dialog.
     */
    private void showAttention() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Attention");
        alertDialog.setMessage("Please check your Internet connection!");
        alertDialog.setIcon(R.drawable.internet_alert);
        // The cast selects the OnClickListener overload of setButton, because a bare null would
        // also match the Message overload and not compile.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok", (DialogInterface.OnClickListener) null);
        alertDialog.show();
    }
}
