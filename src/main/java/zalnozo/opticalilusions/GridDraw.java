/*
 * Shows one thumbnail grid per tab and opens the tapped image in a full-screen viewer. onCreate
 * reads the thumbnail array and the tab type from the intent extras, creates the ad banner, then
 * builds the grid. A tap passes the cell position and the tab type on to the viewer.
 */
package zalnozo.opticalilusions;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import zalnozo.Adcontrol.AdsControl;
import zalnozo.fullImage.FullImageActivity;
import zalnozo.fullImage.GifPlayer;

public class GridDraw extends Activity 
{
	private GridView gridView;
	private Integer[] imatges = null;
	private int gridToLoad;
	public LinearLayout ads;
	private AdsControl adsControl;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid_draw);
		// The activity must be started with both extras, as the tabs in MainOpticalIlusions do;
		// getExtras() returns null without them, and the next line would then throw.
		Bundle bundle = getIntent().getExtras();
		imatges =(Integer[]) bundle.get("dibuixos");
		gridToLoad=bundle.getInt("tipus");
		
		loadAds();
		loadLayouts();
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View v,int position, long id) 
			{
				Intent i;
				// Only type 4, the GIF tab, goes to GifPlayer; types 1 to 3 use FullImageActivity.
				if(gridToLoad!=4)
				{
					i = new Intent(getApplicationContext(),FullImageActivity.class);
				}
				else
				{
					i = new Intent(getApplicationContext(),GifPlayer.class);
				}
				// passing array index
				i.putExtra("id", position);
				// The type travels with the position so the viewer can pick the same image set the
				// grid showed.
				i.putExtra("aux", gridToLoad);
				startActivity(i);
			}
		});
	}
	
	public int getScreenSize()
	{
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int width =  displaymetrics.widthPixels;

		// For example, 540 px gives 3 and 1080 px gives 4.
		return (width>=600)? 4:(width>=480)? 3:2;
	}
	
	public void loadAds()
	{
		ads=(LinearLayout) findViewById(R.id.Admob);
		adsControl = new AdsControl(this,ads);
	}
	
	@Override
	protected void onDestroy()
	{
		adsControl.closeAds(adsControl.adView);
		super.onDestroy();
	}
	
	public void loadLayouts()
	{
		getScreenSize();
		

		gridView = (GridView) findViewById(R.id.gridView1);
		// The same size class sets the column count and the cell size, so 4 columns give 200 by
		// 200 px cells.
		gridView.setAdapter(new ImageAdapter(this, imatges,getScreenSize(),getScreenSize()));
		gridView.setBackgroundColor(Color.GRAY);
		gridView.setNumColumns(getScreenSize());
		
	}
}
