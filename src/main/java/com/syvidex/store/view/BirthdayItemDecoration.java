/*
 * Fades the top and bottom edges of a RecyclerView to transparent. onDraw opens an offscreen layer
 * before the items are drawn. onDrawOver then masks that layer with two vertical gradients in
 * DST_IN mode and restores it, so the two calls must pair up on the same canvas through the shared
 * layerId. The gradients are rebuilt only when they are missing or the list height changes.
 */
package com.syvidex.store.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.Xfermode;

import androidx.recyclerview.widget.RecyclerView;

import com.syvidex.store.utils.ScreenUtils;

public class BirthdayItemDecoration extends RecyclerView.ItemDecoration {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int layerId;
    private Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    private LinearGradient topGradient;
    private LinearGradient bottomGradient;
    private float shadowHeight;
    private int gradientHeight;

    public BirthdayItemDecoration(Context context) {
        // The fade band defaults to 30 dp at each edge, and the other constructor takes the band
        // height in dp.
        shadowHeight = ScreenUtils.dp2px(context, 30);
    }

    public BirthdayItemDecoration(Context context, int height) {
        shadowHeight = ScreenUtils.dp2px(context, height);
    }
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // 设置透明度的ARGB值是0xff和0x00，分别表示完全不透明和完全透明！同理，红，绿，蓝的有效值在0x00-0xff之间！
        if (topGradient == null || bottomGradient == null || gradientHeight != parent.getHeight()) {
            gradientHeight = parent.getHeight();
            // 初始化线性渐变色
            topGradient = new LinearGradient(0, 0, 0, shadowHeight, new int[]{Color.TRANSPARENT,
                Color.RED}, null, Shader.TileMode.CLAMP);
            bottomGradient = new LinearGradient(0, parent.getHeight() - shadowHeight, 0, parent.getHeight(), new int[]{Color.RED,
                Color.TRANSPARENT}, null, Shader.TileMode.CLAMP);
        }
        // 第1步：保存整个缓存区的透明度
        layerId = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // 第2步：画出渐变区域（ 源区域）
        paint.setXfermode(xfermode);
        // 设置渐变遮罩
        paint.setShader(topGradient);
        canvas.drawRect(0, 0, parent.getWidth(), shadowHeight, paint);
        paint.setShader(bottomGradient);
        canvas.drawRect(0, parent.getHeight() - shadowHeight, parent.getWidth(), parent.getHeight(), paint);
        paint.setXfermode(null);
        // 第3步：恢复整个缓存区的透明度
        canvas.restoreToCount(layerId);
    }

}
