/*
 * Mutable holder for one chapter's id, thumb text, title and content. Bookmark rows fill it
 * through the three-argument constructor, which leaves content null. Chapter queries fill it field
 * by field through the setters.
 */
package com.elrevio.markazulquran.model3;

public class Chapter
{
  private String content;

  private int chapterId;

  private String thumbText;

  private String title;

  public Chapter(int chapterId, String thumbText, String title)
  {
    this.chapterId = chapterId;
    this.thumbText = thumbText;
    this.title = title;
  }

  public Chapter()
  {
  }


  public String getContent()
  {
    return this.content;
  }

  public int getChapterId()
  {
    return this.chapterId;
  }

  public String getThumbText()
  {
    return this.thumbText;
  }

  public String getTitle()
  {
    return this.title;
  }

  public void setContent(String content)
  {
    this.content = content;
  }

  public void setChapterId(int chapterId)
  {
    this.chapterId = chapterId;
  }

  public void setThumbText(String thumbText)
  {
    this.thumbText = thumbText;
  }

  public void setTitle(String title)
  {
    this.title = title;
  }

}
