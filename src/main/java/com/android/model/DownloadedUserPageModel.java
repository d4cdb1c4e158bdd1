package com.android.model;

/**
 * One page of users downloaded from (DownloadUserModel) read from the database: the rows, the number of pages and a next marker
 * that is set while more pages follow.
 */
public class DownloadedUserPageModel extends PageModel<DownloadUserModel> {
}
