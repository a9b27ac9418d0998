package ed.xoit.com;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import connectsecure.ConnectSecureServer;

/**
 * The start: launches the app's main activity under Robolectric as Android does, prints the texts
 * on its screen and saves a screenshot to target/start.png. The app's server is the ConnectSecure
 * stand-in, on loopback. It is no test, and runs only when named
 * (see the README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void run() throws Exception {
		// Integer.getInteger gives 0 where connectsecure.port is unset or not a number.
		ConnectSecureServer server = new ConnectSecureServer(Integer.getInteger("connectsecure.port", 0),
				System.getProperty("connectsecure.password", "YOUR_PASSWORD_HERE"));
		// Set before the launch, so the property is in place when the app starts.
		System.setProperty("xoi.server.url", server.url());
		System.out.println("== ConnectSecure stand-in at " + server.url());
		AndroidSystem system = new AndroidSystem();
		Activity main = system.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
		View decor = main.getWindow().getDecorView();
		System.out.println("== " + main.getClass().getSimpleName() + " shows:");
		printTexts(decor);
		// createBitmap throws where the decor view has zero width or height, as it has before
		// layout.
		Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(shot));
		// FileOutputStream throws FileNotFoundException where the target folder doesn't exist.
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== screenshot: " + png.getAbsolutePath());
		server.close();
	}

	static void printTexts(View v) {
		// Invisible and gone views are skipped along with all their children, and empty texts
		// print nothing.
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			System.out.println("  " + ((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				printTexts(((ViewGroup) v).getChildAt(i));
	}
}
