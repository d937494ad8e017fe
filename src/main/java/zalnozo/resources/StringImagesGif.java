package zalnozo.resources;

import zalnozo.opticalilusions.R;

/**
 * Full-size images in the order of the thumbnails in StringThumbnailsResources, so a thumbnail's
 * index selects its image: draw for ThumbDraw, real for ThumbReal, dibuixos for ThumbDibuixos.
 * UrlGif holds the animations shown by GifPlayer, gif1.gif to gif20.gif.
 */
public class StringImagesGif {

	/**
	 * Twenty images, index for index with the Draw thumbnails.
	 */
	public Integer[] draw = {R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.d, R.drawable.e,
							 R.drawable.f, R.drawable.g, R.drawable.h, R.drawable.i, R.drawable.j,
							 R.drawable.k, R.drawable.l, R.drawable.m, R.drawable.n, R.drawable.o,
							 R.drawable.p, R.drawable.q, R.drawable.r, R.drawable.s, R.drawable.t};

	/**
	 * Eleven images, which is why the real tab's grid has 11 cells.
	 */
	public Integer[] real = {R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4, R.drawable.a5,
							 R.drawable.a6, R.drawable.a7, R.drawable.a8, R.drawable.a9, R.drawable.a10,
							 R.drawable.a11};

	public Integer[] dibuixos = {R.drawable.b1, R.drawable.b2, R.drawable.b3, R.drawable.b4, R.drawable.b5,
								 R.drawable.b6, R.drawable.b7, R.drawable.b8, R.drawable.b9};

	public String[] UrlGif = new String[20];
	{
		// The files are numbered from 1, so index 0 is gif1.gif and index 19 is gif20.gif.
		for (int i = 0; i < UrlGif.length; i++)
			UrlGif[i] = "file:///android_res/drawable/gif" + (i + 1) + ".gif";
	}
}
