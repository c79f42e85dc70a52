/*
 * Stand-in for the L4 Digital fast-scroll RecyclerView library, which is not served here; written
 * from this app's calls.
 */
package com.l4digital.fastscroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView with a FastScroller attached. An adapter that implements
 * FastScroller.SectionIndexer supplies the bubble text.
 */
public class FastScrollRecyclerView extends RecyclerView {

    private final FastScroller fastScroller;

    public FastScrollRecyclerView(Context context) {
        super(context);
        fastScroller = new FastScroller(context);
        fastScroller.attachRecyclerView(this);
    }

    public FastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fastScroller = new FastScroller(context);
        fastScroller.attachRecyclerView(this);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        fastScroller.setSectionIndexer(adapter instanceof FastScroller.SectionIndexer
                ? (FastScroller.SectionIndexer) adapter : null);
    }
}
