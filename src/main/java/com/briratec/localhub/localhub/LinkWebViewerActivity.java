/*
 * Shows a link passed in the intent inside a WebView. A web page loads directly, with JavaScript,
 * zoom and multiple windows enabled, while a PDF is opened through a hosted document viewer that
 * the WebView loads with the file's URL appended.
 */
package com.briratec.localhub.localhub;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.Toast;

public class LinkWebViewerActivity extends AppCompatActivity {

    String retireved_URL;
    String isPDF = "NO";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_web_viewer);

        retireved_URL = getIntent().getStringExtra("URL");
        // The caller must pass "IsPDF"; any value other than "NO" takes the document-viewer
        // branch.
        isPDF = getIntent().getStringExtra("IsPDF");

        Toast.makeText(this, retireved_URL, Toast.LENGTH_LONG).show();

        if (isPDF.equals("NO")) {
            WebView webView = (WebView) findViewById(R.id.link_webView);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(retireved_URL);

            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setSupportZoom(true);

            webView.getSettings().setSupportMultipleWindows(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        } else {
            WebView webView = (WebView) findViewById(R.id.link_webView);
            webView.getSettings().setJavaScriptEnabled(true);
            // A WebView cannot render a PDF itself, so the file's address is handed to an online
            // viewer that returns it as a web page.
            String myURL = "https://docs.google.com/gview?embedded=true&url=" + retireved_URL;
            webView.loadUrl(myURL);
        }
    }
}
