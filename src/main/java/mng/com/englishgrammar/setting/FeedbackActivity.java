/*
 * Collects free-text feedback on a full-screen page. onCreate sets the window features, binds the
 * layout and calls onMyCreate, which focuses the text field, raises the keyboard and attaches the
 * cancel and send listeners. Both buttons hide the keyboard and finish the activity. Send with a
 * non-empty text also stores the value 2 through AppCache.setShowRating and shows a thank-you
 * toast.
 */
package mng.com.englishgrammar.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import mng.com.englishgrammar.R;
import mng.com.englishgrammar.common.AppCache;
import mng.com.englishgrammar.common.Utility;
import mng.com.englishgrammar.databinding.ActivityFeedbackBinding;

public class FeedbackActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate by DataBindingUtil; every helper reads it, so none may run before
     * setContentView.
     */
    ActivityFeedbackBinding binding;

    /**
     * Returns an explicit intent only; the caller decides how to start it.
     */
    public static Intent getInstance(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        return intent;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.edittext.getWindowToken(), 0);
    }

    private void onMyCreate() {
        try {
            // Called after binding exists; any failure here leaves the listeners unset, as the
            // exception is only handled.
            this.showKeyboard();

            //set up event
            binding.buttonCancel.setOnClickListener(onCancelClick);
            binding.buttonSend.setOnClickListener(onSendClick);
        } catch (Exception ex) {
            Utility.handleException(ex);
        }
    }

    private void showKeyboard() {
        binding.edittext.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a request the system may ignore, so the keyboard is not guaranteed to
        // appear.
        imm.showSoftInput(binding.edittext, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //allows full screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        onMyCreate();
    }

    private View.OnClickListener onCancelClick = new View.OnClickListener() {
        public void onClick(View v) {
            try {
                hideKeyboard();
                finish();
            } catch (Exception ex) {
                Utility.handleException(ex);
            }
        }
    };

    private View.OnClickListener onSendClick = new View.OnClickListener() {
        public void onClick(View v) {
            try {
                hideKeyboard();
                // Empty text skips storing the value and the toast, but the activity still
                // finishes below.
                if (!Utility.isNullOrEmpty(binding.edittext.getText().toString())) {
                    // Stores the same value 2 that RatingActivity.gotoGooglePlay stores.
                    AppCache.setShowRating(FeedbackActivity.this.getBaseContext(), 2);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.feedback_thankyou), Toast.LENGTH_SHORT).show();
                }

                FeedbackActivity.this.finish();
            } catch (Exception ex) {
                Utility.handleException(ex);
            }
        }
    };
}
