/*
 * Shows guide pages on the first launch and sends later launches straight to MainActivity.
 * initView reads the FIRST flag from the "setting" preferences: on the first run it clears the
 * flag, otherwise it opens MainActivity and finishes. initData fills a three-page ViewPager from
 * the image array and shows the enter button only on the last page; clicking that button also
 * opens MainActivity and finishes.
 */
package com.example.totomohiro.yikeyunpj.ui.open;

import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.totomohiro.yikeyunpj.MainActivity;
import com.example.totomohiro.yikeyunpj.R;
import com.example.totomohiro.yikeyunpj.adapter.OpenPagerAdapter;
import com.example.totomohiro.yikeyunpj.base.BaseActivity;
import com.example.totomohiro.yikeyunpj.utils.IntentUtil;
import com.example.totomohiro.yikeyunpj.utils.SP_Utils;

import java.util.ArrayList;

public class FirstActivity extends BaseActivity {

    @BindView(R.id.pagerFirst)
    ViewPager pagerFirst;
    @BindView(R.id.firstBtn)
    ImageView firstBtn;

    /**
     * Page order follows this array, and onPageSelected's last-page check assumes exactly three
     * entries.
     */
    private int[] bitmaps={R.mipmap.first1,R.mipmap.first2,R.mipmap.first3};
    private ImageView imageView;
    private ArrayList<ImageView> list;
    @Override
    protected void initData() {

        //首次进入应用的引导页
        list = new ArrayList<>();
        // Each image gets its own ImageView, tagged with its resource id, so the adapter receives
        // one view per page.
        for (int i = 0; i < bitmaps.length; i++) {
            imageView= new ImageView(FirstActivity.this);
            imageView.setBackgroundResource(bitmaps[i]);
            //按指定的大小图片，对超出规定的大小的图片进重新设置的大小
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setTag(bitmaps[i]);
            list.add(imageView);
        }

        pagerFirst.setAdapter(new OpenPagerAdapter(list,FirstActivity.this));

        pagerFirst.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With three images the positions run 0 to 2. Swiping to position 2 shows the
                // button, and going back to 0 or 1 hides it again.
                if (position == 0){
                    firstBtn.setVisibility(View.GONE);
                } else if (position == 1){
                    firstBtn.setVisibility(View.GONE);
                } else if (position == 2){
                    firstBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });
    }

    @Override
    protected void initView() {
        SharedPreferences sp = SP_Utils.getSp(FirstActivity.this, "setting");
        boolean isFirst = sp.getBoolean("FIRST", true);
        if (isFirst) {//第一次进入
            // commit() writes synchronously, so the flag is stored before the guide is even seen;
            // quitting now still skips the guide on the next launch.
            sp.edit().putBoolean("FIRST", false).commit();
        } else {//不是第一次进入

            // finish() keeps this screen out of the back stack, so Back from MainActivity does not
            // return here.
            IntentUtil.showIntent(FirstActivity.this,MainActivity.class,null,null);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_first;
    }

    @OnClick(R.id.firstBtn)
    public void onViewClicked() {

        IntentUtil.showIntent(FirstActivity.this,MainActivity.class);
        finish();

    }
}
