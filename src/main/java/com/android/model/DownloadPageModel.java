package com.android.model;

/**
 * One page of posts (DownloadModel) read from the database: the rows, the number of pages and a next marker
 * that is set while more pages follow.
 */
public class DownloadPageModel extends PageModel<DownloadModel> {
}
