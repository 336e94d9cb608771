/*
 * Shows the about screen with the app name, a version line, a privacy policy link and two buttons.
 * onCreateView inflates the layout, fills the texts and wires the click handlers, routing any
 * failure to Utility.handleException and still returning the view. ShareViaEmail opens a mail
 * composer with a log file from the app's external files directory attached. onResume hides the
 * host activity's ads while this screen is in front, and onPause shows them again.
 */
package mng.com.englishgrammar.setting;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import mng.com.englishgrammar.MainActivity;
import mng.com.englishgrammar.R;
import mng.com.englishgrammar.common.Utility;

public class AboutFragment extends Fragment {
    private TextView tvAppName;
    private TextView tvVersion;
    private TextView tvPrivacyPolicy;
    private Button btnReportError;
    private Button btnException;

    public static void ShareViaEmail(String fileName, Context context){
        try{
            String attachmentName =  context.getExternalFilesDir(null).getAbsolutePath() + "/" + fileName;
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO); // it's not ACTION_SEND
            emailIntent.setType("text/plain");
            String msgToLoad = "File to be shared is " + fileName + ".";

            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
            emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + attachmentName));
            emailIntent.putExtra(Intent.EXTRA_TEXT, msgToLoad);
            emailIntent.setData(Uri.parse("mailto:support@mail.example")); // or just "mailto:" for blank
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the passed context is not an
            // Activity.
            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(emailIntent);
        }catch (Exception ex){
            System.out.println("is exception raises during sending mail" + ex);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        try{
            Resources res = getResources();
            // The title is the about string upper-cased, so "About" shows as "ABOUT".
            getActivity().setTitle(res.getString(R.string.about).toUpperCase());

            //declaration
            tvAppName = view.findViewById(R.id.app_name);
            tvVersion = view.findViewById(R.id.version);
            tvPrivacyPolicy = view.findViewById(R.id.privacy_policy);
            btnReportError = view.findViewById(R.id.button_report_error);
            btnException = view.findViewById(R.id.button_exception);

            //set up event
            btnException.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Calling toString on the null string throws a NullPointerException, which
                        // is passed to Utility.handleException; the button only exists to drive
                        // that path.
                        String s = null;
                        s.toString();
                    } catch (Exception ex) {
                        Utility.handleException(ex);
                    }
                }
            });

            btnReportError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // getContext is the host activity here; the attachment is looked up as
                        // eglog.txt inside the external files directory.
                        ShareViaEmail("eglog.txt", getContext());
                    } catch (Exception ex) {
                        Utility.handleException(ex);
                    }
                }
            });

            //set data for view
            tvAppName.setText(res.getString(R.string.app_name).toUpperCase());

            String version = Utility.getAppVersion(getActivity());
            // With a version of "1.2" the text becomes the version label, a colon and "1.2"; a
            // null or empty version blanks the field instead of showing a bare label.
            if (!Utility.isNullOrEmpty(version)) {
                version = res.getString(R.string.version) + ": " + version;
            } else {
                version = "";
            }

            tvVersion.setText(version);

            tvPrivacyPolicy.setText(res.getString(R.string.privacy_policy));
            tvPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy"));
                        startActivity(i);
                    } catch (Exception ex) {
                        Utility.handleException(ex);
                    }
                }
            });

        }catch (Exception ex){
           // A failure partway through leaves later views unset, but the inflated view is still
           // returned so the fragment can display.
           Utility.handleException(ex);
        }

        return view;
    }

    @Override
    public void onPause() {
        // The cast throws if the host is not MainActivity; that is caught and only logged through
        // the handler.
        super.onPause();
        try {
            ((MainActivity) getActivity()).setAdsVisibility(View.VISIBLE);
        } catch (Exception ex) {
            Utility.handleException(ex);
        }
    }

    @Override
    public void onResume() {
        // Ads are hidden while this screen is resumed and restored in onPause, so the two calls
        // must stay paired.
        super.onResume();
        try {
            ((MainActivity) getActivity()).setAdsVisibility(View.GONE);
        } catch (Exception e) {
           Utility.handleException(e);
        }
    }
}
