package com.android.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of downloaded items (DownloadItemModel) read from the database: the rows, the number of pages and a next marker
 * that is set while more pages follow.
 */
public class DownloadedObjectPageModel {
    private int count;
    private String next;
    private List<DownloadItemModel> results = new ArrayList<>();

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<DownloadItemModel> getResults() {
        return results;
    }

    public void setResults(List results) {
        this.results = results;
    }
}
