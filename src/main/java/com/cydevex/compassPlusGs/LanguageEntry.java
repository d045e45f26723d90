package com.cydevex.compassPlusGs;

//One text of a language: its key and the text in that language
public class LanguageEntry {

    public final String textKey;
    public final String text;

    public LanguageEntry(String textKey, String text) {
        this.textKey = textKey;
        this.text = text;
    }
}
