package com.meldelin.api;

import com.meldelin.bean.Example;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

// interface is the collection of abstract methods and constants value
public interface ApiInterface {

    // @GET : it is the HTTP method.
    // Call : It is Call used to make a request to a service / REST API endpoint
    // The Call object to be used to make the actual asynchronous request.
    // This type will be used as return type

    // Method declaration :
    @GET("GetAllWords/LIB/GetAllRecords")
    Call<Example> getAllRecords(@Header("API_KEY") int apiKey);

    /**
     * Every request sends the key as an int in the API_KEY header.
     */
    @GET("GetTodaysVocabulary/LIB")
    Call<Example> getTodaysVocabulary(@Header("API_KEY") int apiKey);


    /**
     * The date is put into the URL path exactly as given, so it must already be in the form the
     * endpoint expects.
     */
    @GET("SearchWordbyVocabularyDate/LIB/Search/{date}")
    Call<Example> getWordbyDate( @Header("API_KEY") int apiKey , @Path("date") String date);

    /**
     * The word fills the path segment ahead of the fixed trailing -99 segment.
     */
    @GET("SearchWord/LIB/Search/{Word}/-99/")
    Call<Example> getSearchWord(
            @Header("API_KEY") int apiKey,
            @Path("Word") String word);

    @GET("SearchbyWordID/LIB/{WordID}")
    Call<Example> getWordbyID(
            @Header("API_KEY") int apiKey,
            @Path("WordID") int id );

}
