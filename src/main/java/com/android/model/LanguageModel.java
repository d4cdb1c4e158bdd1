/*
 * Holds one selectable language entry: a numeric id, a code, the language and country names, a
 * display label and whether it is selected. The first two constructors set selected to false and
 * the last takes it as an argument. The two constructors without a country argument set country to
 * an empty string instead of leaving it null.
 */
package com.android.model;

public class LanguageModel {
    private String code;
    private String country;
    private int ID;
    private String label;
    private String language;
    private boolean selected;

    public LanguageModel(int id, String code, String language, String label) {
        country = "";
        selected = false;
        ID = id;
        this.code = code;
        this.language = language;
        this.label = label;
    }

    /**
     * Takes country before label, so callers must pass them in that order. It is told apart from
     * the selected-flag constructor only by its last argument being a String rather than a
     * boolean.
     */
    public LanguageModel(int id, String code, String language, String country, String label) {
        selected = false;
        ID = id;
        this.code = code;
        this.language = language;
        this.label = label;
        this.country = country;
    }

    public String getCode() {
        return code;
    }

    public String getCountry() {
        return country;
    }

    public int getID() {
        return ID;
    }

    public String getLabel() {
        return label;
    }

    public String getLanguage() {
        return language;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setID(int id) {
        ID = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public LanguageModel(int id, String code, String language, String label, boolean selected) {
        country = "";
        ID = id;
        this.code = code;
        this.language = language;
        this.label = label;
        this.selected = selected;
    }
}
