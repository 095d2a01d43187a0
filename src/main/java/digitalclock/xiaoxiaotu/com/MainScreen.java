/*
 * Runs a tabbed setup screen for a digital clock, where the user picks a style, a colour from a
 * list and an alarm time, then previews the clock or opens it full screen. The choices live in the
 * intStyle, intColor, intHour and intMinute fields; click and list listeners write them, while
 * drawClock and viewFullScreen read them. A background thread posts a tick to sHandler about once
 * a second, and the handler redraws the preview only while the preview tab is selected. The thread
 * must be started after sHandler is assigned, and BACK or onDestroy clears pending ticks and
 * interrupts it.
 */
package digitalclock.xiaoxiaotu.com;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.admob.android.ads.AdView;

public class MainScreen extends TabActivity {

	private static final String TAB_STYLE = "table_style";
	private static final String TAB_COLOR = "table_color";
	private static final String TAB_ALARM = "table_alarm";
	private static final String TAB_VIEW = "preview_clock";
	
	/*Menu item id*/
	private static final int MENU_ABOUT		= Menu.FIRST;   	//about

	/**
	 * Message code shared by TimeLoopThread and sHandler, so the handler can recognise the
	 * once-a-second tick.
	 */
	private static final int PREVIEW_CLOCK		= 5445;
	// A flag to determine whether to do the preview clock
	private boolean bPreview = false;
	/**
	 * Colon phase for the preview: true draws the colon image and false paints its slot black, so
	 * flipping it each tick makes the colon blink about every second.
	 */
	private boolean bFlash  = false;
	//default clock style
	private int intStyle = 7;
	//default color
	private int intColor = 131;
	
	/**
	 * Alarm time stays -1 until setMyAlarm runs, and -1 is what viewFullScreen passes on when no
	 * alarm was set.
	 */
	private int intHour = -1;
	private int intMinute = -1;
	
	private ImageView imgPreview;

	private TabHost myTabHost;
	
	//handler
	private Handler sHandler;
	
	//Time loop thread;
	private Thread sThread;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		myTabHost = getTabHost();
		LayoutInflater.from(this).inflate(R.layout.main, myTabHost.getTabContentView(), true);
		
        myTabHost.addTab(myTabHost.newTabSpec(TAB_STYLE)
                .setIndicator(getString(R.string.u1), getResources().getDrawable(R.drawable.tab_style))
                .setContent(R.id.lay_style));
        
        myTabHost.addTab(myTabHost.newTabSpec(TAB_COLOR)
                .setIndicator(getString(R.string.u2), getResources().getDrawable(R.drawable.tab_color))
                .setContent(R.id.lay_color));
        
        myTabHost.addTab(myTabHost.newTabSpec(TAB_ALARM)
                .setIndicator(getString(R.string.u3), getResources().getDrawable(R.drawable.tab_alarm))
                .setContent(R.id.lay_alarm));
        
        myTabHost.addTab(myTabHost.newTabSpec(TAB_VIEW)
                .setIndicator(getString(R.string.u6), getResources().getDrawable(R.drawable.icon_go))
                .setContent(R.id.lay_go));
        
		myTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener(){
				@Override
				public void onTabChanged(String tabId) {
					// Cleared first on every tab change, so ticks stop redrawing the preview on
					// any tab other than TAB_VIEW.
					bPreview = false;
					if(tabId.equals(TAB_STYLE)){
						ScrollView styleScrollView = (ScrollView)findViewById(R.id.scroll_style);
						// Returns the style list to its top each time the style tab is opened.
						styleScrollView.scrollTo(0, 0);
					}
					if(tabId.equals(TAB_VIEW)){
						bPreview = true;
					}					
				}
			});
		
		//Find widgit in MainScreen
		findWidgets();
		
		//Handler
		sHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch(msg.what){
				case PREVIEW_CLOCK:
					// Toggle the colon and redraw the preview on each tick
					if(bPreview){
						bFlash = !bFlash;
						drawClock();
					}
					break;
				}
				// Runs for every message, including ones this switch ignores.
				super.handleMessage(msg);
			}
		};
		
		//Init the thread
		sThread = new TimeLoopThread();
		// The timer is started once here and keeps posting ticks until BACK or onDestroy interrupts it.
		sThread.start();
		
	    // Create the adview
        AdView adView = (AdView)findViewById(R.id.ad);
        adView.requestFreshAd();
	}
	
	private void drawClock(){
		String strTimeString = getTimeString();

		// Canvas width is four digit widths plus one colon width (index 0 is used as the digit
		// width, 2 as the colon width and 1 as the height); for example, digits 60 wide and a
		// colon 20 wide give 4*60+20 = 260 pixels.
		int intWidth = ResGlob.intNumSize[intStyle-1][0] *4 + ResGlob.intNumSize[intStyle-1][2];
		
		float fScale = (float)(intWidth/320);
		
		Bitmap bmpBg = Bitmap.createBitmap(intWidth, ResGlob.intNumSize[intStyle-1][1], Bitmap.Config.ARGB_8888);
		Canvas cv = new Canvas(bmpBg);
		
		int intRed, intGreen, intBlue;
		// Columns 3, 4 and 5 of the selected colour row are parsed as red, green and blue and fill
		// the whole background.
		intRed = Integer.parseInt(Glob.strColorList[intColor][3]);
		intGreen = Integer.parseInt(Glob.strColorList[intColor][4]);
		intBlue = Integer.parseInt(Glob.strColorList[intColor][5]);
		cv.drawColor(Color.rgb(intRed, intGreen, intBlue));
		
		// getTimeString always yields exactly four characters, HHMM, so each one-character
		// substring picks one digit image. Indexes 0-9 of intNumberRes are digit images and 10 is
		// the colon image.
		Bitmap bmpDigital = BitmapFactory.decodeResource(getResources(),ResGlob.intNumberRes[intStyle-1][strNumToInt(strTimeString.substring(0, 1))]);
		// Digits are placed left to right: with digits 60 wide and a colon 20 wide, the first
		// digit sits at x=0, the second at 60, the colon at 120, the third at 140 and the fourth
		// at 200.
		cv.drawBitmap(bmpDigital, 0F, 0F, null);
		bmpDigital = BitmapFactory.decodeResource(getResources(),ResGlob.intNumberRes[intStyle-1][strNumToInt(strTimeString.substring(1, 2))]);
		cv.drawBitmap(bmpDigital, ResGlob.intNumSize[intStyle-1][0], 0F, null);
		if(bFlash){
			bmpDigital = BitmapFactory.decodeResource(getResources(),ResGlob.intNumberRes[intStyle-1][10]);
			cv.drawBitmap(bmpDigital, ResGlob.intNumSize[intStyle-1][0] * 2, 0F, null);
		}else{
			Paint paint = new Paint();
			paint.setColor(Color.BLACK);
			Rect rect = new Rect();
			// Covers exactly the colon slot, from 2 digit widths to 2 digit widths plus the colon
			// width, over the full height.
			rect.set(ResGlob.intNumSize[intStyle-1][0] * 2, 0, ResGlob.intNumSize[intStyle-1][0] * 2 + ResGlob.intNumSize[intStyle-1][2], ResGlob.intNumSize[intStyle-1][1]);
			cv.drawRect(rect, paint);
		}
		bmpDigital = BitmapFactory.decodeResource(getResources(),ResGlob.intNumberRes[intStyle-1][strNumToInt(strTimeString.substring(2, 3))]);
		cv.drawBitmap(bmpDigital, ResGlob.intNumSize[intStyle-1][0] * 2 + ResGlob.intNumSize[intStyle-1][2], 0F, null);
		bmpDigital = BitmapFactory.decodeResource(getResources(),ResGlob.intNumberRes[intStyle-1][strNumToInt(strTimeString.substring(3, 4))]);
		cv.drawBitmap(bmpDigital, ResGlob.intNumSize[intStyle-1][0] * 3 + ResGlob.intNumSize[intStyle-1][2], 0F, null);
		
		cv.scale(fScale, fScale);
				
		// The finished bitmap becomes the preview's background, replacing the one from the last
		// tick.
		BitmapDrawable bmd = new BitmapDrawable(bmpBg);
		imgPreview.setBackgroundDrawable(bmd);
	}
	
	/**
	 * Turns one time character into a digit index; if parsing fails it prints the stack trace and
	 * returns 0, so digit image 0 is drawn.
	 */
	private int strNumToInt(String strParm){
		int rtInt = 0;
		try{
			rtInt = Integer.parseInt(strParm);
		}catch(Exception e){
			e.printStackTrace();
		}
		return rtInt;
	}
	
	/**
	 * Builds a four-character HHMM string from the system clock, padding hour and minute to two
	 * digits each; for example, 9:05 gives "0905" and 14:30 gives "1430".
	 */
	private String getTimeString(){
		String[] strTime = new String[]{"0", "0", "0", "0"};

		Time t = new Time();
		t.setToNow(); // 取得系统时间。
		int hour = t.hour; // 0-23
		int minute = t.minute;
		if(hour < 10){
			strTime[0] = "0";
			strTime[1] = String.valueOf(hour);
		}else{
			strTime[0] = String.valueOf(hour).substring(0,1);
			strTime[1] = String.valueOf(hour).substring(1,2);
		}
		if (minute < 10){
			strTime[2] = "0";
			strTime[3] = String.valueOf(minute);
		}else{
			strTime[2] = String.valueOf(minute).substring(0,1);
			strTime[3] = String.valueOf(minute).substring(1,2);
		}
		
		return strTime[0]+strTime[1]+strTime[2]+strTime[3];
	}
	
	/**
	 * Hands the current style, colour and alarm hour and minute to ShowScreen as int extras, so
	 * that screen sees whatever the fields hold at the moment of the click.
	 */
	private void viewFullScreen(){
		Intent intent = new Intent();
		Bundle bundle = new Bundle();

		bundle.putInt("CLOCK_STYLE", intStyle);
		bundle.putInt("CLOCK_COLOR", intColor);
		bundle.putInt("ALARM_HOUR", intHour);
		bundle.putInt("ALARM_MINUTE", intMinute);
		
		intent.putExtras(bundle);
		intent.setClass(MainScreen.this, ShowScreen.class);  
    	startActivity(intent);
	}
	
	/**
	 * Shared by the style thumbnails, their buttons and the alarm and full-screen buttons; each
	 * img_x and btn_x pair sets the same style number from 1 to 9.
	 */
	View.OnClickListener btnSelectStyle = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.img_g:
			case R.id.btn_g:
				intStyle = 7;
				break;
			case R.id.img_a:
			case R.id.btn_a:
				intStyle = 1;
				break;
			case R.id.img_b:
			case R.id.btn_b:
				intStyle = 2;
				break;
			case R.id.img_c:
			case R.id.btn_c:
				intStyle = 3;
				break;
			case R.id.img_d:
			case R.id.btn_d:
				intStyle = 4;
				break;
			case R.id.img_e:
			case R.id.btn_e:
				intStyle = 5;
				break;
			case R.id.img_f:
			case R.id.btn_f:
				intStyle = 6;
				break;
			case R.id.img_h:
			case R.id.btn_h:
				intStyle = 8;
				break;
			case R.id.img_j:
			case R.id.btn_j:
				intStyle = 9;
				break;
			case R.id.btn_set_alarm:
				setMyAlarm();
				break;
			case R.id.btn_full:
				viewFullScreen();
				break;
			}

			// Runs after every click, including the alarm and full-screen buttons, so the
			// highlight always matches intStyle.
			updateStyleChoice(intStyle);
		}
	};
	
	/**
	 * Looks up every widget once and wires the listeners; it must run after the layout is inflated
	 * into the tab host in onCreate.
	 */
	private void findWidgets(){
		imgPreview = (ImageView)findViewById(R.id.img_preview);
		ImageView imgA = (ImageView)findViewById(R.id.btn_a);
		ImageView imgB = (ImageView)findViewById(R.id.btn_b);
		ImageView imgC = (ImageView)findViewById(R.id.btn_c);
		ImageView imgD = (ImageView)findViewById(R.id.btn_d);
		ImageView imgE = (ImageView)findViewById(R.id.btn_e);
		ImageView imgF = (ImageView)findViewById(R.id.btn_f);
		ImageView imgG = (ImageView)findViewById(R.id.btn_g);
		ImageView imgH = (ImageView)findViewById(R.id.btn_h);
		ImageView imgJ = (ImageView)findViewById(R.id.btn_j);
	    
		imgA.setOnClickListener(btnSelectStyle);
		imgB.setOnClickListener(btnSelectStyle);
		imgC.setOnClickListener(btnSelectStyle);
		imgD.setOnClickListener(btnSelectStyle);
		imgE.setOnClickListener(btnSelectStyle);
		imgF.setOnClickListener(btnSelectStyle);
		imgG.setOnClickListener(btnSelectStyle);
		imgH.setOnClickListener(btnSelectStyle);
		imgJ.setOnClickListener(btnSelectStyle);
		
		ImageView img1 = (ImageView)findViewById(R.id.img_a);
		ImageView img2 = (ImageView)findViewById(R.id.img_b);
		ImageView img3 = (ImageView)findViewById(R.id.img_c);
		ImageView img4 = (ImageView)findViewById(R.id.img_d);
		ImageView img5 = (ImageView)findViewById(R.id.img_e);
		ImageView img6 = (ImageView)findViewById(R.id.img_f);
		ImageView img7 = (ImageView)findViewById(R.id.img_g);
		ImageView img8 = (ImageView)findViewById(R.id.img_h);
		ImageView img9 = (ImageView)findViewById(R.id.img_j);

		img1.setOnClickListener(btnSelectStyle);
		img2.setOnClickListener(btnSelectStyle);
		img3.setOnClickListener(btnSelectStyle);
		img4.setOnClickListener(btnSelectStyle);
		img5.setOnClickListener(btnSelectStyle);
		img6.setOnClickListener(btnSelectStyle);
		img7.setOnClickListener(btnSelectStyle);
		img8.setOnClickListener(btnSelectStyle);
		img9.setOnClickListener(btnSelectStyle);

		ListView listColor = (ListView)findViewById(R.id.color_list);
		// The adapter reads Glob.strColorList, so the list shows one row per colour entry.
		ColorAdapter adapter = new ColorAdapter(this);
		listColor.setAdapter(adapter); 
		listColor.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter maps the row position directly to a strColorList index.
				ShowToast(Glob.strColorList[position][0]);
				intColor = position;
			}
		});
		
		// The alarm and full-screen buttons share btnSelectStyle and are handled by its last two
		// cases.
		Button btnSet = (Button)findViewById(R.id.btn_set_alarm);
		btnSet.setOnClickListener(btnSelectStyle);
		
		Button btnFull = (Button)findViewById(R.id.btn_full);
		btnFull.setOnClickListener(btnSelectStyle);
	}
	
	/**
	 * Reads the TimePicker's current hour and minute into the alarm fields and shows them in a
	 * toast, for example hour 7 and minute 5 as "7:05" after the u8 text.
	 */
	private void setMyAlarm(){
		TimePicker timePicker = (TimePicker)findViewById(R.id.alarm_set);
		intHour = timePicker.getCurrentHour();
		intMinute = timePicker.getCurrentMinute();
		ShowToast(getString(R.string.u8) + " " + intHour + ":" + padZero(intMinute));
	}
	
	/**
	 * Pads to two digits: 7 becomes "07" and 12 stays "12".
	 */
	private String padZero(int parm){
		if(parm < 10){
			return "0" + String.valueOf(parm);
		}else{
			return String.valueOf(parm);
		}
	}
	
	/**
	 * Resets all nine style buttons to the unselected background, then highlights only the one for
	 * intSel; a value outside 1 to 9 leaves none highlighted.
	 */
	private void updateStyleChoice(int intSel){
		ImageView imgA = (ImageView)findViewById(R.id.btn_a);
		ImageView imgB = (ImageView)findViewById(R.id.btn_b);
		ImageView imgC = (ImageView)findViewById(R.id.btn_c);
		ImageView imgD = (ImageView)findViewById(R.id.btn_d);
		ImageView imgE = (ImageView)findViewById(R.id.btn_e);
		ImageView imgF = (ImageView)findViewById(R.id.btn_f);
		ImageView imgG = (ImageView)findViewById(R.id.btn_g);
		ImageView imgH = (ImageView)findViewById(R.id.btn_h);
		ImageView imgJ = (ImageView)findViewById(R.id.btn_j);

		imgA.setBackgroundResource(R.drawable.btn_un_selected);
		imgB.setBackgroundResource(R.drawable.btn_un_selected);
		imgC.setBackgroundResource(R.drawable.btn_un_selected);
		imgD.setBackgroundResource(R.drawable.btn_un_selected);
		imgE.setBackgroundResource(R.drawable.btn_un_selected);
		imgF.setBackgroundResource(R.drawable.btn_un_selected);
		imgG.setBackgroundResource(R.drawable.btn_un_selected);
		imgH.setBackgroundResource(R.drawable.btn_un_selected);
		imgJ.setBackgroundResource(R.drawable.btn_un_selected);
		
		if(intSel == 1){
			imgA.setBackgroundResource(R.drawable.btn_selected);
		}else if(intSel == 2){
			imgB.setBackgroundResource(R.drawable.btn_selected);
		}else if(intSel == 3){
			imgC.setBackgroundResource(R.drawable.btn_selected);
		}else if(intSel == 4){
			imgD.setBackgroundResource(R.drawable.btn_selected);
		}else if(intSel == 5){
			imgE.setBackgroundResource(R.drawable.btn_selected);
		}else if(intSel == 6){
			imgF.setBackgroundResource(R.drawable.btn_selected);
		}else if(intSel == 7){
			imgG.setBackgroundResource(R.drawable.btn_selected);
		}else if(intSel == 8){
			imgH.setBackgroundResource(R.drawable.btn_selected);
		}else if(intSel == 9){
			imgJ.setBackgroundResource(R.drawable.btn_selected);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds the single About item, which onOptionsItemSelected opens as AboutScreen.
		menu.add(0, MENU_ABOUT, 0, R.string.menu_about)
		.setIcon(R.drawable.menu_about);
        return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On BACK, pending ticks are removed before the thread is interrupted, so no queued tick
        // can redraw after finish; clearing sThread stops onDestroy from repeating this.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	if(sThread != null){
    			sHandler.removeMessages(PREVIEW_CLOCK);
    			sThread.interrupt();
    			sThread = null;
        	}
        	finish();
        }
		// Returns false for every key, including BACK after finish has been called.
		return false;
	}

	@Override
	protected void onDestroy() {
		// Same cleanup as BACK; it is skipped when BACK already stopped the thread and cleared
		// sThread.
		if(sThread != null){
			sHandler.removeMessages(PREVIEW_CLOCK);
			sThread.interrupt();
			sThread = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_ABOUT:{
				startActivity(new Intent(this, AboutScreen.class));
				break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

	protected void ShowToast(String str) {
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}
	
	protected void ShowLog(String str) {
		Log.d("***************", str);
	}
	
    /**
     * Supplies one row per strColorList entry, each with a swatch filled from columns 3 to 5 and
     * the name from column 0.
     */
    public class ColorAdapter extends BaseAdapter{

    	private LayoutInflater mInflater;

    	public ColorAdapter(Context context){
    		mInflater = LayoutInflater.from(context);
    	}
    	
		@Override
		public int getCount() {
			return Glob.strColorList.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			
			// A recycled row keeps its ViewHolder in its tag, so the two TextViews are looked up
			// only when a row is first inflated.
			if(convertView == null){
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.color_ind, null);
				holder.txtColor = (TextView)convertView.findViewById(R.id.txt_color);
				holder.txtEn = (TextView)convertView.findViewById(R.id.txt_en_name);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}

			int intRed, intGreen, intBlue;
			intRed = Integer.parseInt(Glob.strColorList[position][3]);
			intGreen = Integer.parseInt(Glob.strColorList[position][4]);
			intBlue = Integer.parseInt(Glob.strColorList[position][5]);
			holder.txtColor.setBackgroundColor(Color.rgb(intRed, intGreen, intBlue));
			holder.txtEn.setText(Glob.strColorList[position][0]);
			
			return convertView;
		}
    }
    
    /**
     * Caches one colour row's swatch and name views so getView can rebind them without searching
     * the row again.
     */
    public final class ViewHolder{
    	public TextView txtColor;
    	public TextView txtEn;
    }
    
    /**
     * Posts a PREVIEW_CLOCK message to sHandler about once a second; because the handler was
     * created in onCreate, drawClock runs on the UI thread and not here.
     */
    private class TimeLoopThread extends Thread{

		@Override
		public void run() {
			super.run();
			while(true){
				try {
					// An interrupt during this sleep throws InterruptedException and ends the loop
					// through the catch block.
					Thread.sleep(1000);
					Message m = new Message();
					m.what = PREVIEW_CLOCK;
					sHandler.sendMessage(m);
					
					// Catches an interrupt that arrives after the sleep, ending the loop after at
					// most one more tick has been sent.
					if (interrupted()) {
						return;
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
					return;
				}
			}
		}
    }
}
