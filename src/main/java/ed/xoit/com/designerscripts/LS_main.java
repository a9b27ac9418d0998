/*
 * Pins the actionbar to the top at full width and picks its height by screen size and orientation,
 * then places pcontent directly below it to fill the remaining height.
 */
package ed.xoit.com.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_main   {
public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
            int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.300);
views.get("actionbar").vw.setLeft((int)(0d));
views.get("actionbar").vw.setWidth((int)((width - 0d)));
views.get("actionbar").vw.setTop((int)(0d));
// Screens larger than 6.5 get 64 units, otherwise portrait gets 56 and landscape 48, each times
// scale, e.g. 56 at scale 2 is 112 px.
if (LayoutBuilder.getScreenSize()>6.5) {
 views.get("actionbar").vw.setHeight((int)(64d*scale));
}
else if (BA.ObjectToBoolean(String.valueOf(LayoutBuilder.isPortrait()))){ 
views.get("actionbar").vw.setHeight((int)(56d*scale));
}
else { 
views.get("actionbar").vw.setHeight((int)(48d*scale));
};
views.get("pcontent").vw.setTop((int)((views.get("actionbar").vw.getTop() + views.get("actionbar").vw.getHeight())));
views.get("pcontent").vw.setHeight((int)((height - ((views.get("actionbar").vw.getTop() + views.get("actionbar").vw.getHeight())))));
}
}
