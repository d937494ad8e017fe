/*
 * Covers the main screen under Robolectric: the four grid tabs and their intents, what a grid tap
 * opens, the About, remove-ads and rate menu items, the version check against a local HTTP server,
 * and the change log. The change-log and version tests rely on preferences written in one start
 * being read by the next start in the same test. The billing service's paid set is static, so it
 * is cleared after each test.
 */
package zalnozo.opticalilusions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import zalnozo.fullImage.FullImageActivity;
import zalnozo.fullImage.FullImageTest;
import zalnozo.fullImage.GifPlayer;
import zalnozo.resources.StringThumbnailsResources;
import zalnozo.tools.CheckConnection;

@RunWith(RobolectricTestRunner.class)
public class MainOpticalIlusionsTest {
	/**
	 * The sku the remove-ads item buys. Marking it paid is what makes the purchase below succeed.
	 */
	private static final String SKU = "zalnozo.opticalilusions.removeads";

	/**
	 * The paid set lives in a static field, so without this a paid sku would leak into later
	 * tests.
	 */
	@After
	public void unpaid() {
		InAppBillingService.setPaid(SKU, false);
	}

	private static MainOpticalIlusions start() {
		return Robolectric.buildActivity(MainOpticalIlusions.class).setup().get();
	}

	/**
	 * Each tab spec is tagged with its label text. This returns the intent that launches that
	 * tab's content.
	 */
	private static Intent tab(MainOpticalIlusions main, int label) {
		return shadowOf(shadowOf(main.getTabHost()).getSpecByTag(main.getString(label))).getContentAsIntent();
	}

	@Test
	public void mainScreenHasFourGridTabs() {
		MainOpticalIlusions main = start();
		StringThumbnailsResources thumbnails = new StringThumbnailsResources();
		// The tabs in order. Each starts GridDraw with its thumbnail array under "dibuixos" and a
		// type from 1 to 4 under "tipus", which a grid tap passes on as "aux".
		int[] labels = {R.string.efect, R.string.real, R.string.drawings, R.string.gif};
		Integer[][] arrays = {thumbnails.ThumbDraw, thumbnails.ThumbReal, thumbnails.ThumbDibuixos, thumbnails.ThumbGif};
		for (int i = 0; i < 4; i++) {
			Intent tab = tab(main, labels[i]);
			assertEquals(GridDraw.class.getName(), tab.getComponent().getClassName());
			assertArrayEquals(arrays[i], (Integer[]) tab.getExtras().get("dibuixos"));
			assertEquals(i + 1, tab.getIntExtra("tipus", 0));
		}
		assertTrue(main.getFilesDir().isDirectory());
	}

	@Test
	public void gridShowsTheThumbnailsAndOpensTheImageOrTheGif() throws Exception {
		MainOpticalIlusions main = start();
		GridDraw grid = Robolectric.buildActivity(GridDraw.class, tab(main, R.string.real)).setup().get();
		GridView gridView = grid.findViewById(R.id.gridView1);
		// The real tab has 11 thumbnails, and the default screen gives 2 columns of 100 px cells.
		assertEquals(11, gridView.getCount());
		assertEquals(2, gridView.getNumColumns());
		ImageView cell = (ImageView) gridView.getChildAt(0);
		assertEquals(100, cell.getLayoutParams().width);
		assertEquals(R.drawable.tn_a1, FullImageTest.shownImage(cell));

		// Tapping position 3 opens that image: "id" is the position and "aux" is the tab's type,
		// 2.
		gridView.performItemClick(gridView.getChildAt(3), 3, 0);
		Intent image = shadowOf(grid).getNextStartedActivity();
		assertEquals(FullImageActivity.class.getName(), image.getComponent().getClassName());
		assertEquals(3, image.getIntExtra("id", -1));
		assertEquals(2, image.getIntExtra("aux", -1));

		GridDraw gifs = Robolectric.buildActivity(GridDraw.class, tab(main, R.string.gif)).setup().get();
		GridView gifView = gifs.findViewById(R.id.gridView1);
		// In the gif tab, type 4, a tap opens GifPlayer instead.
		gifView.performItemClick(gifView.getChildAt(1), 1, 0);
		Intent gif = shadowOf(gifs).getNextStartedActivity();
		assertEquals(GifPlayer.class.getName(), gif.getComponent().getClassName());
		assertEquals(1, gif.getIntExtra("id", -1));
		assertEquals(4, gif.getIntExtra("aux", -1));
	}

	/**
	 * At 600 dp by 900 dp and mdpi, the grid has 4 columns and its cells double to 200 px.
	 */
	@Test
	@Config(qualifiers = "w600dp-h900dp-mdpi")
	public void wideScreenGridHasFourColumnsOfLargerCells() {
		GridDraw grid = Robolectric.buildActivity(GridDraw.class, tab(start(), R.string.efect)).setup().get();
		GridView gridView = grid.findViewById(R.id.gridView1);
		assertEquals(4, gridView.getNumColumns());
		assertEquals(200, gridView.getChildAt(0).getLayoutParams().width);
	}

	@Test
	public void aboutFromTheMenuShowsTheTextsAndMailsTheDeveloper() {
		MainOpticalIlusions main = start();
		shadowOf(main).clickMenuItem(R.id.menu_About);
		About about = Robolectric.buildActivity(About.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("Optical Illusions\nVersion: 1.0", about.versioText.getText().toString());
		assertEquals(about.getString(R.string.rights), about.descripcioText.getText().toString());

		// The address link wraps a mailto ACTION_SENDTO in a chooser, with the email resource as
		// recipient.
		about.email.performClick();
		Intent chooser = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getScheme());
		assertEquals(about.getString(R.string.email), mail.getData().getSchemeSpecificPart());
		assertEquals("Optical Illusions #about", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void removeAdsMenuBuysThroughTheStoreAndStopsTheAds() {
		MainOpticalIlusions main = start();
		// The purchase's "removeAds" flag ends up in this preferences file.
		SharedPreferences prefs = main.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
		// While unpaid, the purchase ends unbought and the flag stays unset.
		shadowOf(main).clickMenuItem(R.id.remove_ads);
		assertFalse(prefs.getBoolean("removeAds", false));

		InAppBillingService.setPaid(SKU, true);
		shadowOf(main).clickMenuItem(R.id.remove_ads);
		assertTrue(prefs.getBoolean("removeAds", false));
		// Once paid, a new About screen adds no ad views at all, where AdsControlTest sees two.
		assertEquals(0, Robolectric.buildActivity(About.class).setup().get().ads.getChildCount());
	}

	@Test
	public void rateUsAsksWithTheAppsTextsOrOpensAmazonOnAKindleFire() {
		MainOpticalIlusions main = start();
		// Rate us shows a dialog built from the pleaseRate and helpRate strings. Its positive
		// button opens the store page for the app's package.
		shadowOf(main).clickMenuItem(R.id.rateUs);
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.pleaseRate), shadowOf(rate).getTitle());
		assertEquals(main.getString(R.string.helpRate), shadowOf(rate).getMessage());
		rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=zalnozo.opticalilusions", shadowOf(main).getNextStartedActivity().getDataString());

		// On a Kindle Fire the same item leads to an amazon.com address instead.
		ShadowBuild.setManufacturer("Amazon");
		ShadowBuild.setModel("KFTT");
		shadowOf(main).clickMenuItem(R.id.rateUs);
		assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("http://www.amazon.com/"));
	}

	@Test
	public void newerVersionOnTheServerIsOfferedUntilIgnored() throws Exception {
		// Counts the version files served. The port comes from the urlServer resource, so the
		// app's request reaches this local server.
		AtomicInteger served = new AtomicInteger();
		int port = Uri.parse(new CheckConnection(RuntimeEnvironment.getApplication()).getURLServerOnline()).getPort();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> {
			// Answers each request path with the file at that path under stubs/server, relative to
			// the working directory.
			byte[] body = Files.readAllBytes(Paths.get("stubs/server" + exchange.getRequestURI().getPath()));
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
			served.incrementAndGet();
		});
		server.start();
		try {
			start();
			AlertDialog update = updateDialogAfter(served, 1);
			assertEquals("Update now!", update.getButton(AlertDialog.BUTTON_POSITIVE).getText());
			assertEquals("Remind me later label", update.getButton(AlertDialog.BUTTON_NEUTRAL).getText());
			assertEquals("Ignore this version", update.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
			// Ignore stores this version code. The second start reads the file again but offers
			// nothing, so the newest update dialog is still the first one.
			update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();

			start();
			assertSame(update, updateDialogAfter(served, 2));
		} finally {
			server.stop(0);
		}
	}

	/** The latest update dialog, once the version check has read the file for the given time. */
	private static AlertDialog updateDialogAfter(AtomicInteger served, int reads) throws InterruptedException {
		// Waits up to about five seconds for the given number of reads. It then waits 300 ms more,
		// because the dialog is posted to the main looper only after the response is parsed, and
		// idle() then shows it.
		for (int i = 0; i < 100 && served.get() < reads; i++)
			Thread.sleep(50);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog update = null;
		// Keeps the last shown dialog whose positive button reads "Update now!", skipping others
		// such as the change log. It returns null if there is none.
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog instanceof AlertDialog && "Update now!".equals(((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).getText()))
				update = (AlertDialog) dialog;
		return update;
	}

	@Test
	public void changeLogShowsOnTheFirstStartAlone() {
		start();
		// On the first start the latest dialog is the change log, whose message begins "Version
		// 1.0". A second start shows no new dialog, so the latest is still the same object.
		Dialog log = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) log.findViewById(android.R.id.message)).getText().toString().startsWith("Version 1.0"));
		start();
		assertSame(log, ShadowDialog.getLatestDialog());
	}
}
