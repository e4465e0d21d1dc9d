package com.teldero.hxgtproprietor.db;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.teldero.hxgtproprietor.pojo.House;
import com.teldero.hxgtproprietor.utils.GsonUtil;
import com.teldero.hxgtproprietor.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's houses ("community"), each with its doors, stored on the device.
 */
public class HouseHelper {
    private static final String KEY = "community";
    private final Context context;

    public HouseHelper(Context context) {
        this.context = context;
    }

    /** Replaces the stored houses. */
    public void setCommunity(List<House> houses) {
        PreferenceUtil.put(context, KEY, GsonUtil.gson.toJson(houses != null ? houses : new ArrayList<House>()));
    }

    public List<House> getHouses() {
        String value = PreferenceUtil.get(context, KEY);
        List<House> houses = value == null ? null : GsonUtil.gson.<List<House>>fromJson(value, new TypeToken<List<House>>() {
        }.getType());
        return houses != null ? houses : new ArrayList<House>();
    }

    /** The default house: the first one, or null when there is none. */
    public House getHouse() {
        List<House> houses = getHouses();
        return houses.isEmpty() ? null : houses.get(0);
    }

    public House findHouse(int houseid) {
        for (House house : getHouses()) {
            if (house.getHouseid() == houseid) {
                return house;
            }
        }
        return null;
    }
}
