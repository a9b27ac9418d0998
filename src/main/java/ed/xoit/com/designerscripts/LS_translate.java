/*
 * Scales all views, then gives lbldev and txtdev a 10-unit scaled margin on each side within the
 * width of panel1.
 */
package ed.xoit.com.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_translate   {
public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
            int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.300);
LayoutBuilder.scaleAll(views);
views.get("lbldev").vw.setLeft((int)(10d*scale));
// Uses the already scaled width of panel1, e.g. 720 at scale 2 gives 720 - 20 - 20 = 680.
views.get("lbldev").vw.setWidth((int)(views.get("panel1").vw.getWidth()-10d*scale-10d*scale));
views.get("txtdev").vw.setLeft((int)(10d*scale));
views.get("txtdev").vw.setWidth((int)(views.get("panel1").vw.getWidth()-10d*scale-10d*scale));
}
}
