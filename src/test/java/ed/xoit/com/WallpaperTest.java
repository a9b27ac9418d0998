package ed.xoit.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toolbar;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import connectsecure.ConnectSecureServer;

public class WallpaperTest extends Harness {
	/**
	 * Created only by tests that call serveImages and stopped after each test.
	 */
	private HttpServer images;
	/**
	 * Every request waits on this latch until a test counts it down, so a download stays in
	 * progress for as long as the test needs.
	 */
	private final CountDownLatch answerImages = new CountDownLatch(1);

	/**
	 * A loopback server of wallpaper images: /img/<name>.png answers a PNG, anything else 404, once
	 * answerImages is counted down.
	 */
	private String serveImages() throws Exception {
		// The app's xbox.png asset is the body of every /img/ answer.
		byte[] png = RuntimeEnvironment.getApplication().getAssets().open("xbox.png").readAllBytes();
		// Port 0 lets the system pick a free port, which is read back for the base URL.
		images = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		images.createContext("/", ex -> {
			try {
				answerImages.await();
			} catch (InterruptedException e) {
				// An interrupted wait ends the exchange with no response.
				return;
			}
			boolean found = ex.getRequestURI().getPath().startsWith("/img/");
			// A length of -1 sends the 404 with no body.
			ex.sendResponseHeaders(found ? 200 : 404, found ? png.length : -1);
			try (OutputStream out = ex.getResponseBody()) {
				if (found)
					out.write(png);
			}
		});
		images.start();
		return "http://127.0.0.1:" + images.getAddress().getPort();
	}

	@After
	public void stopImages() {
		if (images != null)
			images.stop(0);
	}

	/**
	 * Kept by openWith, so a test can add rows after the screen is open.
	 */
	private ConnectSecureServer server;

	/**
	 * The tests pass WallpaperPC for _xboxpanel and Wallpaper for _mobilepanel.
	 */
	private wallpaper openWith(String table, String... links) throws Exception {
		server = serve("YOUR_PASSWORD_HERE");
		for (String link : links)
			server.update("INSERT INTO " + table + " (Link, Categoria) VALUES (?, 'Giochi')", link);
		return (wallpaper) openFromDrawer(startMain(), 5);
	}

	private List<View> thumbnails(wallpaper w, int count) throws InterruptedException {
		ViewGroup list = w._scrollview.getPanel().getObject();
		// Thumbnails appear as loading proceeds off the main looper, so this waits up to ten
		// seconds for exactly count of them and fails the test otherwise.
		assertTrue(system.settleUntil(() -> kinds(list, ImageView.class).size() == count, 10000));
		return kinds(list, ImageView.class);
	}

	/**
	 * Only direct children are checked, so overlays and thumbnails are counted apart.
	 */
	private static List<View> kinds(ViewGroup list, Class<?> kind) {
		List<View> out = new ArrayList<View>();
		for (int i = 0; i < list.getChildCount(); i++)
			if (kind.isInstance(list.getChildAt(i)))
				out.add(list.getChildAt(i));
		return out;
	}

	@Test
	public void listsShowAndBackReturnsToThePanels() throws Exception {
		// No images are served on port 9; this test checks only layout and navigation.
		wallpaper w = openWith("WallpaperPC", "http://127.0.0.1:9/a.jpg", "http://127.0.0.1:9/b.jpg");
		// Clicking the panel's third child opens the disclaimer dialog, answered here.
		answer(d -> {
			assertEquals("Info e disclaimer", shadowOf(d).getTitle().toString());
			d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		});
		((ViewGroup) w._xboxpanel.getObject()).getChildAt(2).performClick();
		w._xboxpanel.getObject().performClick();
		List<View> xbox = thumbnails(w, 2);
		int width = xbox.get(0).getLayoutParams().width;
		// Thumbnails keep a 16:9 ratio: a width of 640 gives a height of 360, with one pixel
		// allowed for rounding.
		assertEquals(Math.round(width / 1.77777f), xbox.get(0).getLayoutParams().height, 1);
		// Each of the two unsaved thumbnails gets its own overlay.
		assertEquals(2, kinds(w._scrollview.getPanel().getObject(), ViewGroup.class).size());
		// Navigation returns to the panels: the request button shows again and the list is
		// emptied.
		clickNavigation((Toolbar) w._actionbar.getObject());
		assertEquals(View.VISIBLE, w._requestbutton.getObject().getVisibility());
		assertEquals(0, w._scrollview.getPanel().getNumberOfViews());
		// Mobile rows are added after the screen is open, through the kept server field.
		server.update("INSERT INTO Wallpaper (Link, Categoria) VALUES ('http://127.0.0.1:9/m1.jpg', 'a'), "
				+ "('http://127.0.0.1:9/m2.jpg', 'b'), ('http://127.0.0.1:9/m3.jpg', 'c')");
		w._mobilepanel.getObject().performClick();
		List<View> mobile = thumbnails(w, 3);
		// Mobile thumbnails sit two to a row: the second beside the first, the third on a lower
		// row.
		assertEquals(mobile.get(0).getTop(), mobile.get(1).getTop());
		assertTrue(mobile.get(1).getLeft() > mobile.get(0).getLeft());
		assertTrue(mobile.get(2).getTop() > mobile.get(0).getTop());
		// Back from a list returns to the panels instead of finishing.
		w.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		system.settle();
		assertFalse(w.isFinishing());
		assertEquals(0, w._scrollview.getPanel().getNumberOfViews());
		((Toolbar) w._actionbar.getObject()).getMenu().performIdentifierAction(3, 0);
		Intent folder = nextStartedActivity();
		assertEquals("file://" + Environment.getExternalStorageDirectory() + "/XOI Official/", folder.getDataString());
		assertEquals("resource/folder", folder.getType());
		// A second back, from the panels, finishes the screen.
		w.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		system.settle();
		assertTrue(w.isFinishing());
	}

	/**
	 * An empty file name gives the folder path itself, as used to create it.
	 */
	private static String savedPath(String file) {
		return Environment.getExternalStorageDirectory() + "/XOI Official/" + file;
	}

	private static void assertViewerOpens(String file) {
		Intent viewer = nextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals("file://" + savedPath(file), viewer.getDataString());
		assertEquals("image/*", viewer.getType());
	}

	@Test
	public void downloadSavesTheImageThenOpensIt() throws Exception {
		// The latch is not yet released, so the download stays in progress.
		wallpaper w = openWith("WallpaperPC", serveImages() + "/img/halo.png");
		w._xboxpanel.getObject().performClick();
		thumbnails(w, 1);
		ViewGroup overlay = (ViewGroup) kinds(w._scrollview.getPanel().getObject(), ViewGroup.class).get(0);
		// The first click starts the download and adds a ProgressBar as the overlay's second
		// child.
		overlay.performClick();
		system.settle();
		assertTrue(overlay.getChildAt(1) instanceof ProgressBar);
		// A second click while downloading adds nothing, so the overlay still has two children.
		overlay.performClick();
		system.settle();
		assertEquals(2, overlay.getChildCount());
		// Releasing the latch lets the server answer and the file be written.
		answerImages.countDown();
		assertTrue(system.settleUntil(() -> new File(savedPath("halo.png")).exists(), 10000));
		// Once the file is saved the overlay is emptied, and a click on it opens the viewer.
		assertEquals(0, overlay.getChildCount());
		overlay.performClick();
		assertViewerOpens("halo.png");
	}

	@Test
	public void savedAddressShowsNoOverlayAndOpensFromItsThumbnail() throws Exception {
		// A file already at the saved path for the link's name makes the screen treat that image
		// as saved.
		new File(savedPath("")).mkdirs();
		new File(savedPath("forza.png")).createNewFile();
		wallpaper w = openWith("WallpaperPC", "http://127.0.0.1:9/img/forza.png");
		w._xboxpanel.getObject().performClick();
		View thumbnail = thumbnails(w, 1).get(0);
		// A saved image gets no overlay, and tapping the thumbnail itself opens the viewer.
		assertEquals(0, kinds(w._scrollview.getPanel().getObject(), ViewGroup.class).size());
		thumbnail.performClick();
		assertViewerOpens("forza.png");
	}

	@Test
	public void failedDownloadTakesTheProgressAway() throws Exception {
		// The path is outside /img/, so the server answers 404; the latch is released at once.
		wallpaper w = openWith("Wallpaper", serveImages() + "/missing/m.png");
		answerImages.countDown();
		w._mobilepanel.getObject().performClick();
		thumbnails(w, 1);
		ViewGroup overlay = (ViewGroup) kinds(w._scrollview.getPanel().getObject(), ViewGroup.class).get(0);
		assertEquals("Impossibile scaricare lo sfondo al momento, riprova più tardi", toastOf(overlay::performClick));
		// The ProgressBar is removed, leaving the overlay's one earlier child, and no file is
		// written.
		assertEquals(1, overlay.getChildCount());
		assertFalse(new File(savedPath("m.png")).exists());
	}

	@Test
	public void failedListLoadSaysSo() throws Exception {
		// No rows are added; with a different password, clicking a panel gives a list-load failure
		// toast.
		serve("un'altra password");
		wallpaper w = (wallpaper) openFromDrawer(startMain(), 5);
		assertTrue(toastOf(w._xboxpanel.getObject()::performClick).startsWith("Impossibile caricare la lista al momento"));
	}
}
