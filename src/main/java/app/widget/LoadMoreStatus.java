package app.widget;

/** State of a list's load-more row. */
public enum LoadMoreStatus {
    Complete, Loading, Fail, End
}
