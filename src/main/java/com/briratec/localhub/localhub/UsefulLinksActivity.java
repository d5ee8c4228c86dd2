/*
 * Fetches the useful links for the local number on a background task and lists them, each with an
 * icon and title. When the fetch fails or the list is empty, a toast is shown and no list is set
 * up. Otherwise an empty LinkAdapter is attached first and then filled with copies of the parsed
 * links. Tapping a row opens LinkWebViewerActivity with that link's URL and the IsPDF extra set to
 * "NO".
 */
package com.briratec.localhub.localhub;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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

import com.koushikdutta.ion.Ion;
import com.briratec.localhub.localhub.model.Link;
import com.briratec.localhub.localhub.parser.JSONParser;

import java.util.ArrayList;
import java.util.List;

public class UsefulLinksActivity extends AppCompatActivity {
    ProgressBar pb;
    String retirived_local_number;

    List<Link> links;
    Link linkDataProvider;
    ListView listView;
    LinkAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useful_links);

        retirived_local_number = getIntent().getStringExtra("LocalNumber");

        //requesting for available links
        pb = (ProgressBar) findViewById(R.id.usefulLinksProgressBar);
        pb.setVisibility(View.INVISIBLE);
        // The local number taken from the intent is spliced into the endpoint path, so each local
        // gets its own link list.
        requestLinksinformation("https://backend.example/ibew" + retirived_local_number + "/api.php/get/links");

    }


    private void requestLinksinformation(String uri) {
        RequestLinksInformationTask task = new RequestLinksInformationTask();
        // The thread-pool executor runs this fetch in parallel instead of queuing it on
        // AsyncTask's default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri);
    }


    class RequestLinksInformationTask extends AsyncTask<String, String, List<Link>> {

        @Override
        protected void onPreExecute() {
            pb.setVisibility(View.VISIBLE);

        }

        @Override
        protected List<Link> doInBackground(String... params) {
            String content = HttpManager.getPostRequest_LinksInformation(params[0]);
            // A null reply skips parsing and yields null. The parsed list is also kept in the
            // links field, which onPostExecute iterates.
            links = content == null ? null : JSONParser.linksInformationProcess(content);

            return links;
        }

        @Override
        protected void onPostExecute(List<Link> result) {
            pb.setVisibility(View.INVISIBLE);

            // A null result and an empty list both produce the same error toast. The early return
            // leaves the ListView without an adapter.
            if (result == null || result.isEmpty()) {

                Toast.makeText(UsefulLinksActivity.this.getApplicationContext(), "Error is occured While Downloading Links", Toast.LENGTH_LONG).show();

                return;
            }
            listView = (ListView) findViewById(R.id.links_list_view);
            // The adapter is attached while it is still empty and filled by the loop at the end of
            // this method. Each super.add in LinkAdapter notifies the list of the change.
            adapter = new LinkAdapter(UsefulLinksActivity.this.getApplicationContext(), R.layout.link_row_layout);
            listView.setAdapter(adapter);


            listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int position, long id) {
                    // This listener handles keyboard or trackpad selection by marking the focused
                    // row as selected. Touch taps go to the click listener below.
                    view.setSelected(true);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });


            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The clicked item comes from LinkAdapter.getItem, which returns one of the
                    // Link copies made in the loop below.
                    Link selectedLink = (Link) parent.getItemAtPosition(position);
                    view.setPressed(true);

                    Intent linkWebViewerIntent = new Intent(getApplicationContext(), LinkWebViewerActivity.class);
                    linkWebViewerIntent.putExtra("URL", selectedLink.url);
                    linkWebViewerIntent.putExtra("IsPDF", "NO");
                    startActivity(linkWebViewerIntent);

                }

            });


            // This iterates the links field, which holds the same list doInBackground returned.
            // Each entry's group, name, url and image_url are copied into a new Link before it is
            // added.
            for (Link tempLink : links) {
                linkDataProvider = new Link();
                linkDataProvider.group = tempLink.group;
                linkDataProvider.name = tempLink.name;
                linkDataProvider.url = tempLink.url;
                linkDataProvider.image_url = tempLink.image_url;


                adapter.add(linkDataProvider);
            }
        }
    }


    /**
     * LinkAdapter works like StewardsAdapter: a parallel list backs getCount and getItem, so links
     * must be added through this add override.
     */
    public class LinkAdapter extends ArrayAdapter {
        List list = new ArrayList();

        public LinkAdapter(Context context, int resource) {
            super(context, resource);
        }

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
            View row = convertView;
            DataHandler handler;

            // The row is inflated only when no recycled view is given. Its image and title views
            // are cached in a DataHandler kept in the row's tag.
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = layoutInflater.inflate(R.layout.link_row_layout, parent, false);
                handler = new DataHandler();
                handler.linkImage = (ImageView) row.findViewById(R.id.link_image);
                handler.linkTitle = (TextView) row.findViewById(R.id.link_title);
                row.setTag(handler);
            } else {
                handler = (DataHandler) row.getTag();
            }

            Link linkDataProvider = (Link) this.getItem(position);

            // Ion loads the image only for a non-empty URL. Otherwise the row layout's default
            // image is set, so a reused row doesn't keep another link's icon.
            if (linkDataProvider.image_url != null && !linkDataProvider.image_url.isEmpty()) {
                Ion.with(handler.linkImage).load(linkDataProvider.image_url);
            } else {
                handler.linkImage.setImageResource(R.mipmap.ic_launcher);
            }

            handler.linkTitle.setText(linkDataProvider.name);
            // The URL is stored on the row's holder, but the click listener reads the URL from the
            // adapter item instead.
            handler.linkURL = linkDataProvider.url;

            return row;
        }


        class DataHandler {
            ImageView linkImage;
            TextView linkTitle;
            String linkURL;
        }
    }
}
