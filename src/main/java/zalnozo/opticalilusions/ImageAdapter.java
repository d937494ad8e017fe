/*
 * Supplies GridView cells from an array of drawable resource ids. Each call to getView builds a
 * fresh ImageView sized from the two multipliers, and Picasso loads the image into it
 * asynchronously.
 */
package zalnozo.opticalilusions;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * This adapter class is responsible for showing all images in screen as grid.
 * 
 */
public class ImageAdapter extends BaseAdapter 
{
	private Context mContext;
	public Integer[] imatges = null;
	private int width,height;

	/**
	 * The cell is width*50 wide by height*50 tall.
	 */
	public ImageAdapter(Context cont, Integer[] imatges,int width,int height) 
	{
        mContext = cont;
        this.imatges = imatges;
        this.width=width;
        this.height=height;
    }
	
	@Override
	public int getCount() 
	{
		// The grid shows exactly one cell per array entry.
		return imatges.length;
	}

	@Override
	public Object getItem(int posicio)
	{
	
		return imatges[posicio];
	}

	@Override
	public long getItemId(int posicio) 
	{
		return 0;
	}

	@Override
	public View getView(int posicio, View convertView, ViewGroup parent) 
	{
		// convertView is never reused, so every call creates a new view.
		ImageView imatgeView = new ImageView(mContext);
        imatgeView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // With a multiplier of 3, each cell is 150 by 150 px.
        imatgeView.setLayoutParams(new AbsListView.LayoutParams(width*50,height*50));
        Picasso
		.with(mContext)
		.load(imatges[posicio])
		.into(imatgeView);

		return imatgeView;
	}
	
}
