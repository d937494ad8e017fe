/*
 * Drives FullImageActivity and GifPlayer under Robolectric with synthetic drags. It checks the
 * item that the intent's "aux" list and "id" position select, wrap-around at both ends, the
 * position after a recreate, and the wallpaper dialog that an upward drag opens. Images, the
 * wallpaper and its toast arrive from other threads through the main looper, so awaitPicasso,
 * shownImage and awaitToast poll for them.
 */
package zalnozo.fullImage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

import zalnozo.dialogs.SharedDialogs;
import zalnozo.opticalilusions.R;
import zalnozo.resources.StringImagesGif;

@RunWith(RobolectricTestRunner.class)
public class FullImageTest {
	/**
	 * Expected resource ids. These tests treat "aux" 1, 2 and 3 as draw, real and dibuixos, and 4
	 * as the gifs.
	 */
	private final StringImagesGif images = new StringImagesGif();

	/**
	 * Sends down, move and up events over 40 ms, starting at (160, 200). A 300 px drag covers 300
	 * px in 40 ms, well past the 100 px distance and 100 px/s speed the swipe listener needs.
	 */
	static void swipe(View view, float dx, float dy) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 160 + dx / 2, 200 + dy / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 160 + dx, 200 + dy, 0));
	}

	private static Intent open(Class<?> activity, int aux, int id) {
		return new Intent(RuntimeEnvironment.getApplication(), activity).putExtra("id", id).putExtra("aux", aux);
	}

	/** Picasso decodes on its own threads and hands results back in batches on the main looper. */
	public static void awaitPicasso(ImageView view) throws InterruptedException {
		// Tries up to 100 times, with 50 ms of real sleep per try. Each try moves the main
		// looper's clock on by a second so that Picasso's batched deliveries run. It stops early
		// once a drawable is set, or after about five seconds without one.
		for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
	}

	/** The drawable id of the image that Picasso has put into the view. */
	public static int shownImage(ImageView view) throws InterruptedException {
		awaitPicasso(view);
		Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
		// Robolectric's shadow bitmap records the resource it was decoded from, and that id is
		// compared with the arrays.
		return shadowOf(bitmap).getCreatedFromResId();
	}

	@Test
	public void fullImageShowsTheListOfItsTabAndWrapsAroundOnSwipes() throws Exception {
		FullImageActivity draw = Robolectric.buildActivity(FullImageActivity.class, open(FullImageActivity.class, 1, 0)).setup().get();
		assertEquals((int) images.draw[0], shownImage(draw.imageView));
		// A rightward drag goes back one place, so from 0 it wraps to 19, the last of draw's 20
		// images. The leftward drag then returns to 0.
		swipe(draw.imageView, 300, 0);
		assertEquals((int) images.draw[19], shownImage(draw.imageView));
		swipe(draw.imageView, -300, 0);
		assertEquals((int) images.draw[0], shownImage(draw.imageView));

		// real has 11 images, so a leftward drag from the last one, 10, wraps to 0.
		FullImageActivity real = Robolectric.buildActivity(FullImageActivity.class, open(FullImageActivity.class, 2, 10)).setup().get();
		assertEquals((int) images.real[10], shownImage(real.imageView));
		swipe(real.imageView, -300, 0);
		assertEquals((int) images.real[0], shownImage(real.imageView));

		FullImageActivity dibuixos = Robolectric.buildActivity(FullImageActivity.class, open(FullImageActivity.class, 3, 4)).setup().get();
		swipe(dibuixos.imageView, 300, 0);
		assertEquals((int) images.dibuixos[3], shownImage(dibuixos.imageView));
	}

	@Test
	public void positionAndListSurviveARestore() throws Exception {
		ActivityController<FullImageActivity> controller = Robolectric.buildActivity(FullImageActivity.class, open(FullImageActivity.class, 2, 3)).setup();
		swipe(controller.get().imageView, -300, 0);
		// recreate tears the activity down and builds it again. Position 4, reached from 3 by a
		// leftward drag, and the real list must come back from saved state.
		FullImageActivity restored = controller.recreate().get();
		assertEquals(4, restored.position);
		assertEquals((int) images.real[4], shownImage(restored.imageView));
	}

	@Test
	public void swipeUpSetsTheShownImageAsWallpaperAfterOk() throws Exception {
		FullImageActivity activity = Robolectric.buildActivity(FullImageActivity.class, open(FullImageActivity.class, 3, 2)).setup().get();
		// An upward drag asks whether to set the wallpaper. Cancel closes the dialog once the
		// looper has run.
		swipe(activity.imageView, 0, -300);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.setWall), shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());

		swipe(activity.imageView, 0, -300);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// OK sets the wallpaper off the main thread, so the test polls for the done toast.
		assertEquals(activity.getString(R.string.done), awaitToast());
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		// The wallpaper is half the display in each dimension. It is made from a bitmap decoded
		// from dibuixos[2], the image shown at id 2.
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels / 2, wallpaper.getWidth());
		assertEquals(activity.getResources().getDisplayMetrics().heightPixels / 2, wallpaper.getHeight());
		assertEquals((int) images.dibuixos[2], shadowOf(shadowOf(wallpaper).getCreatedFromBitmap()).getCreatedFromResId());
	}

	/**
	 * Makes every setBitmap(Bitmap) call throw. The Config on the test below installs this shadow
	 * for that test only.
	 */
	@Implements(WallpaperManager.class)
	public static class FailingWallpaperManager extends ShadowWallpaperManager {
		@Implementation
		protected void setBitmap(Bitmap bitmap) throws IOException {
			throw new IOException("No space left on device");
		}
	}

	@Test
	@Config(shadows = FailingWallpaperManager.class)
	public void aWallpaperThatCannotBeSetIsReportedAsFailed() throws Exception {
		FullImageActivity activity = Robolectric.buildActivity(FullImageActivity.class, open(FullImageActivity.class, 1, 0)).setup().get();
		swipe(activity.imageView, 0, -300);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The IOException must reach the user as the wallpaperFailed toast.
		assertEquals(activity.getString(R.string.wallpaperFailed), awaitToast());
	}

	/** The wallpaper is set on a background thread, which then posts its toast to the main looper. */
	private static String awaitToast() throws InterruptedException {
		// Polls like awaitPicasso, but idle() only runs messages that are already due and does not
		// move the clock.
		for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void noWallpaperDialogOnAKindleFireNorForAnUnknownCode() {
		// An Amazon maker with a model starting with KF counts as a Kindle Fire, and there an
		// upward drag opens no dialog.
		ShadowBuild.setManufacturer("Amazon");
		ShadowBuild.setModel("KFTT");
		FullImageActivity activity = Robolectric.buildActivity(FullImageActivity.class, open(FullImageActivity.class, 1, 0)).setup().get();
		swipe(activity.imageView, 0, -300);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// choseAlertDialog also gives null for code 5.
		assertNull(new SharedDialogs(activity).choseAlertDialog(5));
	}

	@Test
	public void gifPlayerShowsTheGifInLandscapeAndWrapsAroundOnSwipes() {
		GifPlayer player = Robolectric.buildActivity(GifPlayer.class, open(GifPlayer.class, 4, 0)).setup().get();
		// aux 4 opens GifPlayer in landscape, on gif1 for id 0.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
		WebView webView = player.findViewById(R.id.webView1);
		assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("drawable/gif1.gif"));
		DisplayMetrics screen = player.getResources().getDisplayMetrics();
		// The gif is a CSS background 175 px smaller than the screen in each dimension.
		assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains(
				"background-size:" + (screen.widthPixels - 175) + "px " + (screen.heightPixels - 175) + "px;"));
		swipe(webView, 300, 0);
		// Drags wrap as they do for images: back from 1 to 20, then forward to 1 again.
		assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("drawable/gif20.gif"));
		swipe(webView, -300, 0);
		assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("drawable/gif1.gif"));
	}
}
