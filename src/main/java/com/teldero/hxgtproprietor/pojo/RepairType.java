package com.teldero.hxgtproprietor.pojo;

import com.alralor.dialog.TextItem;

/**
 * Repair category; the picker wheel shows its name.
 */
public class RepairType implements TextItem {
    private int ItemID;
    private String ItemName;

    public int getItemID() {
        return ItemID;
    }

    public String getItemName() {
        return ItemName;
    }

    @Override
    public String getText() {
        return ItemName;
    }
}
