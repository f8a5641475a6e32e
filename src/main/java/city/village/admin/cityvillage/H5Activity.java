package city.village.admin.cityvillage;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import city.village.admin.cityvillage.base.BaseActivity;

/**
 * Shows the web page given in the "URL" extra (user agreement, privacy policy, about, SDK list,
 * assistant). Links open inside the page; the back arrow closes the screen.
 */
public class H5Activity extends BaseActivity {
    /** Intent extra holding the address of the page. */
    public static final String URL = "URL";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        findViewById(R.id.mImgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView.loadUrl(getIntent().getStringExtra(URL));
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
