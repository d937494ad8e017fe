/*
 * Holds four fixed lists of Android drawable resource IDs from the generated R class, one list per
 * thumbnail group. The fields are public, non-static and mutable, so each instance gets its own
 * arrays, which callers read or change directly by index.
 */
package zalnozo.resources;

import zalnozo.opticalilusions.R;

public class StringThumbnailsResources {

	/**
	 * Twenty entries, tn_a through tn_t at indices 0 to 19; an index past 19 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public Integer[] ThumbDraw = {R.drawable.tn_a, R.drawable.tn_b, R.drawable.tn_c, R.drawable.tn_d, R.drawable.tn_e,
									R.drawable.tn_f, R.drawable.tn_g, R.drawable.tn_h, R.drawable.tn_i, R.drawable.tn_j,
				                    R.drawable.tn_k, R.drawable.tn_l, R.drawable.tn_m, R.drawable.tn_n, R.drawable.tn_o,
				                    R.drawable.tn_p, R.drawable.tn_q, R.drawable.tn_r, R.drawable.tn_s,R.drawable.tn_t
									};
	
	/**
	 * Nine entries; the trailing comma adds no element.
	 */
	public Integer[] ThumbDibuixos = {R.drawable.tn_b1, R.drawable.tn_b2, R.drawable.tn_b3, R.drawable.tn_b4, R.drawable.tn_b5,
							 		  R.drawable.tn_b6, R.drawable.tn_b7, R.drawable.tn_b8, R.drawable.tn_b9,
				                     };
	
	/**
	 * Eleven entries, tn_a1 through tn_a11 at indices 0 to 10.
	 */
	public Integer[] ThumbReal = {R.drawable.tn_a1, R.drawable.tn_a2, R.drawable.tn_a3, R.drawable.tn_a4, R.drawable.tn_a5,
			  					  R.drawable.tn_a6, R.drawable.tn_a7, R.drawable.tn_a8, R.drawable.tn_a9, R.drawable.tn_a10,
                                  R.drawable.tn_a11};
							  
	/**
	 * Twenty entries, so position i holds tn_gif(i+1), e.g. index 0 is tn_gif1 and index 19 is
	 * tn_gif20.
	 */
	public Integer[] ThumbGif = {R.drawable.tn_gif1, R.drawable.tn_gif2, R.drawable.tn_gif3, R.drawable.tn_gif4, R.drawable.tn_gif5,
								 R.drawable.tn_gif6, R.drawable.tn_gif7, R.drawable.tn_gif8, R.drawable.tn_gif9, R.drawable.tn_gif10,
								 R.drawable.tn_gif11, R.drawable.tn_gif12, R.drawable.tn_gif13, R.drawable.tn_gif14, R.drawable.tn_gif15,
								 R.drawable.tn_gif16, R.drawable.tn_gif17, R.drawable.tn_gif18, R.drawable.tn_gif19, R.drawable.tn_gif20
								 };	
}
