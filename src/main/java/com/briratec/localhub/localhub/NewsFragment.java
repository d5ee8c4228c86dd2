/*
 * Shows a union local's news list. onCreateView reads the local number, card number and password
 * from the fragment arguments and starts RequestNewsInformationTask, which posts those credentials
 * to the local's news-list endpoint on a pool thread. The task parses the JSON reply into News
 * items and copies them into a NewsAdapter, whose getView fills recycled rows with an importance
 * icon, a title and a date. Back on the UI thread the adapter is attached to the ListView, and
 * tapping a row opens NewsWebViewerActivity with the news ID and the same credentials. A 404
 * outcome shows a toast, while any other empty result clears the stored preferences and returns to
 * MainActivity.
 */
package com.briratec.localhub.localhub;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.briratec.localhub.localhub.model.News;
import com.briratec.localhub.localhub.parser.JSONParser;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends Fragment {
    ListView listView;
    /**
     * Temporary holder reused for each copied News while the adapter is being filled.
     */
    News newsDataProvider;
    View rootView;
    ProgressBar pb;
    String fragment_local_number;
    String fragment_user_card_number;
    String fragment_user_password;
    List<News> newsList;
    /**
     * Set to "404" by the background task when the server reports no records or the connection
     * fails. onPostExecute reads it only when no adapter came back, to tell an empty list from
     * rejected credentials.
     */
    String RespondStatus="0";
    /**
     * Rebuilt on each successful load in doInBackground. The task returns this same instance, and
     * onPostExecute sets it on listView.
     */
    NewsAdapter adapter;

    //================== Overriding Function ===============
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_news, container, false);
        //Retrieve LocalNumber of user
        fragment_local_number = getArguments().getString("LocalNumber");
        // All three keys must be in the arguments bundle. getArguments() returns null when the
        // fragment was created without one, and these calls would then throw.
        fragment_user_card_number = getArguments().getString("CardNumber");// retrieve UserCardNumber
        fragment_user_password = getArguments().getString("Password"); // retrieve Password
        pb =(ProgressBar)rootView.findViewById(R.id.newsProgressBar);
        // Stays hidden until the task's onPreExecute shows it. onPostExecute hides it again
        // whatever the outcome.
        pb.setVisibility(View.INVISIBLE);
        // The local number is spliced into the host path, so local 42 requests
        // union42/api.php/get/news/list. The card number and password travel as the POST
        // credentials.
        requestNewsList( "https://portal.example/union"+fragment_local_number+"/api.php/get/news/list" , fragment_user_card_number , fragment_user_password);
        return rootView;
    }
    //==================== private Functions ====================
    private void requestNewsList(String uri  , String user_card_number , String user_password ){
        // A fresh task is made per call because an AsyncTask instance can run only once. The
        // thread-pool executor lets it run alongside other tasks instead of queueing behind them
        // on the serial default.
        RequestNewsInformationTask task = new RequestNewsInformationTask();
        // Argument order matters: doInBackground reads index 0 as the URI, 1 as the card number
        // and 2 as the password.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR , uri , user_card_number , user_password);
}


    //========================= An Inner Class For List View Adapter ===========================
    public class NewsAdapter extends ArrayAdapter{
        /**
         * Mirror of every item passed to add. getCount and getItem read only this list, so rows
         * are drawn from here rather than from ArrayAdapter's own storage.
         */
        List list = new ArrayList();
        public NewsAdapter(Context context,int resource ) {
            super(context, resource);
        }
        @Override
        public void add(Object object) {
            super.add(object);
            list.add(object);
        }
        @Override
        public int getCount() {
            return list.size();
        }
        @Override
        public Object getItem(int position) {
            return list.get(position);
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View newsRow = convertView;
            DataHandler dataHandler;
            // A row is inflated only when none is recycled, and its child views are cached in a
            // DataHandler set as the tag. A recycled row reads that tag instead of calling
            // findViewById again.
            if(convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                newsRow = layoutInflater.inflate(R.layout.news_row_layout, parent, false);
                dataHandler  = new DataHandler();
                dataHandler.newsImage =(ImageView) newsRow.findViewById(R.id.news_image);
                dataHandler.newsTitle = (TextView) newsRow.findViewById(R.id.news_title);
                dataHandler.newsDate = (TextView) newsRow.findViewById(R.id.news_date);
                newsRow.setTag(dataHandler);
            }else{
                dataHandler = (DataHandler) newsRow.getTag();
            }
            News newsDataProvider = (News)this.getItem(position);
            try{

                // English uses the plain drawables, and any other selected language uses the
                // _spanish variants. In the English branch importance is first mapped to an index:
                // "low" gives 1, which selects low_importance. An unrecognised value leaves -1,
                // matches no case, and setImageResource is not called.
                if (Language.selected_language.equals("eng") ){
                int img_id = -1;
                switch(newsDataProvider.importance){

                    case "high"  : img_id  = 0 ; break;
                    case "low"   : img_id  = 1 ; break;
                    case "pinned": img_id  = 2 ; break;
                }
                switch(img_id){
                    case 0:
                        dataHandler.newsImage.setImageResource(R.drawable.high_importance);
                        break;
                    case 1:
                        dataHandler.newsImage.setImageResource(R.drawable.low_importance);
                        break;
                    case 2:
                        dataHandler.newsImage.setImageResource(R.drawable.pinned);
                        break;
                }
                }else{
                    switch (newsDataProvider.importance){
                        case "high"    :dataHandler.newsImage.setImageResource(R.drawable.high_importance_spanish)   ;break;
                        case "low"     :dataHandler.newsImage.setImageResource(R.drawable.low_importance_spanish)    ;break;
                        case "pinned" :dataHandler.newsImage.setImageResource(R.drawable.pinned_spanish)             ;break;
                    }

                }//else if selected language English
            }catch(OutOfMemoryError exc){
                // A failed icon load is logged and skipped, so the title and date below are still
                // filled in.
                exc.printStackTrace();
            }
            dataHandler.newsTitle.setText(newsDataProvider.title);
            dataHandler.newsDate.setText(newsDataProvider.date);
            // The ID is kept on the holder, while the click listener reads it from the News item
            // itself.
            dataHandler.id = newsDataProvider.id ;

            return newsRow;
        }
        //========== An inner class for the purpose of improving speed and memory allocation ===========
        class DataHandler{
            ImageView newsImage;
            TextView newsTitle;
            TextView newsDate;
            String id ;

        }

    }

    /**
     * Copies each entry of newsList into a new News, adds it to adapter on a background thread,
     * and then sets adapter on listView. It needs newsList, adapter and listView to be assigned
     * first.
     */
    private class TableLoadingTask extends AsyncTask<String,Void,String> {
        @Override
        protected String doInBackground(String... URL) {
            for(News news : newsList){
                newsDataProvider= new News();
                newsDataProvider.id = news.id ;
                newsDataProvider.date = news.date;
                newsDataProvider.title = news.title;
                newsDataProvider.importance = news.importance;
                newsDataProvider.url = news.url;
                adapter.add(newsDataProvider);
            }
            return "sucess data loading";
        }
        @Override
        protected void onPostExecute(String finalResult){
            listView.setAdapter(adapter);
        }
    }

    /**
     * Posts the credentials and builds a NewsAdapter off the UI thread, then hands it to
     * onPostExecute. A null result means there is no list, and RespondStatus tells which case
     * applies.
     */
    class RequestNewsInformationTask extends AsyncTask<String , String , NewsAdapter > {
        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected NewsAdapter doInBackground(String... parametrs) {
            NewsAdapter abs = null;
            // This is a blocking network call, which is allowed here because doInBackground runs
            // on a pool thread.
            String content = HttpManager.getPostData(parametrs[0], parametrs[1], parametrs[2], "POST");
            // The whole response body is compared with "401" and "404". A 401 leaves abs null and
            // RespondStatus unchanged, which onPostExecute treats as bad credentials. A failed
            // connection (null) is marked "404" like an empty list. Any other body is parsed as JSON.
            if (!"401".equals(content)){// when your data , pass and network is correct
                if  (content != null && !content.equals("404")) {// if there is data
                    // The parsed list is kept in newsList. Each entry is then copied field by
                    // field into a new News before it is added, so the adapter holds its own
                    // objects.
                    newsList =JSONParser.newsLinkExtractionProcess(content);
                    // Built with the root view's context, so onCreateView must have run before the
                    // task starts.
                    adapter = new NewsAdapter(rootView.getContext(), R.layout.news_row_layout);
                    for(News news : newsList){
                        newsDataProvider= new News();
                        newsDataProvider.id = news.id ;
                        newsDataProvider.date = news.date;
                        newsDataProvider.title = news.title;
                        newsDataProvider.importance = news.importance;
                        newsDataProvider.url = news.url;
                        adapter.add(newsDataProvider);
                    }
                    abs = adapter;
                }
                else{
                    RespondStatus="404";// there is no record
                }
            }
            return abs;
        }
        @Override
        protected void onPostExecute(NewsAdapter result) {
            pb.setVisibility(View.INVISIBLE);
            // The user may have left the section while the request ran.
            if (getView() == null) {
                return;
            }
            if( result!= null && result.isEmpty()){
            }
            // grab the ListView and cast it
            if(result != null) {
                // getView() is non-null here because of the check above. The list view is looked
                // up on each load rather than cached when the view is created.
                listView = (ListView) getView().findViewById(R.id.news_list_view);
                listView.setAdapter(result);
                listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Marks the row selected during keyboard or trackpad navigation. Taps are
                        // handled by the click listener below.
                        view.setSelected(true);

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // getItemAtPosition goes through the adapter's getItem, so this is the
                        // copied News shown at that row.
                        News selected_news = (News)parent.getItemAtPosition(position);
                        view.setPressed(true);
                        // NewsWebViewerActivity reads these four extras by the same keys to build
                        // its detail request.
                        Intent newsWebViewerIntent = new Intent(getContext(), NewsWebViewerActivity.class);
                        newsWebViewerIntent.putExtra("NewsID", selected_news.id);//sending Id
                        newsWebViewerIntent.putExtra("LocalNumber", fragment_local_number); // sending local number
                        newsWebViewerIntent.putExtra("CardNumber", fragment_user_card_number);
                        newsWebViewerIntent.putExtra("Password", fragment_user_password);
                        startActivity(newsWebViewerIntent);
                    }
                });
            }else{
                // Covers both an empty server answer and a failed connection, since doInBackground
                // marks both as 404.
                if(RespondStatus.equals("404")){// there is no record to show
                    Toast.makeText(getContext() , Language.referral_ThereIsNoRecordToShow , Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(getContext() , Language.referral_invalidVredentials , Toast.LENGTH_LONG).show();
                    // Rejected credentials: the whole preferences file is cleared, not only the
                    // login entries, before MainActivity is opened.
                    SharedPreferences pref = getContext().getSharedPreferences(getString(R.string.PREF_FILE) , Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.clear();//clear all user data  in cache
                    editor.commit();
                    //set intent to the first Activity
                    Intent backToFirstIntent = new Intent(getContext() ,MainActivity.class );
                    startActivity(backToFirstIntent);
                }
            }

        }


    }
}//main class
