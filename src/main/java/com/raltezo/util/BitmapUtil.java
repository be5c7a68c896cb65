/*
 * Loads bead images from raw resources and builds random beads scaled to the board. The color is
 * taken from Constant.BEAD_COLORS at the same index as the icon picked from Constant.BEAD_ICONS.
 */
package com.raltezo.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;

import com.raltezo.domain.Bead;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class BitmapUtil {

	private static Random random = new Random();
	private static Matrix m = new Matrix();

	/**
	 * 获取图片信息
	 * 
	 * @param resources
	 *            图片资源ID
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static Bitmap getBitmap(Context context, int resources) {
		//图片资源载入
		Resources res = context.getResources();
		InputStream is = res.openRawResource(resources);
		// Decodes the stream with the deprecated BitmapDrawable constructor. The stream is closed
		// right after, and a failed close is only printed.
		BitmapDrawable bmpDraw=new BitmapDrawable(is);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Bitmap bmp=bmpDraw.getBitmap();
		return bmp;
	}

	/**
	 * 获取随机珠子
	 * 
	 * @param scale
	 *            缩放比例
	 * @return
	 */
	public static Bead getRandomBead(Context context, float scale) {
		int cursor = random.nextInt(Constant.BEAD_ICONS.length);
		Bitmap source = BitmapUtil.getBitmap(context,
				Constant.BEAD_ICONS[cursor]);
		// One static Matrix is shared by every call and reset by setScale each time; the bead's x
		// and y are left for the caller to set.
		m.setScale(scale, scale);
		source = Bitmap.createBitmap(source, 0, 0, source.getWidth(),
				source.getHeight(), m, true);
		Bead bead = new Bead();
		bead.setBitmap(source);
		bead.color = Constant.BEAD_COLORS[cursor];
		return bead;
	}
}
