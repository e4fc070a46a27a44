package com.garrelix.model;

/**
 * One entry of a selection list (for example a state): its id, the name shown, and whether it is
 * ticked.
 */
public class NameIdModel {

    private int id;
    private String name;
    private boolean selected;

    public NameIdModel(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
