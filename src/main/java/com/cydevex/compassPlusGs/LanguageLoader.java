/*
 * Looks up one language's texts and pairs them by position with the keys in entries.
 * getLanguageEntries reads the string array at languageIndex of R.array.languages, and formatText
 * capitalises a text for display.
 */
package com.cydevex.compassPlusGs;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.cydevex.compassPlusGS.R;

//The texts of each language, from res/values/languages.xml
public class LanguageLoader {

    // Each language's texts come in this order.
    public final String[] entries = {"strength", "address", "location", "my_current", "north", "south", "east",
            "west", "compass_not_supported", "thank_you_support_us", "remove_ads_support_us", "tell_us", "rate_us",
            "our_apps", "buy_me_a_coffee", "compass_skins", "compass_faces", "map_skins", "select_languages",
            "plus_features", "compass_description"};

    public LanguageEntry[] getLanguageEntries(Context context, int languageIndex) {
        Resources resources = context.getResources();
        TypedArray languages = resources.obtainTypedArray(R.array.languages);
        // R.array.languages holds references to string arrays; an index with no entry yields id 0,
        // and looking up id 0 throws Resources.NotFoundException.
        String[] texts = resources.getStringArray(languages.getResourceId(languageIndex, 0));
        languages.recycle();
        LanguageEntry[] lang = new LanguageEntry[entries.length];
        // The chosen array must hold at least entries.length texts in the key order, since text i
        // is paired with key i.
        for (int i = 0; i < entries.length; i++) {
            lang[i] = new LanguageEntry(entries[i], texts[i]);
        }
        return lang;
    }

    //Sentences and titles start with a capital letter
    public String formatText(String text) {
        // "north" becomes "North"; the text must not be empty, as substring(0, 1) needs one
        // character.
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }
}
