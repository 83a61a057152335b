/*
 * Draws a map scale bar: a text label centred above a horizontal bar stretched from a nine-patch
 * image. The label and bar width start at fixed defaults, and callers change them by passing an
 * AMap to refreshScaleView or refreshDistanceView. refreshScaleView picks a round distance for the
 * current zoom and sizes the bar to match it. refreshDistanceView only changes the label, to the
 * visible map width in kilometres. Each refresh re-runs measurement and drawing so onMeasure and
 * onDraw read the updated fields.
 */
package com.obnonex.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.obnonex.common.R;
import com.obnonex.common.util.UIUtils;

public class MapScaleView extends View {

	private Paint mPaint;
	private int scaleWidth;// 比例尺宽度
	private int scaleHeight;// 比例尺高度
	private Bitmap scaleBackgroundBitmap;// 比例尺样式
	/**
	 * Label drawn above the bar; both refresh methods overwrite it.
	 */
	private String text;
	private int textSize;
	/**
	 * Vertical gap between the text baseline and the top of the bar; it is set equal to the bar
	 * height.
	 */
	private int scaleSpaceText;
	/**
	 * Reused on every onDraw so drawing allocates no new Rect.
	 */
	private Rect scaleRect;

	public MapScaleView(Context context) {
		this(context, null);
	}

	public MapScaleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MapScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initVariables();
	}

	/**
	 * 获取变量值
	 */
	private void initVariables() {
		// Raw pixels, not dp; it stays in use until refreshScaleView computes a width for the
		// map's zoom.
		scaleWidth = 150;
		scaleHeight = UIUtils.dip2px(3);
		text = "10km";
		textSize = UIUtils.dip2px(11);
		scaleSpaceText = scaleHeight;
		mPaint = new Paint();
		mPaint.setColor(Color.BLACK);
		mPaint.setAntiAlias(true);
		mPaint.setTextSize(textSize);
		scaleRect = new Rect();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getScalewidthSize(scaleWidth, widthMeasureSpec);
		int height = getHeightSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	/**
	 * EXACTLY takes the parent's width, AT_MOST clamps the bar width to the limit, and UNSPECIFIED
	 * uses the bar width as is.
	 */
	private int getScalewidthSize(int scalePartWidth, int measureSpec) {
		int result = scalePartWidth;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else if (specMode == MeasureSpec.AT_MOST) {
			result = Math.min(scalePartWidth, specSize);
		} else {
			result = scalePartWidth;
		}
		return result;
	}

	private int getHeightSize(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		switch (specMode) {
		case MeasureSpec.AT_MOST:
			// Content height is text size plus gap plus bar height, and it is not clamped to
			// specSize here.
			result = textSize + scaleSpaceText + scaleHeight;
			break;
		case MeasureSpec.EXACTLY:
			result = specSize;
			break;
		case MeasureSpec.UNSPECIFIED:
			result = Math.max(textSize + scaleSpaceText + scaleHeight, specSize);
			break;
		default:
			break;
		}
		return result;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float tWidth = mPaint.measureText(text);
		// The baseline sits at y = textSize, so the text fills the top band. x centres it over the
		// bar, e.g. bar 150 and text 40 give x = 55.
		canvas.drawText(text, ((float) scaleWidth - tWidth) / 2, textSize, mPaint);
		// The bar occupies the band just below the gap, spanning the full scaleWidth.
		scaleRect.set(0, textSize + scaleSpaceText, scaleWidth, textSize + scaleSpaceText + scaleHeight);
		drawNinePath(canvas, scaleRect);
	}

	private void drawNinePath(Canvas canvas, Rect rect) {
		Bitmap bitmapImage = getBlcBitmap();
		// The decoded bitmap's nine-patch chunk tells NinePatch which parts stretch to fill rect.
		NinePatch ninePatch = new NinePatch(bitmapImage, bitmapImage.getNinePatchChunk(), null);
		ninePatch.draw(canvas, rect);
	}

	private Bitmap getBlcBitmap() {
		// Decodes once and caches the bitmap, reloading only if it was never loaded or has been
		// recycled.
		if (null == scaleBackgroundBitmap || scaleBackgroundBitmap.isRecycled()) {
			scaleBackgroundBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.map_scale_bg);
		}
		return scaleBackgroundBitmap;
	}

	/**
	 * 更新距离尺视图
	 * @param mAMap 地图
	 */
	public void refreshDistanceView(AMap mAMap) {
		if (mAMap == null) {
			return;
		}
		mAMap.getScalePerPixel();

		// 可见区域左上角到右上角的距离，单位公里
		float maxScapePixelWidthDistance = AMapUtils.calculateLineDistance(mAMap.getProjection().getVisibleRegion().farLeft,
				mAMap.getProjection().getVisibleRegion().farRight)/ 1000f;
		float value = Float.parseFloat("" + maxScapePixelWidthDistance);
		// One decimal place plus the kilometre suffix, e.g. 12345.6 m becomes 12.3456 and then
		// "12.3公里".
		text = (String.format("%.1f", value) + "公里");
		requestLayout();
		invalidate();
		return;
	}
	/**
	 * 更新比例尺视图
	 * @param mAMap 地图
	 */
	public void refreshScaleView(AMap mAMap) {

		if (mAMap == null) {
			return;
		}
		// 获取地图放大后的地图尺比例尺
		double pixel = mAMap.getScalePerPixel() * 100;
		// A non-positive scale leaves the label and width as they were.
		if (pixel <= 0) {
			return;
		}

		// The first band whose upper bound covers pixel picks the label. The width is that
		// distance divided by metres per pixel, e.g. 0.2 m/px gives pixel 20, so "25m" and 2500 /
		// 20 = 125 px.
		if (pixel > 0 && pixel <= 14) {
			text = "10m";
			scaleWidth= (int) (1000 / pixel);
		} else if (pixel <= 25) {
			text = "25m";
			scaleWidth = (int) (2500 / pixel);
		} else if (pixel <= 50) {
			text = "50m";
			scaleWidth = (int) (5000 / pixel);
		} else if (pixel <= 100) {
			text = "100m";
			scaleWidth = (int) (10000 / pixel);
		} else if (pixel <= 200) {
			text = "200m";
			scaleWidth = (int) (20000 / pixel);
		} else if (pixel <= 500) {
			text = "500m";
			scaleWidth = (int) (50000 / pixel);
		} else if (pixel <= 1000) {
			text = "1km";
			scaleWidth = (int) (100000 / pixel);
		} else if (pixel <= 2000) {
			text = "2km";
			scaleWidth= (int) (200000 / pixel);
		} else if (pixel <= 5000) {
			text = "5km";
			scaleWidth = (int) (500000 / pixel);
		} else if (pixel <= 10000) {
			text = "10km";
			scaleWidth = (int) (1000000 / pixel);
		} else if (pixel <= 20000) {
			text = "20km";
			scaleWidth = (int) (2000000 / pixel);
		} else if (pixel <= 25000) {
			text = "25km";
			scaleWidth = (int) (2500000 / pixel);
		} else if (pixel <= 50000) {
			text = "50km";
			scaleWidth = (int) (5000000 / pixel);
		} else if (pixel <= 100000) {
			text = "100km";
			scaleWidth= (int) (10000000 / pixel);
		} else if (pixel <= 200000) {
			text = "200km";
			scaleWidth = (int) (20000000 / pixel);
		} else if (pixel <= 500000) {
			text = "500km";
			scaleWidth= (int) (50000000 / pixel);
		} else if (pixel <= 1000000) {
			text = "1000km";
			scaleWidth = (int) (100000000 / pixel);
		}

		// requestLayout re-runs onMeasure with the new scaleWidth, and invalidate redraws the text
		// and bar.
		requestLayout();
		invalidate();
		return;
	}
}
