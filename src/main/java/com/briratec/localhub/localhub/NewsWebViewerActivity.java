/*
 * Shows one news item in a WebView. onCreate takes the news ID, local number and credentials
 * passed by the news list, and RequestNewsURLTask posts the credentials to that item's endpoint on
 * a pool thread. The task extracts the article URL from the JSON reply and, back on the UI thread,
 * either loads it with JavaScript enabled or shows an error toast.
 */
package com.briratec.localhub.localhub;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.briratec.localhub.localhub.parser.JSONParser;

public class NewsWebViewerActivity extends AppCompatActivity {
    ProgressBar pb;
    String retireved_newsID;
    String retrieved_localnumber;
    String retrieved__userCardNumber;
    String retrieved_password;
    //=============Overriding functions ======================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_web_viewer);
        //Retriving data from News Fragment
        retireved_newsID = getIntent().getStringExtra("NewsID");
        retrieved_localnumber = getIntent().getStringExtra("LocalNumber");
        retrieved__userCardNumber = getIntent().getStringExtra("CardNumber");
        // Together with the ID, these build the item path below: ID 7 on local 42 requests
        // union42/api.php/get/news/7.
        retrieved_password = getIntent().getStringExtra("Password");
        //Downloading News URL
        requestNewsURL("https://portal.example/union"+ retrieved_localnumber+"/api.php/get/news/"+retireved_newsID,
                retrieved__userCardNumber, retrieved_password);
    }
    //===================Private functios ===========================
    private void requestNewsURL(String uri  , String user_card_number , String user_password ){
        RequestNewsURLTask requestNewsURLTask  = new RequestNewsURLTask();
        requestNewsURLTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR , uri , user_card_number , user_password,retireved_newsID);
    }

    //====================InnerClass==============================
    class RequestNewsURLTask extends AsyncTask< String , String, String > {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... parametrs) {
            String newsDetailsJson = HttpManager.getPostData(parametrs[0], parametrs[1], parametrs[2], "POST");
            // A null response, such as from a failed connection, skips parsing and returns null.
            // Any non-null body is handed to the parser without being compared against status
            // codes.
            String _url = newsDetailsJson == null ? null : JSONParser.newsURLExtractionProcess(newsDetailsJson);
            return _url;
        }

        @Override
        protected void onPostExecute(String result) {
            // The progress bar is looked up only here, so until the request ends it keeps the
            // visibility set by the layout.
            pb = (ProgressBar) findViewById(R.id.newsDetailProgressBar);
            pb.setVisibility(View.INVISIBLE);
            if(result==null || result.isEmpty()){
                //No connection or there is no news list
                Toast.makeText(getApplicationContext() ,"Error is occured While Downloading News List" ,Toast.LENGTH_LONG).show();
                return;
            }
            WebView webView = (WebView)findViewById(R.id.news_webView);
            // JavaScript is turned on before loadUrl, so scripts on the article page run.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(result);
        }
    }
}
