package com.android.model;

/**
 * One page of login users (LoginUserModel) read from the database: the rows, the number of pages and a next marker
 * that is set while more pages follow.
 */
public class LoginUserPageModel extends PageModel<LoginUserModel> {
}
