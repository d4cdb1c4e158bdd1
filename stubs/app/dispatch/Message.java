// Stand-in for a minified library internal (a message with its payload) that the merged last
// branch of app.cache.CacheNetworkTask, DispatchTask and ResultTask passes on: only the named type.
package app.dispatch;

public class Message {
    public static class Payload {
    }
}
