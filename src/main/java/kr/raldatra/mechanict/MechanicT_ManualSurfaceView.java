/*
 * Manual viewer that shows eight pages one at a time, and each touch moves to the next page. The
 * constructor decodes and scales all eight drawables up front. Drawing happens only on demand:
 * when the surface is created and after each touch, updatePoint locks the holder's canvas and
 * passes it to onDraw. After the eighth touch it sets the shared createManualView flag on
 * MechanicT_ConfigSurfaceView and finishes the owning MechanicT_Manual activity through
 * surfaceDestroyed.
 */
package kr.raldatra.mechanict;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class MechanicT_ManualSurfaceView extends SurfaceView implements SurfaceHolder.Callback
{
	
	Bitmap page1;
	Bitmap page2;
	Bitmap page3;
	Bitmap page4;
	Bitmap page5;
	Bitmap page6;
	Bitmap page7;
	Bitmap page8;
	
	BitmapFactory.Options options2 = new BitmapFactory.Options();
	
	Context context;
	MechanicT_Manual mechanicT_Manual;
	
	int x,y;	//touch base position
	/**
	 * Index of the page on screen; pages 0 to 7 map to page1 through page8, and onDraw draws
	 * nothing for any other value.
	 */
	int pageCounter = 0;

	int displayWidth;
	int displayHeight;
	float displaySize;								//Display size
	SurfaceHolder holder = getHolder();
	
	public MechanicT_ManualSurfaceView(Context context, int width, int height)
	{
		super(context);
		holder.addCallback(this);			//holder control
		displayWidth	= width;
		displayHeight	= height;

		// Scale factor for the manual pages, smaller on narrow screens
		if(displayWidth <= 540)
		{
			displaySize = 0.55f;
		}
		else
		{
			displaySize = 0.9f;
		}
		// The view must be created by a MechanicT_Manual activity, otherwise this cast throws
		// ClassCastException.
		mechanicT_Manual = (MechanicT_Manual)getContext();

		options2.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options2.inSampleSize = 1;
		// With density scaling turned off, pages decode at their native pixel size, so displaySize
		// is the only scaling applied.
		options2.inScaled = false;
		options2.inPurgeable = true;
		options2.inDither = true;

		/* 매뉴얼 페이지 이미지 객체 생성 */
		page1 = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.manual_0, options2);
		// The int casts truncate the scaled sizes, and the unscaled decode is replaced, keeping
		// only the scaled copy.
		page1 = Bitmap.createScaledBitmap(page1, (int)(page1.getWidth()*displaySize), (int)(page1.getHeight()*displaySize), true);
		page2 = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.manual_1, options2);
		page2 = Bitmap.createScaledBitmap(page2, (int)(page2.getWidth()*displaySize), (int)(page2.getHeight()*displaySize), true);
		page3 = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.manual_2, options2);		
		page3 = Bitmap.createScaledBitmap(page3, (int)(page3.getWidth()*displaySize), (int)(page3.getHeight()*displaySize), true);
		page4 = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.manual_3, options2);
		page4 = Bitmap.createScaledBitmap(page4, (int)(page4.getWidth()*displaySize), (int)(page4.getHeight()*displaySize), true);
		page5 = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.manual_4, options2);
		page5 = Bitmap.createScaledBitmap(page5, (int)(page5.getWidth()*displaySize), (int)(page5.getHeight()*displaySize), true);
		page6 = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.manual_5, options2);
		page6 = Bitmap.createScaledBitmap(page6, (int)(page6.getWidth()*displaySize), (int)(page6.getHeight()*displaySize), true);
		page7 = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.manual_6, options2);
		page7 = Bitmap.createScaledBitmap(page7, (int)(page7.getWidth()*displaySize), (int)(page7.getHeight()*displaySize), true);
		page8 = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.manual_7, options2);
		page8 = Bitmap.createScaledBitmap(page8, (int)(page8.getWidth()*displaySize), (int)(page8.getHeight()*displaySize), true);
	}

	// 터치 이벤트가 발생했을 때 실행되는 함수 
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
        case MotionEvent.ACTION_DOWN:
        	x = (int) event.getX();
    		y = (int) event.getY();
    		// Advance first, then redraw, so the tap shows the next page; the eighth tap makes the
    		// counter 8, which no draw case covers.
    		pageCounter++;
    		updatePoint();
    		if(pageCounter == 8)
    		{
    			MechanicT_ConfigSurfaceView.createManualView = true;
    			// surfaceDestroyed is called directly here so that it closes the activity.
    			surfaceDestroyed(holder);
    		}
            break;
		}
		return true;
	}

	//현재의 View를 Draw - (Canvas 위에서 관리) 
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		switch(pageCounter)
		{
		case 0:
			// Centers the page; with a width of 720 and a page 600 wide, x = 360 - 300 = 60. A
			// page larger than the display gets a negative offset and is cropped on both sides.
			canvas.drawBitmap(page1, displayWidth/2 - page1.getWidth()/2, displayHeight/2 - page1.getHeight()/2, null);
			break;
		case 1:
			canvas.drawBitmap(page2, displayWidth/2 - page2.getWidth()/2, displayHeight/2 - page2.getHeight()/2, null);
			break;
		case 2:
			canvas.drawBitmap(page3, displayWidth/2 - page3.getWidth()/2, displayHeight/2 - page3.getHeight()/2, null);
			break;
		case 3:
			canvas.drawBitmap(page4, displayWidth/2 - page4.getWidth()/2, displayHeight/2 - page4.getHeight()/2, null);
			break;
		case 4:
			canvas.drawBitmap(page5, displayWidth/2 - page5.getWidth()/2, displayHeight/2 - page5.getHeight()/2, null);
			break;
		case 5:
			canvas.drawBitmap(page6, displayWidth/2 - page6.getWidth()/2, displayHeight/2 - page6.getHeight()/2, null);
			break;
		case 6:
			canvas.drawBitmap(page7, displayWidth/2 - page7.getWidth()/2, displayHeight/2 - page7.getHeight()/2, null);
			break;
		case 7:
			canvas.drawBitmap(page8, displayWidth/2 - page8.getWidth()/2, displayHeight/2 - page8.getHeight()/2, null);
			break;
		}
	}

	// 현재의 View를 업데이트 
	private void updatePoint()
	{
		Canvas canvas = null;
		try
		{
			canvas = getHolder().lockCanvas(null);
			synchronized (getHolder())
			{
				// Synchronizing on the holder keeps this drawing from interleaving with other code
				// that draws while locked on the same holder.
				onDraw(canvas);
			}
		}
		finally {
			// Only a canvas that was actually locked is posted back, so the surface is released
			// even if drawing throws.
			if (canvas != null)
			{
				getHolder().unlockCanvasAndPost(canvas);
			}
		}
	}
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{

	}
	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		// Draws the first page once the surface exists; nothing else draws until the next touch.
		updatePoint();
	}
	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		// Finishing the activity closes the manual; the touch handler relies on this path.
		mechanicT_Manual.finish();
	}
	
}
