/*
 * Drives a home-screen widget that shows the battery percentage as a text bitmap, plus two image
 * views: a battery gauge and an animated figure whose animation set depends on the charge band. An
 * instance registered at runtime listens for battery and screen broadcasts and writes the level,
 * plug state and screen state into static fields. The instances that handle APPWIDGET_UPDATE read
 * those fields. Each update goes through super.onReceive into onUpdate, which builds the
 * RemoteViews and calls updateWidget to pick a band, advance the shared frame counter and push the
 * views. onReceive then re-arms an alarm that sends the same update again after the band's delay.
 * Once no widget of this provider remains, or onDisabled has set stopAlarm, the next update
 * cancels the alarm and ends the process.
 */
package kr.raldatra.mechanict;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.widget.RemoteViews;

public class MechanicT_WidgetView extends AppWidgetProvider {
	
    // 전역 변수 선언 부
    public static final String APPWIDGET_UPDATE = "android.appwidget.action.APPWIDGET_UPDATE";
    /**
     * Doubles as the flag that the screen and battery receiver is registered in this process: it
     * is non-null after registration and reset to null on shutdown, so onUpdate registers only
     * while it is still null.
     */
    public static IntentFilter intentFilter = null;
    /**
     * Cached font for the percentage text; it is loaded from assets on the first fontBitmapUpdate
     * call and cleared on shutdown.
     */
    public static Typeface magicalFont;
    /**
     * A 160 by 200 target for the percentage text; fontBitmapUpdate draws into this same bitmap
     * through fontCanvas and returns it, so calls reuse it instead of allocating a new one.
     */
    Bitmap fontBitmap = Bitmap.createBitmap(160, 200, Bitmap.Config.ARGB_8888);
    Canvas fontCanvas = new Canvas(fontBitmap);
    Paint paint = new Paint();
    /**
     * Filled by drawGrid on each of its calls.
     */
    Bitmap drawBitmap = null;
    Canvas drawCanvas = null;
    Paint drawPaint = null;
    /**
     * Set in onUpdate; updateWidget writes into it and pushes it, so updateWidget must run after
     * onUpdate has set this field, widgetManager and componentName on the same instance.
     */
    RemoteViews remoteViews = null;
    /**
     * Static because the registered receiver instance writes the battery values while other
     * instances read them in updateWidget; batteryLevel is the raw percentage, and batteryLevelFix
     * is the band (100, 80, 60, 40, 20, 10 or 9) chosen from it.
     */
    public static int batteryLevel;
    public static int batteryLevelFix;
    /**
     * Raw plugged extra, 0 when running on battery; updateWidget counts only the AC and USB values
     * as charging.
     */
    public static int batteryPlug;
    /**
     * Animation frame index: it starts at 0, so the first update sets no frames, then it cycles
     * from 1 to 8 and back to 1.
     */
    public static int counter = 0;
    /**
     * Delay in milliseconds from the current update to the next alarm; updateWidget sets it from
     * the band and screen state before onReceive schedules the alarm.
     */
    private static int widgetUpdateInterval = 100;
    /**
     * When true, the next APPWIDGET_UPDATE cancels the alarm and kills the process instead of
     * re-arming the alarm.
     */
    public static boolean stopAlarm = false;
    /**
     * Screen state taken from SCREEN_ON and SCREEN_OFF; it defaults to true, so updates before the
     * first screen broadcast use the real battery band.
     */
    public static boolean onScreen = true;
    /**
     * Opens the power-usage screen when the figure is tapped; it is built only while this
     * instance's field is null.
     */
    Intent intent;
    PendingIntent pendingIntent;
    AppWidgetManager widgetManager = null;
    ComponentName componentName = null;
    
    // 일회만 실행되는 부분
	@Override
	public void onEnabled(Context context) {
		// 첫 초기화시 하나만 나올 부분
		super.onEnabled(context);
		intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
		intentFilter.addAction(Intent.ACTION_SCREEN_ON);
		intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
		// Registered on the application context because a receiver's own context may not register
		// receivers, and the screen on/off and battery-changed broadcasts reach only receivers
		// registered at runtime. Battery-changed is sticky, so the current level arrives right
		// after registration.
		context.getApplicationContext().registerReceiver(this, intentFilter);
		stopAlarm = false; // 알람작동함
	}
	
	// 업데이트 될 때마다 계속 실행(한번 실행이 아니라 위젯 업데이트 할때마다 실행)
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		
		// A fresh RemoteViews for each update; later setters accumulate on this object until the
		// next onUpdate replaces it.
		remoteViews = new RemoteViews(context.getPackageName(), R.layout.widgetlayout);
		componentName = new ComponentName(context, MechanicT_WidgetView.class);
		widgetManager = appWidgetManager;
		
		// 리시버가 아직 등록되지 않았을 때만 실행됨
		if (intentFilter == null){
			// Same registration as in onEnabled, for a process that begins with an update instead
			// of onEnabled, for example after the shutdown path has killed the process and the
			// statics start from their defaults.
			intentFilter = new IntentFilter();
			intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
			intentFilter.addAction(Intent.ACTION_SCREEN_ON);
			intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
			context.getApplicationContext().registerReceiver(this, intentFilter);
			stopAlarm = false; // 알람작동함
		}
		
		// 배터리 사용량 띄우기
		if (intent == null){
			intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
			// FLAG_CANCEL_CURRENT discards any earlier PendingIntent for the same intent and
			// creates a new one, which the click binding below then uses.
			pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		}
		
		// 위젯 현황판 클릭이벤트를 등록
		remoteViews.setOnClickPendingIntent(R.id.bot, pendingIntent);
		// Pushes the click binding before updateWidget fills in the images.
		widgetManager.updateAppWidget(componentName, remoteViews);

		updateWidget(context, appWidgetManager);
	}
	
	// 브로드 캐스트 될 때마다 실행됨
	@Override
	public void onReceive(Context context, Intent intent){
		// For an APPWIDGET_UPDATE that carries widget IDs, the base class calls onUpdate here, so
		// updateWidget has already set widgetUpdateInterval by the time the alarm is scheduled
		// below.
		super.onReceive(context, intent);
		String action = intent.getAction();
		if (action.equals(Intent.ACTION_BATTERY_CHANGED))
		{
			// The level is used directly as a percentage; a missing extra reads as 0, which falls
			// in the lowest band.
			batteryLevel=intent.getIntExtra("level", 0); // 배터리 잔량 받아옴
			batteryPlug = intent.getIntExtra("plugged", 0); // 충전중인가
		}
		if(action.equals(APPWIDGET_UPDATE)){
			// stopAlarm is lost with the process, so an alarm that starts a new process after the
			// last widget was removed stops it too: no widget of this provider is left.
			if(AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, MechanicT_WidgetView.class)).length == 0){
				stopAlarm = true;
			}
			if(stopAlarm == false){
				// Example: at 57% with the screen on, updateWidget chose 100 ms, so the next
				// update fires about 0.1 s from now; with the screen off the delay is 5 s.
				long startTime = System.currentTimeMillis() + widgetUpdateInterval;
				// The same request code 0, the same intent and no flags give a PendingIntent that
				// matches the one from the previous update, so setRepeating replaces that alarm
				// instead of adding another. Because every update re-arms it, the next update
				// comes after widgetUpdateInterval, and the 10-second repeat applies only when an
				// update does not re-arm it.
				PendingIntent mSender = PendingIntent.getBroadcast(context, 0, intent, 0);
				AlarmManager mAlarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
				mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, startTime, 10 * 1000, mSender);
			}else if(stopAlarm == true) { // 위젯이 없어질 때 실행됨
				PendingIntent mSender = PendingIntent.getBroadcast(context, 0, intent, 0);
				AlarmManager mAlarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
				// Both the PendingIntent and the alarm are cancelled, so no further update
				// broadcast from this alarm reaches the provider.
				mSender.cancel();
				mAlarmManager.cancel(mSender);
				// Static state is reset here, and killProcess then discards the whole process, so
				// a later start begins from the field defaults.
				intentFilter = null;
				magicalFont = null;
				android.os.Process.killProcess(android.os.Process.myPid()); // 완전 종료
			}
		}
		
		// Only the registered instance receives these broadcasts; updateWidget reads onScreen on
		// its next run.
		if (action.equals (Intent.ACTION_SCREEN_ON)){
			onScreen = true;
		}else if (action.equals (Intent.ACTION_SCREEN_OFF)){
			onScreen = false;
		}
	}
	
	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
		// Only flags the stop; the next APPWIDGET_UPDATE in onReceive cancels the alarm and ends
		// the process.
		stopAlarm = true;
	}
	
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		// Adds nothing to the base behaviour, so removing one widget while others remain leaves
		// the alarm running.
		super.onDeleted(context, appWidgetIds);
	}
	
	//위젯 업데이트할 때마다 실행됨
	public void updateWidget(Context context, AppWidgetManager appWidgetManager){
		// 화면이 꺼져 있으면 잔량과 상관없이 가장 낮은 단계로 표시
		if(onScreen == true){
			// 배터리 게이지 제어
			if(batteryLevel > 99){ //배터리 잔량 100%일 때
				// Bands by batteryLevel with the screen on: 100 and above, 80–99, 60–79, 40–59,
				// 20–39, 10–19 and below 10. For example, 57 gives band 40 with a 100 ms delay,
				// and 15 gives band 10 with a 350 ms delay.
				batteryLevelFix = 100;
				widgetUpdateInterval = 100; //다음 알람 시작까지의 지연(ms)
			}else if(batteryLevel >= 80){ //80~99 배터리 잔량
				batteryLevelFix = 80;
				widgetUpdateInterval = 100;
			}else if(batteryLevel >= 60){ //60~ 79 배터리 잔량
				batteryLevelFix = 60;
				widgetUpdateInterval = 100;
			}else if(batteryLevel >= 40){ //40 ~ 59 배터리 잔량
				batteryLevelFix = 40;
				widgetUpdateInterval = 100;
			}else if(batteryLevel >= 20){ //20~39 배터리 잔량
				batteryLevelFix = 20;
				widgetUpdateInterval = 350;
			}else if(batteryLevel >= 10){ //10~19 배터리 잔량
				batteryLevelFix = 10;
				widgetUpdateInterval = 350;
			}else if(batteryLevel < 10){ //10% 미만일 때
				// Every level below 10 reaches this branch, including the 0 default.
				batteryLevelFix = 9;
				widgetUpdateInterval = 200;
			}
			
		}else if(onScreen == false){
			// With the screen off the lowest band is used whatever the charge, and the 5-second
			// delay slows the update loop.
			batteryLevelFix = 9;
			widgetUpdateInterval = 5000;
		}
		
		// The text uses the raw level, not the band, so it stays accurate while the screen is off;
		// a level of 57 is drawn as "57%".
		String battrylevel = String.valueOf(batteryLevel);
		remoteViews.setImageViewBitmap(R.id.batterylevel, fontBitmapUpdate(context,battrylevel+"%"));
		
		// A separate if rather than the head of the chain below; the band values are distinct and
		// the chain above always sets one of them, so exactly one block runs per call. Each block
		// sets the gauge and figure for the current frame, advances counter and pushes the views.
		if(batteryLevelFix == 100){
			// Only AC or USB counts as charging; any other plugged value, including 0, shows the
			// fixed gauge image for the band.
			if (batteryPlug == BatteryManager.BATTERY_PLUGGED_AC || batteryPlug == BatteryManager.BATTERY_PLUGGED_USB)	{
				// 충전
				if(counter==1){
					// While charging, the gauge steps from 00 to 100 over frames 1–6; frames 7 and
					// 8, and the first call with counter at 0, set no gauge image on that call.
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_00);
				}else if(counter==2){
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_20);
				}else if(counter==3){
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_40);
				}else if(counter==4){
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_60);
				}else if(counter==5){
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_80);
				}else if(counter==6){
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_100);
				}
			}else{
				//비 충전중 일때
				remoteViews.setImageViewResource(R.id.batteryindicator,
						R.drawable.batteryindicator_100);
			}
			// Bands 100 and 80 use the spin frames 0–7, mapped from counter values 1–8.
			if(counter==1){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetspin_0);
			}else if(counter==2){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetspin_1);
			}else if(counter==3){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetspin_2);
			}else if(counter==4){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetspin_3);
			}else if(counter==5){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetspin_4);
			}else if(counter==6){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetspin_5);
			}else if(counter==7){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetspin_6);
			}else if(counter==8){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetspin_7);
			}
			// Wraps from 9 back to 1, so after the first call counter stays within 1–8 for both
			// the gauge and the figure sequences.
			counter++;
			if(counter==9){
				counter=1;
			}
			// Sends the accumulated RemoteViews to every widget of this provider through its
			// ComponentName.
			widgetManager.updateAppWidget(componentName, remoteViews);
		}
		
		// Same as band 100, except that the gauge shows the 80 image when unplugged.
		if(batteryLevelFix == 80){
			
			if (batteryPlug == BatteryManager.BATTERY_PLUGGED_AC || batteryPlug == BatteryManager.BATTERY_PLUGGED_USB)	{
				// 충전
				if(counter==1){
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_00);
				}else if(counter==2){
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_20);
				}else if(counter==3){
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_40);
				}else if(counter==4){
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_60);
				}else if(counter==5){
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_80);
				}else if(counter==6){
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_100);
				}
			}else{
				//비 충전중 일때
				remoteViews.setImageViewResource(R.id.batteryindicator,
						R.drawable.batteryindicator_80);
			}
			if(counter==1){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetspin_0);
			}else if(counter==2){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetspin_1);
			}else if(counter==3){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetspin_2);
			}else if(counter==4){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetspin_3);
			}else if(counter==5){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetspin_4);
			}else if(counter==6){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetspin_5);
			}else if(counter==7){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetspin_6);
			}else if(counter==8){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetspin_7);
			}
			counter++;
			if(counter==9){
				counter=1;
			}
			widgetManager.updateAppWidget(componentName, remoteViews);
			
		}else if (batteryLevelFix == 60){
			// Band 60 switches the figure to the run frames and shows the 60 gauge when unplugged.
			if (batteryPlug == BatteryManager.BATTERY_PLUGGED_AC || batteryPlug == BatteryManager.BATTERY_PLUGGED_USB)	{ 
				// 충전
				if(counter==1){
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_00);
				}else if(counter==2){
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_20);
				}else if(counter==3){
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_40);
				}else if(counter==4){
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_60);
				}else if(counter==5){
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_80);
				}else if(counter==6){
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_100);
				}
			}else{
				//비 충전중 일때
				remoteViews.setImageViewResource(R.id.batteryindicator,
						R.drawable.batteryindicator_60);
			}
			if(counter==1){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetrun_0);
			}else if(counter==2){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetrun_1);
			}else if(counter==3){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetrun_2);
			}else if(counter==4){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetrun_3);
			}else if(counter==5){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetrun_4);
			}else if(counter==6){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetrun_5);
			}else if(counter==7){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetrun_6);
			}else if(counter==8){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetrun_7);
			}
			counter++;
			if(counter==9){
				counter=1;
			}
			widgetManager.updateAppWidget(componentName, remoteViews);
			
		}else if (batteryLevelFix == 40){
			 
			// Band 40 matches band 60 but shows the 40 gauge.
			if (batteryPlug == BatteryManager.BATTERY_PLUGGED_AC || batteryPlug == BatteryManager.BATTERY_PLUGGED_USB)	{
				// 충전
				if(counter==1){
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_00);
				}else if(counter==2){
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_20);
				}else if(counter==3){
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_40);
				}else if(counter==4){
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_60);
				}else if(counter==5){
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_80);
				}else if(counter==6){
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_100);
				}
			}else{
				//비 충전중 일때
				remoteViews.setImageViewResource(R.id.batteryindicator,
						R.drawable.batteryindicator_40);
			}
			if(counter==1){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetrun_0);
			}else if(counter==2){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetrun_1);
			}else if(counter==3){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetrun_2);
			}else if(counter==4){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetrun_3);
			}else if(counter==5){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetrun_4);
			}else if(counter==6){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetrun_5);
			}else if(counter==7){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetrun_6);
			}else if(counter==8){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetrun_7);
			}
			counter++;
			if(counter==9){
				counter=1;
			}
			widgetManager.updateAppWidget(componentName, remoteViews);
			
		}else if (batteryLevelFix == 20){
			 
			// Band 20 uses the walk frames and the 20 gauge.
			if (batteryPlug == BatteryManager.BATTERY_PLUGGED_AC || batteryPlug == BatteryManager.BATTERY_PLUGGED_USB)	{
				// 충전
				if(counter==1){
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_00);
				}else if(counter==2){
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_20);
				}else if(counter==3){
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_40);
				}else if(counter==4){
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_60);
				}else if(counter==5){
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_80);
				}else if(counter==6){
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_100);
				}
			}else{
				//비 충전중 일때
				remoteViews.setImageViewResource(R.id.batteryindicator,
						R.drawable.batteryindicator_20);
			}
			if(counter==1){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetwalk_0);
			}else if(counter==2){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetwalk_1);
			}else if(counter==3){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetwalk_2);
			}else if(counter==4){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetwalk_3);
			}else if(counter==5){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetwalk_4);
			}else if(counter==6){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetwalk_5);
			}else if(counter==7){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetwalk_6);
			}else if(counter==8){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetwalk_7);
			}
			counter++;
			if(counter==9){
				counter=1;
			}
			widgetManager.updateAppWidget(componentName, remoteViews);
			
		}else if (batteryLevelFix == 10){
			 
			// Band 10 keeps the walk frames but shows the empty 00 gauge when unplugged.
			if (batteryPlug == BatteryManager.BATTERY_PLUGGED_AC || batteryPlug == BatteryManager.BATTERY_PLUGGED_USB)	{
				// 충전
				if(counter==1){
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_00);
				}else if(counter==2){
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_20);
				}else if(counter==3){
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_40);
				}else if(counter==4){
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_60);
				}else if(counter==5){
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_80);
				}else if(counter==6){
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_100);
				}
			}else{
				//비 충전중 일때
				remoteViews.setImageViewResource(R.id.batteryindicator,
						R.drawable.batteryindicator_00);
			}
			if(counter==1){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetwalk_0);
			}else if(counter==2){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetwalk_1);
			}else if(counter==3){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetwalk_2);
			}else if(counter==4){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetwalk_3);
			}else if(counter==5){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetwalk_4);
			}else if(counter==6){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetwalk_5);
			}else if(counter==7){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetwalk_6);
			}else if(counter==8){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetwalk_7);
			}
			counter++;
			if(counter==9){
				counter=1;
			}
			widgetManager.updateAppWidget(componentName, remoteViews);
			
		}else if (batteryLevelFix == 9){
			 
			// Band 9 covers both levels below 10% and any level while the screen is off; it uses
			// the sit frames and the 00 gauge.
			if (batteryPlug == BatteryManager.BATTERY_PLUGGED_AC || batteryPlug == BatteryManager.BATTERY_PLUGGED_USB)	{
				// 충전
				if(counter==1){
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_00);
				}else if(counter==2){
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_20);
				}else if(counter==3){
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_40);
				}else if(counter==4){
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_60);
				}else if(counter==5){
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_80);
				}else if(counter==6){
					remoteViews.setImageViewResource(R.id.batteryindicator,
							R.drawable.batteryindicator_100);
				}
			}else{
				//비 충전중 일때
				remoteViews.setImageViewResource(R.id.batteryindicator,
						R.drawable.batteryindicator_00);
			}
			if(counter==1){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetsit_0);
			}else if(counter==2){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetsit_1);
			}else if(counter==3){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetsit_2);
			}else if(counter==4){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetsit_3);
			}else if(counter==5){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetsit_4);
			}else if(counter==6){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetsit_5);
			}else if(counter==7){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetsit_6);
			}else if(counter==8){
				remoteViews.setImageViewResource(R.id.bot,R.drawable.widgetsit_7);
			}
			counter++;
			if(counter==9){
				counter=1;
			}
			widgetManager.updateAppWidget(componentName, remoteViews);
			
		} // end else if batteryFix
	} //end update widget
	
	// 배터리 잔량 텍스트를 비트맵에 그리는 메소드
	public Bitmap fontBitmapUpdate(Context context, String text){
		
		// Loaded once per process and kept in the static field; the shutdown path clears it.
		if (magicalFont == null){
			magicalFont = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/MAGICALTREATMENT.TTF");
		}
		// The paint settings are reapplied on each call, with the same values every time.
		paint.setTypeface(magicalFont);
		paint.setColor(Color.rgb(255, 200, 0));
		paint.setTextSize(30);
		paint.setTextAlign(Paint.Align.CENTER);
		
		// With CENTER alignment, x 80 centres the text on the 160-pixel width; 173 is the text
		// baseline, the same y as the bottom edge drawn in drawGrid.
		fontCanvas.drawText(text, 80, 173, paint);
		
		// The same bitmap object is returned on every call.
		return fontBitmap;
	}
	
	public Bitmap drawGrid(Context context){
		
		// Allocates a new 160 by 200 bitmap on each call, the same size as the text bitmap, so the
		// two line up when laid over each other.
		drawBitmap = Bitmap.createBitmap(160, 200, Bitmap.Config.ARGB_8888);
		drawCanvas = new Canvas(drawBitmap);
		drawPaint = new Paint();
		drawPaint.setColor(Color.YELLOW);
		
		// Yellow guide lines: horizontals at y 54 and y 100, and a vertical at the centre, x 80.
		drawCanvas.drawLine(0, 54, 160, 54, drawPaint);
		drawCanvas.drawLine(80, 0, 80, 200, drawPaint);
		drawCanvas.drawLine(0, 100, 160, 100, drawPaint);

		// A rectangle from (19, 24) to (138, 173); its bottom edge sits on the text baseline used
		// in fontBitmapUpdate.
		drawCanvas.drawLine(19, 24, 138, 24, drawPaint);
		drawCanvas.drawLine(19, 173, 138, 173, drawPaint);
		drawCanvas.drawLine(19, 24, 19, 173, drawPaint);
		drawCanvas.drawLine(138, 24, 138, 173, drawPaint);
		
		
		return drawBitmap;
	}
	
} // endclass
