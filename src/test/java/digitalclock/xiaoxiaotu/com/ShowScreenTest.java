/*
 * Robolectric tests of ShowScreen. Each screen is opened from the intent that a real MainScreen's
 * full-screen button starts, so style, colour and alarm arrive as the main screen sends them.
 * Frames are awaited with MainScreenTest's nextFrame and checked with its assertClock. The alarm
 * is followed through the private mediaPlayer field, Robolectric's MediaPlayer shadow. The tests
 * cover the drawn clock, the opening toast, the minute in which the alarm sounds, and that a tap,
 * BACK or destroy ends the thread and the sound.
 */
package digitalclock.xiaoxiaotu.com;

import static digitalclock.xiaoxiaotu.com.MainScreenTest.assertClock;
import static digitalclock.xiaoxiaotu.com.MainScreenTest.field;
import static digitalclock.xiaoxiaotu.com.MainScreenTest.nextFrame;
import static digitalclock.xiaoxiaotu.com.MainScreenTest.rowColour;
import static digitalclock.xiaoxiaotu.com.MainScreenTest.setClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TimePicker;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShowScreenTest {

	@Before
	public void describeTheAlarmSound() {
		// The device's part: Robolectric's MediaPlayer needs to be told what the media is.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/** ShowScreen run from the intent that MainScreen's full-screen button sends. */
	static ShowScreen openFrom(MainScreen main) {
		main.findViewById(R.id.btn_full).performClick();
		// Each MainScreen passed in has started nothing before, so the next started intent is the
		// one from this click.
		return Robolectric.buildActivity(ShowScreen.class, shadowOf((Activity) main).getNextStartedActivity()).setup().get();
	}

	/** MainScreen with its alarm set at hour:minute. */
	static MainScreen withAlarm(int hour, int minute) {
		MainScreen main = MainScreenTest.open();
		TimePicker picker = (TimePicker) main.findViewById(R.id.alarm_set);
		picker.setHour(hour);
		picker.setMinute(minute);
		// Set through the picker and the Set button, so the intent carries the alarm as a user's
		// choice would.
		main.findViewById(R.id.btn_set_alarm).performClick();
		return main;
	}

	static MediaPlayer player(ShowScreen show) throws Exception {
		// Null when the screen was opened without an alarm.
		return (MediaPlayer) field(show, "mediaPlayer");
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void fullScreenDrawsTheTimeInTheGivenStyleAndColour() throws Exception {
		// Style 2 comes from btn_b and colour row 2 from the list; at 9:05 the hour is drawn
		// padded, as 0905.
		setClock(9, 5);
		MainScreen main = MainScreenTest.open();
		main.findViewById(R.id.btn_b).performClick();
		((ListView) main.findViewById(R.id.color_list)).performItemClick(null, 2, 0);
		ShowScreen show = openFrom(main);
		// The window must keep the screen on while the clock shows.
		assertTrue((show.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

		View img = show.findViewById(R.id.full_img);
		assertClock(show, nextFrame(img), 2, "0905", true, rowColour(2));
		assertClock(show, nextFrame(img), 2, "0905", false, rowColour(2));
	}

	@Test
	public void openingToastsTheAlarmOrThatThereIsNone() throws Exception {
		ShowScreen show = openFrom(withAlarm(7, 5));
		assertEquals(show.getString(R.string.u8) + " 7:05", ShadowToast.getTextOfLatestToast());

		// With no alarm, u7 is toasted and no player is made.
		show = openFrom(MainScreenTest.open());
		assertEquals(show.getString(R.string.u7), ShadowToast.getTextOfLatestToast());
		assertNull(player(show));
	}

	@Test
	public void alarmLoopsInItsMinuteOnly() throws Exception {
		setClock(7, 4);
		ShowScreen show = openFrom(withAlarm(7, 5));
		View img = show.findViewById(R.id.full_img);
		MediaPlayer player = player(show);
		// As on a device, a call in the wrong state puts the player in error rather than passing.
		shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		// nextFrame waits for a new frame, so each clock change is seen by at least one tick
		// before the check.
		nextFrame(img);
		assertFalse(player.isPlaying());

		setClock(7, 5);
		nextFrame(img);
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());

		// One minute past the alarm the sound has stopped.
		setClock(7, 6);
		nextFrame(img);
		assertFalse(player.isPlaying());

		// Still open at the same time the next day: it sounds again.
		Calendar nextDay = Calendar.getInstance();
		nextDay.set(2026, Calendar.DECEMBER, 16, 7, 5, 0);
		SystemClock.setCurrentTimeMillis(nextDay.getTimeInMillis());
		nextFrame(img);
		// Under EMULATE, a start in the wrong state would leave the player not playing, so playing
		// again here shows that the earlier stop left it able to restart.
		assertTrue(player.isPlaying());
	}

	@Test
	public void tapOrBackStopsTheSoundAndTheTicksAndFinishes() throws Exception {
		setClock(7, 5);
		ShowScreen show = openFrom(withAlarm(7, 5));
		View img = show.findViewById(R.id.full_img);
		MediaPlayer player = player(show);
		nextFrame(img);
		assertTrue(player.isPlaying());

		show.findViewById(R.id.show_lay_full).performClick();
		show.findViewById(R.id.show_lay_full).performClick();
		// Finishing and silence are checked only after the second tap.
		assertTrue(show.isFinishing());
		assertFalse(player.isPlaying());
		Drawable last = img.getBackground();
		MainScreenTest.waitTicks();
		// The same background object after 1.5 s means no tick drew after finishing.
		assertSame(last, img.getBackground());

		show = openFrom(MainScreenTest.open());
		show.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// A single BACK is enough to finish this screen.
		assertTrue(show.isFinishing());

		// Destroyed without a tap or BACK, as by rotation: its thread ends and the sound is let go.
		MainScreen main = withAlarm(7, 5);
		main.findViewById(R.id.btn_full).performClick();
		ActivityController<ShowScreen> rotated = Robolectric.buildActivity(ShowScreen.class, shadowOf((Activity) main).getNextStartedActivity()).setup();
		// Thread and player are read before destroy.
		Thread ticks = (Thread) field(rotated.get(), "fThread");
		player = player(rotated.get());
		rotated.pause().stop().destroy();
		ticks.join(1500);
		assertFalse(ticks.isAlive());
		// END is the state Robolectric's player enters on release(), so destroy alone let the
		// sound go.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}
}
