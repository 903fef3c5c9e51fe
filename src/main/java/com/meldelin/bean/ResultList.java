/*
 * Holds one vocabulary word as returned by the web API. Gson fills the fields from JSON keys named
 * by @SerializedName, and @Expose marks each of them for Gson's expose-only mode. The adapter
 * reads word, pronounce, sentence and wordID from it. The favourites database fills only those
 * four fields when it rebuilds records, so the meanings, dates and other fields stay null for
 * words read back from storage. Plain getters and setters give access and add no checks.
 */
package com.meldelin.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultList {


    /**
     * Boxed Integer, so it stays null when the key is absent from the JSON rather than defaulting
     * to 0.
     */
    @SerializedName("WordID")
    @Expose
    private Integer wordID;
    /**
     * The text that the adapter filters on, shows and speaks.
     */
    @SerializedName("Word")
    @Expose
    private String word;
    /**
     * May arrive as null or the text "null"; the adapter hides the row's pronunciation in both
     * cases.
     */
    @SerializedName("Pronounce")
    @Expose
    private String pronounce;
    /**
     * JSON key WordSynonym is stored here as one string, not split into a list.
     */
    @SerializedName("WordSynonym")
    @Expose
    private String synonyms;
    @SerializedName("MeaningEnglish")
    @Expose
    private String meaningEnglish;
    /**
     * Filled from the JSON key WordType.
     */
    @SerializedName("WordType")
    @Expose
    private String type;
    /**
     * Gujarati, English and Hindi meanings are separate plain strings.
     */
    @SerializedName("MeaningGujarati")
    @Expose
    private String meaningGujarati;
    @SerializedName("Sentence")
    @Expose
    private String sentence;
    /**
     * Dates are kept as the raw strings from the API, with no parsing or format check.
     */
    @SerializedName("VocabularyDate")
    @Expose
    private String vocabularyDate;
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    @SerializedName("WordReference")
    @Expose
    private String wordReference;
    @SerializedName("NewsReleaseDate")
    @Expose
    private String newsReleaseDate;
    /**
     * Declared as Object, so Gson stores whatever JSON type arrives (string, number, map, list or
     * null) and callers must check the type before use.
     */
    @SerializedName("Remarks")
    @Expose
    private Object remarks;
    @SerializedName("MeaningHindi")
    @Expose
    private String meaningHindi;
    /**
     * Also Object, for the same reason as remarks.
     */
    @SerializedName("Imagepath")
    @Expose
    private Object imagepath;

    public Integer getWordID() {
        return wordID;
    }

    public void setWordID(Integer wordID) {
        this.wordID = wordID;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getPronounce() {
        return pronounce;
    }

    public void setPronounce(String pronounce) {
        this.pronounce = pronounce;
    }

    public String getSynonyms() {
        return synonyms;
    }

    public void setSynonyms(String synonyms) {
        this.synonyms = synonyms;
    }

    public String getMeaningEnglish() {
        return meaningEnglish;
    }

    public void setMeaningEnglish(String meaningEnglish) {
        this.meaningEnglish = meaningEnglish;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMeaningGujarati() {
        return meaningGujarati;
    }

    public void setMeaningGujarati(String meaningGujarati) {
        this.meaningGujarati = meaningGujarati;
    }

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public String getVocabularyDate() {
        return vocabularyDate;
    }

    public void setVocabularyDate(String vocabularyDate) {
        this.vocabularyDate = vocabularyDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getWordReference() {
        return wordReference;
    }

    public void setWordReference(String wordReference) {
        this.wordReference = wordReference;
    }

    public String getNewsReleaseDate() {
        return newsReleaseDate;
    }

    public void setNewsReleaseDate(String newsReleaseDate) {
        this.newsReleaseDate = newsReleaseDate;
    }

    public Object getRemarks() {
        return remarks;
    }

    public void setRemarks(Object remarks) {
        this.remarks = remarks;
    }

    public String getMeaningHindi() {
        return meaningHindi;
    }

    public void setMeaningHindi(String meaningHindi) {
        this.meaningHindi = meaningHindi;
    }

    public Object getImagepath() {
        return imagepath;
    }

    public void setImagepath(Object imagepath) {
        this.imagepath = imagepath;
    }
}
