/*
 * Supplies the header for a pull-to-refresh container, receiving its UI callbacks through
 * PtrUIHandler. Construction inflates the layout, caches its views and shows the current time as
 * the last-update stamp. A rotating image starts when a refresh begins and stops on completion,
 * and the stamp is then refreshed. While the user drags, crossing the refresh offset restarts the
 * rotation.
 */
package com.obnonex.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnonex.common.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新头部布局
 */
public class RefreshHeadView extends FrameLayout implements PtrUIHandler {

	private TextView tvTime;
	private LinearLayout mLlHead;
	private ImageView animationImage;
	private Animation imageRotateAnimation;


	/**
	 * Has no null check, unlike setHeadBgColor, so it relies on initView having run, which every
	 * constructor does.
	 */
	public void setLlRefreshHeadBg(int color) {
		mLlHead.setBackgroundColor(color);
	}

	public RefreshHeadView(Context context) {
		super(context);
		initView(context);
	}

	public RefreshHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public RefreshHeadView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		// Inflating with this as the root attaches the layout to this FrameLayout, so the
		// findViewById calls search the attached layout.
		View view= LayoutInflater.from(context).inflate(R.layout.layout_refresh_head, this);
		mLlHead=(LinearLayout) view.findViewById(R.id.ll_head);
		animationImage = (ImageView) view.findViewById(R.id.animation_iv);
		tvTime = (TextView) view.findViewById(R.id.tv_time);
		tvTime.setText("最后更新：" + getLastTime());
		initAnim();
	}
	/*设置头部背景颜色*/
	public void setHeadBgColor(int color) {
		if (mLlHead != null) {
			mLlHead.setBackgroundColor(color);
		}
	}

	private String getLastTime() {
		// Minute precision in the device's default locale and time zone.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
		return sDateFormat.format(new Date(System.currentTimeMillis()));
	}

	private void initAnim() {
		// Loaded once and shared by every start call.
		imageRotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pull_loading);
	}

	public void setLoadingImg(int loadId) {
		animationImage.setImageResource(loadId);
	}

	@Override
	public void onUIReset(PtrFrameLayout ptrFrameLayout) {
		// The view is left with no animation running.
		stopAnim();
		startAnim();
		stopAnim();
	}

	@Override
	public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {
	}

	@Override
	public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {
		startAnim();
	}

	@Override
	public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {
		stopAnim();
		// The stamp records when the last refresh finished.
		tvTime.setText("最后更新：" + getLastTime());
	}

	@Override
	public void onUIPositionChange(PtrFrameLayout ptrFrameLayout, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
		// Compares the current and previous Y positions with the offset to detect a crossing, e.g.
		// offset 100, last 105 and current 95 take the first branch.
		final int mOffsetToRefresh = ptrFrameLayout.getOffsetToRefresh();
		final int currentPos = ptrIndicator.getCurrentPosY();
		final int lastPos = ptrIndicator.getLastPosY();
		// Crossing the refresh offset in either direction restarts the animation, but only when
		// isUnderTouch is true and status equals PTR_STATUS_PREPARE.
		if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
			if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
				stopAnim();
				startAnim();
			}
		} else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
			if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
				stopAnim();
				startAnim();
			}
		}
	}

	private void startAnim() {
		// Guards against the animation resource not having loaded.
		if (imageRotateAnimation != null) {
			animationImage.startAnimation(imageRotateAnimation);
		}
	}

	private void stopAnim() {
		// Clearing is harmless when nothing is running.
		animationImage.clearAnimation();
	}
}
