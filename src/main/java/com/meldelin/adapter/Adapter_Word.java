/*
 * Shows a list of ResultList words as RecyclerView rows, lets the user narrow them by text, speaks
 * a word aloud and opens a detail screen when a row is tapped. Two lists are kept: wordList is the
 * full data, and filterWordList is what the rows show. getItemCount, onBindViewHolder, speak_word
 * and the row click all index into filterWordList, and the Filter swaps that reference and then
 * redraws every row. One TextToSpeech engine is shared by all rows, and this adapter is its init
 * listener.
 */
package com.meldelin.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldelin.R;
import com.meldelin.bean.ResultList;
import com.meldelin.design.ActivityDetailWord;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Adapter_Word extends RecyclerView.Adapter<Adapter_Word.DataViewHolder> implements TextToSpeech.OnInitListener,Filterable {

    private TextToSpeech tts;
    private List<ResultList> wordList;
    /**
     * Rows currently shown. It starts as the same object as wordList, so an empty search makes it
     * that list again.
     */
    private List<ResultList> filterWordList;
    private int rowLayout;
    private Context context;
    /**
     * Highest position that has been animated so far. It starts at -1 so that row 0 still
     * animates.
     */
    private int lastPosition=-1;
    int tabIndex;
    /**
     * Reassigned by every new holder from that holder's row view, so it points at the latest row's
     * match for allword_et_search.
     */
    public EditText etSearchWord;
    public ImageButton speaker;




    public class DataViewHolder extends RecyclerView.ViewHolder{


        LinearLayout rootLayout;
        public TextView tvEngWord;
        public TextView tvSentence;
        public TextView tvPronunciation;
        public ImageButton ibSpeaker;


        public DataViewHolder(View itemView) {
            super(itemView);
            rootLayout=itemView.findViewById(R.id.root_linearlayout_word);
            tvEngWord= itemView.findViewById(R.id.wordlist_tv_engword);
            tvSentence=itemView.findViewById(R.id.wordlist_tv_sentence);
            tvPronunciation=itemView.findViewById(R.id.wordlist_tv_pronunciation);
            ibSpeaker=itemView.findViewById(R.id.wordlist_ib_speaker);
            // findViewById gives null when the inflated row has no view with this id.
            etSearchWord=itemView.findViewById(R.id.allword_et_search);

            // The first row holder builds the adapter-wide TextToSpeech; the others share it.
            if (tts == null) tts = new TextToSpeech(context , Adapter_Word.this);

        }
    }

    public Adapter_Word() {
    }

    /**
     * Both lists get the same reference, so filtering never changes the full list passed in by the
     * caller.
     */
    public Adapter_Word(List<ResultList> wordList, int rowLayout, Context context, int tabIndex) {
        this.wordList = wordList;
        this.filterWordList = wordList;
        this.rowLayout = rowLayout;
        this.context = context;
        this.tabIndex = tabIndex;

    }

    @Override
    public Filter getFilter(){
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString=charSequence.toString();
                if(charString.isEmpty()){
                    filterWordList=wordList;
                }
                else{
                    List<ResultList> tempList=new ArrayList<>();
                    for(ResultList wordSearch : wordList){
                        if(wordSearch.getWord().toLowerCase().contains(charString.toLowerCase())){
                            tempList.add(wordSearch);
                        }
                    }
                    filterWordList=tempList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values=filterWordList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Redraws all rows from the new result, because positions no longer match the
                // previous list.
                filterWordList=(ArrayList<ResultList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * These are overwritten on every bind, so they only hold the values of the row that was bound
     * last.
     */
    public String strWord;
    public String strPronunciation;
    public String strSentence;
    @Override
    public DataViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout,parent,false);
        return new DataViewHolder(view);
    }
  
    private void setAnimation(View view, int position) {

        // Only a row farther down than any row seen before slides in, so scrolling back does not
        // replay the animation. For example, after rows 0 to 5 have shown, lastPosition is 5:
        // rebinding row 3 is skipped and row 6 animates.
        if (position > lastPosition) {
            Animation animation= AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            view.startAnimation(animation);
            lastPosition= position;
        }

    }


    @Override
    public void onBindViewHolder(DataViewHolder holder, final int position) {
        strWord=filterWordList.get(position).getWord();
        strPronunciation=filterWordList.get(position).getPronounce();
        strSentence=filterWordList.get(position).getSentence();


        holder.tvEngWord.setText(strWord);
        // A missing value may come as the literal text "null" (the database helper turns SQL NULL
        // into that string), so it is treated like null and the view is hidden.
        if(strPronunciation== null || "null".equals(strPronunciation)){
            holder.tvPronunciation.setVisibility(View.GONE);
        }
        else{
            holder.tvPronunciation.setText(strPronunciation);
        }

        if(strSentence== null || "null".equals(strSentence)){
            holder.tvSentence.setVisibility(View.GONE);
        }
        else{
            holder.tvSentence.setText(strSentence);
        }

        setAnimation(holder.itemView,position);

        // OnClickListener for TextToSpeech
        holder.ibSpeaker.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Uses the position captured when this row was bound, read against the current
                // filterWordList.
                speak_word(position);
            }
        });

        // OnClickListener for ItemView
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                // The detail screen gets the word's server id and the tab this list belongs to,
                // under these extra keys.
                bundle.putInt("wordID",filterWordList.get(position).getWordID());
                bundle.putInt("tabIndex",tabIndex);

                // This starts from the adapter's context rather than from a view's context.
                Intent i = new Intent(context, ActivityDetailWord.class);
                i.putExtras(bundle);
                context.startActivity(i);

            }
        });
    }

    @Override
    public void onInit(int status) {

    }

    public void speak_word( int position){
        // The English (India) locale is set before each utterance. QUEUE_FLUSH cuts off any word
        // that is still being spoken.
        tts.setLanguage(new Locale("en" , "IN"));
        String strEngWord=filterWordList.get(position).getWord().trim();

        tts.speak(strEngWord , TextToSpeech. QUEUE_FLUSH , null);
    }


    @Override
    public int getItemCount() {
        // The count follows the filtered list, so it shrinks while a search is active.
        return filterWordList.size();
    }

    private class SearchList {

    }
}
