/*
 * Robolectric shadows that override nothing, so the framework's real tab code runs in their place.
 */
package digitalclock.xiaoxiaotu.com;

import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabActivity, TabHost and TabSpec shadows keep MainScreen's layout out of the
 * window; these empty shadows give the framework's real classes back.
 */
public class RealTabs {
	/**
	 * TabActivity extends ActivityGroup, so this shadow extends ShadowActivityGroup to keep the
	 * parent classes' shadows in force.
	 */
	@Implements(TabActivity.class)
	public static class Activity extends ShadowActivityGroup {
	}

	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}
}
