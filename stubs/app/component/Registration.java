// Stand-in for a minified library internal (a component registration) whose factory
// app.download.ui.DownloadMenuItemClickListener's merged interceptor calls: only the read member.
package app.component;

public class Registration {
    public Interceptor delegate;
}
