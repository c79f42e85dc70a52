/*
 * An immutable pair of strings, a key and its value, both fixed in the constructor.
 */
package com.elrevio.markazulquran.model5;

public class KeyValue {

  private final String key, value;

  public KeyValue(String key, String value) {
    this.key = key;
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  public String getKey() {
    return key;
  }

}
