/*
 * Settings screen drawn by hand onto a SurfaceView: a left column of toggle rows, a preview panel
 * on the right that mirrors the chosen settings, and a help box that opens the manual screen. The
 * constructor sets the scale and paints, then calls loadBitmap, which decodes every image and
 * fixes every position once. surfaceCreated paints the first frame through updatePoint, which
 * calls onDraw onto a locked canvas. Each touch goes through onTouchEvent, which flips the public
 * static setting flags, sets pressed flags, starts a click sound and repaints through updatePoint
 * again.
 */
package kr.raldatra.mechanict;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class MechanicT_ConfigSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * Decode options shared by every BitmapFactory call in loadBitmap. The constructor fills them
	 * in before it calls loadBitmap, so they apply to every image.
	 */
	BitmapFactory.Options options = new BitmapFactory.Options();
	int sampleSize;

	/**
	 * Coordinates of the latest ACTION_DOWN, cut to whole pixels. Each touch overwrites them, and
	 * they are read only by the hit tests of that same DOWN event.
	 */
	int x, y;
	/**
	 * Setting states are static and public, so every instance shares them and other classes can
	 * read them. Each starts true and flips on ACTION_DOWN when its row is tapped, and it keeps
	 * its value after this view is gone.
	 */
	public static boolean powerOn = true, chargeOn = true, missedCallOn = true, messageOn = true, alarmOn = true, vibrationOn = true, backgroundOn = true;
	/**
	 * Pressed flags. A row's flag is set by the ACTION_DOWN that toggles that row, and all of them
	 * are cleared together on ACTION_UP. While a flag is set, onDraw paints that row's pressed
	 * look over its on or off look.
	 */
	boolean powerDown = false, chargeDown = false, missedCallDown = false, messageDown = false, alarmDown = false, vibrationDown = false, backgroundDown = false;
	/**
	 * Sample ids returned by SoundPool.load for the current pool. Each one only means something in
	 * the pool that made it, and loadSound replaces that pool on every sound-playing tap.
	 */
	int soundOn, soundOff;
	
	/**
	 * The gear setting cycles through four states instead of being a boolean. Values 1, 2 and 3
	 * show that many gear sets in the preview, and any other value (4 after the third step) draws
	 * the row as off. Taps step it 1, 2, 3, 4, then back to 1.
	 */
	public static int gearsOn = 1;
	boolean gearsDown = false;

	/**
	 * All four paints use one asset font. The two 120-unit paints draw the title twice to make a
	 * shadow, and the 42-unit pair draws row labels: gold for on or pressed rows, blue for off
	 * rows.
	 */
	Paint settingShadowText = new Paint();
	Paint settingText = new Paint();
	Paint selectText = new Paint();
	Paint unselectText = new Paint();

	/**
	 * loadSound rebuilds this pool for every tap that plays a sound, so it never holds more than
	 * the one sample loaded for that tap.
	 */
	SoundPool selectSound = null;
	
	/**
	 * The size passed to the constructor, which is used as the drawing area. displaySize is the
	 * factor applied to every bitmap and text size: 0.65 for widths up to 540, and 1 for anything
	 * wider.
	 */
	int displayWidth, displayHeight;
	float displaySize;
	/**
	 * Baseline origins of the two title draws. The constructor works out how these offsets come
	 * from the text size.
	 */
	int settingShadowWidth, settingShadowHeight, settingWidth, settingHeight;

	Bitmap background_config;

	/**
	 * iconBox_00 and nameBox_00 are the normal frames, and iconBox_01 replaces the icon frame
	 * while a row is pressed. nameBox_01 is laid over nameBox_00 when a row is on, and nameBox_02
	 * when it is pressed. Only the _00 sizes are used for layout and hit testing.
	 */
	Bitmap iconBox_00, iconBox_01;
	/**
	 * Left x shared by every icon box in the column, and the top y of each row's icon box. The
	 * name-box fields below follow the same pattern for the label frames.
	 */
	int iconBoxWidth, iconBoxHeightUsb, iconBoxHeightMissed, iconBoxHeightMess, iconBoxHeightGear, iconBoxHeightAlarm;
	int iconBoxHeightVibr, iconBoxHeightBg, iconBoxHeight_pow;
	Bitmap nameBox_00, nameBox_01, nameBox_02;
	int nameBoxWidth, nameBoxHeightUsb, nameBoxHeightMissed, nameBoxHeightMess, nameBoxHeightGear, nameBoxHeightAlarm;
	int nameBoxHeightVibr, nameBoxHeightBg, nameBoxHeight_pow;

	/**
	 * Every row icon follows one scheme. _02 is drawn first as a base, then _01 goes on top when
	 * the setting is on, or _00 when it is off or pressed. The four ints for each row are the
	 * label's text origin and the icon's top-left corner.
	 */
	Bitmap per_00, per_01, per_02;
	int powerWidth, powerHeight, powerIconWidth, powerIconHeight;
	Bitmap usb_00, usb_01, usb_02;
	int chargeWidth, chargeHeight, usbIconWidth, usbIconHeight;	
	Bitmap missed_00, missed_01, missed_02;
	int missedWidth, missedHeight, missedIconWidth, missedIconHeight;	
	Bitmap message_00, message_01, message_02;
	int messageWidth, messageHeight, messageIconWidth, messageIconHeight;
	Bitmap gear_00, gear_01, gear_02;
	int gearWidth, gearHeight, gearIconWidth, gearIconHeight;
	Bitmap alarm_00, alarm_01, alarm_02;
	int alarmWidth, alarmHeight, alarmIconWidth, alarmIconHeight;
	Bitmap vibr_00, vibr_01, vibr_02;
	int vibrationWidth, vibrationHeight, vibIconWidth, vibIconHeight;
	int backgroundWidth, backgroundHeight;
	
	/**
	 * preView_00 is the preview frame at rest, and preView_01 is shown while a toggle row is
	 * pressed. preBackground and the pre* icons are drawn inside the frame to reflect the current
	 * settings.
	 */
	Bitmap preView_00, preView_01, preBackground;
	int previewWidth00, previewHeight00, preBackgroundWidth, preBackgroundHeight;
	int previewWidth, previewHeight;
	/**
	 * Gear-set preview layers, drawn cumulatively: gearsOn 1 shows the first set, 2 adds the
	 * second and 3 adds the third.
	 */
	Bitmap preGears_00, preGears_01, preGears_02;
	int preGearWidth00, preGearHeight00, preGearWidth01, preGearHeight01, preGearWidth02, preGearHeight02;
	Bitmap prePer;
	int prePerWidth, prePerHeight;
	Bitmap preUsb;
	int preUsbWidth, preUsbHeight;
	Bitmap preMissed;
	int preMissedWidth, preMissedHeight;
	Bitmap preMessage;
	int preMessageWidth, preMessageHeight;
	Bitmap preMt;
	int preMtWidth, preMtHeight;
	/**
	 * Charging variants. preMtUsb replaces preMt when chargeOn is true, and prePerUsb replaces
	 * prePer when powerOn and chargeOn are both true.
	 */
	Bitmap preMtUsb;
	Bitmap prePerUsb;

	Bitmap manualBox;
	/**
	 * Static gate for starting the manual activity. A tap in the help box starts it only while
	 * this is true and sets it false at the same moment, so later taps cannot start another one
	 * while it stays false.
	 */
	public static boolean createManualView = true;
	int manualWidth, manualHeight, manualTextWidth, manualTextHeight;	
	boolean manualBoxDown = false;
	/**
	 * Drawn instead of manualBox while manualBoxDown is set, which lasts from ACTION_DOWN in the
	 * help box until ACTION_UP.
	 */
	Bitmap manualBoxTap;

	/**
	 * Field initialisers run after super(context) returns, so getContext() already returns the
	 * constructor's context here.
	 */
	Intent manualViewIntent = new Intent(getContext(), MechanicT_Manual.class);

	/**
	 * Taken at construction and reused by the constructor to register callbacks. updatePoint and
	 * the surface callbacks work on the same holder.
	 */
	SurfaceHolder holder = getHolder();

	/**
	 * Every position is fixed once from width and height in this constructor and in loadBitmap.
	 * The callback is registered first so that surfaceCreated can paint the first frame.
	 */
	public MechanicT_ConfigSurfaceView(Context context, int width, int height) {
		super(context);
		holder.addCallback(this);
		
		displayWidth = width;
		displayHeight = height;
		
		// Example: a 480-pixel-wide display gives 0.65, so the 42 label size becomes 27.3 and a
		// 200-pixel bitmap scales to 130. Widths from 541 up keep sizes as decoded.
		if(displayWidth <= 540)
		{
			displaySize = 0.65f;
		}
		else
		{
			displaySize = 1;
		}

		// ARGB_8888 keeps the alpha channel, which the stacked overlay bitmaps depend on.
		// inSampleSize 1 decodes at full resolution, and inScaled false skips density scaling, so
		// the only resizing is the later displaySize scale.
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inSampleSize = 1;
		options.inScaled = false;
		options.inPurgeable = true;
		options.inDither = true;

		// The blue paint draws first in onDraw, so it becomes the shadow under the gold title.
		settingShadowText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/MAGICALTREATMENT.TTF"));
		settingShadowText.setTextAlign(Paint.Align.LEFT);
		settingShadowText.setTextSize(120*displaySize);
		settingShadowText.setColor(Color.rgb(27, 95, 151));
		// displayWidth/2 is integer division, and the text-size terms are float. At size 120 this
		// is 240 + 60 + 30 + 3 = 333 left of centre, and settingWidth below comes to 340, so the
		// gold title sits 7 pixels left of its shadow. At 0.65 the size is 78 and the shadow
		// offset is 216.45 before truncation.
		settingShadowWidth = (int) (displayWidth/2 - settingShadowText.getTextSize()*2 - settingShadowText.getTextSize()/2 - settingShadowText.getTextSize()/4 - settingShadowText.getTextSize()/40);
		// At size 120 this is 360 + 60 + 30 + 15 + 1 = 466 above centre, against 360 + 60 + 40 +
		// 10 = 470 for settingHeight. The gold text therefore sits 4 pixels above its shadow as
		// well as 7 to the left.
		settingShadowHeight = (int) (displayHeight/2 - settingShadowText.getTextSize()*3 - settingShadowText.getTextSize()/2 - settingShadowText.getTextSize()/4 - settingShadowText.getTextSize()/8 - 1);
		
		settingText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/MAGICALTREATMENT.TTF"));
		settingText.setTextAlign(Paint.Align.LEFT);
		settingText.setTextSize(120*displaySize);
		settingText.setColor(Color.rgb(252, 183, 19));
		settingWidth = (int) (displayWidth/2 - settingText.getTextSize()*2 - settingText.getTextSize()/2 - settingText.getTextSize()/4 - settingText.getTextSize()/12);
		settingHeight = (int) (displayHeight/2 - settingText.getTextSize()*3 - settingText.getTextSize()/2 - settingText.getTextSize()/3 - settingText.getTextSize()/12);
		
		selectText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/MAGICALTREATMENT.TTF"));
		selectText.setTextAlign(Paint.Align.LEFT);
		// Row labels share this 42-unit size, scaled by displaySize. Every row label is drawn with
		// either this paint or unselectText at the same origin, so the two sizes must stay equal
		// for the labels to line up.
		selectText.setTextSize(42*displaySize);
		selectText.setColor(Color.rgb(252, 183, 19));
		
		unselectText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/MAGICALTREATMENT.TTF"));
		unselectText.setTextAlign(Paint.Align.LEFT);
		unselectText.setTextSize(42*displaySize);
		unselectText.setColor(Color.rgb(27, 95, 151));

		// Bitmaps are decoded here, before any surface exists, so the first onDraw from
		// surfaceCreated and the first touch find every bitmap and position set.
		loadBitmap();
	}

	/**
	 * Swaps in a new pool that plays one stream at a time on the music stream. Releasing the old
	 * pool first frees its loaded sample and stops anything it was still playing. Each caller
	 * loads one sample into the new pool straight afterwards and plays it from the load-complete
	 * listener.
	 */
	public void loadSound() {
		if(selectSound != null) {
			selectSound.release();
		}
		
		selectSound = new SoundPool(1,AudioManager.STREAM_MUSIC, 0);		
	}
	
	/**
	 * Each image is decoded at its stored pixel size, then replaced by a filtered copy scaled by
	 * displaySize. Each position is computed after the bitmap it measures has been scaled, because
	 * it uses the scaled width and height. Positions are offsets from the screen centre, built
	 * from whole-number fractions of a bitmap size or of the label text size.
	 */
	public void loadBitmap() {
		background_config = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.background_config,options);
		// Only the config background is stretched to the full display; every other image is scaled
		// by displaySize instead.
		background_config = Bitmap.createScaledBitmap(background_config, displayWidth, displayHeight, true);

		iconBox_00 = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.icon_box_1,options);
		iconBox_00 = Bitmap.createScaledBitmap(iconBox_00, (int)(iconBox_00.getWidth()*displaySize), (int)(iconBox_00.getHeight()*displaySize), true);
		iconBox_01 = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.icon_box_2,options);
		iconBox_01 = Bitmap.createScaledBitmap(iconBox_01, (int)(iconBox_01.getWidth()*displaySize), (int)(iconBox_01.getHeight()*displaySize), true);
		nameBox_00 = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.name_box_0,options);
		nameBox_00 = Bitmap.createScaledBitmap(nameBox_00, (int)(nameBox_00.getWidth()*displaySize), (int)(nameBox_00.getHeight()*displaySize), true);
		nameBox_01 = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.name_box_1,options);
		nameBox_01 = Bitmap.createScaledBitmap(nameBox_01, (int)(nameBox_01.getWidth()*displaySize), (int)(nameBox_01.getHeight()*displaySize), true);
		nameBox_02 = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.name_box_2,options);
		nameBox_02 = Bitmap.createScaledBitmap(nameBox_02, (int)(nameBox_02.getWidth()*displaySize), (int)(nameBox_02.getHeight()*displaySize), true);

		// getWidth() returns an int, so each fraction truncates. For a 100-pixel-wide box on a
		// 1080-wide display, the column starts at 540 - 300 - 12 - 3 - 1 = 224.
		iconBoxWidth = (int) (displayWidth/2 - iconBox_00.getWidth()*3 - iconBox_00.getWidth()/8 - iconBox_00.getWidth()/26 - 1);
		nameBoxWidth = (int) (displayWidth/2 - nameBox_00.getWidth()/2 - nameBox_00.getWidth()/5 - nameBox_00.getWidth()/30);

		per_00 = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.per_0,options);
		per_00 = Bitmap.createScaledBitmap(per_00, (int)(per_00.getWidth()*displaySize), (int)(per_00.getHeight()*displaySize), true);
		per_01 = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.per_1,options);
		per_01 = Bitmap.createScaledBitmap(per_01, (int)(per_01.getWidth()*displaySize), (int)(per_01.getHeight()*displaySize), true);
		per_02 = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.per_2,options);
		per_02 = Bitmap.createScaledBitmap(per_02, (int)(per_02.getWidth()*displaySize), (int)(per_02.getHeight()*displaySize), true);

		// Rows run top to bottom as power, charge, missed call, message, gear, alarm and
		// vibration, with gear the first row below centre. The tap handler tests them in the same
		// order, so the higher row wins if two ranges overlap.
		iconBoxHeight_pow = (int) (displayHeight/2 - iconBox_00.getHeight()*5 - iconBox_00.getHeight()/4 + 1);
		nameBoxHeight_pow = (int) (displayHeight/2 - nameBox_00.getHeight()*5 - nameBox_00.getHeight()/2 - nameBox_00.getHeight()/13 - nameBox_00.getHeight()/39);
		// Every row label uses this same x. At text size 42 it is 168 + 21 + 14 + 1 = 204 pixels
		// left of centre. At 27.3 on a 540-wide display it is 270 - 132.95 = 137.05, truncated to
		// 137.
		powerWidth = (int) (displayWidth/2 - selectText.getTextSize()*4 - selectText.getTextSize()/2 - selectText.getTextSize()/3 - 1);
		// Label y values are text baselines, so each label extends upward from this point. This
		// one sits about nine text heights above centre.
		powerHeight = (int) (displayHeight/2 - selectText.getTextSize()*9 - selectText.getTextSize()/14 - selectText.getTextSize()/21);
		powerIconWidth = (int) (displayWidth/2 - per_00.getWidth()*5 - per_00.getWidth()/4 - per_00.getWidth()/7 - per_00.getWidth()/14);
		powerIconHeight = (int) (displayHeight/2 - per_00.getHeight()*5 - per_00.getHeight()/2 - per_00.getHeight()/4 + 1);

		usb_00 = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.usb_0,options);
		usb_00 = Bitmap.createScaledBitmap(usb_00, (int)(usb_00.getWidth()*displaySize), (int)(usb_00.getHeight()*displaySize), true);
		usb_01 = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.usb_1,options);
		usb_01 = Bitmap.createScaledBitmap(usb_01, (int)(usb_01.getWidth()*displaySize), (int)(usb_01.getHeight()*displaySize), true);
		usb_02 = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.usb_2,options);
		usb_02 = Bitmap.createScaledBitmap(usb_02, (int)(usb_02.getWidth()*displaySize), (int)(usb_02.getHeight()*displaySize), true);

		// Second row. Its icon-box and name-box tops also serve as the y ranges that the charge
		// hit test checks.
		iconBoxHeightUsb = (int) (displayHeight/2 - iconBox_00.getHeight()*3 - iconBox_00.getHeight()/2 - iconBox_00.getHeight()/3 - iconBox_00.getHeight()/21);
		nameBoxHeightUsb = (int) (displayHeight/2 - nameBox_00.getHeight()*4 - nameBox_00.getHeight()/13 - nameBox_00.getHeight()/26 - nameBox_00.getHeight()/39);
		chargeWidth = (int) (displayWidth/2 - selectText.getTextSize()*4 - selectText.getTextSize()/2 - selectText.getTextSize()/3 - 1);
		chargeHeight = (int) (displayHeight/2 - selectText.getTextSize()*6 - selectText.getTextSize()/3 - selectText.getTextSize()/14);
		usbIconWidth = (int) (displayWidth/2 - usb_00.getWidth()*3 - usb_00.getWidth()/9 - 1);
		usbIconHeight = (int) (displayHeight/2 - usb_00.getHeight()*3 - usb_00.getHeight()/2 - usb_00.getHeight()/6 + 1);

		missed_00 = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.missed_0,options);
		missed_00 = Bitmap.createScaledBitmap(missed_00, (int)(missed_00.getWidth()*displaySize), (int)(missed_00.getHeight()*displaySize), true);
		missed_01 = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.missed_1,options);
		missed_01 = Bitmap.createScaledBitmap(missed_01, (int)(missed_01.getWidth()*displaySize), (int)(missed_01.getHeight()*displaySize), true);
		missed_02 = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.missed_2,options);
		missed_02 = Bitmap.createScaledBitmap(missed_02, (int)(missed_02.getWidth()*displaySize), (int)(missed_02.getHeight()*displaySize), true);

		iconBoxHeightMissed = (int) (displayHeight/2 - iconBox_00.getHeight()*2 - iconBox_00.getHeight()/2 - iconBox_00.getHeight()/42);
		nameBoxHeightMissed = (int) (displayHeight/2 - nameBox_00.getHeight()*2 - nameBox_00.getHeight()/2 - nameBox_00.getHeight()/6 - 1);
		missedWidth = (int) (displayWidth/2 - selectText.getTextSize()*4 - selectText.getTextSize()/2 - selectText.getTextSize()/3 - 1);
		missedHeight = (int) (displayHeight/2 - selectText.getTextSize()*3 - selectText.getTextSize()/2 - selectText.getTextSize()/7 - selectText.getTextSize()/21);
		missedIconWidth = (int) (displayWidth/2 - missed_00.getWidth()*3 - missed_00.getWidth()/6 - missed_00.getWidth()/17);
		missedIconHeight = (int) (displayHeight/2 - missed_00.getHeight()*2 - missed_00.getHeight()/6 - missed_00.getHeight()/12 - missed_00.getHeight()/48);

		message_00 = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.message_0,options);
		message_00 = Bitmap.createScaledBitmap(message_00, (int)(message_00.getWidth()*displaySize), (int)(message_00.getHeight()*displaySize), true);
		message_01 = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.message_1,options);
		message_01 = Bitmap.createScaledBitmap(message_01, (int)(message_01.getWidth()*displaySize), (int)(message_01.getHeight()*displaySize), true);
		message_02 = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.message_2,options);
		message_02 = Bitmap.createScaledBitmap(message_02, (int)(message_02.getWidth()*displaySize), (int)(message_02.getHeight()*displaySize), true);

		iconBoxHeightMess = (int) (displayHeight/2 - iconBox_00.getHeight() - iconBox_00.getHeight()/6);
		nameBoxHeightMess = (int) (displayHeight/2 - nameBox_00.getHeight() - nameBox_00.getHeight()/6 - nameBox_00.getHeight()/26 - 1);
		messageWidth = (int) (displayWidth/2 - selectText.getTextSize()*4 - selectText.getTextSize()/2 - selectText.getTextSize()/3 - 1);
		messageHeight = (int) (displayHeight/2 - selectText.getTextSize() + 1);
		messageIconWidth = (int) (displayWidth/2 - message_00.getWidth()*2 - message_00.getWidth()/2 - message_00.getWidth()/3 - message_00.getWidth()/19 - message_00.getWidth()/19);
		messageIconHeight = (int) (displayHeight/2 - message_00.getHeight() - message_00.getHeight()/9 - 1);

		gear_00 = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.gear_0,options);
		gear_00 = Bitmap.createScaledBitmap(gear_00, (int)(gear_00.getWidth()*displaySize), (int)(gear_00.getHeight()*displaySize), true);
		gear_01 = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.gear_1,options);
		gear_01 = Bitmap.createScaledBitmap(gear_01, (int)(gear_01.getWidth()*displaySize), (int)(gear_01.getHeight()*displaySize), true);
		gear_02 = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.gear_2,options);
		gear_02 = Bitmap.createScaledBitmap(gear_02, (int)(gear_02.getWidth()*displaySize), (int)(gear_02.getHeight()*displaySize), true);

		// The gear row is the first row below centre, so its offsets are added to the centre
		// instead of subtracted.
		iconBoxHeightGear = (int) (displayHeight/2 + iconBox_00.getHeight()/7 + iconBox_00.getHeight()/21);
		nameBoxHeightGear = (int) (displayHeight/2 + nameBox_00.getHeight()/6 + nameBox_00.getHeight()/13);
		gearWidth = (int) (displayWidth/2 - selectText.getTextSize()*4 - selectText.getTextSize()/2 - selectText.getTextSize()/3 - 1);
		gearHeight = (int) (displayHeight/2 + selectText.getTextSize() + selectText.getTextSize()/2 + selectText.getTextSize()/7 + selectText.getTextSize()/14 + 1);
		gearIconWidth = (int) (displayWidth/2 - gear_00.getWidth()*3 - gear_00.getWidth()/55 - 1);
		gearIconHeight = (int) (displayHeight/2 + gear_00.getHeight()/20 + gear_00.getHeight()/50 + 1);

		alarm_00 = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.alarm_0,options);
		alarm_00 = Bitmap.createScaledBitmap(alarm_00, (int)(alarm_00.getWidth()*displaySize), (int)(alarm_00.getHeight()*displaySize), true);
		alarm_01 = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.alarm_1,options);
		alarm_01 = Bitmap.createScaledBitmap(alarm_01, (int)(alarm_01.getWidth()*displaySize), (int)(alarm_01.getHeight()*displaySize), true);
		alarm_02 = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.alarm_2,options);
		alarm_02 = Bitmap.createScaledBitmap(alarm_02, (int)(alarm_02.getWidth()*displaySize), (int)(alarm_02.getHeight()*displaySize), true);

		iconBoxHeightAlarm = (int) (displayHeight/2 + iconBox_00.getHeight() + iconBox_00.getHeight()/2 + iconBox_00.getHeight()/21);
		nameBoxHeightAlarm = (int) (displayHeight/2 + nameBox_00.getHeight() + nameBox_00.getHeight()/2 + nameBox_00.getHeight()/6 + nameBox_00.getHeight()/26);
		alarmWidth = (int) (displayWidth/2 - selectText.getTextSize()*4 - selectText.getTextSize()/2 - selectText.getTextSize()/3 - 1);
		alarmHeight = (int) (displayHeight/2 + selectText.getTextSize()*4 + selectText.getTextSize()/3 + selectText.getTextSize()/7 - 1);
		alarmIconWidth = (int) (displayWidth/2 - alarm_00.getWidth()*3 - alarm_00.getWidth()/2 - alarm_00.getWidth()/18 - alarm_00.getWidth()/30);
		alarmIconHeight = (int) (displayHeight/2 + alarm_00.getHeight() + alarm_00.getHeight()/2 + alarm_00.getWidth()/10);

		vibr_00 = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.vibr_0,options);
		vibr_00 = Bitmap.createScaledBitmap(vibr_00, (int)(vibr_00.getWidth()*displaySize), (int)(vibr_00.getHeight()*displaySize), true);
		vibr_01 = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.vibr_1,options);
		vibr_01 = Bitmap.createScaledBitmap(vibr_01, (int)(vibr_01.getWidth()*displaySize), (int)(vibr_01.getHeight()*displaySize), true);
		vibr_02 = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.vibr_2,options);
		vibr_02 = Bitmap.createScaledBitmap(vibr_02, (int)(vibr_02.getWidth()*displaySize), (int)(vibr_02.getHeight()*displaySize), true);

		iconBoxHeightVibr = (int) (displayHeight/2 + iconBox_00.getHeight()*2 + iconBox_00.getHeight()/2 + iconBox_00.getHeight()/3 + iconBox_00.getHeight()/14);
		nameBoxHeightVibr = (int) (displayHeight/2 + nameBox_00.getHeight()*3 + nameBox_00.getHeight()/6);
		vibrationWidth = (int) (displayWidth/2 - selectText.getTextSize()*4 - selectText.getTextSize()/2 - selectText.getTextSize()/3 - 1);
		vibrationHeight = (int) (displayHeight/2 + selectText.getTextSize()*7 + selectText.getTextSize()/6);
		vibIconWidth = (int) (displayWidth/2 - vibr_00.getWidth()*3 - vibr_00.getWidth()/3 - vibr_00.getWidth()/16);
		vibIconHeight = (int) (displayHeight/2 + vibr_00.getHeight()*3 + vibr_00.getHeight()/4 + 1);

		// These offsets place a row below vibration, using the same spacing as the rows above it.
		iconBoxHeightBg = (int) (displayHeight/2 + iconBox_00.getHeight()*4 + iconBox_00.getHeight()/4 + 1);
		nameBoxHeightBg = (int) (displayHeight/2 + nameBox_00.getHeight()*4 + nameBox_00.getHeight()/2 + nameBox_00.getHeight()/13 + nameBox_00.getHeight()/26 + 1);
		backgroundWidth = (int) (displayWidth/2 - selectText.getTextSize()*4 - selectText.getTextSize()/2 - selectText.getTextSize()/3 - 1);
		backgroundHeight = (int) (displayHeight/2 + selectText.getTextSize()*9 + selectText.getTextSize()/2 + selectText.getTextSize()/3 + selectText.getTextSize()/21);

		// The preview panel and everything in it sit right of centre, facing the left-hand toggle
		// column; these offsets are added to the centre x.
		preView_00 = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.preview_0,options);
		preView_00 = Bitmap.createScaledBitmap(preView_00, (int)(preView_00.getWidth()*displaySize), (int)(preView_00.getHeight()*displaySize), true);
		preView_01 = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.preview_1,options);
		preView_01 = Bitmap.createScaledBitmap(preView_01, (int)(preView_01.getWidth()*displaySize), (int)(preView_01.getHeight()*displaySize), true);
		// Top-left of the preview frame. preView_00 and preView_01 are both drawn here, so they
		// must have the same size to swap cleanly.
		previewWidth00 = (int) (displayWidth/2 + preView_00.getWidth()/4 + preView_00.getWidth()/9 - 1);
		previewHeight00 = (int) (displayHeight/2 - preView_00.getHeight()/2 - preView_00.getHeight()/4 - preView_00.getHeight()/15);
		preBackground = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.pre_background_0,options);
		preBackground = Bitmap.createScaledBitmap(preBackground, (int)(preBackground.getWidth()*displaySize), (int)(preBackground.getHeight()*displaySize), true);
		preBackgroundWidth = (int) (displayWidth/2 + preBackground.getWidth()/3 + preBackground.getWidth()/41 + preBackground.getWidth()/41);
		preBackgroundHeight = (int) (displayHeight/2 - preBackground.getHeight()/2 - preBackground.getHeight()/4 - preBackground.getHeight()/23);
		// Baseline origin of the "Preview" label above the panel. The help label reuses this x.
		previewWidth = (int) (displayWidth/2 + selectText.getTextSize()*2 + selectText.getTextSize()/7 + selectText.getTextSize()/13 + 1);
		previewHeight = (int) (displayHeight/2 - selectText.getTextSize()*9 - selectText.getTextSize()/7 + 1);
		preGears_00 = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.pre_gear_set_1,options);
		preGears_00 = Bitmap.createScaledBitmap(preGears_00, (int)(preGears_00.getWidth()*displaySize), (int)(preGears_00.getHeight()*displaySize), true);
		// Each gear-set layer has its own origin, so the three sets stack into one picture inside
		// the preview when drawn together.
		preGearWidth00 = (int) (displayWidth/2 + preGears_00.getWidth() + preGears_00.getWidth()/14);
		preGearHeight00 = (int) (displayHeight/2 - preGears_00.getHeight()*2 - preGears_00.getHeight()/2 - preGears_00.getHeight()/4 + 1);
		preGears_01 = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.pre_gear_set_2,options);
		preGears_01 = Bitmap.createScaledBitmap(preGears_01, (int)(preGears_01.getWidth()*displaySize), (int)(preGears_01.getHeight()*displaySize), true);
		preGearWidth01 = (int) (displayWidth/2 + preGears_01.getWidth()/2 + preGears_01.getWidth()/3 + preGears_01.getWidth()/15);
		preGearHeight01 = (int) (displayHeight/2 - preGears_01.getHeight()/2 - preGears_01.getHeight()/4 - 1);
		preGears_02 = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.pre_gear_set_3,options);
		preGears_02 = Bitmap.createScaledBitmap(preGears_02, (int)(preGears_02.getWidth()*displaySize), (int)(preGears_02.getHeight()*displaySize), true);
		preGearWidth02 = (int) (displayWidth/2 + preGears_02.getWidth()*2 + preGears_02.getWidth()/2 + preGears_02.getWidth()/3 + preGears_02.getWidth()/9);
		preGearHeight02 = (int) (displayHeight/2 - preGears_02.getHeight()/2 - preGears_02.getHeight()/8 - preGears_02.getHeight()/32);
		prePer = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.pre_per,options);
		prePer = Bitmap.createScaledBitmap(prePer, (int)(prePer.getWidth()*displaySize), (int)(prePer.getHeight()*displaySize), true);
		// prePer and prePerUsb share this origin, so switching between them on the charge setting
		// changes only the image.
		prePerWidth = (int) (displayWidth/2 + prePer.getWidth()*2 + prePer.getWidth()/5 + 1);
		prePerHeight = (int) (displayHeight/2 - prePer.getHeight()*9 - prePer.getHeight()/2 - 1);
		preUsb = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.pre_usb,options);
		preUsb = Bitmap.createScaledBitmap(preUsb, (int)(preUsb.getWidth()*displaySize), (int)(preUsb.getHeight()*displaySize), true);
		preUsbWidth = (int) (displayWidth/2 + preUsb.getWidth()*3 + 1);
		preUsbHeight = (int) (displayHeight/2 - preUsb.getHeight()*2 - preUsb.getHeight()/3 - 1);
		preMissed = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.pre_missedcall,options);
		preMissed = Bitmap.createScaledBitmap(preMissed, (int)(preMissed.getWidth()*displaySize), (int)(preMissed.getHeight()*displaySize), true);
		preMissedWidth = (int) (displayWidth/2 + preMissed.getWidth()*2 + preMissed.getWidth()/2 + preMissed.getWidth()/17 + preMissed.getWidth()/34);
		preMissedHeight = (int) (displayHeight/2 - preMissed.getHeight()*3 + preMissed.getHeight()/30);
		preMessage = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.pre_message,options);
		preMessage = Bitmap.createScaledBitmap(preMessage, (int)(preMessage.getWidth()*displaySize), (int)(preMessage.getHeight()*displaySize), true);
		preMessageWidth = (int) (displayWidth/2 + preMessage.getWidth() + preMessage.getWidth()/2 + preMessage.getWidth()/39);
		preMessageHeight = (int) (displayHeight/2 - preMessage.getHeight()*2 - preMissed.getHeight()/2 - preMissed.getHeight()/3 - preMissed.getHeight()/39);
		preMt = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.pre_mt,options);
		preMt = Bitmap.createScaledBitmap(preMt, (int)(preMt.getWidth()*displaySize), (int)(preMt.getHeight()*displaySize), true);
		// preMt and preMtUsb share this origin, so the charge setting swaps one image for the
		// other in place.
		preMtWidth = (int) (displayWidth/2 + preMt.getWidth()*2 + preMt.getWidth()/9);
		preMtHeight = (int) (displayHeight/2 - preMt.getHeight() - preMt.getHeight()/2 - preMt.getHeight()/4 - preMt.getHeight()/54);
		preMtUsb = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.pre_mt_usb,options);
		preMtUsb = Bitmap.createScaledBitmap(preMtUsb, (int)(preMtUsb.getWidth()*displaySize), (int)(preMtUsb.getHeight()*displaySize), true);
		prePerUsb = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.pre_per_usb,options);
		prePerUsb = Bitmap.createScaledBitmap(prePerUsb, (int)(prePerUsb.getWidth()*displaySize), (int)(prePerUsb.getHeight()*displaySize), true);

		// The help box sits right of centre in the lower half. It is also the touch target that
		// starts the manual activity.
		manualBox = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.help_box,options);
		manualBox = Bitmap.createScaledBitmap(manualBox, (int)(manualBox.getWidth()*displaySize), (int)(manualBox.getHeight()*displaySize), true);
		manualWidth = (int) (displayWidth/2 + manualBox.getWidth()/4 + manualBox.getWidth()/9 - 1);
		manualHeight = (int) (displayHeight/2 + manualBox.getHeight() + manualBox.getHeight()/2 + manualBox.getHeight()/6 + manualBox.getHeight()/26);
		// The help label reuses the preview label's x formula and the alarm label's y formula, so
		// it lines up with those two labels.
		manualTextWidth = (int) (displayWidth/2 + selectText.getTextSize()*2 + selectText.getTextSize()/7 + selectText.getTextSize()/13 + 1);
		manualTextHeight = (int) (displayHeight/2 + selectText.getTextSize()*4 + selectText.getTextSize()/3 + selectText.getTextSize()/7 - 1);
		// Tapped variant of the help box, drawn at the same origin while manualBoxDown is set.
		manualBoxTap = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.help_box_tap,options);
		manualBoxTap = Bitmap.createScaledBitmap(manualBoxTap, (int)(manualBoxTap.getWidth()*displaySize), (int)(manualBoxTap.getHeight()*displaySize), true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Paints a whole frame back to front on each call. Order: background, title, preview
		// frame, the gear row, the other rows from power down, then the preview and help labels.
		// Each row paints its on or off look, then, if pressed, a pressed look on top, so the
		// later draw wins.
		super.onDraw(canvas);
		// Bitmap을 이용한 배경 화면 그리기
		canvas.drawBitmap(background_config, 0, 0, null);
		// The blue copy goes down first and the gold copy second, a few pixels up and to the left,
		// so the gold title shows a shadow.
		canvas.drawText("setting", settingShadowWidth, settingShadowHeight, settingShadowText);
		canvas.drawText("setting", settingWidth, settingHeight, settingText);
		
		// Switches the preview frame to its pressed variant while any of these toggle rows is
		// held. A press on the help box does not change the frame.
		if(powerDown || chargeDown || missedCallDown || messageDown || gearsDown || alarmDown || vibrationDown) {
			canvas.drawBitmap(preView_01, previewWidth00, previewHeight00, null);
		}
		else {
			canvas.drawBitmap(preView_00, previewWidth00, previewHeight00, null);	
		}
		
		// Drawn after the frame and before the preview icons, so the icons in each row branch
		// below appear on top of it.
		canvas.drawBitmap(preBackground, preBackgroundWidth, preBackgroundHeight, null);
		
		// The full label is painted unselected first in every gear state. The branches for 1 to 3
		// then paint their own selected label over it at the same origin.
		canvas.drawText("Gear set 1,2,3", gearWidth, gearHeight, unselectText);
		// Gear sets add up in the preview: state 1 draws the first set, state 2 the first two, and
		// state 3 all three.
		if(gearsOn == 1) {
			canvas.drawBitmap(iconBox_00, iconBoxWidth, iconBoxHeightGear, null);
			canvas.drawBitmap(nameBox_00, nameBoxWidth, nameBoxHeightGear, null);
			canvas.drawBitmap(nameBox_01, nameBoxWidth, nameBoxHeightGear, null);	    		
			canvas.drawText("Gear set 1", gearWidth, gearHeight, selectText);
			canvas.drawBitmap(gear_02, gearIconWidth, gearIconHeight, null);
			canvas.drawBitmap(gear_01, gearIconWidth, gearIconHeight, null);
			canvas.drawBitmap(preGears_00, preGearWidth00, preGearHeight00, null);
		}
		else if(gearsOn == 2) {
			canvas.drawBitmap(iconBox_00, iconBoxWidth, iconBoxHeightGear, null);
			canvas.drawBitmap(nameBox_00, nameBoxWidth, nameBoxHeightGear, null);
			canvas.drawBitmap(nameBox_01, nameBoxWidth, nameBoxHeightGear, null);	    		
			canvas.drawText("Gear set 1,2", gearWidth, gearHeight, selectText);
			canvas.drawBitmap(gear_02, gearIconWidth, gearIconHeight, null);
			canvas.drawBitmap(gear_01, gearIconWidth, gearIconHeight, null);
			canvas.drawBitmap(preGears_00, preGearWidth00, preGearHeight00, null);
			canvas.drawBitmap(preGears_01, preGearWidth01, preGearHeight01, null);
		}
		else if(gearsOn == 3) {
			canvas.drawBitmap(iconBox_00, iconBoxWidth, iconBoxHeightGear, null);
			canvas.drawBitmap(nameBox_00, nameBoxWidth, nameBoxHeightGear, null);
			canvas.drawBitmap(nameBox_01, nameBoxWidth, nameBoxHeightGear, null);	    		
			canvas.drawText("Gear set 1,2,3", gearWidth, gearHeight, selectText);
			canvas.drawBitmap(gear_02, gearIconWidth, gearIconHeight, null);
			canvas.drawBitmap(gear_01, gearIconWidth, gearIconHeight, null);
			canvas.drawBitmap(preGears_00, preGearWidth00, preGearHeight00, null);
			canvas.drawBitmap(preGears_01, preGearWidth01, preGearHeight01, null);
			canvas.drawBitmap(preGears_02, preGearWidth02, preGearHeight02, null);
		}
		else {
			// Any value other than 1 to 3, which is 4 after three taps, draws the row as off and
			// adds no gear set to the preview.
			canvas.drawBitmap(iconBox_00, iconBoxWidth, iconBoxHeightGear, null);
			canvas.drawBitmap(nameBox_00, nameBoxWidth, nameBoxHeightGear, null);
			canvas.drawText("Gear set 1,2,3", gearWidth, gearHeight, unselectText);
			canvas.drawBitmap(gear_02, gearIconWidth, gearIconHeight, null);
			canvas.drawBitmap(gear_00, gearIconWidth, gearIconHeight, null);
		}
		// The pressed look is drawn over whichever state branch ran above, with the off icon and
		// the full label in gold, until ACTION_UP clears gearsDown.
		if(gearsDown) {
			canvas.drawBitmap(iconBox_01, iconBoxWidth, iconBoxHeightGear, null);
			canvas.drawBitmap(nameBox_00, nameBoxWidth, nameBoxHeightGear, null);
			canvas.drawBitmap(nameBox_02, nameBoxWidth, nameBoxHeightGear, null);
			canvas.drawText("Gear set 1,2,3", gearWidth, gearHeight, selectText);
			canvas.drawBitmap(gear_02, gearIconWidth, gearIconHeight, null);
			canvas.drawBitmap(gear_00, gearIconWidth, gearIconHeight, null);
		}
		
		// From here on, each row has the same three parts: an on branch, an off branch, and a
		// pressed overlay drawn afterwards.
		if(powerOn) {
			canvas.drawBitmap(iconBox_00, iconBoxWidth, iconBoxHeight_pow, null);
			canvas.drawBitmap(nameBox_00, nameBoxWidth, nameBoxHeight_pow, null);
			canvas.drawBitmap(nameBox_01, nameBoxWidth, nameBoxHeight_pow, null);
			canvas.drawText("Power Level", powerWidth, powerHeight, selectText);
			canvas.drawBitmap(per_02, powerIconWidth, powerIconHeight, null);
			canvas.drawBitmap(per_01, powerIconWidth, powerIconHeight, null);
			// While power is on, the preview's power icon uses its charging variant only if the
			// charge setting is also on.
			if(chargeOn) {
				canvas.drawBitmap(prePerUsb, prePerWidth, prePerHeight, null);
			}
			else {
				canvas.drawBitmap(prePer, prePerWidth, prePerHeight, null);
			}
		}
		else {
			canvas.drawBitmap(iconBox_00, iconBoxWidth, iconBoxHeight_pow, null);
			canvas.drawBitmap(nameBox_00, nameBoxWidth, nameBoxHeight_pow, null);
			canvas.drawText("Power Level", powerWidth, powerHeight, unselectText);
			canvas.drawBitmap(per_02, powerIconWidth, powerIconHeight, null);
			canvas.drawBitmap(per_00, powerIconWidth, powerIconHeight, null);
		}
		if(powerDown) {
			canvas.drawBitmap(iconBox_01, iconBoxWidth, iconBoxHeight_pow, null);
			canvas.drawBitmap(nameBox_00, nameBoxWidth, nameBoxHeight_pow, null);
			canvas.drawBitmap(nameBox_02, nameBoxWidth, nameBoxHeight_pow, null);
			canvas.drawText("Power Level", powerWidth, powerHeight, selectText);
			canvas.drawBitmap(per_02, powerIconWidth, powerIconHeight, null);
			canvas.drawBitmap(per_00, powerIconWidth, powerIconHeight, null);
		}		
		
		// With charge on, the preview gains the USB icon and shows the charging variant of preMt.
		// With charge off, it shows plain preMt and no USB icon.
		if(chargeOn) {
			canvas.drawBitmap(iconBox_00, iconBoxWidth, iconBoxHeightUsb, null);
			canvas.drawBitmap(nameBox_00, nameBoxWidth, nameBoxHeightUsb, null);
			canvas.drawBitmap(nameBox_01, nameBoxWidth, nameBoxHeightUsb, null);
			canvas.drawText("Need charge", chargeWidth, chargeHeight, selectText);
			canvas.drawBitmap(usb_02, usbIconWidth, usbIconHeight, null);
			canvas.drawBitmap(usb_01, usbIconWidth, usbIconHeight, null);
			canvas.drawBitmap(preUsb, preUsbWidth, preUsbHeight, null);
			canvas.drawBitmap(preMtUsb, preMtWidth, preMtHeight, null);			
		}
		else {
			canvas.drawBitmap(iconBox_00, iconBoxWidth, iconBoxHeightUsb, null);
			canvas.drawBitmap(nameBox_00, nameBoxWidth, nameBoxHeightUsb, null);
			canvas.drawText("Need charge", chargeWidth, chargeHeight, unselectText);
			canvas.drawBitmap(usb_02, usbIconWidth, usbIconHeight, null);
			canvas.drawBitmap(usb_00, usbIconWidth, usbIconHeight, null);
			canvas.drawBitmap(preMt, preMtWidth, preMtHeight, null);
		}
		// Besides the pressed row look, this draws plain preMt over the preview while the row is
		// held, whatever chargeOn now holds.
		if(chargeDown) {
			canvas.drawBitmap(iconBox_01, iconBoxWidth, iconBoxHeightUsb, null);
			canvas.drawBitmap(nameBox_00, nameBoxWidth, nameBoxHeightUsb, null);
			canvas.drawBitmap(nameBox_02, nameBoxWidth, nameBoxHeightUsb, null);
			canvas.drawText("Need charge", chargeWidth, chargeHeight, selectText);
			canvas.drawBitmap(usb_02, usbIconWidth, usbIconHeight, null);
			canvas.drawBitmap(usb_00, usbIconWidth, usbIconHeight, null);
			canvas.drawBitmap(preMt, preMtWidth, preMtHeight, null);
		}

		// The missed-call preview icon appears only while the setting is on. The off branch and
		// the pressed overlay draw nothing in the preview.
		if(missedCallOn) {
			canvas.drawBitmap(iconBox_00, iconBoxWidth, iconBoxHeightMissed, null);
			canvas.drawBitmap(nameBox_00, nameBoxWidth, nameBoxHeightMissed, null);
			canvas.drawBitmap(nameBox_01, nameBoxWidth, nameBoxHeightMissed, null);
			canvas.drawText("Missed call", missedWidth, missedHeight, selectText);
			canvas.drawBitmap(missed_02, missedIconWidth, missedIconHeight, null);
			canvas.drawBitmap(missed_01, missedIconWidth, missedIconHeight, null);
			canvas.drawBitmap(preMissed, preMissedWidth, preMissedHeight, null);
		}
		else {
			canvas.drawBitmap(iconBox_00, iconBoxWidth, iconBoxHeightMissed, null);
			canvas.drawBitmap(nameBox_00, nameBoxWidth, nameBoxHeightMissed, null);
			canvas.drawText("Missed call", missedWidth, missedHeight, unselectText);
			canvas.drawBitmap(missed_02, missedIconWidth, missedIconHeight, null);
			canvas.drawBitmap(missed_00, missedIconWidth, missedIconHeight, null);
		}
		if(missedCallDown) {
			canvas.drawBitmap(iconBox_01, iconBoxWidth, iconBoxHeightMissed, null);
			canvas.drawBitmap(nameBox_00, nameBoxWidth, nameBoxHeightMissed, null);
			canvas.drawBitmap(nameBox_02, nameBoxWidth, nameBoxHeightMissed, null);
			canvas.drawText("Missed call", missedWidth, missedHeight, selectText);
			canvas.drawBitmap(missed_02, missedIconWidth, missedIconHeight, null);
			canvas.drawBitmap(missed_00, missedIconWidth, missedIconHeight, null);
		}
		
		// The message preview icon, like the missed-call one, appears only while the setting is
		// on.
		if(messageOn) {
			canvas.drawBitmap(iconBox_00, iconBoxWidth, iconBoxHeightMess, null);
			canvas.drawBitmap(nameBox_00, nameBoxWidth, nameBoxHeightMess, null);
			canvas.drawBitmap(nameBox_01, nameBoxWidth, nameBoxHeightMess, null);
			canvas.drawText("Message", messageWidth, messageHeight, selectText);
			canvas.drawBitmap(message_02, messageIconWidth, messageIconHeight, null);
			canvas.drawBitmap(message_01, messageIconWidth, messageIconHeight, null);
			canvas.drawBitmap(preMessage, preMessageWidth, preMessageHeight, null);
		}
		else {
			canvas.drawBitmap(iconBox_00, iconBoxWidth, iconBoxHeightMess, null);
			canvas.drawBitmap(nameBox_00, nameBoxWidth, nameBoxHeightMess, null);
			canvas.drawText("Message", messageWidth, messageHeight, unselectText);
			canvas.drawBitmap(message_02, messageIconWidth, messageIconHeight, null);
			canvas.drawBitmap(message_00, messageIconWidth, messageIconHeight, null);
		}
		if(messageDown) {
			canvas.drawBitmap(iconBox_01, iconBoxWidth, iconBoxHeightMess, null);
			canvas.drawBitmap(nameBox_00, nameBoxWidth, nameBoxHeightMess, null);
			canvas.drawBitmap(nameBox_02, nameBoxWidth, nameBoxHeightMess, null);
			canvas.drawText("Message", messageWidth, messageHeight, selectText);
			canvas.drawBitmap(message_02, messageIconWidth, messageIconHeight, null);
			canvas.drawBitmap(message_00, messageIconWidth, messageIconHeight, null);
		}

		// The alarm row has no preview icon; only the row itself changes.
		if(alarmOn) {
			canvas.drawBitmap(iconBox_00, iconBoxWidth, iconBoxHeightAlarm, null);
			canvas.drawBitmap(nameBox_00, nameBoxWidth, nameBoxHeightAlarm, null);
			canvas.drawBitmap(nameBox_01, nameBoxWidth, nameBoxHeightAlarm, null);
			canvas.drawText("Alarm sound", alarmWidth, alarmHeight, selectText);
			canvas.drawBitmap(alarm_02, alarmIconWidth, alarmIconHeight, null);
			canvas.drawBitmap(alarm_01, alarmIconWidth, alarmIconHeight, null);
		}
		else {
			canvas.drawBitmap(iconBox_00, iconBoxWidth, iconBoxHeightAlarm, null);
			canvas.drawBitmap(nameBox_00, nameBoxWidth, nameBoxHeightAlarm, null);
			canvas.drawText("Alarm sound", alarmWidth, alarmHeight, unselectText);
			canvas.drawBitmap(alarm_02, alarmIconWidth, alarmIconHeight, null);
			canvas.drawBitmap(alarm_00, alarmIconWidth, alarmIconHeight, null);
		}
		if(alarmDown) {
			canvas.drawBitmap(iconBox_01, iconBoxWidth, iconBoxHeightAlarm, null);
			canvas.drawBitmap(nameBox_00, nameBoxWidth, nameBoxHeightAlarm, null);
			canvas.drawBitmap(nameBox_02, nameBoxWidth, nameBoxHeightAlarm, null);
			canvas.drawText("Alarm sound", alarmWidth, alarmHeight, selectText);
			canvas.drawBitmap(alarm_02, alarmIconWidth, alarmIconHeight, null);
			canvas.drawBitmap(alarm_00, alarmIconWidth, alarmIconHeight, null);
		}
		
		// The vibration row also changes only itself, with nothing drawn in the preview.
		if(vibrationOn) {
			canvas.drawBitmap(iconBox_00, iconBoxWidth, iconBoxHeightVibr, null);
			canvas.drawBitmap(nameBox_00, nameBoxWidth, nameBoxHeightVibr, null);
			canvas.drawBitmap(nameBox_01, nameBoxWidth, nameBoxHeightVibr, null);
			canvas.drawText("Vibration", vibrationWidth, vibrationHeight, selectText);
			canvas.drawBitmap(vibr_02, vibIconWidth, vibIconHeight, null);
			canvas.drawBitmap(vibr_01, vibIconWidth, vibIconHeight, null);
		}
		else {
			canvas.drawBitmap(iconBox_00, iconBoxWidth, iconBoxHeightVibr, null);
			canvas.drawBitmap(nameBox_00, nameBoxWidth, nameBoxHeightVibr, null);
			canvas.drawText("Vibration", vibrationWidth, vibrationHeight, unselectText);
			canvas.drawBitmap(vibr_02, vibIconWidth, vibIconHeight, null);
			canvas.drawBitmap(vibr_00, vibIconWidth, vibIconHeight, null);
		}
		if(vibrationDown) {
			canvas.drawBitmap(iconBox_01, iconBoxWidth, iconBoxHeightVibr, null);
			canvas.drawBitmap(nameBox_00, nameBoxWidth, nameBoxHeightVibr, null);
			canvas.drawBitmap(nameBox_02, nameBoxWidth, nameBoxHeightVibr, null);
			canvas.drawText("Vibration", vibrationWidth, vibrationHeight, selectText);
			canvas.drawBitmap(vibr_02, vibIconWidth, vibIconHeight, null);
			canvas.drawBitmap(vibr_00, vibIconWidth, vibIconHeight, null);
		}
		
		canvas.drawText("Preview", previewWidth, previewHeight, selectText);

		// manualBoxTap replaces the help box at the same origin while it is held, and the label is
		// drawn over whichever one is shown.
		if (manualBoxDown) {	
			canvas.drawBitmap(manualBoxTap, manualWidth, manualHeight, null);
		}
		else {
			canvas.drawBitmap(manualBox, manualWidth, manualHeight, null);
		}		
		canvas.drawText("Help???", manualTextWidth, manualTextHeight, selectText);
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			x = (int) event.getX();
			y = (int) event.getY();
			// The horizontal test accepts a tap over either the icon column or the name column,
			// and uses the _00 box sizes for every row. Both bounds are strict, so a tap exactly
			// on an edge pixel misses.
			if (((Math.abs(x) > iconBoxWidth) && (Math.abs(x) < (iconBoxWidth + iconBox_00.getWidth()))) || ((Math.abs(x) > nameBoxWidth) && (Math.abs(x) < (nameBoxWidth + nameBox_00.getWidth())))) {
				// Only the first row whose icon or name range contains y is handled, so one tap
				// changes at most one setting.
				if (((Math.abs(y) > iconBoxHeight_pow) && (Math.abs(y) < (iconBoxHeight_pow + iconBox_00.getHeight()))) || ((Math.abs(y) > nameBoxHeight_pow) && (Math.abs(y) < (nameBoxHeight_pow + nameBox_00.getHeight())))) {
					// The pressed flag is set whichever way the setting flips, so the pressed look
					// shows for both turning on and turning off.
					powerDown = true;
					if(powerOn) {
						powerOn = false;
						// Sound pattern used in every branch: a new pool is built, the sample is
						// queued with load, and the listener plays it once loading finishes. load
						// returns before the sample is ready to play.
						loadSound();
						// The off sound marks a setting being switched off, and the on sound below
						// marks it being switched on.
						soundOff = selectSound.load(getContext(), R.raw.select_off, 0);
						selectSound.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {              
							@Override
							public void onLoadComplete(SoundPool soundPool, int mySoundId, int status) {
								// The play arguments are full left and right volume, priority 1,
								// no loop and normal rate, so the click plays exactly once.
								selectSound.play(soundOff, 1, 1, 1, 0, 1);
							}
						});   
						selectSound.stop(soundOff);
					}
					else {
						powerOn = true;
						loadSound();
						soundOn = selectSound.load(getContext(), R.raw.select_on, 0);
						selectSound.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {              
							@Override
							public void onLoadComplete(SoundPool soundPool, int mySoundId, int status) {
								selectSound.play(soundOn, 1, 1, 1, 0, 1);
							}
						});   
						selectSound.stop(soundOn);
					}
				}
				else if (((Math.abs(y) > iconBoxHeightUsb) && (Math.abs(y) < (iconBoxHeightUsb + iconBox_00.getHeight()))) || ((Math.abs(y) > nameBoxHeightUsb) && (Math.abs(y) < (nameBoxHeightUsb + nameBox_00.getHeight())))) {
					// The charge row follows the power row's pattern. Its new value also changes
					// the power row's preview icon when power is on.
					chargeDown = true;
					if(chargeOn) {
						chargeOn = false;
						loadSound();
						soundOff = selectSound.load(getContext(), R.raw.select_off, 0);
						selectSound.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {              
							@Override
							public void onLoadComplete(SoundPool soundPool, int mySoundId, int status) {
								selectSound.play(soundOff, 1, 1, 1, 0, 1);
							}
						});   
					selectSound.stop(soundOff);
					}
					else {
						chargeOn = true;
						loadSound();
						soundOn = selectSound.load(getContext(), R.raw.select_on, 0);
						selectSound.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {              
							@Override
							public void onLoadComplete(SoundPool soundPool, int mySoundId, int status) {
								selectSound.play(soundOn, 1, 1, 1, 0, 1);
							}
						});   
					}
					selectSound.stop(soundOn);
				}
				else if (((Math.abs(y) > iconBoxHeightMissed) && (Math.abs(y) < (iconBoxHeightMissed + iconBox_00.getHeight()))) || ((Math.abs(y) > nameBoxHeightMissed) && (Math.abs(y) < (nameBoxHeightMissed + nameBox_00.getHeight())))) {
					// The missed-call row follows the same toggle-and-sound pattern as power.
					missedCallDown = true;
					if(missedCallOn) {
						missedCallOn = false;
						loadSound();
						soundOff = selectSound.load(getContext(), R.raw.select_off, 0);
						selectSound.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {              
							@Override
							public void onLoadComplete(SoundPool soundPool, int mySoundId, int status) {
								selectSound.play(soundOff, 1, 1, 1, 0, 1);
							}
						});   
						selectSound.stop(soundOff);
					}
					else {
						missedCallOn = true;
						loadSound();
						soundOn = selectSound.load(getContext(), R.raw.select_on, 0);
						selectSound.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {              
							@Override
							public void onLoadComplete(SoundPool soundPool, int mySoundId, int status) {
								selectSound.play(soundOn, 1, 1, 1, 0, 1);
							}
						});   
						selectSound.stop(soundOn);
					}
				}
				else if (((Math.abs(y) > iconBoxHeightMess) && (Math.abs(y) < (iconBoxHeightMess + iconBox_00.getHeight()))) || ((Math.abs(y) > nameBoxHeightMess) && (Math.abs(y) < (nameBoxHeightMess + nameBox_00.getHeight())))) {
					// The message row follows the same toggle-and-sound pattern as power.
					messageDown = true;
					if(messageOn) {
						messageOn = false;
						loadSound();
						soundOff = selectSound.load(getContext(), R.raw.select_off, 0);
						selectSound.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {              
							@Override
							public void onLoadComplete(SoundPool soundPool, int mySoundId, int status) {
								selectSound.play(soundOff, 1, 1, 1, 0, 1);
							}
						});   
						selectSound.stop(soundOff);
					}
					else {
						messageOn = true;
						loadSound();
						soundOn = selectSound.load(getContext(), R.raw.select_on, 0);
						selectSound.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {              
							@Override
							public void onLoadComplete(SoundPool soundPool, int mySoundId, int status) {
								selectSound.play(soundOn, 1, 1, 1, 0, 1);
							}
						});   
						selectSound.stop(soundOn);
					}
				}
				else if (((Math.abs(y) > iconBoxHeightGear) && (Math.abs(y) < (iconBoxHeightGear + iconBox_00.getHeight()))) || ((Math.abs(y) > nameBoxHeightGear) && (Math.abs(y) < (nameBoxHeightGear + nameBox_00.getHeight())))) {
					// Gear taps step through the cycle. Moving into the off state 4 plays the off
					// sound, and every other step plays the on sound.
					gearsDown = true;
					if(gearsOn == 1) {
						gearsOn = 2;
						loadSound();
						soundOn = selectSound.load(getContext(), R.raw.select_on, 0);
						selectSound.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {              
							@Override
							public void onLoadComplete(SoundPool soundPool, int mySoundId, int status) {
								selectSound.play(soundOn, 1, 1, 1, 0, 1);
							}
						});   
						selectSound.stop(soundOn);
					}
					else if(gearsOn == 2) {
						gearsOn = 3;
						loadSound();
						soundOn = selectSound.load(getContext(), R.raw.select_on, 0);
						selectSound.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {              
							@Override
							public void onLoadComplete(SoundPool soundPool, int mySoundId, int status) {
								selectSound.play(soundOn, 1, 1, 1, 0, 1);
							}
						});   
						selectSound.stop(soundOn);
					}
					else if(gearsOn == 3) {
						gearsOn = 4;
						loadSound();
						soundOff = selectSound.load(getContext(), R.raw.select_off, 0);
						selectSound.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {              
							@Override
							public void onLoadComplete(SoundPool soundPool, int mySoundId, int status) {
								selectSound.play(soundOff, 1, 1, 1, 0, 1);
							}
						});   
						selectSound.stop(soundOff);
					}
					else {
						// Any value outside 1 to 3, including 4, wraps back to 1, which is the
						// first on state.
						gearsOn = 1;
						loadSound();
						soundOn = selectSound.load(getContext(), R.raw.select_on, 0);
						selectSound.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {              
							@Override
							public void onLoadComplete(SoundPool soundPool, int mySoundId, int status) {
								selectSound.play(soundOn, 1, 1, 1, 0, 1);
							}
						});   
						selectSound.stop(soundOn);
					}
				}
				else if (((Math.abs(y) > iconBoxHeightAlarm) && (Math.abs(y) < (iconBoxHeightAlarm + iconBox_00.getHeight()))) || ((Math.abs(y) > nameBoxHeightAlarm) && (Math.abs(y) < (nameBoxHeightAlarm + nameBox_00.getHeight())))) {
					// The alarm row follows the same toggle-and-sound pattern as power.
					alarmDown = true;
					if(alarmOn) {
						alarmOn = false;
						loadSound();
						soundOff = selectSound.load(getContext(), R.raw.select_off, 0);
						selectSound.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {              
							@Override
							public void onLoadComplete(SoundPool soundPool, int mySoundId, int status) {
								selectSound.play(soundOff, 1, 1, 1, 0, 1);
							}
						});   
						selectSound.stop(soundOff);
					}
					else {
						alarmOn = true;
						loadSound();
						soundOn = selectSound.load(getContext(), R.raw.select_on, 0);
						selectSound.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {              
							@Override
							public void onLoadComplete(SoundPool soundPool, int mySoundId, int status) {
								selectSound.play(soundOn, 1, 1, 1, 0, 1);
							}
						});   
						selectSound.stop(soundOn);
					}
				}
				else if (((Math.abs(y) > iconBoxHeightVibr) && (Math.abs(y) < (iconBoxHeightVibr + iconBox_00.getHeight()))) || ((Math.abs(y) > nameBoxHeightVibr) && (Math.abs(y) < (nameBoxHeightVibr + nameBox_00.getHeight())))) {
					// The vibration row follows the same toggle-and-sound pattern as power.
					vibrationDown = true;
					if(vibrationOn) {
						vibrationOn = false;
						loadSound();
						soundOff = selectSound.load(getContext(), R.raw.select_off, 0);
						selectSound.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {              
							@Override
							public void onLoadComplete(SoundPool soundPool, int mySoundId, int status) {
								selectSound.play(soundOff, 1, 1, 1, 0, 1);
							}
						});   
						selectSound.stop(soundOff);
					}
					else {
						vibrationOn = true;
						loadSound();
						soundOn = selectSound.load(getContext(), R.raw.select_on, 0);
						selectSound.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {              
							@Override
							public void onLoadComplete(SoundPool soundPool, int mySoundId, int status) {
								selectSound.play(soundOn, 1, 1, 1, 0, 1);
							}
						});   
						selectSound.stop(soundOn);
					}
				}
			}
			
			if (((Math.abs(x) > manualWidth) && (Math.abs(x) < (manualWidth + manualBox.getWidth()))) || ((Math.abs(x) > manualWidth) && (Math.abs(x) < (nameBoxWidth + manualBox.getWidth())))) {
				if (((Math.abs(y) > manualHeight) && (Math.abs(y) < (manualHeight + manualBox.getHeight()))) || ((Math.abs(y) > manualHeight) && (Math.abs(y) < (manualHeight + manualBox.getHeight())))) {
					// The pressed help box shows for any tap in this box, whether or not the
					// manual screen is started.
					manualBoxDown = true;
					if (createManualView) {
						// The gate is cleared before the activity starts, so touches that arrive
						// before it is set true again only show the pressed box.
						createManualView = false;
						getContext().startActivity(manualViewIntent);
						loadSound();
						soundOn = selectSound.load(getContext(), R.raw.select_on, 0);
						selectSound.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {              
							@Override
							public void onLoadComplete(SoundPool soundPool, int mySoundId, int status) {
								selectSound.play(soundOn, 1, 1, 1, 0, 1);
							}
						});   
						selectSound.stop(soundOn);
					}
				}
			}			
			// Repaints at once, so the new setting and the pressed look appear while the finger is
			// still down.
			updatePoint();
			break;
		case MotionEvent.ACTION_MOVE:
			// Move events change no state; this repaint only redraws the current pressed looks.
			updatePoint();
			break;
		case MotionEvent.ACTION_UP:
			// Release clears every pressed flag, whichever row was touched, so the next repaint
			// returns every row to its on or off look. The settings keep the values set on
			// ACTION_DOWN.
			powerDown = false;
			chargeDown = false;
			missedCallDown = false;
			messageDown = false;
			gearsDown = false;
			alarmDown = false;
			vibrationDown = false;
			backgroundDown = false;
		
			manualBoxDown = false;
			updatePoint();
			break;
		}
		return true;
	}

	/**
	 * Draws one frame on the calling thread. lockCanvas(null) asks for the whole surface, onDraw
	 * paints it, and unlockCanvasAndPost shows it. The finally block posts the canvas even if
	 * onDraw throws, so the surface is not left locked, and it skips the post when no canvas was
	 * obtained.
	 */
	private void updatePoint() {
		Canvas canvas = null;
		try {
			canvas = getHolder().lockCanvas(null);
			// Synchronising on the holder keeps drawing in step with any other code that locks on
			// the same holder object.
			synchronized (getHolder()) {
				onDraw(canvas);
			}
		} finally {
			if (canvas != null) {
				getHolder().unlockCanvasAndPost(canvas);
			}
		}
	}

	/**
	 * Layout was fixed from the constructor's width and height, so a new surface size or format
	 * moves nothing here.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	/**
	 * The first frame is painted as soon as the surface exists. Before that, lockCanvas has no
	 * surface to draw on.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		updatePoint();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Leaving the screen releases the last tap's pool; the next tap's loadSound builds a new one.
		if(selectSound != null) {
			selectSound.release();
		}
	}
	
	
}
