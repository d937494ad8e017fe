/*
 * Checks the banner fallback on the About screen. The ad banner, whose load fails, stays as the
 * hidden first child of the ads container. The second child is a WebView whose HTML asks for the
 * Leadbolt script with AdKeys.leadboltId.
 */
package zalnozo.Adcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zalnozo.opticalilusions.About;

@RunWith(RobolectricTestRunner.class)
public class AdsControlTest {

	@Test
	public void failedBannerGivesWayToTheLeadboltBanner() {
		About about = Robolectric.buildActivity(About.class).setup().get();
		assertEquals(2, about.ads.getChildCount());
		assertEquals(View.GONE, about.ads.getChildAt(0).getVisibility());
		WebView leadbolt = (WebView) about.ads.getChildAt(1);
		assertTrue(shadowOf(leadbolt).getLastLoadData().data.contains("show_app_ad.js?section_id=" + AdKeys.leadboltId));
	}
}
