package app.shared;

/**
 * A second item app.holder2.LazyItemHolder keeps in a field; nothing reads a member of it.
 */
public class SecondaryItem {
}
