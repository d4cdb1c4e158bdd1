// Stand-in for a minified library internal (the container a component factory reads from) that
// app.download.ui.DownloadMenuItemClickListener's merged interceptor passes on: only the named type.
package app.component;

public interface Chain {
}
