package com.meldelin.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One answer of the vocabulary service: IsResult is 1 when the request found words, and ResultList
 * holds them.
 */
public class Example {

    @SerializedName("IsResult")
    @Expose
    private Integer isResult;
    @SerializedName("ResultList")
    @Expose
    private List<ResultList> resultList = null;

    public Integer getIsResult() {
        return isResult;
    }

    public List<ResultList> getResultList() {
        return resultList;
    }
}
