package com.elrevio.markazulquran.books.hafeziquran.adapter.juz;

import java.util.List;

/**
 * Group item whose children are the ayahs list. The list is kept by reference, so later changes to
 * it show up here.
 */
public class Surah implements c.a.a.d.b_2<Ayah> {

    private final String paraText;
    private final List<Ayah> ayahs;
    private int number;
    private String banglaName;
    private String arabicName;

    public Surah(int number, String arabicName, String banglaName, String paraText,
                 List<Ayah> ayahs) {
        this.number = number;
        this.banglaName = banglaName;
        this.paraText = paraText;
        this.arabicName = arabicName;
        this.ayahs = ayahs;
    }

    @Override
    public List<Ayah> a() {
        return ayahs;
    }

    @Override
    public boolean b() {
        // Always returns false.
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

    /**
     * Throws IndexOutOfBoundsException when pos is outside the ayahs list.
     */
    public Ayah getAyah(int pos) {
        return ayahs.get(pos);
    }

    /**
     * Returns true for an empty list. One incomplete ayah makes it false.
     */
    public boolean isAllCompleted() {
        for (Ayah ayah : ayahs) {
            if (!ayah.isCompleted()) return false;
        }
        return true;
    }
}
