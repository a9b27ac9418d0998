/*
 * Lays out the views by setting a scale rate of 0.3 and scaling every view in the map, with no
 * view placed individually.
 */
package ed.xoit.com.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_apertura   {
public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
            int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.300);
LayoutBuilder.scaleAll(views);
}
}
