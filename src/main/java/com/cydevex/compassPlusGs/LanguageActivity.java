/*
 * Lists the names in R.array.language_names and saves the tapped row's index under
 * "selectedLangIndex", then closes.
 */
package com.cydevex.compassPlusGs;

import android.os.Bundle;

import com.cydevex.compassPlusGS.R;

//Choose a language; the compass applies it when it resumes
public class LanguageActivity extends ChoiceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (String language : getResources().getStringArray(R.array.language_names)) {
            addChoice(language);
        }
    }

    @Override
    void onChoice(int position) {
        // Saved as an int, unlike the string settings of the face and skin screens.
        settings().putInt("selectedLangIndex", position).apply();
        finish();
    }
}
