/*
 * Shows four tappable practice-level rows: normal, elementary, intermediate and advance. Each row
 * opens OtherPracticeListActivity with the matching Utility practice-type constant. When its view
 * is created it sets the host's title to the upper-cased other-practice string, which requires the
 * host to be MainActivity. Failures inside click handlers go to Utility.handleException.
 */
package mng.com.englishgrammar.practice;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import mng.com.englishgrammar.MainActivity;
import mng.com.englishgrammar.R;
import mng.com.englishgrammar.common.Utility;

public class OtherPracticeFragment extends Fragment {
    /**
     * Rows from fragment_other_practice; each one maps to exactly one practice type.
     */
    private View rowPractice, rowPracticeElementary,
            rowPracticeIntermediate, rowPracticeAdvance;
    public OtherPracticeFragment() {
    }

    /**
     * Builds the fragment with no arguments; the rows carry no data other than the fixed practice
     * type each one passes.
     */
    public static OtherPracticeFragment newIntance(){
        return new OtherPracticeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The cast on the next line assumes the host is MainActivity. Any other host throws
        // ClassCastException before the layout is inflated, outside the try below.
        Resources resources = getActivity().getResources();
        ((MainActivity) getActivity()).setTitle(resources.getString(R.string.other_practice).toUpperCase());
        View rootView = inflater.inflate(R.layout.fragment_other_practice, container, false);
        // A missing row ID makes its setOnClickListener call throw. The error is passed to
        // handleException and the view is still returned, but the rows after the failing one get
        // no listeners.
        try {

            rowPractice = rootView.findViewById(R.id.row_practice);
            rowPracticeElementary = rootView.findViewById(R.id.row_practice_elementary);
            rowPracticeIntermediate = rootView.findViewById(R.id.row_practice_intermediate);
            rowPracticeAdvance = rootView.findViewById(R.id.row_practice_advance);

            rowPractice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        showListPracticeByType(Utility.PRACTICE_NORMAL);
                    }catch (Exception e){
                        Utility.handleException(e);
                    }
                }
            });
            rowPracticeElementary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        showListPracticeByType(Utility.PRACTICE_ELEMENTARY);
                    }catch (Exception e){
                        Utility.handleException(e);
                    }
                }
            });
            rowPracticeIntermediate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        showListPracticeByType(Utility.PRACTICE_INTERMEDIATE);
                    }catch (Exception e){
                        Utility.handleException(e);
                    }
                }
            });
            rowPracticeAdvance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        showListPracticeByType(Utility.PRACTICE_ADVANCE);
                    }catch (Exception e){
                        Utility.handleException(e);
                    }
                }
            });

        } catch (Exception e) {
            Utility.handleException(e);
        }
        return rootView;
    }

    /**
     * Starts the list screen for one practice type; the type value is the only data passed on.
     */
    private void showListPracticeByType(int practiceType){
        Intent intent = OtherPracticeListActivity.getInstance(getActivity(), practiceType);
        startActivity(intent);
    }
}
