/*
 * Shows a draggable floating window whose card hosts a content view moved in from elsewhere,
 * placing it by editing the WindowManager.LayoutParams given through setParams, which must be set
 * before any touch or anchor step runs. A drag moves the window with the finger. A release within
 * touch slop is treated as a tap: it dismisses the window through FloatWindowManager and starts
 * LiveDetailActivity2. Any longer drag snaps the window to the nearer side edge and away from the
 * top or bottom margin with a timed animation, and touches are ignored while that runs.
 */
package com.syvidex.store.utils.floatwindow;

import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.syvidex.store.R;
import com.syvidex.store.ui.live.LiveDetailActivity2;
import com.syvidex.store.utils.LiveMuteEvent;
import com.syvidex.store.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class DragFloatView extends FrameLayout {
    private CardView mCardView;
    /**
     * Set for the whole snap animation so onTouchEvent swallows touches and cannot fight the
     * animated position.
     */
    private boolean isAnchoring = false;
    /**
     * Kept by the owner; when false the snap animation stops updating the window.
     */
    private boolean isShowing = false;
    private WindowManager mWindowManager = null;
    private WindowManager.LayoutParams mParams = null;
    /**
     * The in-view offsets keep the grabbed point under the finger, and the down positions let a
     * tap be told apart from a drag.
     */
    private float xInView, yInView, xInScreen, yInScreen, xDownInScreen, yDownInScreen;

    public DragFloatView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_live_float_window, this);
        mCardView = findViewById(R.id.card_view);
        // The close button posts a LiveMuteEvent before dismissing.
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            EventBus.getDefault().post(new LiveMuteEvent());
            FloatWindowManager.getInstance().dismissWindow();
        });
    }

    public void setParams(WindowManager.LayoutParams mParams) {
        this.mParams = mParams;
    }

    public void setIsShowing(boolean isShowing) {
        this.isShowing = isShowing;
    }

    /**
     * 添加内容布局
     */
    public void addContentView(View view, boolean isSmall) {
        ViewParent viewParent = view.getParent();
        // A view can have only one parent, so it is detached first; otherwise addView would throw.
        if (viewParent != null) {
            ((ViewGroup) viewParent).removeView(view);
        }
        view.setFocusable(false);
        // A non-clickable content view does not consume touches, so they reach this view's
        // onTouchEvent and the drag works over it.
        view.setClickable(false);
        FrameLayout.LayoutParams layoutParams;
        if (isSmall) {
            int dimensionPixelSize = Utils.getDimensionPixelSize(R.dimen.dp_94);
            // Small mode keeps a 16:9 box; with dp_94 at 188px the height is 188 / 16 * 9 =
            // 105.75, cast to 105.
            layoutParams = new FrameLayout.LayoutParams(dimensionPixelSize, (int) (dimensionPixelSize / 16f * 9));
            layoutParams.gravity = Gravity.CENTER;
        } else {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
        mCardView.addView(view, layoutParams);
    }

    /**
     * 移除添加的内容视图
     */
    public void removeContentView() {
        mCardView.removeAllViews();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isAnchoring) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xInView = event.getX();
                yInView = event.getY();
                xDownInScreen = event.getRawX();
                yDownInScreen = event.getRawY();
                // Starting the current point at the down point means a tap with no MOVE still
                // compares as zero distance.
                xInScreen = event.getRawX();
                yInScreen = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                xInScreen = event.getRawX();
                yInScreen = event.getRawY();
                updateViewPosition();
                break;
            case MotionEvent.ACTION_UP:
                // Both axes must stay within the scaled touch slop; leaving it on either one makes
                // the release a drag.
                if (Math.abs(xDownInScreen - xInScreen) <= ViewConfiguration.get(getContext()).getScaledTouchSlop() && Math.abs(yDownInScreen - yInScreen) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    FloatWindowManager.getInstance().dismissWindow();
                    LiveDetailActivity2.start(getContext());
                    //开始直播间
                } else {
                    anchorToSide();
                }
                break;
        }
        return true;
    }


    /**
     * border贴边动画
     */
    private void anchorToSide() {
        isAnchoring = true;
        Point screenSize = new Point();
        mWindowManager.getDefaultDisplay().getRealSize(screenSize);
        int topSpace = 0;
        int bottomSpace = 0;
        int screenWidth = screenSize.x;
        int screenHeight = screenSize.y;

        int leftOrRightMoveXDistance = 0;
        // The side is picked by the window centre: with width 1080, x 100 and a 300px view, 100 +
        // 150 = 250 <= 540, so it goes left.
        if (mParams.x + getWidth() / 2 <= screenWidth / 2) // 靠左吸附
        {
            leftOrRightMoveXDistance = Utils.getDimensionPixelSize(R.dimen.dp_7);
            // The distance is relative to the current x; with dp_7 at 20px and x 100 it is 20 -
            // 100 = -80.
            leftOrRightMoveXDistance -= mParams.x;
        } else // 靠右吸附
        {
            // Leaves the right edge dp_7 from the screen edge, giving a positive distance when the
            // window sits left of that spot.
            leftOrRightMoveXDistance =
                    screenWidth - mParams.x - getWidth() - Utils.getDimensionPixelSize(R.dimen.dp_7);
        }
        int margin = Utils.getDimensionPixelSize(R.dimen.dp_25);
        int topOrBottomMoveYDistance = 0;
        /**
         * 上边距离屏幕边界
         */
        topSpace = mParams.y;
        /**
         * 下边距离屏幕边界
         */
        bottomSpace = screenHeight - mParams.y - getHeight();
        // Top is checked first, so only one vertical correction applies; with a 60px margin and y
        // 10 the move is 60 - 10 = 50 down.
        if (topSpace < margin) // 靠顶部吸附
        {
            topOrBottomMoveYDistance = margin - topSpace;
        } else if (bottomSpace < margin) // 靠底部吸附
        {
            topOrBottomMoveYDistance = screenHeight - margin - mParams.y - getHeight();
        }

        // 按移动距离较大的方向计算动画时长
        int during = 0;
        if (Math.abs(leftOrRightMoveXDistance) > Math.abs(topOrBottomMoveYDistance)) // X轴方向移动的多
        {
            // The duration scales with the larger move over the screen size: -80 / 1080 * 600
            // gives -44, made positive as 44 ms when posted.
            during = (int) (((float) leftOrRightMoveXDistance / screenWidth) * 600);
        } else {
            during = (int) (((float) topOrBottomMoveYDistance / screenHeight) * 900);
        }
        post(new AnchorAnimRunnable(Math.abs(during), leftOrRightMoveXDistance, topOrBottomMoveYDistance, System.currentTimeMillis()));

    }

    private class AnchorAnimRunnable implements Runnable {

        /**
         * Captures mParams at construction, so every frame is computed from the start position,
         * not from the previous frame.
         */
        private int animTime;
        private long currentStartTime;
        private Interpolator interpolator;
        private int xDistance, yDistance;
        private int startX, startY;

        AnchorAnimRunnable(int animTime, int xDistance, int yDistance, long currentStartTime) {
            this.animTime = animTime;
            this.currentStartTime = currentStartTime;
            interpolator = new AccelerateDecelerateInterpolator();
            this.xDistance = xDistance;
            this.yDistance = yDistance;
            startX = mParams.x;
            startY = mParams.y;

        }

        @Override
        public void run() {
            if (System.currentTimeMillis() < (currentStartTime + animTime)) // 动画没结束
            {
                // 根据插值器获取当前位移比例
                float ratio = interpolator.getInterpolation((float) (System.currentTimeMillis() - currentStartTime) / animTime);
                int xOffset = (int) (xDistance * ratio);
                int yOffset = (int) (yDistance * ratio);
                mParams.x = startX + xOffset;
                mParams.y = startY + yOffset;
                if (!isShowing) {
                    // Returns without reposting, so no further frames run while hidden.
                    return;
                }
                mWindowManager.updateViewLayout(DragFloatView.this, mParams);
                // Reposts about every 16 ms, roughly one frame, until the time runs out.
                postDelayed(this, 16);
            } else {
                // The final frame forces the exact target, since the eased and truncated offsets
                // can stop short of it.
                if (mParams.x != (startX + xDistance) || mParams.y != (startY + yDistance)) {
                    mParams.x = startX + xDistance;
                    mParams.y = startY + yDistance;
                    mWindowManager.updateViewLayout(DragFloatView.this, mParams);
                }
                isAnchoring = false;
            }
        }
    }

    private void updateViewPosition() {
        // Subtracting the in-view touch offset keeps the window's top-left fixed relative to the
        // finger.
        mParams.x = (int) (xInScreen - xInView);
        mParams.y = (int) (yInScreen - yInView);
        mWindowManager.updateViewLayout(this, mParams);
    }
}
