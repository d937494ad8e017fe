/*
 * Main tabbed screen. onCreate runs the folder setup, starts the in-app purchase helper and shows
 * the change log on first run. It then builds four grid tabs and starts a version check, in that
 * order, because loadParam creates the versionManager that checkVersion uses. The options menu
 * opens About, starts the ad-removal purchase, or asks the user to rate the app. onDestroy
 * releases the purchase helper created in onCreate or in the menu.
 */
package zalnozo.opticalilusions;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TabHost;

import com.winsontan520.wversionmanager.library.WVersionManager;

import ext.changeLog.ChangeLog;

import zalnozo.inApp.InAppClass;
import zalnozo.kindle.KindleUtils;
import zalnozo.resources.StringThumbnailsResources;
import zalnozo.tools.CheckConnection;

public class MainOpticalIlusions extends TabActivity
{
	private TabHost.TabSpec tabSpec=null;
	private TabHost tabHost;
	private WVersionManager versionManager;
	private Intent intent = null;
	private StringThumbnailsResources thResources;
	private CheckConnection cd;
	private InAppClass inapp;
	/**
	 * This is the product id of the ad-removal purchase, passed together with the preferences to
	 * every InAppClass instance.
	 */
	private String sku = "zalnozo.opticalilusions.removeads";
	private SharedPreferences prefs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_optical_ilusions);
	
		// The constructor is called only for its side effects; the instance is not kept.
		new TractamentFitxersCarpetes(
				getApplicationContext());
		
		// These private preferences are handed to InAppClass, so the purchase state is stored
		// under this name.
		prefs = getSharedPreferences("MisPreferencias",Context.MODE_PRIVATE);
		
		inapp = new InAppClass();
		inapp.inApp(this,sku,prefs);
		//ajudar quan es la primera volta
		ChangeLog cl = new ChangeLog(this);
		// The dialog appears only when ChangeLog reports a first run.
		if (cl.firstRun())
			cl.getLogDialog().show();
		
		// thResources has to exist before loadParam reads its thumbnail arrays.
		thResources=new StringThumbnailsResources();
		cd = new CheckConnection(getApplicationContext());
		loadParam();
		checkVersion();
	}
	
	// force check on every launch...
		private void checkVersion() 
		{
			// The version file URL is the server base from CheckConnection plus a fixed path.
			versionManager.setVersionContentUrl(cd.getURLServerOnline()+"AppVersionControl/Opticalllusions.txt");
			// define alert dialog content
			versionManager.setUpdateNowLabel("Update now!");
			versionManager.setRemindMeLaterLabel("Remind me later label");
			versionManager.setIgnoreThisVersionLabel("Ignore this version");
			versionManager.setReminderTimer(10);
			versionManager.checkVersion();
		}
		
		private void loadParam()
		{
			versionManager = new WVersionManager(this); 
			tabHost=getTabHost();
			// Each tab uses one string as both tag and label, and its content is GridDraw started
			// with a thumbnail array and a type from 1 to 4.
			tabSpec=tabHost.newTabSpec(getString(R.string.efect));
	        tabSpec.setIndicator(getString(R.string.efect));
	        //afegir arrays i activitats
	        intent =new Intent(this,GridDraw.class);
	        intent.putExtra("dibuixos",thResources.ThumbDraw);
	        intent.putExtra("tipus", 1);
	        tabSpec.setContent(intent);
	        tabHost.addTab(tabSpec);
			
			//----------------------------real
			tabHost=getTabHost();
			tabSpec=tabHost.newTabSpec(getString(R.string.real));
	        tabSpec.setIndicator(getString(R.string.real));
	        //afegir arrays i activitats
	        intent =new Intent(this,GridDraw.class);
	        intent.putExtra("dibuixos",thResources.ThumbReal);
	        intent.putExtra("tipus", 2);
	        tabSpec.setContent(intent);
	        tabHost.addTab(tabSpec);
			
	        //------------------------------dibuixos
	        
			tabHost=getTabHost();
			tabSpec=tabHost.newTabSpec(getString(R.string.drawings));
	        tabSpec.setIndicator(getString(R.string.drawings));
	        //afegir arrays i activitats
	        intent =new Intent(this,GridDraw.class);
	        intent.putExtra("dibuixos",thResources.ThumbDibuixos);
	        intent.putExtra("tipus", 3);
	        tabSpec.setContent(intent);
	        tabHost.addTab(tabSpec);
	    	//------------------------------------------------------ gifs
			tabHost=getTabHost();
			tabSpec=tabHost.newTabSpec(getString(R.string.gif));
	        tabSpec.setIndicator(getString(R.string.gif));
	        //afegir arrays i activitats
	        intent =new Intent(this,GridDraw.class);
	        intent.putExtra("dibuixos",thResources.ThumbGif);
	        // Type 4 makes GridDraw open taps in GifPlayer rather than the still-image viewer.
	        intent.putExtra("tipus", 4);
	        tabSpec.setContent(intent);
	        tabHost.addTab(tabSpec);
		}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.layout.menu, menu);

		return true;
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch (item.getItemId()) 
		{
		
		case R.id.menu_About:
		
			//crida a activicity about
			Intent nextScreen = new Intent(getApplicationContext(), About.class);
			startActivity(nextScreen);
			break;
		case R.id.remove_ads:
			// buyClick runs on the current helper, which is then replaced by a new one with the
			// same sku and preferences. Only the newest helper is destroyed in onDestroy.
			inapp.buyClick();
			inapp = new InAppClass();
			inapp.inApp(this,sku,prefs);
			break;
			
		case R.id.rateUs:
			// When this check returns true, the rate dialog is skipped and a fixed store page is
			// opened instead.
			if(!KindleUtils.isKindleFire())
			{
	    	
			    	versionManager.setTitle(getString(R.string.pleaseRate));
			    	versionManager.setMessage(getString(R.string.helpRate));
			    	versionManager.setAskForRatePositiveLabel(getString(R.string.ok));
			    	versionManager.setAskForRateNegativeLabel(getString(R.string.notNow));
			    	versionManager.askForRate();
			    	break;
			}else{
				//amazon link
				
				Intent goToAppstore = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.amazon.com/example-developer-Optical-Illusions/dp/B00GMQPGKA/ref=sr_1_3?s=mobile-apps&ie=UTF8&qid=1406453034&sr=1-3&keywords=optical+illusions"));
				// NEW_TASK starts the browser or store activity in its own task.
				goToAppstore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(goToAppstore);
			}
			break;
	    default:
			// Items not handled here go to the default handling, and the return value comes from
			// it.
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
	
	@Override
	protected void onStop() 
	{
		super.onStop();
	}
	@Override
    protected void onDestroy()
	{
        
		/*
		 * destruir el servicioInapp
		 */
		inapp.destroy();
		super.onDestroy();
	}

}
