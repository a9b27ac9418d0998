/*
 * Builds an A-to-Z index strip along the right edge of a host panel, with a popup label that shows
 * the letter under the finger. _initialize must run first: it sets up the shared BA, resets the
 * fields through class_globals and prepares the strip panel and the popup. _designercreateview
 * then places both views on the base panel and fills the strip with 26 letter labels. Touches on
 * the strip arrive in _pnlindex_touch, which shows the popup while the finger moves and, on
 * release, schedules SetSelection on the compatibility module with the chosen letter.
 */
package ed.xoit.com;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class indexedtable extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
	private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only once per instance, while the sub lookup table is static and loaded by
     * the first instance only. It then runs class_globals, which resets every field, so it has to
     * come before any other setup.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ed.xoit.com.indexedtable");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", indexedtable.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _indexpanel = null;
public Object _sendermodule = null;
public String _eventprefix = "";
public anywheresoftware.b4a.objects.LabelWrapper _popuplabel = null;
/**
 * Width of the strip, 25 dip, shared by the strip panel and by each letter label.
 */
public float _columnwidth = 0f;
public anywheresoftware.b4a.objects.collections.Map _itemmap = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httpservice = null;
public ed.xoit.com.main _mainmodule = null;
public ed.xoit.com.utility _utilitymodule = null;
public ed.xoit.com.starter _startermodule = null;
public ed.xoit.com.administrator _administratormodule = null;
public ed.xoit.com.firebasemessaging _firebasemessaging = null;
public ed.xoit.com.wallpaper _wallpapermodule = null;
public ed.xoit.com.downloadimage _downloadimage = null;
public ed.xoit.com.opzioni _optionsmodule = null;
public ed.xoit.com.gruppilist _grouplist = null;
public ed.xoit.com.market _marketmodule = null;
public ed.xoit.com.retrocompatibili _compatibilitymodule = null;

public String  _class_globals() throws Exception{
_indexpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_sendermodule = new Object();
_eventprefix = "";
_popuplabel = new anywheresoftware.b4a.objects.LabelWrapper();
_columnwidth = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
_itemmap = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _module,String _prefix) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_sendermodule = _module;
_eventprefix = _prefix;
// The event name "pnlIndex" is what sends touches on this panel to _pnlindex_touch.
_indexpanel.Initialize(ba,"pnlIndex");
_popuplabel.Initialize(ba,"");
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Gives the popup a white background with 2 dip rounded corners and a 2 dip black border.
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.Black);
_popuplabel.setBackground(_cd.getObject());
_popuplabel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_popuplabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_popuplabel.setTextSize((float) (17));
return "";
}
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
// Puts the 40x40 dip popup 100 dip in from the right edge, so it sits to the left of the 25 dip
// strip.
_base.AddView((android.view.View)(_popuplabel.getObject()),(int) (_base.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_base.AddView((android.view.View)(_indexpanel.getObject()),(int) (_base.getWidth()-_columnwidth),(int) (0),(int) (_columnwidth),_base.getHeight());
// vertical spacing for the 26 letters A-Z
float _minimalpixelheight = (float) ((_indexpanel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)))/(double)26);
{
final int step8 = 1;
final int limit8 = (int) (25);
// i runs from 0 to 25, giving the labels Chr(Asc("A")+i), which are A through Z in order.
for (int _i = (int) (0) ; (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = ((int)(0 + _i + step8)) ) {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"lbl");
_lbl.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar("A"))+_i)));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (240),(int) (240),(int) (240)));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_indexpanel.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))+_i*_minimalpixelheight),(int) (_columnwidth),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
 }
};
// Alpha 0 makes the base fully transparent, so only the strip and the popup show.
_base.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
return "";
}
public String  _pnlindex_touch(int _action,float _x,float _y) throws Exception{
int _ind = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
// map the touch position to the letter label under it
_ind = (int) ((_y/(double)_indexpanel.getHeight())*_indexpanel.getNumberOfViews());
// Clamps y at or past the bottom edge: y=520 gives 26, which becomes 25 (Z).
_ind = (int) (anywheresoftware.b4a.keywords.Common.Min(_ind,_indexpanel.getNumberOfViews()-1));
// An index of -1 or less, for example y=-40 giving -2, skips the lookup and only hides the popup.
if (_ind>-1) { 
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(_indexpanel.GetView(_ind).getObject()));
if (_action==_indexpanel.TOUCH_ACTION_UP) { 
_popuplabel.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Runs after the current event finishes and passes the label's first character.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_compatibilitymodule.getObject(),"SetSelection",(Object)(_lbl.getText().charAt((int) (0))));
 }else {
_popuplabel.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Lines the popup up 15 dip above the letter's label.
_popuplabel.setTop((int) (_lbl.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
_popuplabel.setText(BA.ObjectToCharSequence(_lbl.getText()));
 };
 }else {
_popuplabel.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Records the sender, then reports every sub as not found, so no sub is dispatched through this
 * method.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
