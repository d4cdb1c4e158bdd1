package com.android.model;

/**
 * One row of the theme dialog: the ThemeMode name as id, its label and whether it is ticked.
 */
public class ThemeModel {
    private String id;
    private String title;
    private boolean selected;

    public ThemeModel(String id, String title, boolean selected) {
        this.id = id;
        this.title = title;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
