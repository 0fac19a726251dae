/*
 * Builds a WebView in code with JavaScript enabled and makes it the whole content before reading
 * the extras, so the title and page load apply to a view already on screen.
 */
package mvp.View.Activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 网页: shows the page of the "url" extra, titled with "processName" when given.
 */
@Route(path = "/ARouterHttp/zhongti/CommonWebView")
public class CommonWebViewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        if (getIntent().hasExtra("processName")) setTitle(getIntent().getStringExtra("processName"));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
