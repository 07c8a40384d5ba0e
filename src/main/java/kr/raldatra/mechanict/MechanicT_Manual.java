/*
 * Portrait activity with no title bar that shows the manual through a MechanicT_ManualSurfaceView
 * sized to the default display's pixel width and height. Whether the user presses back or leaves
 * with the home key, it sets the static createManualView flag on MechanicT_ConfigSurfaceView to
 * true and then finishes, so that shared flag is set on both exit paths.
 */
package kr.raldatra.mechanict;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

public class MechanicT_Manual extends Activity
{
	DisplayMetrics displayMetrics = new DisplayMetrics();
	int   displayWidth;
	int   displayHeight;

	public void onCreate(Bundle savedInstanceState)
	{
		/* Window 초기화 */
		super.onCreate(savedInstanceState);
		Window win = getWindow();
		
		// This has to run before setContentView, or the window rejects the feature request.
		win.requestFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
		WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		
		Display display = wm.getDefaultDisplay();
		display.getMetrics(displayMetrics);
		displayWidth = displayMetrics.widthPixels;
		displayHeight = displayMetrics.heightPixels;

		//객체 생성
		MechanicT_ManualSurfaceView manual = new MechanicT_ManualSurfaceView(this, displayWidth, displayHeight);
		//Layout
		setContentView(manual);
	}

	/**
	 * Runs when the user navigates away, such as with the home key; finishing here keeps the
	 * manual from staying in the back stack.
	 */
	public void onUserLeaveHint()
	{
		MechanicT_ConfigSurfaceView.createManualView = true;
		finish();
	}
	public void onBackPressed() // 뒤로가기 버튼을 눌렀을떄....
	{
		MechanicT_ConfigSurfaceView.createManualView = true;
		finish();// 엑티비티 종료.
	}

	public void onDestroy()
	{
		super.onDestroy();
	}

}
