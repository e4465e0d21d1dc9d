package com.teldero.hxgtproprietor.db;

import android.content.Context;

import com.teldero.hxgtproprietor.pojo.Door;
import com.teldero.hxgtproprietor.pojo.House;

import java.util.ArrayList;
import java.util.List;

/**
 * The doors of the user's houses, kept on the device with the houses themselves (HouseHelper's
 * store), so the doors stored at login are there before any door list is refreshed.
 */
public class DoorRepository {
    private static final Object LOCK = new Object();
    private final HouseHelper houseHelper;

    public DoorRepository(Context context) {
        this.houseHelper = new HouseHelper(context);
    }

    /** The stored doors of a house; an empty list when there are none. */
    public List<Door> getDoors(int houseid) {
        House house = houseHelper.findHouse(houseid);
        return house != null ? doorsOf(house) : new ArrayList<Door>();
    }

    /** Replaces the stored house of the same houseid, doors included (adds it when it is new). */
    public void saveHouse(House house) {
        synchronized (LOCK) {
            List<House> houses = houseHelper.getHouses();
            int i = 0;
            while (i < houses.size() && houses.get(i).getHouseid() != house.getHouseid()) {
                i++;
            }
            if (i < houses.size()) {
                houses.set(i, house);
            } else {
                houses.add(house);
            }
            houseHelper.setCommunity(houses);
        }
    }

    /** The door whose IM account (rkekey) is the given user name, or null. */
    public Door findDoor(String username) {
        for (House house : houseHelper.getHouses()) {
            for (Door door : doorsOf(house)) {
                if (username.equals(door.getRkekey())) {
                    return door;
                }
            }
        }
        return null;
    }

    /** A house's doors, each carrying the house's id. */
    private static List<Door> doorsOf(House house) {
        List<Door> doors = house.getDoor() != null ? house.getDoor() : new ArrayList<Door>();
        for (Door door : doors) {
            door.setHouseid(house.getHouseid());
        }
        return doors;
    }
}
