// Stand-in for androidx.webkit internals (renamed package webview).
package webview;

public interface ProfileHandle {
}
