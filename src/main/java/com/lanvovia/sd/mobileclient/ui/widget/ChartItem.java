/*
 * Holds one line-chart point: the value that sets its height, a name drawn above the point and a
 * label drawn beneath it.
 */
package com.lanvovia.sd.mobileclient.ui.widget;

public class ChartItem {
  private String name;
  private float value;
  private String label;

  public String getName() {
    return name;
  }

  public void setValue(float value) {
    this.value = value;
  }

  public void setName(String label) {
    this.name = label;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public float getValue() {
    return value;
  }
}
