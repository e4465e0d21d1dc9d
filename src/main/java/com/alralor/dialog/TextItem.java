/*
 * Gives ListWheelAdapter the label to show for a list element.
 */
package com.alralor.dialog;

public interface TextItem {
    public String getText();
}
