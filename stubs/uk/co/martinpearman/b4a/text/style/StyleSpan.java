// Replacement of the RichString library's StyleSpan, a thin wrapper on Android's, written for this
// project from its callers.
package uk.co.martinpearman.b4a.text.style;

import anywheresoftware.b4a.AbsObjectWrapper;

public class StyleSpan extends AbsObjectWrapper<android.text.style.StyleSpan> {
}
