/*
 * Shows the about layout only; it keeps no state and reads nothing from the intent that starts it.
 */
package digitalclock.xiaoxiaotu.com;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the app's name and version; MainScreen's About menu item starts it.
 */
public class AboutScreen extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}
