package com.welrovan.theme.store;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.theme.store.util.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import model.ThemeInfo;

/** The theme tab with a tag filter: the filter popup picks tags, and shownThemes holds the themes that carry them all. */
public class NewThemeTabActivity extends AppCompatActivity {
    /** 1 while a filter is applied, else 0. */
    public static int sFilterState;
    public ViewGroup filterAnchor;
    public String selectedStyle, selectedShape, selectedColor, selectedLife;
    public ArrayList<String> selectedTags = new ArrayList<>();
    public ArrayList<String> styleTags = new ArrayList<>(), shapeTags = new ArrayList<>(), colorTags = new ArrayList<>(), lifeTags = new ArrayList<>();
    public ArrayList<ThemeInfo> themes = new ArrayList<>();
    public ArrayList<ThemeInfo> shownThemes = new ArrayList<>();

    /** Fills flow with one toggling tag view per tag; the tag at position selected (a decimal string) starts selected. */
    public void initFilterLayout(List<String> tags, FlowLayout flow, String selected) {
        flow.removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            TextView tag = new TextView(this);
            tag.setText(tags.get(i));
            tag.setSelected(String.valueOf(i).equals(selected));
            tag.setOnClickListener(v -> v.setSelected(!v.isSelected()));
            flow.addView(tag);
        }
    }
}
