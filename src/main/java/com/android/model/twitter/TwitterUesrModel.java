package com.android.model.twitter;

/**
 * The "user" object of a post in the REST post JSON (TwitterPostModel): the same profile fields
 * as the "legacy" object of a GraphQL user, so it binds as V2_TwitterCoreModel.LegacyDTO does.
 */
public class TwitterUesrModel extends V2_TwitterCoreModel.LegacyDTO {
}
