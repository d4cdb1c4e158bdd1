package com.android.model;

/**
 * One page of downloaded items (DownloadItemModel) read from the database: the rows, the number of pages and a next marker
 * that is set while more pages follow.
 */
public class DownloadedObjectPageModel extends PageModel<DownloadItemModel> {
}
