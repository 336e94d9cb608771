/*
 * Shows one HTML string in a WebView. newInstance stores the string in the fragment arguments, and
 * onCreateView reads it back and loads it. Using arguments rather than a constructor parameter
 * keeps the content available when the fragment is recreated.
 */
package mng.com.englishgrammar.grammar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import mng.com.englishgrammar.R;
import mng.com.englishgrammar.common.Utility;

public class HTMLContentFragment extends Fragment {
    private WebView mWebView;

    public static HTMLContentFragment newInstance(String content) {
        HTMLContentFragment fg = new HTMLContentFragment();
        Bundle args = new Bundle();
        args.putString("content", content);
        fg.setArguments(args);
        return fg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_htmlcontent, container, false);

        mWebView = view.findViewById(R.id.mWebview);

        try {
            // getArguments returns null when the fragment was not created through newInstance. The
            // exception that follows is caught below, leaving a blank WebView.
            String content = getArguments().getString("content");

            if (content != null) {
                // The base URL points at the app's assets folder, so relative paths in the HTML
                // resolve against asset files. A null content loads nothing; an empty string loads
                // an empty page.
                mWebView.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", null);
            }
        } catch (Exception e) {
            Utility.handleException(e);
        }

        return view;
    }
}
