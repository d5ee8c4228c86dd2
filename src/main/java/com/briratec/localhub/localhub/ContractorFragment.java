/*
 * Shows the stored contractor list document inside a WebView. When the view is created it reads
 * the document address from preferences, wraps it in an embedded document-viewer URL and loads
 * that URL.
 */
package com.briratec.localhub.localhub;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * A simple {@link Fragment} subclass.
 */
public class ContractorFragment extends Fragment {

    View rootView;

    public ContractorFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_contractor, container, false);

        //to retrive the contractor list url
        SharedPreferences preferences = getContext().getSharedPreferences(getString(R.string.PREF_FILE), Context.MODE_PRIVATE);
        // Defaults to an empty string when the key is absent; the viewer URL then ends right after
        // "url=" with no document address.
        String contractor_list_url = preferences.getString(getString(R.string.CONTRACTER_LIST_URL), "");

        WebView contractorListWebView = (WebView) rootView.findViewById(R.id.contractor_link_webView);
        contractorListWebView.getSettings().setJavaScriptEnabled(true);
        // The stored address is appended as is, with no URL encoding, so any '&' in it would be
        // read as a further parameter of the viewer URL.
        String myURL = "https://docs.google.com/gview?embedded=true&url="+contractor_list_url;
        contractorListWebView.loadUrl(myURL);
        return rootView;
    }




}
