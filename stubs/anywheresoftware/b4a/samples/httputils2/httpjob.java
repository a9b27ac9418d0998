// Replacement of the HttpUtils2 library's HttpJob, written for this project from its callers: a GET
// request sent on a worker thread, whose answer reaches the target module's JobDone.
package anywheresoftware.b4a.samples.httputils2;

import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class httpjob {
	public String _jobname = "";
	public boolean _success;
	public String _errormessage = "";
	public Object _tag;
	private BA ba;
	private Object target;
	private byte[] response = new byte[0];

	public String _initialize(BA ba, String name, Object target) {
		this.ba = ba;
		this._jobname = name;
		this.target = target;
		return "";
	}

	/** Sends a GET with the name/value pairs URL-encoded. */
	public String _download2(String link, String[] parameters) throws IOException {
		StringBuilder sb = new StringBuilder(link);
		for (int i = 0; i + 1 < parameters.length; i += 2) {
			sb.append(i == 0 ? (link.contains("?") ? '&' : '?') : '&');
			sb.append(URLEncoder.encode(parameters[i], "UTF-8")).append('=')
					.append(URLEncoder.encode(parameters[i + 1], "UTF-8"));
		}
		return _download(sb.toString());
	}

	public String _download(final String link) {
		new Thread(new Runnable() {
			public void run() {
				try {
					HttpURLConnection c = (HttpURLConnection) new URL(link).openConnection();
					int code = c.getResponseCode();
					_success = code >= 200 && code < 300;
					InputStream in = _success ? c.getInputStream() : c.getErrorStream();
					response = in == null ? new byte[0] : readAll(in);
					if (!_success)
						_errormessage = response.length > 0 ? new String(response, StandardCharsets.UTF_8)
								: c.getResponseMessage();
				} catch (IOException e) {
					_success = false;
					_errormessage = e.toString();
				}
				httputils2service.completeJob(ba, target, httpjob.this);
			}
		}).start();
		return "";
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try (InputStream is = in) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = is.read(buf)) > 0;)
				out.write(buf, 0, n);
			return out.toByteArray();
		}
	}

	public String _getstring() {
		return new String(response, StandardCharsets.UTF_8);
	}

	public CanvasWrapper.BitmapWrapper _getbitmap() {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.setObject(BitmapFactory.decodeByteArray(response, 0, response.length));
		return b;
	}

	/**
	 * Does nothing in this stub, since the answer is held in memory; B4A's HttpJob deletes the
	 * temporary file the answer was saved to.
	 */
	public String _release() {
		return "";
	}
}
