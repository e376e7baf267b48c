package com.elvezo.fighting_social_benefits.ui.webview;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

/**
 * The tests' browser engine behind android.webkit.WebView (Robolectric renders no pages): a load fetches the page
 * from the backend stand-in and tells the clients what an engine tells (started, title, progress, finished); a
 * tapped link goes through the client's shouldOverrideUrlLoading; back walks the page history. JavaScript is not
 * run: a test makes the page's bridge calls itself, on a thread of their own as the engine makes them.
 */
@Implements(WebView.class)
public class PageEngine extends ShadowWebView {
    /**
     * The WebView this shadow stands behind; callbacks report it as the view.
     */
    @RealObject
    private WebView view;
    /**
     * History kept as parallel lists of urls and fetched html; index points at the page shown, -1
     * before any load.
     */
    private final List<String> urls = new ArrayList<>();
    private final List<String> pages = new ArrayList<>();
    private int index = -1;

    public static PageEngine of(X5WebExplorerActivity activity) {
        return Shadow.extract(activity.mWebView.getView());
    }

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> headers) {
        super.loadUrl(url, headers);
        // Only http(s) loads enter the history; other urls are handed to the base shadow alone.
        if (!url.startsWith("http")) return; // "javascript:…" runs in the page
        String html = fetch(url);
        // A new load drops the pages ahead of the current one, as a browser does after going back.
        urls.subList(index + 1, urls.size()).clear();
        pages.subList(index + 1, pages.size()).clear();
        urls.add(url);
        pages.add(html);
        index++;
        show();
    }

    @Implementation
    @Override
    protected String getUrl() {
        return index < 0 ? null : urls.get(index);
    }

    @Implementation
    @Override
    protected String getTitle() {
        if (index < 0) return null;
        String html = pages.get(index);
        // indexOf gives -1 when there is no title, so start is 6; below 7 the url is the title, as
        // it is for a page that failed to load and came back as "".
        int start = html.indexOf("<title>") + 7;
        return start < 7 ? getUrl() : html.substring(start, html.indexOf("</title>"));
    }

    @Implementation
    @Override
    protected boolean canGoBack() {
        return index > 0;
    }

    @Implementation
    @Override
    protected void goBack() {
        if (index > 0) {
            index--;
            show();
        }
    }

    /** A tap on the page's link with this text. */
    public void tap(String linkText) {
        String html = pages.get(index);
        // Takes the last href before the link's text, so the link must be written as ">text</a>"
        // with a double-quoted href.
        int start = html.lastIndexOf("href=\"", html.indexOf(">" + linkText + "</a>")) + 6;
        String href = html.substring(start, html.indexOf('"', start)).replace("&amp;", "&");
        String url = URI.create(urls.get(index)).resolve(href).toString();
        // When the client takes the url over, nothing is loaded and the history stays as it was.
        if (!getWebViewClient().shouldOverrideUrlLoading(view, url)) {
            view.loadUrl(url);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page calls the bridge it was given under this name; the call's failure fails the test. */
    public <T> void call(String name, Consumer<T> call) throws Throwable {
        @SuppressWarnings("unchecked")
        T bridge = (T) getJavascriptInterface(name);
        Throwable[] failure = new Throwable[1];
        // Bridge calls come off the main thread in an engine, so the call runs on its own thread;
        // its exception is kept and thrown here after join.
        Thread engine = new Thread(() -> call.accept(bridge), "JavaBridge");
        engine.setUncaughtExceptionHandler((t, e) -> failure[0] = e);
        engine.start();
        engine.join();
        if (failure[0] != null) throw failure[0];
        // Runs what the bridge posted to the main thread before the test looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A person's tap on the view showing this text in a dialog the page opened. */
    public static void tapText(android.app.Dialog dialog, String text) {
        tapText(dialog.getWindow().getDecorView(), text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Needs the whole text to match, and clicks the view or, when it does not take clicks, its
     * parent.
     */
    private static boolean tapText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            ((android.view.View) (view.isClickable() ? view : view.getParent())).performClick();
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (tapText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private void show() {
        String url = urls.get(index);
        // Posted, not called, so the clients hear of the page only when the main looper runs, in
        // the order started, title, progress 100, finished.
        new Handler(Looper.getMainLooper()).post(() -> {
            getWebViewClient().onPageStarted(view, url, null);
            getWebChromeClient().onReceivedTitle(view, getTitle());
            getWebChromeClient().onProgressChanged(view, 100);
            getWebViewClient().onPageFinished(view, url);
        });
    }

    private static String fetch(String url) {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // A failed or unsuccessful fetch gives an empty page, which then shows its url as
            // title.
            return response.isSuccessful() ? response.body().string() : "";
        } catch (java.io.IOException e) {
            return "";
        }
    }
}
