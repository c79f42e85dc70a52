package com.elrevio.markazulquran.masail.list;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.List;

/**
 * A group of MasailItem rows for the expandable adapter. The children list is stored by reference,
 * so changes to it show up here.
 */
public class MasailGroup implements Parent<MasailItem> {

    private final int id;
    private final String name;
    private String subtitle;

    private final List<MasailItem> children;

    public MasailGroup(int id, String name, String subtitle, List<MasailItem> children) {
        this.id = id;
        this.name = name;
        this.subtitle = subtitle;
        this.children = children;
    }

    @Override
    public List<MasailItem> getChildList() {
        return children;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside the children list.
     */
    public MasailItem getChild(int index) {
        return children.get(index);
    }

    public String getSubtitle() {
        return subtitle;
    }

    // Method to check if all children have isRead == true
    public boolean isAllRead() {
        // An empty child list returns true, so a group with no children gets group view type 0.
        for (MasailItem child : children) {
            if (!child.isRead()) {
                return false; // If any child has isRead == false, return false
            }
        }
        return true; // If all children have isRead == true, return true
    }
}
