/*
 * Holds one dua entry: its number, name, Arabic text, translation and title, plus an optional
 * note. Every getter returns the stored value unchanged, and number is the only field that is not
 * final.
 */
package com.elrevio.markazulquran.model5;

public class DuaEntry {

  private int number;

  private final String name, arabic, translation, title;

  private String note;

  public DuaEntry(int number, String name, String arabic, String translation, String title, String note) {
    this.number = number;
    this.name = name;
    this.arabic = arabic;
    this.translation = translation;
    this.title = title;
    this.note = note;
  }

  public String getArabic() {
    return arabic;
  }

  public String getTranslation() {
    return translation;
  }

  public String getNote() {
    return note;
  }

  public int getNumber() {
    return number;
  }

  public String getTitle() {
    return title;
  }

  public String getName() {
    return name;
  }

  /**
   * This constructor leaves note unset, so getNote returns null for entries built without one.
   */
  public DuaEntry(int number, String name, String arabic, String translation, String title) {
    this.number = number;
    this.name = name;
    this.arabic = arabic;
    this.translation = translation;
    this.title = title;
  }

}
