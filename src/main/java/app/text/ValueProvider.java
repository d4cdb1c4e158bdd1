package app.text;

/**
 * The app's text checks, moved out of the merged app/measurement/ValueProvider (whose other part
 * is measurement-SDK code left out of the build). Callers import this one.
 */
public final class ValueProvider {

    private ValueProvider() {
    }

    /** True for null, "" and text of spaces only. */
    public static boolean isBlank(CharSequence charSequence) {
        if (charSequence == null) {
            return true;
        }
        String text = charSequence.toString();
        String trim = text.trim();
        if ("".equalsIgnoreCase(trim)) {
            return trim.equals("");
        }
        return false;
    }

    /** True for null and "" (spaces count as text). */
    public static boolean isEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }
}
