/*
 * Builds its layout in code: a ViewPager filling a FrameLayout, with a row of dots in the bottom
 * right corner. setData must run after onCreateView, since it uses both. It takes the page views,
 * the info list and a click listener, then installs an adapter over the views and one dot per
 * info. Page changes update currentPosition and recolour the dots; in cycle mode, an idle scroll
 * on a padding page jumps without animation to its real twin. The wheel is a Runnable that reposts
 * itself on the handler until it is stopped.
 */
package com.torroro.nernjet.ubanner;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner of images with a row of dots. In cycle mode the views come padded as last, A..Z, first,
 * and paging past either end jumps to the real image, so it loops; with wheel on it turns to the
 * next image every setTime milliseconds. A tap reports the image's info and pager position.
 */
public class CycleViewPager extends Fragment {
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    /**
     * The pager's pages; in cycle mode they include one padding view at each end.
     */
    private final List<ImageView> views = new ArrayList<>();
    private final List<ImageView> indicators = new ArrayList<>();
    /**
     * One entry per real image; its size sets the number of dots.
     */
    private List<ADInfo> infos = new ArrayList<>();
    private ImageCycleViewListener listener;
    private CycleViewPagerHandler handler;
    private boolean isCycle;
    private boolean isWheel;
    /**
     * Turn interval in milliseconds, 5000 by default.
     */
    private int time = 5000;
    /**
     * Pager index of the shown page, padding pages included; onPageSelected keeps it current.
     */
    private int currentPosition;

    public interface ImageCycleViewListener {
        void onImageClick(ADInfo info, int position, View imageView);
    }

    private final Runnable wheel = new Runnable() {
        @Override
        public void run() {
            // Ends without reposting once wheel is off or there is at most one page.
            if (isWheel && views.size() > 1 && viewPager != null) {
                // Wraps to 0 after the last index. For example, with views [C,A,B,C,A] at position
                // 3, the next index is 4 (padding A), and the idle handler then jumps to 1 (real
                // A).
                viewPager.setCurrentItem((currentPosition + 1) % views.size(), true);
                handler.postDelayed(this, time);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs the activity, so it is made here; setWheel, setTime and onDestroyView use it and
        // so only work after onCreateView.
        handler = new CycleViewPagerHandler(getActivity());
        FrameLayout root = new FrameLayout(getActivity());
        viewPager = new ViewPager(getActivity());
        // A unique id separates this pager's saved view state from other views in the hierarchy.
        viewPager.setId(View.generateViewId());
        root.addView(viewPager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(getActivity());
        indicatorLayout.setPadding(16, 8, 16, 8);
        root.addView(indicatorLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Stored before recolouring, because showIndicator reads it.
                currentPosition = position;
                showIndicator();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The jump waits for idle, so the swipe first finishes on the padding page. With 2
                // views or fewer there is no padding to leave. For example, with [C,A,B,C,A],
                // landing on 0 jumps to 3 and landing on 4 jumps to 1.
                if (state == ViewPager.SCROLL_STATE_IDLE && isCycle && views.size() > 2) {
                    if (currentPosition == 0) {
                        viewPager.setCurrentItem(views.size() - 2, false);
                    } else if (currentPosition == views.size() - 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
        return root;
    }

    /**
     * Set it before setData, which uses it to choose the start page and the click and dot mapping.
     */
    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public boolean isCycle() {
        return isCycle;
    }

    public void setData(List<ImageView> views, List<ADInfo> list, ImageCycleViewListener listener) {
        // Copies the caller's views into the owned list, whereas infos below keeps the caller's
        // list itself.
        this.views.clear();
        this.views.addAll(views);
        this.infos = list;
        this.listener = listener;
        for (int i = 0; i < this.views.size(); i++) {
            // The pager position, padding included, fixed for this listener.
            final int position = i;
            this.views.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CycleViewPager.this.listener != null) {
                        // Maps a pager position to an info index. In cycle mode the position
                        // shifts down by one, and adding the size before the modulo wraps the
                        // padding pages. For example, with 3 infos, position 0 gives (-1+3)%3 = 2,
                        // the last image, and position 4 gives 3%3 = 0, the first.
                        int index = isCycle ? position - 1 : position;
                        index = (index + infos.size()) % infos.size();
                        CycleViewPager.this.listener.onImageClick(infos.get(index), position, v);
                    }
                }
            });
        }
        indicatorLayout.removeAllViews();
        indicators.clear();
        // One dot per real image, not per page, so padding pages add none.
        for (int i = 0; i < infos.size(); i++) {
            ImageView dot = new ImageView(getActivity());
            // Size and margins are in pixels, not dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(16, 16);
            params.setMargins(6, 0, 6, 0);
            indicatorLayout.addView(dot, params);
            indicators.add(dot);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Counts every view, padding included.
                return CycleViewPager.this.views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = CycleViewPager.this.views.get(position);
                // The same view objects are reused: destroyItem takes them out, so they can be
                // added again when paged back in.
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Starts on the first real image: index 1, past the leading padding, in cycle mode with
        // more than 2 views, otherwise 0.
        currentPosition = isCycle && this.views.size() > 2 ? 1 : 0;
        viewPager.setCurrentItem(currentPosition, false);
        showIndicator();
    }

    private void showIndicator() {
        // The same shift as the click mapping, but only when padding exists. For example, with 3
        // dots at pager position 4, the index is 3 and (3+3)%3 = 0, so the first dot turns white.
        int index = isCycle && views.size() > 2 ? currentPosition - 1 : currentPosition;
        for (int i = 0; i < indicators.size(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // Each call makes a fresh oval per dot: white for the current image, gray for the
            // rest.
            dot.setColor(i == (index + indicators.size()) % Math.max(1, indicators.size()) ? Color.WHITE : Color.GRAY);
            indicators.get(i).setImageDrawable(dot);
        }
    }

    public void setWheel(boolean isWheel) {
        this.isWheel = isWheel;
        // Removing first keeps at most one turn pending, so repeated calls do not stack timers.
        handler.removeCallbacks(wheel);
        if (isWheel) {
            // The first turn comes one full interval after this call.
            handler.postDelayed(wheel, time);
        }
    }

    /** Sets the turn interval; a running wheel turns next after the new interval. */
    public void setTime(int time) {
        this.time = time;
        setWheel(isWheel);
    }

    /**
     * Only valid after onCreateView; it moves the dot row from the bottom right to the bottom
     * centre.
     */
    public void setIndicatorCenter() {
        ((FrameLayout.LayoutParams) indicatorLayout.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        indicatorLayout.requestLayout();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending turn; viewPager is never nulled, so the runnable's own check would
        // not stop it after the view is gone.
        handler.removeCallbacks(wheel);
    }
}
