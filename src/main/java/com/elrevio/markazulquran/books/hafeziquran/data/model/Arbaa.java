package com.elrevio.markazulquran.books.hafeziquran.data.model;

import com.elrevio.markazulquran.books.hafeziquran.adapter.juz.Ayah;

/**
 * One hafezi_juz row (a quarter of a juz) as BookDao.getJuzList fills it, kept as the juz child row
 * the para list shows: arba_a is the viewer page index, page the label and arabic the opening words.
 */
public class Arbaa extends Ayah {

    public void setArbaaId(int arbaaId) {
        setPage(arbaaId);
    }

    public void setArbaa(int arbaa) {
        setNumber(arbaa);
    }

    public void setPage(String page) {
        setBanglaName(page);
    }

    public void setArabic(String arabic) {
        setArabicName(arabic);
    }

    public void setExpanded(boolean expanded) {
        setCompleted(expanded);
    }
}
