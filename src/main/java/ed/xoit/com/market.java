/*
 * Shows a scrolling screen of promotional text entries, each with one phrase turned into a
 * tappable link, plus a toolbar with an info item and a banner ad along the bottom. onCreate
 * builds the process-wide BA once and posts WaitForLayout, which polls until the root layout has a
 * width. Then afterFirstLayout creates the activity BA, runs the globals and raises
 * activity_create and activity_resume in that order. The static event subs reach views through
 * mostCurrent, so they only work while an instance is current. A link tap goes through
 * _clickablelink_click, which either starts a VIEW intent or defers to _scelta to choose how the
 * link opens.
 */
package ed.xoit.com;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import com.datasteam.b4a.xtraviews.DialogView;
import com.datasteam.b4a.xtraviews.DialogViewLayout;
import com.maximussoft.msmaterialdrawer.IconicDrawable;

import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACMenuItemWrapper;
import de.amberhome.objects.appcompat.ACMenuWrapper;
import de.amberhome.objects.appcompat.ACToolbarDarkWrapper;
import de.amberhome.objects.appcompat.AppCompatBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.objects.labelextras.LabelExtras;
import uk.co.martinpearman.b4a.text.Html;
import uk.co.martinpearman.b4a.text.SpannableStringBuilder;
import uk.co.martinpearman.b4a.text.method.LinkMovementMethod;
import uk.co.martinpearman.b4a.text.style.ClickableSpan;
import uk.co.martinpearman.b4a.text.style.StyleSpan;

public class market extends ActionBarActivity implements B4AActivity{
	/**
	 * Instance that is in front, or null between onPause and the next onResume; WaitForLayout,
	 * ResumeMessage and every static sub read views through it.
	 */
	public static market mostCurrent;
	/**
	 * Set once WaitForLayout has run afterFirstLayout, so repeated posts of the runnable do
	 * nothing.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; it is passed to that
	 * event as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Set on a pause that is not finishing, so a later non-first onCreate can finish that older
     * instance and keep only one alive.
     */
    public static WeakReference<Activity> previousOne;

	public static Class<?> getObject() {
		return market.class;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        if (isFirst) {
			// The process BA is built only on the first create; later instances reuse the same
			// static one.
			processBA = new BA(this.getApplicationContext(), null, null, "ed.xoit.com", "ed.xoit.com.market");
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        } else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (market).");
				p.finish();
			}
        }
        // When the process BA already exists, any other live instance has been finished above
        // before this one becomes current.
        processBA.runHook("oncreate", this, null);
		mostCurrent = this;
        // Cleared here and set again in afterFirstLayout, so nothing shared points at an activity
        // BA whose views are not yet laid out.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The runnable is posted only when the starter helper returns true, and it then polls
        // every 5 ms.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout; in that case
        // this stale one does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ed.xoit.com", "ed.xoit.com.market");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the view id counter, so ids made for this activity's views start again from the
        // beginning.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ed.xoit.com.market", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come before activity globals, and both come before activity_create, so
        // the event sees its views already constructed.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (market) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started or finished activities, so current status is checked
		// again before resuming.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (market) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				// Called through reflection, so the code still loads on platform versions below
				// the one that added the method.
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created lazily on the first item; with no items, onCreateOptionsMenu adds
		// nothing and returns false unless a hook handles the menu.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(Menu menu) {
		boolean res = false;
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
            	 // Home clicks only reach onOptionsItemSelected if the home button is enabled, so
            	 // it is enabled only when a sub handles that event.
            	 Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
            			getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
        	e.printStackTrace();
        }
        // A hook that handles the menu replaces the list-built menu completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu})) {
        	res = true;
        } else if (menuItems != null) {
			for (B4AMenuItem item : menuItems) {
				MenuItem mi = menu.add(item.title);
				if (item.drawable != null)
					mi.setIcon(item.drawable);
				
			    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
	                try {
	                    if (item.addToBar) {
	                    	 // called through reflection so the code still loads below API 11
	                    	 MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
	                    }
	                } catch (Exception e) {
	                    e.printStackTrace();
	                }
	            }
				// Event names are lower-cased with the BA culture; the listener raises name +
				// "_click" with the item's title as sender.
				mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
			}
			res = true;
        }
        return res;
	 }
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) { 
		 if (item.getItemId() == android.R.id.home) {
			processBA.raiseEvent(null, "activity_actionbarhomeclick");
			return true;
		}
		else 
	        return super.onOptionsItemSelected(item); 
		  }
		@Override
		public boolean onPrepareOptionsMenu(Menu menu) {
			super.onPrepareOptionsMenu(menu);
		    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
		    return true;
		    
		}
		 @Override
		 protected void onStart() {
			 super.onStart();
			    processBA.runHook("onstart", this, null);
		}
		    @Override
		    protected void onStop() {
			        super.onStop();
			    processBA.runHook("onstop", this, null);
		}
        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
       	 super.onWindowFocusChanged(hasFocus);
       	 if (processBA.subExists("activity_windowfocuschanged"))
       		 processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The sub lookup is cached in a Boolean, with null meaning not yet looked up, so subExists
		// runs at most once per instance.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// the back key is handled after the event returns on newer devices
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				// Back is posted and consumed at once, and the handler runs the event later, which
				// may then finish the activity.
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null result (sub returned nothing) or true consumes the key; only an explicit
			// false passes it on to the framework.
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Static and shared by every instance, so it outlives any single activity; it is set only in
     * the first onCreate.
     */
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public AppCompatBase _appcompat = null;
    public ACToolbarDarkWrapper _actionbar = null;
    public PanelWrapper _pcontent = null;
    public ACActionBar _actionbarhelper = null;
    public AdViewWrapper _adview = null;
    public httputils2service _httputils2service = null;
    public main _main = null;
    public utility utilityModule = null;
    public starter _starter = null;
    public administrator _administrator = null;
    public firebasemessaging _firebasemessaging = null;
    public wallpaper _wallpaper = null;
    public downloadimage _downloadimage = null;
    public opzioni _opzioni = null;
    public gruppilist _gruppilist = null;
    public retrocompatibili _retrocompatibili = null;

public static String _actionbar_menuitemclick(ACMenuItemWrapper item) throws Exception{
// The item id is matched against the single value 3, so case 0 means id 3, the info item added in
// _activity_createmenu.
switch (BA.switchObjectToInt(item.getId(),3)) {
case 0: {
Common.Msgbox("La sezione Market e offerte vuole dare a tutti gli utenti un punto di riferimento con tutti i collegamenti più importanti relativi alle promozioni e agli acquisti. "+Common.SmartStringFormatter("","\n")+"Lo scopo finale di questa sezione sarà quella di dare un riferimento sempre aggiornato sulle migliori promozioni da non farsi assolutamente scappare","Informazioni",mostCurrent.activityBA);
 break; }
}
;
return "";
}
public static String  _actionbar_navigationitemclick() throws Exception{
// The toolbar's navigation icon closes this screen.
mostCurrent._activity.Finish();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
int _height = 0;
ScrollViewWrapper _sv = null;
StringUtils _su = null;
float _y = 0f;
String[] _values = null;
String[] _targethref = null;
PanelWrapper _pview = null;
CanvasWrapper _cv = null;
LabelWrapper _lbl = null;
// The toolbar and layout must exist first, since the title label below is sized from the toolbar
// height.
_initactionbar();
mostCurrent.utilityModule.setBackgroundImage(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._adview.Initialize2(mostCurrent.activityBA,"BannerAd","ca-app-pub-0000000000000000/0000000000",AdViewWrapper.SIZE_SMART_BANNER);
// Banner height depends on approximate screen size and orientation: below 6, 32 dip when wider
// than tall and 50 dip otherwise; 90 dip from 6 up.
if (Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
if (Common.PerXToCurrent(100,mostCurrent.activityBA)>Common.PerYToCurrent(100,mostCurrent.activityBA)) { 
_height = Common.DipToCurrent((int) (32));
 }else {
_height = Common.DipToCurrent((int) (50));
 };
 }else {
_height = Common.DipToCurrent((int) (90));
 };
// The ad sits flush with the bottom: its top is full height minus the chosen banner height.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview.getObject()),Common.DipToCurrent((int) (0)),(int) (Common.PerYToCurrent(100,mostCurrent.activityBA)-_height),Common.PerXToCurrent(100,mostCurrent.activityBA),_height);
mostCurrent._adview.LoadAd();
_sv = new ScrollViewWrapper();
_sv.Initialize(mostCurrent.activityBA,(int) (0));
// The scroll view height is the content panel height minus the banner height, so the last entry is
// not hidden under the ad.
mostCurrent._pcontent.AddView((android.view.View)(_sv.getObject()),(int) (0),(int) (0),(int) (-1),(int) (mostCurrent._pcontent.getHeight()-_height));
_su = new StringUtils();
// The title label fills the first band of the scroll panel, exactly as tall as the toolbar; that
// is why _y starts at that height.
mostCurrent.utilityModule.createLabel(mostCurrent.activityBA,new Object[]{_sv.getPanel().getObject(),0,0,Common.PerXToCurrent(100,mostCurrent.activityBA),mostCurrent._actionbar.getHeight(),Common.Null,"Market e offerte".toUpperCase(),21,Common.Gravity.CENTER,-986896,Common.Null,mostCurrent.utilityModule.getProximaNovaBold(mostCurrent.activityBA).getObject()});
_y = (float) (mostCurrent._actionbar.getHeight());
_values = new String[]{"Visualizza la nostra pagina facebook dedicata alla compra-vendita e agli scambi su tutto il mondo xbox! Devi essere iscritto per poter vedere i contenuti. Aprila adesso",
"Apri il Marketplace Xbox ufficiale contenente tutti i giochi per Xbox One",
"Hai un gioco preferito o qualcosa che ti piace particolarmente? Vorresti dare un tocco di classe alla tua console rendendola unica rispetto a tutte le altre? Vedi la nostra pagina dedicata alle skin per Xbox One",
"Sapevi che chi possiede un abbonamento Xbox Live Gold ha ogni mese dei contenuti gratis? Scopri i Games With Gold del mese corrente direttamente dal sito ufficiale!",
"Sei sempre desideroso di provare nuovi contenuti ma non sei disposto a spendere troppo? Consulta i Deals With Gold dal sito ufficiale e trova l'occasione che fa per te!",
"Ci sono delle offerte interessanti al MediaWorld e vuoi approfittarne? Dai un occhiata alla lista dei giochi usati accettata da loro e non perdere l'occasione!"};
// Each phrase pairs with the entry at the same index in _values and must appear in it verbatim, or
// that entry gets no link; the same six phrases, in the same order, drive the switch in
// _clickablelink_click.
_targethref = new String[]{"Aprila adesso","Marketplace Xbox","skin per Xbox One","Games With Gold","Deals With Gold","lista dei giochi"};
_pview = new PanelWrapper();
_pview.Initialize(mostCurrent.activityBA,"");
// A fixed 1000 dip panel behind the labels serves as the canvas that the dividers are drawn on.
_sv.getPanel().AddView((android.view.View)(_pview.getObject()),(int) (0),(int) (0),Common.PerXToCurrent(100,mostCurrent.activityBA),Common.DipToCurrent((int) (1000)));
_cv = new CanvasWrapper();
_cv.Initialize((android.view.View)(_pview.getObject()));
{
final int limit = (int) (_values.length-1);
for (int _i = 0 ; _i <= limit; _i++) {
_lbl = new LabelWrapper();
// Height -2 lets the label wrap its text; its real height is then measured from that text, not
// read from the view.
_lbl = mostCurrent.utilityModule.createLabel(mostCurrent.activityBA,new Object[]{_sv.getPanel().getObject(),Common.DipToCurrent((int) (16)),_y,Common.PerXToCurrent(100,mostCurrent.activityBA)-Common.DipToCurrent((int) (32)),-2,Common.Null,_values[_i],19,Common.Gravity.CENTER,-986896,Common.Null,mostCurrent.utilityModule.getProximaNovaBold(mostCurrent.activityBA).getObject()});
_makelinksclickable(_lbl,_targethref[_i]);
// Each entry moves _y down by its text height plus a 4%y gap. For example, with a 56 px toolbar,
// 100 px of text and 4%y = 40 px, _y goes from 56 to 196.
_y = _su.MeasureMultilineTextHeight((TextView)(_lbl.getObject()),_lbl.getText())+_y+Common.PerYToCurrent((float) (4),mostCurrent.activityBA);
// divider under every entry except the last one
if (_i!=_values.length-1) { 
// The line is drawn 2%y above the new _y, in the middle of the gap; in the example above, at 196 -
// 20 = 176 px. It runs from 16 dip in from the left to 32 dip short of the right edge.
_cv.DrawLine((float) (Common.DipToCurrent((int) (16))),(float) (_y-Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),(float) (Common.PerXToCurrent(100,mostCurrent.activityBA)-Common.DipToCurrent((int) (32))),(float) (_y-Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),-5197648,Common.DipToCurrent((int) (1)));
 };
 }
};
// The scroll panel is made exactly as tall as the content stacked above, so scrolling ends just
// after the last entry.
_sv.getPanel().setHeight((int) (_y));
_pview.Invalidate();
return "";
}
public static String  _activity_createmenu(final ACMenuWrapper _menu) throws Exception{
IconicDrawable _d = null;
ACMenuItemWrapper _mi = null;
_d = new IconicDrawable();
_d.Initialize(processBA,"gmd_info_outline");
_d.setColor(Common.Colors.White);
_d.sizeDp(Common.DipToCurrent((int) (18)));
_d.paddingDp(Common.DipToCurrent((int) (1)));
_mi = new ACMenuItemWrapper();
// Id 3 is the value that _actionbar_menuitemclick switches on; the item has an icon and no text.
_mi = _menu.Add2((int) (3),(int) (3),"",_d.getDrawable());
_mi.setShowAsAction(_mi.SHOW_AS_ACTION_ALWAYS);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _clickablelink_click(int _position,int _length) throws Exception{
LabelWrapper _tv = null;
String _text = "";
List _buttons = null;
IntentWrapper _i = null;
_tv = new LabelWrapper();
_tv.setObject((TextView)(Common.Sender(mostCurrent.activityBA)));
// Reads the tapped phrase out of the sender label's text, using the two values the clickable span
// passes in.
_text = _tv.getText().substring(_position,_length);
_buttons = new List();
_buttons = Common.ArrayToList(new String[]{"Aprila adesso","Marketplace Xbox","skin per Xbox One","Games With Gold","Deals With Gold","lista dei giochi"});
// The phrase's index in the list picks the action; a phrase not in the list gives -1 and matches
// no case, so nothing happens.
switch (BA.switchObjectToInt(_buttons.IndexOf((Object)(_text)),(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5))) {
case 0: {
// CallSubDelayed2 runs _scelta after this event returns, leaving the user to choose how the link
// opens.
Common.CallSubDelayed2(mostCurrent.activityBA,getObject(),"Scelta","https://community-group.example/");
 break; }
case 1: {
_i = new IntentWrapper();
_i.Initialize("android.intent.action.VIEW","https://store.xbox.com/it-IT/");
Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
 break; }
case 2: {
Common.CallSubDelayed2(mostCurrent.activityBA,getObject(),"Scelta","https://skin-page.example/");
 break; }
case 3: {
_i = new IntentWrapper();
_i.Initialize("android.intent.action.VIEW","http://www.xbox.com/it-IT/live/games-with-gold");
Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
 break; }
case 4: {
_i = new IntentWrapper();
_i.Initialize("android.intent.action.VIEW","http://www.xbox.com/it-IT/live/deals-with-gold");
Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
 break; }
case 5: {
_i = new IntentWrapper();
_i.Initialize("android.intent.action.VIEW","https://live.mediaworld.it/cms/assets/00/00/50/79/elenco_prevendita.pdf");
Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
 break; }
}
;
return "";
}
public static String  _initactionbar() throws Exception{
// The layout is loaded first; the toolbar calls that follow act on it.
mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
mostCurrent._actionbar.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._actionbar.setTitle("Console Hub");
mostCurrent._actionbarhelper.Initialize(mostCurrent.activityBA);
// The up indicator shows the navigation icon, and a tap on it is handled by
// _actionbar_navigationitemclick.
mostCurrent._actionbarhelper.setShowUpIndicator(true);
mostCurrent._appcompat.SetElevation(mostCurrent._actionbar.getObject(),Common.DipToCurrent((int) (8)));
mostCurrent._actionbar.InitMenuListener();
mostCurrent._actionbar.setTitleTextColor(Common.Colors.White);
return "";
}
public static String  _globals() throws Exception{
// Raised as the "globals" event by initializeGlobals before activity_create, so every wrapper
// exists before the create code uses it.
mostCurrent._appcompat = new AppCompatBase();
mostCurrent._actionbar = new ACToolbarDarkWrapper();
mostCurrent._pcontent = new PanelWrapper();
mostCurrent._actionbarhelper = new ACActionBar();
mostCurrent._adview = new AdViewWrapper();
return "";
}
public static String  _makelinksclickable(LabelWrapper _l,String _linkedwords) throws Exception{
Html _h1 = null;
LabelExtras _m = null;
LinkMovementMethod _lmm1 = null;
SpannableStringBuilder _strbuild = null;
StyleSpan[] _allspans = null;
StyleSpan[] _allspans1 = null;
int _spanstart = 0;
int _spanend = 0;
int _spanflags = 0;
ClickableSpan _clicklink = null;
_h1 = new Html();
_m = new LabelExtras();
_lmm1 = new LinkMovementMethod();
_strbuild = new SpannableStringBuilder();
_allspans = new StyleSpan[(int) (0)];
{
int d2 = 0;
StyleSpan[] group2 = _allspans;
int limit2 = group2.length;
for (;d2<limit2;d2++) {
group2[d2] = new StyleSpan();
}
};
// Wraps every occurrence of the phrase in bold tags and parses the result as HTML, so each
// occurrence becomes a bold StyleSpan; if the phrase is absent there are no spans and no link.
_strbuild.Initialize(_h1.FromHtml(_l.getText().replace(_linkedwords,"<b>"+Common.SmartStringFormatter("",_linkedwords)+"</b>")));
_allspans1 = _strbuild.GetStyleSpans((int) (0),_strbuild.getLength());
// every bold span becomes a clickable link
for (StyleSpan _css : _allspans1) {
_spanstart = _strbuild.GetSpanStart((java.lang.Object)(_css.getObject()));
_spanend = _strbuild.GetSpanEnd((java.lang.Object)(_css.getObject()));
_spanflags = _strbuild.GetSpanFlags((java.lang.Object)(_css.getObject()));
_clicklink = new ClickableSpan();
// The "ClickableLink" prefix routes taps to _clickablelink_click.
_clicklink.Initialize(processBA,"ClickableLink",-16734639,true);
_strbuild.SetSpan((java.lang.Object)(_clicklink.getObject()),_spanstart,_spanend,_spanflags);
 }
_l.setText(_strbuild.getObject());
// Without the link movement method, touches on the label would not reach the clickable spans.
_m.SetMovementMethod((TextView)(_l.getObject()),_lmm1.GetInstance());
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _scelta(String _link) throws Exception{
DialogView _mydlg = null;
DialogViewLayout _dl = null;
PanelWrapper _dialogpanel = null;
String[] _labels = null;
CompoundButtonWrapper.CheckBoxWrapper _ch = null;
int _response = 0;
// The saved preference picks the path: "Scegli" asks the user through a dialog, and the other two
// open the link directly with the matching flag; any other value does nothing.
switch (BA.switchObjectToInt(mostCurrent.utilityModule.getOpeningScreen(mostCurrent.activityBA),"Scegli","Facebook","Browser")) {
case 0: {
_mydlg = new DialogView();
_dl = new DialogViewLayout();
_mydlg.getOptions().Animation = BA.NumberToString(0);
_dl = _mydlg.LoadLayout(mostCurrent.activityBA,"Apertura");
_dialogpanel = new PanelWrapper();
_dialogpanel.setObject((ViewGroup)(_mydlg.getViews().Get("Panel1")));
// 104 dip fits two 48 dip checkboxes at tops 4 dip (j = 0) and 52 dip (j = 1).
_dialogpanel.setHeight(Common.DipToCurrent((int) (104)));
_labels = new String[]{"Facebook","Browser"};
for (int _j = 0 ; _j <= 1; _j++) {
_ch = new CompoundButtonWrapper.CheckBoxWrapper();
_ch.Initialize(mostCurrent.activityBA,"SceltaApp");
_dialogpanel.AddView((android.view.View)(_ch.getObject()),Common.DipToCurrent((int) (16)),(int) (Common.DipToCurrent((int) (48))*_j+Common.DipToCurrent((int) (4))),(int) (-1),Common.DipToCurrent((int) (48)));
_ch.setText(_labels[_j].toUpperCase());
_ch.setTextSize((float) (17));
_ch.setTextColor(-13553359);
_ch.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
 }
// each checkbox keeps the other one in its tag
for (int _j = 0 ; _j <= 1; _j++) {
_ch = new CompoundButtonWrapper.CheckBoxWrapper();
_ch.setObject((CheckBox)(_dialogpanel.GetView(_j).getObject()));
if (_j==0) { 
_ch.setTag(_dialogpanel.GetView((int) (1)).getObject());
 }else {
_ch.setTag(_dialogpanel.GetView((int) (0)).getObject());
 };
 }
// After the loop _ch holds the second checkbox, Browser; checking it makes Browser the default
// choice.
_ch.setChecked(true);
_response = _dl.Show("Apri con","Sempre","","Solo una volta",(Bitmap)(Common.Null));
// "Sempre" saves the choice so the dialog is skipped next time.
if (_response==Common.DialogResponse.POSITIVE) { 
// With the pair kept exclusive, an unchecked browser box means the first option is selected.
if (Common.Not(_ch.getChecked())) { 
mostCurrent.utilityModule.saveOpeningScreen(mostCurrent.activityBA,"Facebook");
 }else {
mostCurrent.utilityModule.saveOpeningScreen(mostCurrent.activityBA,"Browser");
 };
 };
// every answer but cancel opens the link
if (Common.Not(_response==Common.DialogResponse.CANCEL)) { 
if (Common.Not(_ch.getChecked())) { 
mostCurrent.utilityModule.openLink(mostCurrent.activityBA,_link,true);
 }else {
mostCurrent.utilityModule.openLink(mostCurrent.activityBA,_link,false);
 };
 };
 break; }
case 1: {
mostCurrent.utilityModule.openLink(mostCurrent.activityBA,_link,true);
 break; }
case 2: {
mostCurrent.utilityModule.openLink(mostCurrent.activityBA,_link,false);
 break; }
}
;
return "";
}
public static String  _sceltaapp_checkedchange(boolean _checked) throws Exception{
CompoundButtonWrapper.CheckBoxWrapper _ch = null;
CompoundButtonWrapper.CheckBoxWrapper _c = null;
_ch = new CompoundButtonWrapper.CheckBoxWrapper();
_ch.setObject((CheckBox)(Common.Sender(mostCurrent.activityBA)));
_c = new CompoundButtonWrapper.CheckBoxWrapper();
_c.setObject((CheckBox)(_ch.getTag()));
// Sets the partner to the opposite state. Its own change event then sets this box to the value it
// already holds, which triggers no further change, so the pair settles.
_c.setChecked(Common.Not(_ch.getChecked()));
return "";
}

/**
 * Builds the menu through the activity_createmenu sub when one exists; it returns false when there
 * is none, so no menu is built here.
 */
public boolean _onCreateOptionsMenu(Menu menu) {
        if (processBA.subExists("activity_createmenu")) {
            processBA.raiseEvent2(null, true, "activity_createmenu", false, new ACMenuWrapper(menu));
            return true;
        } else 
            return false;
    }

@Override
public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    Object[] result;
    // Only the first permission and its grant result are reported; an empty request reports an
    // empty name and false.
    if (permissions.length > 0)
        result = new Object[] {permissions[0], grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED};
    else
        result = new Object[] {"", false};

    processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, result);

}

public static void initializeProcessGlobals() {
    try {
        // Finds the main module by reflection from the package name; any failure is rethrown
        // unchecked.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
private static void initializeGlobals() {
    processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}

@Override
public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
	this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
}
@Override 
 public void onPause() {
		super.onPause();
		// _activity is still null if the pause comes before the first layout finished, and then
		// there is nothing to report.
		if (_activity == null)
		    return;
		Msgbox.dismiss(true);
        // The userclosed value passed to activity_pause is whether the activity is finishing.
        BA.LogInfo("** Activity (market) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
		// Clearing mostCurrent makes pending WaitForLayout and ResumeMessage runnables for this
		// instance do nothing.
		mostCurrent = null;
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

@Override
public void onDestroy() {
    super.onDestroy();
	// With previousOne cleared, a later non-first onCreate finds no previous instance to finish.
	previousOne = null;
    processBA.runHook("ondestroy", this, null);
}
@Override 
 public void onResume() {
		super.onResume();
		mostCurrent = this;
        Msgbox.isDismissing = false;
		// On the first resume the activity BA does not exist yet; afterFirstLayout raises that
		// resume itself.
		if (activityBA != null) { //will skip only in the first time
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
		}
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        @Override
        public void run() {
            // Skips the event if the activity paused or was replaced between the post and the run;
            // the weak reference keeps it from holding the activity alive.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (market) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
        }
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The BA result is handled before the hook runs, which receives only the request and
		// result codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
        
	}
 private class HandleKeyDelayed implements Runnable {
	int kc;
	@Override
	public void run() {
		runDirectly(kc);
	}
	public boolean runDirectly(int keyCode) {
		Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		// A null or true result consumes the key; otherwise the back key finishes the activity,
		// and any other key is left to the framework.
		if (res == null || res == true) {
            return true;
		}
        else if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return false;
	}
	
}
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            
            // A width of 0 means layout has not happened, so it tries again in 5 ms.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Freezes the layout params to the measured size before the views are created.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
}
