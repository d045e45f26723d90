/*
 * Builds a scrolling vertical list of rows and turns a tap on a row into onChoice with that row's
 * position, counted from 0 in the order the rows were added. Subclasses call super.onCreate first,
 * so the list exists, then add rows and save the pick through settings(), whose editor writes
 * nothing until apply is called.
 */
package com.cydevex.compassPlusGs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

//A screen listing choices; a tap on one calls onChoice with its position
abstract class ChoiceActivity extends Activity implements View.OnClickListener {

    private LinearLayout choices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        choices = new LinearLayout(this);
        choices.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(choices);
        setContentView(scroll);
    }

    void addChoice(View choice) {
        // The child count before adding is the new row's index, so the first row gets 0 and every
        // tag equals its position.
        choice.setTag(choices.getChildCount());
        choice.setOnClickListener(this);
        // Each row fills the width and is 64 dp high, converted to pixels by MainActivity.dpToPx.
        choices.addView(choice, LinearLayout.LayoutParams.MATCH_PARENT, Math.round(MainActivity.dpToPx(64)));
    }

    void addChoice(String text) {
        TextView choice = new TextView(this);
        choice.setText(text);
        choice.setTextSize(20);
        choice.setPadding(32, 0, 32, 0);
        choice.setGravity(Gravity.CENTER_VERTICAL);
        addChoice(choice);
    }

    //The compass reads the choices from here
    SharedPreferences.Editor settings() {
        return getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
    }

    @Override
    public void onClick(View choice) {
        onChoice((Integer) choice.getTag());
    }

    abstract void onChoice(int position);
}
