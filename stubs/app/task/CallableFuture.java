// Stand-in for a minified library internal (a future run from a callable, and its resolver) that
// app.ui.handlers.BackgroundTask's merged kind 1 reads: only the read member.
package app.task;

import app.future.PendingResult;

public class CallableFuture {
    public static class Resolver {
        public PendingResult this$0;
    }
}
