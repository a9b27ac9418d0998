// Replacement of the RichString library's Html, a thin wrapper on Android's, written for this
// project from its callers.
package uk.co.martinpearman.b4a.text;

public class Html {
	public CharSequence FromHtml(String html) {
		return android.text.Html.fromHtml(html, android.text.Html.FROM_HTML_MODE_LEGACY);
	}
}
