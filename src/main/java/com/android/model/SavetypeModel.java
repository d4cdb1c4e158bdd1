package com.android.model;

/**
 * One row of the save-type dialog: the SaveType name as id, the string resources of its title and
 * description, and whether it is ticked.
 */
public class SavetypeModel {
    private String id;
    private int title;
    private int desc;
    private boolean selected;

    public SavetypeModel(String id, int title, int desc) {
        this.id = id;
        this.title = title;
        this.desc = desc;
    }

    public String getId() {
        return id;
    }

    public int getTitle() {
        return title;
    }

    public int getDesc() {
        return desc;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
