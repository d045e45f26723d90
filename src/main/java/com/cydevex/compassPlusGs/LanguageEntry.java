package com.cydevex.compassPlusGs;

//One text of a language: its key and the text in that language
public class LanguageEntry {

    public final String textKey;
    public final String textIndex;

    public LanguageEntry(String textKey, String textIndex) {
        this.textKey = textKey;
        this.textIndex = textIndex;
    }
}
