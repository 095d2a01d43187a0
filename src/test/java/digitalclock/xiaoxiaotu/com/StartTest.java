/*
 * Checks the start path: LogoScreen's delayed hand-off to MainScreen, and the four tab labels of
 * the MainScreen that its intent opens.
 */
package digitalclock.xiaoxiaotu.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * The logo stays 1.5 s, then LogoScreen opens MainScreen with its four tabs and finishes. A logo
	 * left before then opens nothing.
	 */
	@Test
	public void logoOpensMainScreenWithFourTabs() throws Exception {
		LogoScreen logo = Robolectric.buildActivity(LogoScreen.class).setup().get();
		// A second logo, destroyed at once, shows that a pending hand-off is dropped when that
		// screen goes away.
		ActivityController<LogoScreen> left = Robolectric.buildActivity(LogoScreen.class).setup();
		left.pause().stop().destroy();
		// 1.7 s covers the 1.5 s delay; idle() then runs whatever was posted to the main looper
		// meanwhile.
		Thread.sleep(1700);
		shadowOf(Looper.getMainLooper()).idle();

		Intent next = shadowOf(logo).getNextStartedActivity();
		assertEquals(MainScreen.class.getName(), next.getComponent().getClassName());
		assertNull(shadowOf(left.get()).getNextStartedActivity());
		assertTrue(logo.isFinishing());

		// MainScreen is run from the logo's own intent.
		MainScreen main = Robolectric.buildActivity(MainScreen.class, next).setup().get();
		TabWidget tabs = main.getTabHost().getTabWidget();
		assertEquals(4, tabs.getTabCount());
		// Expected titles in tab order, 0 to 3.
		int[] labels = {R.string.u1, R.string.u2, R.string.u3, R.string.u6};
		for (int i = 0; i < 4; i++) {
			// android.R.id.title is the text view inside the framework's default tab indicator.
			TextView title = (TextView) tabs.getChildTabViewAt(i).findViewById(android.R.id.title);
			assertEquals(main.getString(labels[i]), title.getText().toString());
		}
	}
}
