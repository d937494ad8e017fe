/*
 * Runs the app's start for a look rather than a check. It prints each tab's thumbnail count, the
 * current tab's grid size and the text of every dialog shown at start, and saves a PNG of the grid
 * screen to target/start.png. Native graphics mode is what gives the drawn screen real pixels.
 */
package zalnozo.opticalilusions;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import zalnozo.fullImage.FullImageTest;

/**
 * The app's start under Robolectric: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		MainOpticalIlusions main = Robolectric.buildActivity(MainOpticalIlusions.class).setup().get();
		TabHost tabHost = main.getTabHost();
		for (int label : new int[] {R.string.efect, R.string.real, R.string.drawings, R.string.gif}) {
			Intent tab = shadowOf(shadowOf(tabHost).getSpecByTag(main.getString(label))).getContentAsIntent();
			System.out.println("tab " + main.getString(label) + ": "
					+ ((Integer[]) tab.getExtras().get("dibuixos")).length + " thumbnails");
		}

		// The grid of the tab that is selected when the main screen opens.
		Intent current = shadowOf(shadowOf(tabHost).getCurrentTabSpec()).getContentAsIntent();
		GridDraw grid = Robolectric.buildActivity(GridDraw.class, current).setup().get();
		GridView gridView = grid.findViewById(R.id.gridView1);
		// Each visible cell waits for its Picasso image before the shot is taken.
		for (int i = 0; i < gridView.getChildCount(); i++)
			FullImageTest.awaitPicasso((ImageView) gridView.getChildAt(i));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // Picasso's fade-in
		System.out.println("current tab's grid: " + gridView.getCount() + " cells, "
				+ gridView.getNumColumns() + " columns");

		View screen = grid.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, and the view draws itself into it. PNG
		// is lossless, so the quality of 100 is ignored.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/start.png");

		Thread.sleep(1000); // the version check reads its file off the main thread
		shadowOf(Looper.getMainLooper()).idle();
		// Prints the standard message text of each shown dialog, such as the change log.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			TextView message = dialog.findViewById(android.R.id.message);
			System.out.println("dialog at start: " + message.getText());
		}
	}
}
