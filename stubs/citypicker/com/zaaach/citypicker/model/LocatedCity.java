// Stand-in for CityPicker's located city (com.zaaach.citypicker), which no registry serves.
package com.zaaach.citypicker.model;

public class LocatedCity extends City {
    public LocatedCity(String name, String province, String code) {
        super(name, province, code);
    }
}
