package com.bravevan.photo.cutpaste;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Stand-in for the phone: Robolectric's JUnit runner hosts the app (mvn test -Dtest=Phone). It
 * prints each row the screen shows and saves the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone
{
	@Test
	public void run() throws Exception
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = activity.getListView();
		for (int i = 0; i < 100 && !shown(list); i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		for (int i = 0; i < list.getChildCount(); i++)
		{
			View row = list.getChildAt(i);
			System.out.println(((TextView) row.findViewById(R.id.txtAdAppTitle)).getText() + "  "
					+ ((TextView) row.findViewById(R.id.txtAdAppPackage)).getText());
		}
		View screen = activity.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/screen.png"))
		{
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** True once the list shows rows and every row's icon is in. */
	static boolean shown(ListView list)
	{
		for (int i = 0; i < list.getChildCount(); i++)
		{
			if (((ImageView) list.getChildAt(i).findViewById(R.id.imgAdAppLogo)).getDrawable() == null)
				return false;
		}
		return list.getChildCount() > 0;
	}
}
