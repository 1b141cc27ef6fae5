// Stand-in for CityPicker's pick callback (com.zaaach.citypicker), which no registry serves.
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {
    void onPick(int position, City data);

    void onLocate();

    void onCancel();
}
