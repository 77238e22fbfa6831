/*
 * Displays one intro page with a title and a description. The static factory stores both strings
 * in the fragment's arguments Bundle rather than in fields. This lets the framework recreate the
 * fragment through the empty constructor and restore the arguments with it. onCreateView inflates
 * the layout, binds the two TextViews and only then calls setLayoutText, which reads the arguments
 * and fills the views.
 */
package com.zenraren.luckybike.login.intro;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenraren.luckybike.R;

public class IntroFragment extends Fragment {

    private static final String TAG = "IntroFragment";
    private static final String ARGS_TITLE_TEXT = "com.zenraren.luckybike.login.intro.ARGS_TITLE_TEXT";
    private static final String ARGS_DESCR_TEXT = "com.zenraren.luckybike.login.intro.ARGS_DESCR_TEXT";

    private TextView mTitleTextView;
    private TextView mDescriptionTextView;

    public IntroFragment() {
        //Empty constructor is required by the framework.
    }

    /**
     * Returns a new IntroFragment with its arguments already set. For example, IntroActivity
     * passes titles[1] and descriptions[1] for the second page.
     */
    public static Fragment getFragment(@NonNull final String titleString,
                                       @NonNull final String descrString) {
        final Fragment fragment = new IntroFragment();
        final Bundle args = new Bundle();
        args.putString(ARGS_TITLE_TEXT, titleString);
        args.putString(ARGS_DESCR_TEXT, descrString);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The method uses both TextView fields directly, so they must already be bound; calling it
     * before onCreateView assigns them would throw a NullPointerException.
     */
    private void setLayoutText() {
        final Bundle args = getArguments();
        if (args != null) {
            //Get the text for the String resources
            final String title = args.getString(ARGS_TITLE_TEXT);
            // A missing key yields null, which TextView.setText shows as empty text.
            final String description = args.getString(ARGS_DESCR_TEXT);

            //Set the text onto the views, which have been initiated!
            mTitleTextView.setText(title);
            mDescriptionTextView.setText(description);
        } else {
            // Reached when the fragment was built with the public constructor and no arguments
            // were ever set.
            throw new IllegalArgumentException("The Fragment should have been initiated with the factory method");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState ) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View layout = inflater.inflate(R.layout.fragment_intro_content, container, false);
        mDescriptionTextView = layout.findViewById(R.id.fragment_intro_content_description_textview);
        mTitleTextView = layout.findViewById(R.id.fragment_intro_content_title_textview);
        // Must follow the two lookups above, because setLayoutText writes into those views.
        setLayoutText();
        return layout;
    }

}
