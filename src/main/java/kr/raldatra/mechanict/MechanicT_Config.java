/*
 * Portrait activity with no title bar that measures the default display in pixels and uses a
 * MechanicT_ConfigSurfaceView built with that width and height as its whole content. The back key
 * just finishes it.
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

public class MechanicT_Config extends Activity
{
	DisplayMetrics displayMetrics = new DisplayMetrics();
	int   displayWidth;
	int   displayHeight;
	
	public void onCreate(Bundle savedInstanceState)
	{
		/* Window 초기화 */
		super.onCreate(savedInstanceState);
		Window win = getWindow();
		
		// Window features must be requested before setContentView below; this removes the title
		// bar so the surface gets the full window.
		win.requestFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
		WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		display.getMetrics(displayMetrics);
		// Raw pixel sizes of the default display; the surface view receives these in its
		// constructor to lay out its drawing.
		displayWidth = displayMetrics.widthPixels;
		displayHeight = displayMetrics.heightPixels;
		
		//객체 생성
		MechanicT_ConfigSurfaceView config = new MechanicT_ConfigSurfaceView(this, displayWidth, displayHeight);
		//Layout
		setContentView(config);
	}
	public void onBackPressed() // 뒤로가기 버튼을 눌렀을떄....
	{
		finish();// 엑티비티 종료.
	}

	public void onDestory()
	{
		super.onDestroy();
		finish();
	}

}
