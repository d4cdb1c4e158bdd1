package app.items;

/**
 * The item app.holder2.LazyItemHolder creates on first use; nothing reads a member of it.
 */
public class PrimaryItem {
}
