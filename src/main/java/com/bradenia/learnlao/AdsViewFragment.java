package com.bradenia.learnlao;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

public final class AdsViewFragment extends android.app.Fragment {
    /**
     * The path loaded by a fragment that newInstance did not build, such as one in a layout.
     */
    private static String url = "www.google.com";
    private WebView webView;

    // Fragment that displays a web page in a WebView
    public AdsViewFragment() {
        // Required empty public constructor
        super();
    }
    public static AdsViewFragment newInstance(String path)  {
        AdsViewFragment fragment = new AdsViewFragment();
        Bundle args = new Bundle();
        // Kept in the arguments, so each fragment, and one the system recreates, loads its own path.
        args.putString("url", path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_adsview, container, false);
        // The WebView is built on the application context rather than the hosting activity.
        webView = new WebView(getActivity().getApplicationContext());
        // The string is passed as stored; no scheme is added.
        webView.loadUrl(getArguments() != null ? getArguments().getString("url") : url);
        LinearLayout linearLayout = (LinearLayout) view;
        linearLayout.addView(webView);// adding webview
        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
