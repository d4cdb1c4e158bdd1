// Stand-in for the User Messaging Platform's ConsentRequestParameters (not served here), under the
// invented name options.TaskOptions that StartupActivity builds; the int is kept as given.
package options;

/** Parameters of a consent-information request. */
public final class TaskOptions {
    public final int flags;

    public TaskOptions(int flags) {
        this.flags = flags;
    }
}
