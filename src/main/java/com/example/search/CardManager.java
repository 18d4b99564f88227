package com.example.search;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import launcher.launcher.note.R;

/**
 * The search page's card manager: started with the page's card list under "list", for request code 1. Each card of
 * the page has a check box; every change answers the cards kept, in the page's order, under "list".
 */
public class CardManager extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {
    private final ArrayList<CheckBox> boxes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.search_card_manage);
        ArrayList<String> list = getIntent().getStringArrayListExtra("list");
        String[] titles = getResources().getStringArray(R.array.search_card_titles);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < SearchActivity.CARDS.length; i++) {
            CheckBox box = new CheckBox(this);
            box.setText(titles[i]);
            box.setChecked(list != null && list.contains(SearchActivity.CARDS[i]));
            box.setOnCheckedChangeListener(this);
            boxes.add(box);
            layout.addView(box);
        }
        setContentView(layout);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        ArrayList<String> kept = new ArrayList<>();
        for (int i = 0; i < boxes.size(); i++) {
            if (boxes.get(i).isChecked()) {
                kept.add(SearchActivity.CARDS[i]);
            }
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("list", kept));
    }
}
