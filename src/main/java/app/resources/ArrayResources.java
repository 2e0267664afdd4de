/*
 * Exposes the R.array ids as static int fields, copied when the class initializes, so callers can
 * reach the arrays through this class.
 */
package app.resources;

import ir.lorrilix.passenger.R;

public abstract class ArrayResources {


	/**
	 * Any code can reassign these public non-final fields, which changes the id that every later
	 * reader sees.
	 */
	public static int choose_time_array = R.array.choose_time_array;

	public static int drawerAdapterItemsName = R.array.drawerAdapterItemsName;

	public static int drawerAdapterItemsTag = R.array.drawerAdapterItemsTag;

	public static int slider_desc = R.array.slider_desc;

	public static int slider_gif = R.array.slider_gif;

	public static int slider_header = R.array.slider_header;

	public static int slider_lottie = R.array.slider_lottie;

	public static int slider_video = R.array.slider_video;

	public static int slides_images = R.array.slides_images;

}
