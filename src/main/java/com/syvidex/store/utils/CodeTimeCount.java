/*
 * Runs a 60-second countdown on a verification-code TextView. Each tick disables the view, turns
 * its background grey and shows the remaining seconds. The finish re-enables it with an orange
 * background and restores the "获取验证码" label. Callers start it with CountDownTimer.start().
 */
package com.syvidex.store.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.noober.background.drawable.DrawableCreator;

public class CodeTimeCount extends CountDownTimer {

  private TextView textView;//显示Button

  private Context  context;//上下文

  public CodeTimeCount(Context context, TextView authCodeBt) {
    super(60 * 1000, 1000);//总时长,计时的时间间隔
    textView = authCodeBt;
    this.context = context;
  }

  @Override
  public void onTick(long millisUntilFinished) {
//本例中是60秒倒计时
//    当点击获取验证码时，需要让按钮不可以点击，并且显示倒数秒数；
    textView.setEnabled(false);
    setBackGrouandColor("#999999", textView);
    // Integer division floors, so 59,400 ms remaining shows as "59s".
    textView.setText(millisUntilFinished / 1000 + "s");
  }

  @Override
  public void onFinish() {
//在倒计时结束后，按钮需要恢复原来的样式，并且可以点击，显示的文本改为“ 获取验证码”
    textView.setEnabled(true);
    setBackGrouandColor("#FF9637", textView);
    textView.setText("获取验证码");

  }

  /**
   * @param color     背景色值
   * @param contentTv 要设置背景颜色的控件
   */

  public void setBackGrouandColor(String color, TextView contentTv) {

    // A new rounded drawable is built on every tick. The 24 dp radius is converted to pixels
    // first.
    Drawable backGroundDrawable = new DrawableCreator.Builder()
        .setCornersRadius(dip2px(24f))

        .setSolidColor(Color.parseColor(color))
        .build();

    // setBackground exists from API 16, and older versions use the deprecated
    // setBackgroundDrawable.
    if (Build.VERSION.SDK_INT >= 16) {

      contentTv.setBackground(backGroundDrawable);

    } else {

      contentTv.setBackgroundDrawable(backGroundDrawable);
    }

  }

  private int dip2px(float dpValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    // Adding 0.5 rounds to the nearest pixel. For example, 24 dp at density 1.5 gives 36.0 + 0.5,
    // which truncates to 36.
    return (int) (dpValue * scale + 0.5f);
  }
}
