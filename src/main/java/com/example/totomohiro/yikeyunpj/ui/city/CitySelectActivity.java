/*
 * Shows the CityPicker dialog with five fixed hot cities and a fixed located city, then reports
 * the pick back to the calling screen. A pick puts the city name into the intent that started this
 * activity, sets result code 200 and finishes. A cancel shows a toast and finishes without setting
 * a result.
 */
package com.example.totomohiro.yikeyunpj.ui.city;

import android.content.Intent;
import android.widget.Toast;

import com.example.totomohiro.yikeyunpj.R;
import com.example.totomohiro.yikeyunpj.base.BaseActivity;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

public class CitySelectActivity extends BaseActivity {


    /**
     * The caller checks for this result code to know a city was picked; RegisterActivity compares
     * against the literal 200, so both must change together.
     */
    private final int SELECT_CITY_RESULTCODE = 200;
    /**
     * initView stores the launching intent here and it is reused as the result intent, so onPick
     * relies on it having been set first.
     */
    private Intent intent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_select;
    }

    @Override
    protected void initData() {
        //选取城市
        List<HotCity> hotCities = new ArrayList<>();
        hotCities.add(new HotCity("北京","北京","101010100"));
        hotCities.add(new HotCity("上海","上海","101020100"));
        hotCities.add(new HotCity("广州","广东","101280101"));
        hotCities.add(new HotCity("深圳","广东","101280601"));
        hotCities.add(new HotCity("杭州","浙江","101210101"));

        // show() opens the picker over this activity, which only hosts it and closes on pick or
        // cancel.
        CityPicker.from(this)
                .enableAnimation(true)	//启用动画效果
                .setLocatedCity(new LocatedCity("北京", "北京", "101010100"))  //APP自身已定位的城市
                .setHotCities(hotCities)	//指定热门城市
                .setOnPickListener(new OnPickListener() {
                    // Only the picked city's name goes back to the caller; its province and code
                    // are not returned.
                    @Override
                    public void onPick(int position, City data) {
                        //将选中的城市传給上一个页面
                        intent.putExtra("selectCity",data.getName());
                        setResult(SELECT_CITY_RESULTCODE,intent);
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        Toast.makeText(getApplicationContext(), "取消选择", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onLocate() {
                    }
                })
                .show();
    }

    @Override
    protected void initView() {
        intent = getIntent();
    }
}
