/*
 * Shows a list of image URLs as swipeable full-screen pages with a "current/total" counter, and
 * closes on a tap on any image. actionStart packs the start index and the URL list into the
 * intent, and initViews reads them back under the same "position" and "urls" keys, so those keys
 * must stay in step. Each page is a new ImageView that Glide fills from its URL.
 */
package com.evnoto.dsgoods.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evnoto.dsgoods.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览：左右滑动查看，点击图片返回
 */
public class ImageBrowseActivity extends BaseActivity {

    private ViewPager vpImage;
    private TextView tvIndex;
    /**
     * Replaced by the intent's list in initViews; the empty list only covers the time before that.
     */
    private List<String> urls = new ArrayList<>();

    public static void actionStart(Context context, int position, ArrayList<String> urls) {
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("urls", urls);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_image_browse;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initViews() {
        vpImage = (ViewPager) findViewById(R.id.vp_image);
        tvIndex = (TextView) findViewById(R.id.tv_index);
        urls = getIntent().getStringArrayListExtra("urls");
        vpImage.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the ImageView returned by instantiateItem, so an identity
                // check matches page to view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImageBrowseActivity.this);
                Glide.with(ImageBrowseActivity.this).load(urls.get(position)).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // ViewPager does not attach the returned object itself, so the view is added here
                // and removed again in destroyItem.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vpImage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based: index 0 of 5 pages reads "1/5".
                tvIndex.setText((position + 1) + "/" + urls.size());
            }
        });
        // When the start position is already the current page, as with 0, onPageSelected does not
        // fire, so the counter is also set directly below.
        int position = getIntent().getIntExtra("position", 0);
        vpImage.setCurrentItem(position);
        tvIndex.setText((position + 1) + "/" + urls.size());
    }

    @Override
    protected void initDatas() {

    }
}
