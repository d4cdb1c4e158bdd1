package app.shared;

/**
 * A shared item app.holder2.LazyItemHolder keeps in a field; nothing reads a member of it.
 */
public class SharedItem {
}
