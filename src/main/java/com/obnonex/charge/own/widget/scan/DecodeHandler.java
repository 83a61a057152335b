/*
 * Decodes camera preview frames off the main thread and reports the outcome to a CaptureFragment.
 * handleMessage takes a decode request, decode rotates the frame, builds a luminance source
 * through CameraManager and runs the shared MultiFormatReader on it. It answers with a
 * decode_succeeded or decode_failed message on the fragment's handler. A quit message stops the
 * looper this handler runs on.
 */
package com.obnonex.charge.own.widget.scan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.orhanobut.logger.Logger;
import com.obnonex.charge.R;
import com.uuzuche.lib_zxing.camera.CameraManager;
import com.uuzuche.lib_zxing.camera.PlanarYUVLuminanceSource;

import java.util.Hashtable;

final class DecodeHandler extends Handler {

	private static final String TAG;

	private final CaptureFragment fragment;
	private final MultiFormatReader multiFormatReader;

	static {
		TAG = "DecodeHandler";
	}

	/**
	 * super() binds this handler to the looper of the thread that constructs it, so decode work
	 * runs on that thread.
	 */
	DecodeHandler(CaptureFragment fragment,
			Hashtable<DecodeHintType, Object> hints) {
		super();
		multiFormatReader = new MultiFormatReader();
		multiFormatReader.setHints(hints);
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message message) {
		// A decode message carries the frame bytes in obj, the width in arg1 and the height in
		// arg2.
		if (message.what == R.id.decode) {
			decode((byte[]) message.obj, message.arg1, message.arg2);
		} else if (message.what == R.id.quit) {
			Looper looper = Looper.myLooper();
			if (looper != null) {
				looper.quit();
			}
		}
	}

	/**
	 * 解码
	 */
	private void decode(byte[] data, int width, int height) {
		// The timer starts before the rotation, so the logged milliseconds include it.
		long start = System.currentTimeMillis();
		Result rawResult = null;

		// Rotates the first width*height bytes by 90 degrees clockwise: source pixel (x, y) goes
		// to row x, column height-1-y. With width 4 and height 3, pixel (0,0) at index 0 lands at
		// 0*3+3-0-1 = 2.
		byte[] rotatedData = new byte[data.length];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				rotatedData[x * height + height - y - 1] = data[x + y * width];
			}

		}
		// The rotated image is height wide and width tall, so the two values are swapped before
		// building the source.
		int tmp = width;
		width = height;
		height = tmp;
		data = rotatedData;

		PlanarYUVLuminanceSource source = CameraManager.get()
				.buildLuminanceSource(data, width, height);
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));

		try {
			rawResult = multiFormatReader.decodeWithState(bitmap);
		} catch (Exception e) {
			// no barcode in this frame; rawResult stays null
		} finally {
			// Runs whether or not a code was found, so reader state from this frame does not carry
			// into the next one.
			multiFormatReader.reset();

		}

		if (rawResult != null) {
			long end = System.currentTimeMillis();
			Logger.t(TAG).d("Found barcode (" + (end - start) + " ms):\n"
					+ rawResult.toString());
			Message message = Message.obtain(fragment.getHandler(),
					R.id.decode_succeeded, rawResult);
			Bundle bundle = new Bundle();
			// The cropped greyscale bitmap travels under the "barcode_bitmap" key next to the
			// Result.
			bundle.putParcelable("barcode_bitmap",
					source.renderCroppedGreyscaleBitmap());
			message.setData(bundle);
			message.sendToTarget();
		} else {
			Message message = Message.obtain(fragment.getHandler(),
					R.id.decode_failed);
			message.sendToTarget();
		}
	}

}
