/*
 * Computes bitmap decode sample sizes and display scale factors from image, target and view sizes,
 * bounded by a limit held in the static field a. The static block fills a once, when the class
 * loads, from the OpenGL texture limit. Both public sample-size methods measure against a, and the
 * three-argument one ends by raising its result until a is respected. b gives the float scale
 * applied after decoding.
 */
package com.c.a.c;

import android.opengl.GLES10;

import com.c.a.b.a.f;
import com.c.a.b.a.i;

/**
 * Provides calculations with images sizes, scales, etc.
 *
 */
public final class a_2 {

	static {
		// The array starts at 0, so a limit the call does not report falls to the 2048 floor
		// below.
		int[] maxTextureSize = new int[1];
		GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
		// never go below 2048 in either dimension
		int maxBitmapSize = Math.max(maxTextureSize[0], 2048);
		a = new f(maxBitmapSize, maxBitmapSize);
	}

	private static f a;

	/**
	 * Raises sampleSize until both divided dimensions fit within a, doubling when powerOf2Scale is
	 * set and otherwise adding one. With a 2048 limit and a 5000x3000 image starting from 1,
	 * doubling gives 1, 2, 4 (1250x750 fits) and stepping gives 1, 2, 3 (1666x1000 fits).
	 */
	private static int a(int imageWidth, int imageHeight, int sampleSize, boolean powerOf2Scale) {
		int maxWidth = a.a();
		int maxHeight = a.b();

		int i = sampleSize;
		while (imageWidth / i > maxWidth || imageHeight / i > maxHeight) {
			if (powerOf2Scale) {
				i *= 2;
			} else {
				i++;
			}
		}
		return i;
	}

	/**
	 * Smallest whole factor that brings each dimension within a, using ceiling division per side
	 * and taking the larger result; 5000x3000 against 2048 gives ceil(2.44)=3 and ceil(1.46)=2, so
	 * 3.
	 */
	public static int a(f srcSize) {
		int width = srcSize.a();
		int height = srcSize.b();

		int maxWidth = a.a();
		int maxHeight = a.b();

		int widthScale = (int) Math.ceil((float) width / maxWidth);
		int heightScale = (int) Math.ceil((float) height / maxHeight);

		return Math.max(widthScale, heightScale);
	}

	public static int a(f imageSize, f targetSize, i viewScaleType, boolean powerOf2Scale) {
		final int width = imageSize.a();
		final int height = imageSize.b();
		final int targetWidth = targetSize.a();
		final int targetHeight = targetSize.b();

		int scale = 1;
		// FIT_INSIDE grows scale until both halved sides fit the target, while CROP stops as soon
		// as either fits, so the cropped result still covers the target. For 4000x1000 into
		// 500x500 with powers of two, FIT_INSIDE gives 4 and CROP gives 1; without powers of two,
		// the integer quotients 8 and 2 give 8 and 2.
		switch (viewScaleType) {
			case FIT_INSIDE:
				if (powerOf2Scale) {
					final int halfWidth = width / 2;
					final int halfHeight = height / 2;
					while ((halfWidth / scale) > targetWidth || (halfHeight / scale) > targetHeight) { // ||
						scale *= 2;
					}
				} else {
					scale = Math.max(width / targetWidth, height / targetHeight); // max
				}
				break;
			case CROP:
				if (powerOf2Scale) {
					final int halfWidth = width / 2;
					final int halfHeight = height / 2;
					while ((halfWidth / scale) > targetWidth && (halfHeight / scale) > targetHeight) { // &&
						scale *= 2;
					}
				} else {
					scale = Math.min(width / targetWidth, height / targetHeight); // min
				}
				break;
		}

		// Integer quotients are 0 when the image is smaller than the target, and a viewScaleType
		// matching neither case leaves scale untouched; both end here at 1 or more.
		if (scale < 1) {
			scale = 1;
		}
		// The chosen size is raised further if the decoded result would still exceed the limit in
		// a.
		scale = a(width, height, scale, powerOf2Scale);
		return scale;
	}

	public static f a(com.c.a.b.e.a_2 viewSize, f maxImageSize) {
		int width = viewSize.a();
		// A non-positive view dimension is replaced by the matching value of maxImageSize.
		if (width <= 0) width = maxImageSize.a();
		int height = viewSize.b();
		if (height <= 0) height = maxImageSize.b();

		return new f(width, height);
	}

	public static float b(f imageSize, f targetSize, i viewScaleType, boolean stretch) {
		final int width = imageSize.a();
		final int height = imageSize.b();
		int targetWidth = targetSize.a();
		int targetHeight = targetSize.b();

		final float widthScale = (float) width / targetWidth;
		final float heightScale = (float) height / targetHeight;

		// Picks which side keeps its target length and derives the other from the image's aspect
		// ratio. For image 1000x500, target 400x400 and FIT_INSIDE, widthScale 2.5 is at least
		// heightScale 1.25, so targetHeight becomes 200.
		if (viewScaleType == i.FIT_INSIDE && widthScale >= heightScale || viewScaleType == i.CROP && widthScale < heightScale) {
			targetHeight = (int) (height / widthScale);
		} else {
			targetWidth = (int) (width / heightScale);
		}

		float scale = 1;
		// Without stretch the scale only shrinks: 400x200 against 1000x500 gives 0.4, while a
		// 200x100 image yields 400x200, not smaller, so 1. With stretch, any change in both sides
		// is applied, enlargement included.
		if (!stretch && targetWidth < width && targetHeight < height || stretch && targetWidth != width && targetHeight != height) {
			scale = (float) targetWidth / width;
		}
		return scale;
	}
}
