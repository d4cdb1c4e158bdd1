/*
 * Holds integer arrays of attribute resource identifiers, one array per widget kind as named by
 * each field. Nothing here reads them, so an array's meaning rests with whatever code passes it to
 * a style lookup. Every array is in ascending order, and several identifiers recur across arrays.
 */
package attrs;

/**
 * Attribute IDs for various widget styles.
 */
public final class AttrIds {

    /**
     * Being final fixes only the array reference, so any caller can still overwrite the elements,
     * and that would change every lookup that shares the array. When an array is given to
     * obtainStyledAttributes, an attribute's index in the returned TypedArray is its position
     * here, so inserting or reordering a value shifts every later index.
     */
    public static final int[] colorAttrs = {16842964, 16843919, 16844096, 2130903248, 2130903254, 2130903354};

    public static final int[] switchAttrs = {2130903352, 2130903353};

    public static final int[] cardAttrs = {2130903101, 2130903262, 2130903263, 2130903264, 2130903265, 2130903298};

    /**
     * Ten entries, at indices 0 to 9. The first value, 2130903248, also appears in colorAttrs,
     * searchAttrs, menuAttrs and sliderAttrs.
     */
    public static final int[] buttonAttrs = {2130903248, 2130903326, 2130903328, 2130903330, 2130903331, 2130903335,
            2130903336, 2130903337, 2130903340, 2130903384};

    public static final int[] spinnerAttrs = {2130903105, 2130903106, 2130903108, 2130903109};

    public static final int[] viewAttrs = {16842804, 16842923, 16843039, 16843087, 16843237, 2130903148, 2130903149,
            2130903150, 2130903152, 2130903153, 2130903154, 2130903156, 2130903157, 2130903158, 2130903159, 2130903160,
            2130903161, 2130903166, 2130903167, 2130903168, 2130903171, 2130903172, 2130903173, 2130903174, 2130903175,
            2130903176, 2130903177, 2130903296, 2130903309, 2130903313, 2130903454, 2130903468, 2130903557, 2130903561};

    public static final int[] chipAttrs = {2130903147, 2130903162, 2130903163, 2130903164, 2130903472, 2130903473};

    public static final int[] tabAttrs = {2130903181, 2130903182, 2130903209, 2130903255, 2130903256, 2130903257,
            2130903258, 2130903259, 2130903260, 2130903261, 2130903456, 2130903458, 2130903490, 2130903573, 2130903574,
            2130903584};

    public static final int[] dialogAttrs = {2130903347, 2130903348};

    public static final int[] searchAttrs = {2130903101, 2130903102, 2130903110, 2130903248, 2130903266, 2130903267,
            2130903296, 2130903304, 2130903381, 2130903441, 2130903454, 2130903468, 2130903594};

    /**
     * A single entry, so index 0 is the only valid index into a lookup built from it.
     */
    public static final int[] progressAttrs = {2130903104};

    public static final int[] gridAttrs = {2130903333, 2130903356};

    public static final int[] seekBarAttrs = {16843017, 16843264, 2130903287};

    public static final int[] textAttrs = {16843191, 16843192, 16843193, 16843194, 2130903101, 2130903102, 2130903212,
            2130903306, 2130903310, 2130903311, 2130903312, 2130903314, 2130903315, 2130903454, 2130903491, 2130903492};

    /**
     * The same two values as the last two entries of textAttrs, where they sit at indices 14 and
     * 15 rather than 0 and 1.
     */
    public static final int[] listAttrs = {2130903491, 2130903492};

    public static final int[] menuAttrs = {16842964, 16842973, 16843039, 2130903248, 2130903291, 2130903326, 2130903327,
            2130903329, 2130903331, 2130903334, 2130903337, 2130903384};

    public static final int[] toolbarAttrs = {2130903322};

    public static final int[] imageAttrs = {2130903107};

    public static final int[] sliderAttrs = {16843039, 2130903248, 2130903378};

    public static final int[] ratingAttrs = {16842754, 16842994, 16843087};

    /**
     * Twenty-five entries rising by one from 2130903504 to 2130903529, except that 2130903526 is
     * skipped. From 2130903527 on, an entry's index is therefore one less than its offset from the
     * first value, so 2130903527 sits at index 22.
     */
    public static final int[] fabAttrs = {2130903504, 2130903505, 2130903506, 2130903507, 2130903508, 2130903509,
            2130903510, 2130903511, 2130903512, 2130903513, 2130903514, 2130903515, 2130903516, 2130903517, 2130903518,
            2130903519, 2130903520, 2130903521, 2130903522, 2130903523, 2130903524, 2130903525, 2130903527, 2130903528,
            2130903529};

    public static final int[] compatAttrs = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
            16843106, 16843107, 16843108, 16843692, 16844165, 2130903276, 2130903285, 2130903531, 2130903559};

    public static final int[] popupAttrs = {16842906, 16843088, 2130903116, 2130903117, 2130903118, 2130903119,
            2130903120, 2130903121, 2130903122, 2130903123, 2130903124, 2130903213, 2130903214, 2130903215, 2130903216,
            2130903251, 2130903252, 2130903293, 2130903294, 2130903295, 2130903299, 2130903300, 2130903301, 2130903410,
            2130903411, 2130903412, 2130903413, 2130903414};

    public static final int[] actionAttrs = {16842804, 2130903249, 2130903250};
}
