/*
 * Full-screen digital clock activity: it reads the style, color and alarm time from the launching
 * intent's extras, then a background thread posts a FULL_CLOCK message every second to a
 * main-thread Handler. Each message toggles the colon flash, redraws the four digits into one
 * bitmap that becomes the ImageView background, and checks the alarm. When an alarm hour other
 * than -1 is passed, a looping MediaPlayer plays during the matching minute and is stopped once
 * the minute changes. Tapping the layout or pressing Back stops the thread, releases the player
 * and finishes; onDestroy repeats that cleanup for anything still held.
 */
package digitalclock.xiaoxiaotu.com;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class ShowScreen extends Activity {
	
	/**
	 * Only identifies tick messages in handleMessage; the value itself carries no meaning.
	 */
	private static final int FULL_CLOCK = 6425;

	private Handler fHandler;
	private Thread fThread;
	
	/**
	 * intStyle is 1-based because every ResGlob lookup uses intStyle-1, while intColor indexes
	 * Glob.strColorList directly.
	 */
	private int intStyle=0,intColor=0;
	/**
	 * Flipped on every tick, so the colon is shown for one second and blanked for the next.
	 */
	private boolean bFlash=false;
	private ImageView img;
	/**
	 * An intHour of -1 from the caller means no alarm was chosen.
	 */
	private int screenHeight=0,intHour=-1,intMinute=-1;
	private boolean bAlarmSet=false;
	private MediaPlayer mediaPlayer;
	
	public void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,   
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  
		setContentView(R.layout.show);
		
		Bundle bundle = getIntent().getExtras();
		intStyle = bundle.getInt("CLOCK_STYLE");
		intColor = bundle.getInt("CLOCK_COLOR");
		intHour = bundle.getInt("ALARM_HOUR");
		intMinute = bundle.getInt("ALARM_MINUTE");
		
		screenHeight = this.getApplicationContext().getResources().getDisplayMetrics().heightPixels;	
		
		img = (ImageView)findViewById(R.id.full_img);
		
		// Ticks are handled here on the main thread, so drawClock and the player are only touched
		// there; the worker thread just sends messages.
		fHandler = new Handler(){
			public void handleMessage(Message msg){
				switch (msg.what) {
					case FULL_CLOCK :
						bFlash = !bFlash;
						drawClock();
						checkMyAlarm();
						break;
				}
				super.handleMessage(msg);
			}
		};
		
		// The handler must be assigned before the thread starts, since run() sends to fHandler.
		fThread = new FullTimeLoopThread();
		fThread.start();
		
		if(intHour!=-1){
			// The hour is not padded, so 7 and 5 display as "7:05".
			ShowToast(getString(R.string.u8)+" "+intHour +":"+padZero(intMinute));
			bAlarmSet=true;
			mediaPlayer = MediaPlayer.create(this, R.raw.alarm); 
	        mediaPlayer.setLooping(true);
		}else{
			ShowToast(getString(R.string.u7));	
		}
		RelativeLayout lay = (RelativeLayout)findViewById(R.id.show_lay_full);
		lay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				backMain();
			}
		});
		
	}	
	
	private String padZero(int i){
		String str="";
		
		if (i<10){
			str = "0"+ String.valueOf(i);
		}else{
			str = String.valueOf(i);
		}
		return str;
	}
		
	protected void ShowToast(String strMsg) {
		Toast toast = Toast.makeText(this, strMsg, Toast.LENGTH_SHORT);
		toast.show();
	}
	
    /**
     * Back goes through the same cleanup as a tap; false is returned for every key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	if (keyCode == KeyEvent.KEYCODE_BACK)
    	{   		
    		backMain();    	
    	}    
    	return false;
    }
    
    /**
     * Checked once per tick, so the sound covers the whole matching minute; the isPlaying test
     * keeps later ticks from restarting it.
     */
    private void checkMyAlarm() {
    	
    	if (bAlarmSet){
    		Time t = new Time(); 
        	t.setToNow();
        	int h = t.hour;
        	int m = t.minute;        	

        	if ((intHour==h)&&(intMinute==m)){
        		if (!mediaPlayer.isPlaying()){
        			mediaPlayer.start();
        		}
        	}else{
        		if (mediaPlayer.isPlaying()){
        			mediaPlayer.stop();
        			// A stopped player must be prepared again before the next start.
        			try {
        				mediaPlayer.prepare();
        			} catch (Exception e) {
        				e.printStackTrace();
        			}
        		}
        	}
    	}
    	
	}
    
    private void backMain() {
		if (fThread != null){
			// Dropping queued ticks keeps drawClock from running after finish.
			fHandler.removeMessages(FULL_CLOCK);
			fThread.interrupt();
			fThread=null;
		}
		
		if (bAlarmSet){
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer=null;
			bAlarmSet=false;
		}		
		finish();
		
	}

    @Override
    protected void onDestroy() {
		// After backMain has run, fThread is null and bAlarmSet is false, so both blocks are
		// skipped and the player is not released twice.
		if (fThread != null){
			fHandler.removeMessages(FULL_CLOCK);
			fThread.interrupt();
			fThread=null;
		}
		if (bAlarmSet){
			mediaPlayer.release();
			mediaPlayer=null;
			bAlarmSet=false;
		}
		super.onDestroy();
    }
    
    private class FullTimeLoopThread extends Thread {
	    public void run() { // 每 1 秒 trigger 背景處理
	        super.run();
	        try {
	            do {	            
	                // Sleeping first means the first redraw arrives about one second after start;
	                // an interrupt during the sleep throws and ends the loop.
	                Thread.sleep(1000);
	                Message m = new Message();
	                m.what = FULL_CLOCK;
	                fHandler.sendMessage(m);
	            } while (!interrupted());	//當 Thread.interrupt()被執行時，此值為true
	        } catch (java.lang.InterruptedException e) {
	            e.printStackTrace();
	        }
	    }
	}

    private void drawClock() {

    	String strTimeString= getTimeString();

		// Each intNumSize row holds digit width, height and colon width: with 60, 100 and 20 the
		// canvas is 260 wide, and digits land at x 0, 60, 140 and 200 with the colon at 120.
		int intWidth = ResGlob.intNumSize[intStyle-1][0] *4 + ResGlob.intNumSize[intStyle-1][2];
		// Integer division happens before conversion, so a height of 850 over 100 gives 8.0.
		float fScale= screenHeight/ResGlob.intNumSize[intStyle-1][1];

		Bitmap bmpBg = Bitmap.createBitmap(intWidth, ResGlob.intNumSize[intStyle-1][1], Bitmap.Config.ARGB_8888);
		Canvas cv = new Canvas(bmpBg);				
    	// Columns 3 to 5 of a color row are decimal strings for red, green and blue.
    	int r=Integer.parseInt(Glob.strColorList[intColor][3]);
		int g=Integer.parseInt(Glob.strColorList[intColor][4]);
		int b=Integer.parseInt(Glob.strColorList[intColor][5]);				
		cv.drawColor(Color.rgb(r,g,b));
		
		Bitmap bmpDigital = 
				BitmapFactory.decodeResource(this.getResources(), ResGlob.intNumberRes[intStyle-1][strNumToInt(strTimeString.substring(0,1))]);		
		cv.drawBitmap(bmpDigital, 0, 0, null);
		
		bmpDigital = BitmapFactory.decodeResource(this.getResources(), ResGlob.intNumberRes[intStyle-1][strNumToInt(strTimeString.substring(1,2))]);		
		cv.drawBitmap(bmpDigital, ResGlob.intNumSize[intStyle-1][0], 0, null);
									
    	if (bFlash){    		
    		bmpDigital = 
    				BitmapFactory.decodeResource(this.getResources(), ResGlob.intNumberRes[intStyle-1][10]);		
    		cv.drawBitmap(bmpDigital, ResGlob.intNumSize[intStyle-1][0]*2, 0, null);    		
    	}else{
    		// Blanking the colon slot in black rather than skipping it covers the background color
    		// there.
    		Paint paint = new Paint();
    		paint.setColor(Color.BLACK);
    		Rect rect1 = new Rect();
    		rect1.set(ResGlob.intNumSize[intStyle-1][0]*2, 0,
    				ResGlob.intNumSize[intStyle-1][0]*2 + ResGlob.intNumSize[intStyle-1][2],
    				ResGlob.intNumSize[intStyle-1][1]);    		
    		cv.drawRect(rect1, paint);    		
    	}     		 
    	
    	bmpDigital = BitmapFactory.decodeResource(this.getResources(), ResGlob.intNumberRes[intStyle-1][strNumToInt(strTimeString.substring(2,3))]);				
		cv.drawBitmap(bmpDigital, ResGlob.intNumSize[intStyle-1][0]*2 + ResGlob.intNumSize[intStyle-1][2], 0, null);
								
		bmpDigital = BitmapFactory.decodeResource(this.getResources(), ResGlob.intNumberRes[intStyle-1][strNumToInt(strTimeString.substring(3,4))]);				
		cv.drawBitmap(bmpDigital, ResGlob.intNumSize[intStyle-1][0]*3 + ResGlob.intNumSize[intStyle-1][2], 0, null);
		
		cv.scale(fScale, fScale);
				
		BitmapDrawable bmd = new BitmapDrawable(bmpBg);
		img.setBackgroundDrawable(bmd);
				
    }

    
   private String getTimeString(){
    	
    	// Always yields four digits: 9:07 becomes "0907" and 14:35 becomes "1435", so drawClock
    	// can take one character per slot.
    	String[] strTime={"0","0","0","0"};
    	    	
    	Time t = new Time(); 
    	t.setToNow();
    	int h = t.hour;
    	int m = t.minute;
		
    	if (h < 10){
    		strTime[0] = "0";
        	strTime[1] = String.valueOf(h);
    	}else{
    		strTime[0] = String.valueOf(h).substring(0,1);
        	strTime[1] = String.valueOf(h).substring(1,2);
        	}
    	
    	if (m < 10){
    		strTime[2] = "0";
        	strTime[3] = String.valueOf(m);
    	}else{
    		strTime[2] = String.valueOf(m).substring(0,1);
        	strTime[3] = String.valueOf(m).substring(1,2);
        	}
    	
    	return strTime[0]+strTime[1]+strTime[2]+strTime[3];
    	
    }
   	
   /**
    * An unparsable character yields 0, which still indexes a valid digit image.
    */
   private int strNumToInt(String strNum){
    	int m=0;
    	
    	try {	
    		m = Integer.parseInt(strNum);
    		
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	return m;
    	
    }
   
}
