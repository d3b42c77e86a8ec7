// Stand-in for BannerViewPager's BannerViewPager, 3.1/3.2 API (not served by any registry): only the members the app calls.
package com.zhpan.bannerview;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * A looping, auto-playing banner on ViewPager2 with a dot indicator at the bottom. Auto-play
 * pauses while touched, while detached and while the given lifecycle is paused.
 */
public class BannerViewPager<T, VH extends BaseViewHolder<T>> extends RelativeLayout implements LifecycleEventObserver {

    public static final int PAGE_STYLE_MULTI_PAGE_SCALE = 8;
    private static final float MULTI_PAGE_SCALE = 0.85f;

    private final ViewPager2 viewPager;
    private final IndicatorView indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T, VH> adapter;
    private OnPageClickListener onPageClickListener;
    private int interval = 3000;
    private int pageMargin;
    private int revealWidth;
    private int pageStyle;
    private boolean playing;
    private boolean paused;

    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getListSize() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, interval);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new IndicatorView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = dp(10);
        addView(indicator, lp);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (adapter != null && adapter.getListSize() > 0) {
                    indicator.update(adapter.getRealPosition(position), positionOffset);
                }
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Only the colour style is drawn: the current dot changes colour as the pages slide. */
    public BannerViewPager<T, VH> setIndicatorSlideMode(int slideMode) {
        // The slideMode argument is ignored, so every mode looks the same here. The library's
        // BannerViewPager passes the mode on to its indicator and animates each style its own way.
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderColor(int normalColor, int checkedColor) {
        indicator.normalColor = normalColor;
        indicator.checkedColor = checkedColor;
        indicator.invalidate();
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderRadius(int normalRadius, int checkedRadius) {
        indicator.normalRadius = normalRadius;
        indicator.checkedRadius = checkedRadius;
        indicator.requestLayout();
        return this;
    }

    public BannerViewPager<T, VH> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_PAUSE) {
            paused = true;
            stopLoop();
        } else if (event == Lifecycle.Event.ON_RESUME) {
            paused = false;
            startLoop();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            stopLoop();
            source.getLifecycle().removeObserver(this);
        }
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener listener) {
        this.onPageClickListener = listener;
        return this;
    }

    public BannerViewPager<T, VH> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T, VH> setAdapter(BaseBannerAdapter<T, VH> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T, VH> setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        return this;
    }

    public BannerViewPager<T, VH> setRevealWidth(int revealWidth) {
        this.revealWidth = revealWidth;
        return this;
    }

    public BannerViewPager<T, VH> setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
        return this;
    }

    public void create(List<T> data) {
        if (adapter == null) {
            throw new NullPointerException("You must set adapter for BannerViewPager");
        }
        stopLoop();
        adapter.setPageClickListener(position -> {
            if (onPageClickListener != null) {
                onPageClickListener.onPageClick(position);
            }
        });
        adapter.setData(data, true);
        setupPageStyle();
        viewPager.setAdapter(adapter);
        int size = adapter.getListSize();
        int middle = Integer.MAX_VALUE / 2;
        viewPager.setCurrentItem(size > 1 ? middle - middle % size : 0, false);
        indicator.count = size;
        indicator.requestLayout();
        indicator.update(0, 0);
        indicator.setVisibility(size > 1 ? VISIBLE : GONE);
        startLoop();
    }

    private void setupPageStyle() {
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        CompositePageTransformer transformer = new CompositePageTransformer();
        if (pageMargin > 0) {
            transformer.addTransformer(new MarginPageTransformer(pageMargin));
        }
        if (pageStyle == PAGE_STYLE_MULTI_PAGE_SCALE) {
            int padding = revealWidth + pageMargin;
            recyclerView.setPadding(padding, 0, padding, 0);
            recyclerView.setClipToPadding(false);
            viewPager.setOffscreenPageLimit(1);
            transformer.addTransformer((page, position) -> {
                float distance = Math.min(1f, Math.abs(position));
                page.setScaleY(1f - (1f - MULTI_PAGE_SCALE) * distance);
            });
        }
        viewPager.setPageTransformer(transformer);
    }

    public List<T> getData() {
        return adapter == null ? null : adapter.getData();
    }

    public int getCurrentItem() {
        return adapter == null ? 0 : adapter.getRealPosition(viewPager.getCurrentItem());
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getListSize() == 0) {
            return;
        }
        int current = viewPager.getCurrentItem();
        viewPager.setCurrentItem(current - adapter.getRealPosition(current) + item, smoothScroll);
    }

    private void startLoop() {
        stopLoop();
        if (!paused && isAttachedToWindow() && adapter != null && adapter.getListSize() > 1) {
            playing = true;
            handler.postDelayed(loopRunnable, interval);
        }
    }

    private void stopLoop() {
        playing = false;
        handler.removeCallbacks(loopRunnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopLoop();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startLoop();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!playing) {
            startLoop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    /** Dots for the pages; the checked colour blends towards the next dot while sliding. */
    private static final class IndicatorView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final ArgbEvaluator evaluator = new ArgbEvaluator();
        int count;
        int normalColor = 0x88FFFFFF;
        int checkedColor = 0xFFFFFFFF;
        int normalRadius = 6;
        int checkedRadius = 6;
        private int current;
        private float offset;

        IndicatorView(Context context) {
            super(context);
        }

        void update(int position, float positionOffset) {
            current = position;
            offset = positionOffset;
            invalidate();
        }

        private int maxRadius() {
            return Math.max(normalRadius, checkedRadius);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int r = maxRadius();
            int width = count <= 0 ? 0 : count * 2 * r + (count - 1) * 2 * r;
            setMeasuredDimension(width, 2 * r);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int r = maxRadius();
            int next = count == 0 ? 0 : (current + 1) % count;
            for (int i = 0; i < count; i++) {
                float cx = r + i * 4f * r;
                int color = normalColor;
                float radius = normalRadius;
                if (i == current) {
                    color = (int) evaluator.evaluate(offset, checkedColor, normalColor);
                    radius = checkedRadius;
                } else if (i == next && offset > 0) {
                    color = (int) evaluator.evaluate(offset, normalColor, checkedColor);
                }
                paint.setColor(color);
                canvas.drawCircle(cx, r, radius, paint);
            }
        }
    }
}
