/*
 * Group model for the expandable list, holding a number, names, a para text and its Ayah children.
 * It gives the expandable-recycler library a read-only view of the children and reports whether
 * every child is completed, so SurahAdapter can pick the group layout.
 */
package com.elrevio.markazulquran.books.hafeziquran.adapter.juz;

import java.util.Collections;
import java.util.List;

public class Surah implements com.bignerdranch.expandablerecyclerview.model.Parent<Ayah> {

    private final String paraText;
    private final List<? extends Ayah> ayahs;
    private int number;
    private String banglaName;
    private String arabicName;

    public Surah(int number, String arabicName, String banglaName, String paraText,
                 List<? extends Ayah> ayahs) {
        this.number = number;
        this.banglaName = banglaName;
        this.paraText = paraText;
        this.arabicName = arabicName;
        this.ayahs = ayahs;
    }

    @Override
    public List<Ayah> getChildList() {
        return Collections.unmodifiableList(ayahs);
    }

    @Override
    public boolean isInitiallyExpanded() {
        // Every group starts collapsed.
        return false;
    }

    public String getArabicName() {
        return arabicName;
    }

    public String getBanglaName() {
        return banglaName;
    }

    public String getParaText() {
        return paraText;
    }

    public Ayah getAyah(int pos) {
        return ayahs.get(pos);
    }

    /**
     * An empty ayah list returns true, so a childless group counts as all completed.
     */
    public boolean isAllCompleted() {
        for (Ayah ayah : ayahs) {
            if (!ayah.isCompleted()) return false;
        }
        return true;
    }
}
