/*
 * Shows a splash layout found by name at runtime and fades its image in over two seconds. When the
 * fade ends, it starts an activity loaded by class name and closes itself.
 */
package com.evletix.mzsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class SplashActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Resources are looked up by name, so the layout does not need to be in this package's R
		// class; getIdentifier returns 0 when no match exists.
		int resourceId = this.getResources().getIdentifier("mz_splash",
				"layout", this.getPackageName());
		setContentView(resourceId);
		// 开始播放动画
		playSplashAnimation();
	}

	/**
	 * 播放Splash动画并完成后开启Unity游戏
	 */
	private void playSplashAnimation() {
		AlphaAnimation aa = new AlphaAnimation(0f, 1f);
		// The repeat count is 0, so the fade plays once, from alpha 0 to 1.
		aa.setRepeatMode(Animation.REVERSE);
		aa.setRepeatCount(0);
		aa.setDuration(2000);// 设置播放时间长度

		ImageView iv;
		int resourceId = this.getResources().getIdentifier("mz_splash_img",
				"id", this.getPackageName());
		iv = findViewById(resourceId);

		// As a fallback, the image is taken as the first child of the named layout, and the cast
		// requires that child to be an ImageView.
		if (iv == null) {
			int resId = this.getResources().getIdentifier("mz_splash_layout",
					"id", this.getPackageName());

			RelativeLayout rl = findViewById(resId);
			iv = (ImageView) rl.getChildAt(0);
		}

		iv.setAnimation(aa);
		aa.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				launchUnityActivity();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationStart(Animation animation) {

			}
		});

	}

	/**
	 * 启动Unity的主Activity
	 */
	private void launchUnityActivity() {
		try {
			// The target class is loaded by name; if loading fails, the exception is only printed
			// and the splash stays open.
			Intent in = new Intent(this, Class.forName("com.lanmefen.activity.UnityPlayerNativeActivity"));// Unity 主进程启动类
			startActivity(in);
			// Finishing removes the splash, so Back does not return to it.
			finish();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
