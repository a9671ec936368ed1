/*
 * Fills a ViewPager with banner images from AppDataModel and advances it automatically. show
 * builds one view per banner entry, loads it with Glide, and wires it to open the link at the same
 * index as an ACTION_VIEW intent; an inline PagerAdapter serves those views by position. A Handler
 * message with what 1 moves one page forward, wrapping to 0 after the last page, and then re-posts
 * itself 5 seconds later, so the loop keeps going until its messages are removed. views and
 * viewPager are shared between show and the handler.
 */
package com.renbevio.geetol_sleep.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.renbevio.geetol_sleep.R;
import com.renbevio.geetol_sleep.ui.model.AppDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页banner显示
 */
public class HomeBannerUtils {
    /**
     * Built in the same order as getMainBanner. Click links are read from getMainBannerLinks at the
     * same index.
     */
    private List<View> views;
    private ViewPager viewPager;
    //发送handler
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                // With zero or one page nothing moves, but send still re-posts, so the cycle keeps
                // running.
                if (views.size() > 1) {
                    if (viewPager.getCurrentItem() < views.size() - 1) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    } else {
                        viewPager.setCurrentItem(0);
                    }
                }
                send();
            }
            return false;
        }
    });

    public void show(Activity activity,ViewPager viewPager) {
        views = new ArrayList<>();
        this.viewPager = viewPager;
        // The size of the banner list sets the page count; each iteration fetches the list from
        // AppDataModel again.
        for (int i = 0; i < AppDataModel.getInstance().getMainBanner().size(); i++) {
            View v = LayoutInflater.from(activity).inflate(R.layout.img_lay, null);
            ImageView imageView = v.findViewById(R.id.image);
            Glide.with(activity).load(AppDataModel.getInstance().getMainBanner().get(i)).centerCrop().into(imageView);
            views.add(v);
            // The lambda needs an effectively final copy of the loop index.
            int finalI = i;
            v.setOnClickListener(view -> {
                // Any exception while building or starting the intent is caught and ignored, so a
                // missing or bad link makes the tap do nothing.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(AppDataModel.getInstance().getMainBannerLinks().get(finalI));
                    intent.setData(content_url);
                    ActivityUtils.startActivity(intent);
                } catch (Exception e) {

                }
            });
        }


        viewPager.setAdapter(new PagerAdapter() {
            @Override

            public Object instantiateItem(ViewGroup container, int position) {
                // The view returned here is the key that isViewFromObject compares by identity.
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The view stays in the list, so a later instantiateItem adds the same instance
                // back.
                container.removeView(views.get(position));
            }

            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // The first message is handled at once, so with 3 banners the pager moves 0→1 immediately,
        // then to 2 and back to 0 at 5 s intervals. A loop started by an earlier show ends first.
        handler.removeMessages(1);
        handler.sendEmptyMessage(1);
    }

    /*延时发送*/
    private void send() {
        // Queues the next step 5000 ms from now; handleMessage calls this again after each move.
        handler.sendEmptyMessageDelayed(1, 5000);
    }

}
