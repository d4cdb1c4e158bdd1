// Stand-in for a minified library internal (the session events' text encoding) that
// app.ui.handlers.CallbackHandler's merged apply reads: only the read member.
package app.text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class TextCharsets {
    public static final Charset ENCODING = StandardCharsets.UTF_8;

    private TextCharsets() {
    }
}
