// Stand-in for a minified library internal (a component factory) that
// app.download.ui.DownloadMenuItemClickListener implements as a merged callback: only the called member.
package app.component;

public interface Interceptor {
    Object intercept(Chain chain);
}
