/*
 * Shows the logo layout, then a background thread sleeps 1.5 seconds and posts GUI_NOTIFY to a
 * Handler, which opens MainScreen and finishes this activity. The handler and thread are shared
 * fields, and onDestroy stops the thread if the screen closes first.
 */
package digitalclock.xiaoxiaotu.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class LogoScreen extends Activity {
	private Handler mHandler;
	private Thread mThread;
	private static final int GUI_NOTIFY = 0x2009;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logo);

		// Created in onCreate, so its messages are handled on the UI thread.
		mHandler= new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case GUI_NOTIFY:
					EnterMainScreen();
					break;
				}
				super.handleMessage(msg);
			}
		};
		mThread = new LoopThread();
		mThread.start();
	}

	protected void EnterMainScreen() {
		// Thread.interrupted() tests and clears the UI thread's flag, not mThread's; usually
		// false, so queued repeats are dropped and the loop stopped.
		if (!Thread.interrupted())
		{
			mHandler.removeMessages(GUI_NOTIFY);
			mThread.interrupt();
		}
		// A null thread tells onDestroy there is nothing left to stop.
		mThread = null;
		Intent intent = new Intent(LogoScreen.this,MainScreen.class);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		// Left before the delay ended, by BACK or rotation: no MainScreen is started from here.
		if (mThread != null) {
			mHandler.removeMessages(GUI_NOTIFY);
			mThread.interrupt();
			mThread = null;
		}
		super.onDestroy();
	}

	// Posts GUI_NOTIFY every 1.5 seconds until interrupted
	private class LoopThread extends Thread{

		@Override
		public void run() {
			super.run();
			boolean bInterrupt = false;
			do{
				try {
					Thread.sleep(1500);
					Message m = new Message();
					m.what = GUI_NOTIFY;
					mHandler.sendMessage(m);
					// An interrupt arriving during sleep ends the loop through the catch instead.
					bInterrupt = interrupted();
				} catch (InterruptedException e) {
					e.printStackTrace();
					break;
				}
			}while(!bInterrupt);
		}
	}
}
