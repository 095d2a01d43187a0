/*
 * Robolectric tests that drive MainScreen through its own views, menu and keys, then read back
 * marks, toasts, started intents and drawn bitmaps. The static helpers are shared with
 * ShowScreenTest. setClock fixes the time that a tick reads. nextFrame lets the screen's thread
 * run in real time while it idles the main looper, so the frames that thread posts get handled.
 * assertClock checks a drawn HHMM strip pixel by pixel against ResGlob's images and sizes.
 */
package digitalclock.xiaoxiaotu.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import java.lang.reflect.Field;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/**
	 * Style buttons in style order, so MARKS[style - 1] is a style's button, the same index
	 * ResGlob uses.
	 */
	static final int[] MARKS = {R.id.btn_a, R.id.btn_b, R.id.btn_c, R.id.btn_d, R.id.btn_e,
			R.id.btn_f, R.id.btn_g, R.id.btn_h, R.id.btn_j};

	/** MainScreen run from the intent that LogoScreen sends. */
	static MainScreen open() {
		// Built but never set up, so none of its lifecycle runs; it serves only as the Context of
		// the intent.
		Activity logo = Robolectric.buildActivity(LogoScreen.class).get();
		// setup() takes the screen through create, start and resume, so whatever it starts there
		// is already running when this returns.
		return Robolectric.buildActivity(MainScreen.class, new Intent(logo, MainScreen.class)).setup().get();
	}

	/** Handles the main looper's messages for 1.5 s, so at least one tick of a screen's thread. */
	static void waitTicks() throws InterruptedException {
		// With null there is no view to watch, so the loop always runs all 75 rounds of 20 ms.
		nextFrame(null);
	}

	/** Handles the main looper's messages until a tick draws a new bitmap into v, 1.5 s at most. */
	static Bitmap nextFrame(View v) throws InterruptedException {
		// A new frame is seen as a different Drawable object, compared by reference and not by
		// pixels.
		Drawable old = v == null ? null : v.getBackground();
		// Stops at the first changed background or after 75 rounds of 20 ms, about 1.5 s; on
		// timeout it returns whatever background is still there, so the caller's pixel checks are
		// what fail.
		for (int i = 0; i < 75 && (v == null || v.getBackground() == old); i++) {
			Thread.sleep(20);
			// The sleep lets the screen's own thread run in real time; what it posts to the main
			// looper waits there until idle() runs it on this thread.
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Assumes every frame is set as a BitmapDrawable background.
		return v == null ? null : ((BitmapDrawable) v.getBackground()).getBitmap();
	}

	/**
	 * The date is fixed and the seconds set to zero, and only hour and minute reach the strip:
	 * setClock(13, 47) is drawn as 1347 and setClock(9, 5) as 0905.
	 */
	static void setClock(int hour, int minute) {
		Calendar c = Calendar.getInstance();
		c.set(2026, Calendar.DECEMBER, 15, hour, minute, 0);
		SystemClock.setCurrentTimeMillis(c.getTimeInMillis());
	}

	/** Checks the HHMM strip: digit cells, colon cell (or black), and the clock colour round them. */
	static void assertClock(Activity a, Bitmap bmp, int style, String hhmm, boolean colon, int colour) {
		// Example for style 3, whose sizes are 36, 56 and 14: the strip must be 4 × 36 + 14 = 158
		// by 56 pixels, with digit cells at x = 0, 36, 86 and 122 and the colon cell from 72 to
		// 86.
		int[] size = ResGlob.intNumSize[style - 1];
		int w = size[0], h = size[1], c = size[2];
		assertEquals(4 * w + c, bmp.getWidth());
		assertEquals(h, bmp.getHeight());
		int[] xs = {0, w, 2 * w + c, 3 * w + c};
		for (int i = 0; i < 4; i++) {
			// The character minus '0' is the digit's value, which is also its index in the style's
			// row of drawables; index 10 is the colon.
			int digit = hhmm.charAt(i) - '0';
			// Each cell's centre pixel must equal the centre pixel of that digit's own image,
			// drawn at its own size from the cell's left edge.
			assertEquals(centre(a, ResGlob.intNumberRes[style - 1][digit]), bmp.getPixel(xs[i] + w / 2, h / 2));
			// One pixel in from each cell's top-left corner the clock colour must show, so the
			// image lets the background through there.
			assertEquals(colour, bmp.getPixel(xs[i] + 1, 1));
		}
		// With the colon off its cell stays black; with it on, its centre, x = 79 for style 3,
		// matches the colon image's centre.
		int expected = colon ? centre(a, ResGlob.intNumberRes[style - 1][10]) : Color.BLACK;
		assertEquals(expected, bmp.getPixel(2 * w + c / 2, h / 2));
	}

	static Object field(Object o, String name) throws Exception {
		// getDeclaredField looks only at the object's runtime class, so the field must be declared
		// there and not inherited; setAccessible lets private fields be read.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	static int centre(Activity a, int drawable) {
		// The reference pixel comes from the image itself, so the check holds whatever colours the
		// images use.
		Bitmap d = BitmapFactory.decodeResource(a.getResources(), drawable);
		return d.getPixel(d.getWidth() / 2, d.getHeight() / 2);
	}

	static int rowColour(int row) {
		// Columns 3, 4 and 5 of a colour row are its red, green and blue as decimal strings; row 2
		// gives Crimson, Color.rgb(220, 20, 60), fully opaque.
		String[] r = Glob.strColorList[row];
		return Color.rgb(Integer.parseInt(r[3]), Integer.parseInt(r[4]), Integer.parseInt(r[5]));
	}

	static int markOf(MainScreen main, int id) {
		// Robolectric's drawable shadow records the resource id a drawable was loaded from, so a
		// mark is told apart by which image was set, not by its pixels.
		return shadowOf(main.findViewById(id).getBackground()).getCreatedFromResId();
	}

	static void assertOnlyMarked(MainScreen main, int style) {
		for (int i = 0; i < MARKS.length; i++) {
			// Only the button at index style - 1 may show btn_selected; every other one must show
			// btn_un_selected.
			assertEquals(i == style - 1 ? R.drawable.btn_selected : R.drawable.btn_un_selected, markOf(main, MARKS[i]));
		}
	}

	/**
	 * Style 7 (btn_g) is marked at start. Both a preview image (img_a) and a button (btn_j) choose
	 * a style, and each choice clears the earlier mark.
	 */
	@Test
	public void tappingAStyleMarksOnlyThatStyle() {
		MainScreen main = open();
		assertEquals(R.drawable.btn_selected, markOf(main, R.id.btn_g));
		main.findViewById(R.id.img_a).performClick();
		assertOnlyMarked(main, 1);
		main.findViewById(R.id.btn_j).performClick();
		assertOnlyMarked(main, 9);
	}

	@Test
	public void choosingTheStyleTabScrollsItsListToTheTop() {
		MainScreen main = open();
		ScrollView scroll = (ScrollView) main.findViewById(R.id.scroll_style);
		scroll.scrollTo(0, 40);
		// Proves the scroll really moved, so the final 0 comes from leaving tab 0 and choosing it
		// again, not from a scroll that never happened.
		assertNotEquals(0, scroll.getScrollY());
		main.getTabHost().setCurrentTab(1);
		main.getTabHost().setCurrentTab(0);
		assertEquals(0, scroll.getScrollY());
	}

	@Test
	public void colourListShowsEveryRowAndATapPicksIt() {
		MainScreen main = open();
		main.getTabHost().setCurrentTab(1);
		ListView list = (ListView) main.findViewById(R.id.color_list);
		assertEquals(Glob.strColorList.length, list.getAdapter().getCount());
		// getView with no view to reuse builds a fresh row for index 2, whose name and colour come
		// from that row of Glob.strColorList.
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("Crimson", ((TextView) row.findViewById(R.id.txt_en_name)).getText().toString());
		assertEquals(Color.rgb(220, 20, 60), ((android.graphics.drawable.ColorDrawable) row.findViewById(R.id.txt_color).getBackground()).getColor());

		// A pick toasts the English name, and the full-screen intent later carries the row index 2
		// as CLOCK_COLOR, not the RGB value.
		list.performItemClick(row, 2, 0);
		assertEquals("Crimson", ShadowToast.getTextOfLatestToast());
		main.findViewById(R.id.btn_full).performClick();
		assertEquals(2, shadowOf((Activity) main).getNextStartedActivity().getIntExtra("CLOCK_COLOR", -9));
	}

	@Test
	public void setButtonTakesThePickersTimeWithPaddedMinutes() {
		MainScreen main = open();
		main.getTabHost().setCurrentTab(2);
		TimePicker picker = (TimePicker) main.findViewById(R.id.alarm_set);
		picker.setHour(7);
		picker.setMinute(5);
		main.findViewById(R.id.btn_set_alarm).performClick();
		// Minutes are padded to two digits and hours are not: hour 7 and minute 5 show as 7:05.
		assertEquals(main.getString(R.string.u8) + " 7:05", ShadowToast.getTextOfLatestToast());
		picker.setHour(21);
		picker.setMinute(45);
		main.findViewById(R.id.btn_set_alarm).performClick();
		assertEquals(main.getString(R.string.u8) + " 21:45", ShadowToast.getTextOfLatestToast());

		// A second Set replaces the first, so the intent carries only the last time, 21 and 45.
		main.findViewById(R.id.btn_full).performClick();
		Intent full = shadowOf((Activity) main).getNextStartedActivity();
		assertEquals(21, full.getIntExtra("ALARM_HOUR", -9));
		assertEquals(45, full.getIntExtra("ALARM_MINUTE", -9));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void previewDrawsTheTimeEachTickOnlyOnItsTab() throws Exception {
		setClock(13, 47);
		MainScreen main = open();
		main.findViewById(R.id.img_c).performClick();
		main.getTabHost().setCurrentTab(1);
		((ListView) main.findViewById(R.id.color_list)).performItemClick(null, 0, 0);
		ImageView preview = (ImageView) main.findViewById(R.id.img_preview);
		// While tab 1 is shown, 1.5 s of ticks draw nothing into the preview, and it stays without
		// a background.
		waitTicks();
		assertNull(preview.getBackground());

		// On tab 3 the first frame shows the colon and the next hides it, both at 13:47 in style 3
		// and colour row 0.
		main.getTabHost().setCurrentTab(3);
		assertClock(main, nextFrame(preview), 3, "1347", true, rowColour(0));
		assertClock(main, nextFrame(preview), 3, "1347", false, rowColour(0));
	}

	@Test
	public void fullScreenButtonSendsStyleColourAndNoAlarm() {
		MainScreen main = open();
		main.findViewById(R.id.btn_full).performClick();
		Intent full = shadowOf((Activity) main).getNextStartedActivity();
		assertEquals(ShowScreen.class.getName(), full.getComponent().getClassName());
		// Defaults when nothing is chosen are style 7, colour row 131 and -1 for both alarm
		// fields; -9 as getIntExtra's default tells a missing extra apart from a sent -1.
		assertEquals(7, full.getIntExtra("CLOCK_STYLE", -9));
		assertEquals(131, full.getIntExtra("CLOCK_COLOR", -9));
		assertEquals(-1, full.getIntExtra("ALARM_HOUR", -9));
		assertEquals(-1, full.getIntExtra("ALARM_MINUTE", -9));
	}

	@Test
	public void aboutMenuOpensAboutScreen() {
		MainScreen main = open();
		Menu menu = shadowOf((Activity) main).getOptionsMenu();
		assertEquals(main.getString(R.string.menu_about), menu.findItem(Menu.FIRST).getTitle().toString());
		assertNotNull(menu.findItem(Menu.FIRST).getIcon());
		// The About item has id Menu.FIRST; the intent it starts is then run as an AboutScreen to
		// show that it opens its layout.
		shadowOf((Activity) main).clickMenuItem(Menu.FIRST);
		Intent about = shadowOf((Activity) main).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(AboutScreen.class, about).setup().get();
		assertNotNull(screen.findViewById(R.id.aboutscreen_lay));
	}

	@Test
	public void backStopsTheTicksAndFinishes() throws Exception {
		MainScreen main = open();
		main.getTabHost().setCurrentTab(3);
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Finishing is checked only after the second BACK.
		assertTrue(main.isFinishing());
		// The looper was not idled between the tab switch and BACK, so no tick had been handled; a
		// background still missing after 1.5 s shows that none is drawn after finishing.
		waitTicks();
		assertNull(main.findViewById(R.id.img_preview).getBackground());

		// Destroyed without BACK, as by rotation: its timer thread ends too.
		ActivityController<MainScreen> rotated = Robolectric.buildActivity(MainScreen.class).setup();
		// The private thread is read before destroy; join waits at most 1.5 s, and a thread still
		// alive after that would mean destroy alone left it running.
		Thread timer = (Thread) field(rotated.get(), "sThread");
		rotated.pause().stop().destroy();
		timer.join(1500);
		assertFalse(timer.isAlive());
	}
}
