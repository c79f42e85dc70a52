/*
 * Stand-in for the Big Nerd Ranch expandable RecyclerView adapter library, which is not served
 * here (its served build needs the pre-AndroidX support RecyclerView); written from this app's calls.
 */
package com.bignerdranch.expandablerecyclerview.model;

import java.util.List;

/** A group row of an ExpandableRecyclerAdapter together with its child rows. */
public interface Parent<C> {

    List<C> getChildList();

    boolean isInitiallyExpanded();
}
