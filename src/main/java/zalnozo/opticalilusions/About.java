/*
 * Shows the app's About screen: it fills text views with the app name, the installed version and
 * fixed strings, and sets up an ad banner. Tapping the email line opens an email chooser addressed
 * to the app's contact address. onCreate must bind the views and create the ad controller before
 * anything uses them, because onDestroy closes the ad view through that controller.
 */
package zalnozo.opticalilusions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import zalnozo.Adcontrol.AdsControl;

public class About extends Activity {
	
	public TextView versioText,drets,descripcioText,sugestion,email,developed;
	public Intent emailIntent;
	public LinearLayout ads;
	private AdsControl adsControl;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);

		// The text views are bound here before the setText calls below, which would throw on null
		// fields otherwise.
		loadLayouts();
		loadAdmobAds();
		
		// If the package lookup fails, this default stays, so the version line ends in "0".
		String versionName = "0";
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Two lines: the app name, then the version label followed by the installed version name.
		versioText.setText(getString(R.string.app_name)+"\n"+getString(R.string.versio)+versionName);
		drets.setText(getString(R.string.drets));
		descripcioText.setText(getString(R.string.rights));
		sugestion.setText(getString(R.string.sugestion));
		developed.setText(getString(R.string.developed));
		email.setText(getString(R.string.email)+"\n\n\n");
		email.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
		        // ACTION_SENDTO with a mailto URI limits the chooser to email apps, and the
		        // subject tags the message as coming from About.
		        emailIntent = new Intent(Intent.ACTION_SENDTO,Uri.fromParts("mailto",getString(R.string.email), null));
		        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name)+" #about");
		        startActivity(Intent.createChooser(emailIntent, "Send email..."));
			}
			
		});
	}
	
	private void loadLayouts()
	{
		versioText=(TextView)findViewById(R.id.version);
		drets=(TextView)findViewById(R.id.drets);
		descripcioText=(TextView)findViewById(R.id.description);
		sugestion=(TextView)findViewById(R.id.sugestion);
		email=(TextView)findViewById(R.id.email);
		developed=(TextView)findViewById(R.id.developed);
		
	
	}
	
	/**
	 * Size class from the screen width in pixels:
	 * 4 above 960, 3 above 540, otherwise 2.
	 * @return
	 */
	public int getScreenSize()
	{
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int width =  displaymetrics.widthPixels;

		// For example, a 1080 px wide screen gives 4 and a 720 px one gives 3.
		return (width>960)? 4:(width>540)? 3:(width<=540)? 2:1;
	}
	
	private void loadAdmobAds()
	{

		ads=(LinearLayout) findViewById(R.id.Admob);

	
		adsControl = new AdsControl(this,ads);
	
		
		
	}
	
	@Override
	protected void onDestroy()
	{
		// This relies on adsControl having been created in onCreate through loadAdmobAds.
		adsControl.closeAds(adsControl.adView);
		super.onDestroy();
	}
}
