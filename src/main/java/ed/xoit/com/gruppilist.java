/*
 * Shows a scrollable list of game groups under a toolbar and, on a tap, opens that group's link in
 * the way the user chose. Android lifecycle callbacks forward into a BA event runtime. onCreate
 * builds the process-wide BA once. WaitForLayout then polls until the root layout has a size, and
 * afterFirstLayout builds the per-screen BA and raises globals, activity_create and
 * activity_resume, which the _-prefixed subs below handle. Those static subs share state only
 * through mostCurrent and its view fields, so they work only after _globals has filled them. A
 * group label's click queues _scelta with the label's tag, which either asks through a
 * two-checkbox dialog or opens the link directly, depending on the saved choice.
 */
package ed.xoit.com;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Each instance is one screen, while the static fields carry state across instances in the same
 * process, so the event subs always act on whichever instance mostCurrent holds.
 */
public class gruppilist extends ActionBarActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; WaitForLayout, ResumeMessage and every
	 * static sub read it, and a null value makes both runnables return without doing anything.
	 */
	public static gruppilist mostCurrent;
	/**
	 * Makes afterFirstLayout run at most once per onCreate, which resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised; it decides whether
	 * onCreate builds processBA and is passed as the firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created on the first onCreate and reused by later instances; every callback below calls into
	 * it, so it must exist before any of them runs.
	 */
	public static BA processBA;
	/**
	 * Stays null until afterFirstLayout; onResume uses that null to tell the first resume from
	 * later ones.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Stays null until addMenuItem runs, and onCreateOptionsMenu reads null as no menu at all.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing, so a later onCreate can finish it
     * without keeping it in memory.
     */
    public static WeakReference<Activity> previousOne;
    @Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first instance in the process builds processBA and loads its subs; later
        // instances instead finish an older paused one that is still alive, so only one copy of
        // this screen remains.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "ed.xoit.com", "ed.xoit.com.gruppilist");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (gruppilist).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		mostCurrent = this;
        // Drops the shared per-screen runtime so nothing uses the old instance's BA before
        // afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset here so the new WaitForLayout is not stopped by a flag left over from a previous
		// instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper and is posted here only when that call returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
        
	}
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A zero width means the view has not been measured yet, so the runnable reposts
			// itself every 5 ms until it has been.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured pixel size before any view is added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A late runnable can reach this after another instance has taken over; only the current
        // one builds its runtime.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ed.xoit.com", "ed.xoit.com.gruppilist");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ed.xoit.com.gruppilist", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are initialised before this screen's globals, and both come before
        // activity_create, whose subs read the fields they set.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (gruppilist) Create, isFirst = " + isFirst + " **");
        // Receives isFirst before it is cleared, so the sub's firsttime is true only once per
        // process.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create event may have replaced mostCurrent, for example by starting another screen;
		// in that case the resume steps are skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (gruppilist) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks for the options menu to be rebuilt so items added during create appear; a
        // reflection failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
	    try {
            // The home button is enabled only when an activity_actionbarhomeclick sub exists to
            // receive the press.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook that returns true has built the menu itself, so the items list is ignored.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// Returning false tells Android to show no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // Event names are lowercased with the BA culture, and the listener appends _click when
            // it fires.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home item is turned into activity_actionbarhomeclick; every other item goes to the
    // default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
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
       // The event is raised only when its sub exists, so screens without it pay no dispatch cost.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is passed as the sender of the click event.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Used by _gruppo_click as the target of its queued call to Scelta.
     */
    public static Class<?> getObject() {
		return gruppilist.class;
	}
    /**
     * Caches the subExists lookups; null means not checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (onKeySubExist == null) 
            onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later, back is handled on a later message and reported as consumed at
            // once; the posted run ignores the event's result.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
        }
		return super.onKeyDown(keyCode, event);
    }
    private class HandleKeyDelayed implements Runnable {
        int kc;
        @Override
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            // A null or true result from activity_keypress means the sub consumed the key.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
        
    }
    @Override 
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (onKeyUpSubExist == null) 
            onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when create never finished, and then no pause event is raised.
        if (_activity == null)
            return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (gruppilist) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent stops any pending WaitForLayout or ResumeMessage from acting on
        // this paused instance.
        mostCurrent = null;
        // Kept only while not finishing, so that the next onCreate can finish this leftover
        // instance.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // activityBA is still null on the first resume, whose event afterFirstLayout raises; later
        // resumes are raised from a posted message.
        if (activityBA != null) {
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
			// Skips the event if the screen paused again or another instance took over before the
			// message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (gruppilist) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
            
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
        // Only the first permission is reported; an empty array reports an empty name and false.
        if (permissions.length > 0) {
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, 
                new Object[] {permissions[0], grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED});
        }
        else
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true,  new Object[] {"", false});
	}
	public static void initializeProcessGlobals() {
		try {
			// Runs the main class's process-globals initialiser by reflection; any failure is
			// rethrown unchecked.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
    
public Common __c = null;
public de.amberhome.objects.appcompat.AppCompatBase _appcompat = null;
public de.amberhome.objects.appcompat.ACToolbarDarkWrapper _actionbar = null;
public anywheresoftware.b4a.objects.PanelWrapper _pcontent = null;
public de.amberhome.objects.appcompat.ACActionBar _acactionbar = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputilsservice = null;
public ed.xoit.com.main _main = null;
public ed.xoit.com.utility _utility = null;
public ed.xoit.com.starter _starter = null;
public static String  _process_globals() throws Exception{
return "";
}
public static String  _globals() throws Exception{
// Fresh wrappers are created on every create, so no view from a previous instance carries over.
mostCurrent._appcompat = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._actionbar = new de.amberhome.objects.appcompat.ACToolbarDarkWrapper();
mostCurrent._pcontent = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._acactionbar = new de.amberhome.objects.appcompat.ACActionBar();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
anywheresoftware.b4a.objects.PanelWrapper _pview = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
String[] _names = null;
String[] _links = null;
float _y = 0f;
// Runs before any view is added, because it loads the base layout into the activity.
_initactionbar();
mostCurrent._utility.setBackgroundImage(mostCurrent.activityBA,mostCurrent._activity);
_sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_sv.Initialize(mostCurrent.activityBA,(int) (0));
// Width -1 makes the scroll view fill the content panel, and it takes the panel's current height.
mostCurrent._pcontent.AddView((android.view.View)(_sv.getObject()),(int) (0),(int) (0),(int) (-1),mostCurrent._pcontent.getHeight());
_su = new anywheresoftware.b4a.objects.StringUtils();
// Title strip at the top of the scroll panel, as tall as the action bar.
mostCurrent._utility.createLabel(mostCurrent.activityBA,new Object[]{_sv.getPanel().getObject(),0,0,Common.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent._actionbar.getHeight(),Common.Null,"Gruppi di gioco".toUpperCase(),21,Common.Gravity.CENTER,-986896,Common.Null,mostCurrent._utility.getProximaNovaBold(mostCurrent.activityBA).getObject()});
_names = new String[]{"Sparatutto","Corse e guida","Sport","Giochi di ruolo","Picchiaduro"};
_links = new String[]{"https://www.facebook.com/groups/0000000000000001/","https://www.facebook.com/groups/0000000000000002/","https://www.facebook.com/groups/0000000000000003/","https://www.facebook.com/groups/0000000000000004/","https://www.facebook.com/groups/0000000000000005/"};
// The first group starts just below the title strip.
_y = (float) (mostCurrent._actionbar.getHeight());
_pview = new anywheresoftware.b4a.objects.PanelWrapper();
_pview.Initialize(mostCurrent.activityBA,"");
// A 1000 dip tall, full-width panel whose canvas receives the divider lines.
_sv.getPanel().AddView((android.view.View)(_pview.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.DipToCurrent((int) (1000)));
_cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cv.Initialize((android.view.View)(_pview.getObject()));
// each group is a label whose tag is its address; a divider under every group but the last
for (int _i = 0 ; _i <= _names.length-1; _i++) {
// Height -2 lets the label wrap its text, and the event name Gruppo routes its clicks to
// _gruppo_click.
_lbl = mostCurrent._utility.createLabel(mostCurrent.activityBA,new Object[]{_sv.getPanel().getObject(),Common.DipToCurrent((int) (16)),_y,Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (32)),-2,"Gruppo",_names[_i],19,Common.Gravity.CENTER,-986896,_links[_i],mostCurrent._utility.getProximaNovaBold(mostCurrent.activityBA).getObject()});
// Advances by the text height plus a 4%y gap; with _y 56, text 60 and 4%y 40 the next label starts
// at 156.
_y = _su.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),_lbl.getText())+_y+Common.PerYToCurrent((float) (4),mostCurrent.activityBA);
if (_i!=_names.length-1) { 
// Draws in the middle of that gap, 2%y above the new _y (136 in the example), from 16 dip to 32
// dip short of the right edge.
_cv.DrawLine((float) (Common.DipToCurrent((int) (16))),(float) (_y-Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),(float) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (32))),(float) (_y-Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),-5197648,Common.DipToCurrent((int) (1)));
 };
 }
// Sizes the scroll panel to the final _y so scrolling reaches the last group.
_sv.getPanel().setHeight((int) (_y));
// Redraws the panel so the canvas lines become visible.
_pview.Invalidate();
return "";
}
public static String  _initactionbar() throws Exception{
mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
mostCurrent._actionbar.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._actionbar.setTitle("Gruppi di gioco");
mostCurrent._acactionbar.Initialize(mostCurrent.activityBA);
// The up arrow's taps arrive as _actionbar_navigationitemclick, which closes the screen.
mostCurrent._acactionbar.setShowUpIndicator(Common.True);
mostCurrent._appcompat.SetElevation(mostCurrent._actionbar.getObject(),Common.DipToCurrent((int) (8)));
mostCurrent._actionbar.InitMenuListener();
mostCurrent._actionbar.setTitleTextColor(Common.Colors.White);
return "";
}
public static String  _actionbar_navigationitemclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _gruppo_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(Common.Sender(mostCurrent.activityBA)));
// Queues Scelta with the label's tag, its link, instead of calling it directly, so the dialog
// opens after this click event returns.
Common.CallSubDelayed2(mostCurrent.activityBA,getObject(),"Scelta",_lbl.getTag());
return "";
}
public static String  _scelta(String _link) throws Exception{
com.datasteam.b4a.xtraviews.DialogView _mydlg = null;
com.datasteam.b4a.xtraviews.DialogViewLayout _dl = null;
anywheresoftware.b4a.objects.PanelWrapper _dialogpanel = null;
String[] _labels = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _ch = null;
int _response = 0;
// Maps the saved choice to 0, 1 or 2; a value matching none of the three runs no case, and nothing
// opens.
switch (BA.switchObjectToInt(mostCurrent._utility.getOpeningScreen(mostCurrent.activityBA),"Scegli","Facebook","Browser")) {
case 0: {
_mydlg = new com.datasteam.b4a.xtraviews.DialogView();
_mydlg.getOptions().Animation = BA.NumberToString(0);
_dl = _mydlg.LoadLayout(mostCurrent.activityBA,"Apertura");
_dialogpanel = new anywheresoftware.b4a.objects.PanelWrapper();
// Panel1 comes from the Apertura layout; 104 dip holds two 48 dip rows after a 4 dip offset.
_dialogpanel.setObject((android.view.ViewGroup)(_mydlg.getViews().Get("Panel1")));
_dialogpanel.setHeight(Common.DipToCurrent((int) (104)));
_labels = new String[]{"Facebook","Browser"};
for (int _j = 0 ; _j <= 1; _j++) {
_ch = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_ch.Initialize(mostCurrent.activityBA,"SceltaApp");
// Rows start at 4 dip and 52 dip.
_dialogpanel.AddView((android.view.View)(_ch.getObject()),Common.DipToCurrent((int) (16)),(int) (Common.DipToCurrent((int) (48))*_j+Common.DipToCurrent((int) (4))),(int) (-1),Common.DipToCurrent((int) (48)));
_ch.setText(_labels[_j].toUpperCase());
_ch.setTextSize((float) (17));
_ch.setTextColor(-13553359);
_ch.setTypeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT_BOLD);
 }
// Tags each box with the other one (index 1-j), which _sceltaapp_checkedchange uses to keep the
// two opposite.
for (int _j = 0 ; _j <= 1; _j++) {
_ch = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_ch.setObject((android.widget.CheckBox)(_dialogpanel.GetView(_j).getObject()));
_ch.setTag(_dialogpanel.GetView((int) (1-_j)).getObject());
 }
// After the loop _ch wraps the box at index 1, so the second label starts selected.
_ch.setChecked(Common.True);
_response = _dl.Show("Apri con","Sempre","","Solo una volta",(android.graphics.Bitmap)(Common.Null));
// A positive response also saves the choice, based on whether the second box is checked.
if (_response==Common.DialogResponse.POSITIVE) { 
mostCurrent._utility.saveOpeningScreen(mostCurrent.activityBA,_ch.getChecked() ? "Browser" : "Facebook");
 };
// Any response but cancel opens the link; a checked second box passes False, the same value case 2
// uses.
if (Common.Not(_response==Common.DialogResponse.CANCEL)) { 
mostCurrent._utility.openLink(mostCurrent.activityBA,_link,Common.Not(_ch.getChecked()));
 };
 break; }
case 1: {
// Case 1 opens with True and case 2 with False, without asking.
mostCurrent._utility.openLink(mostCurrent.activityBA,_link,Common.True);
 break; }
case 2: {
mostCurrent._utility.openLink(mostCurrent.activityBA,_link,Common.False);
 break; }
}
;
return "";
}
public static String  _sceltaapp_checkedchange(boolean _checked) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _ch = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _c = null;
_ch = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_ch.setObject((android.widget.CheckBox)(Common.Sender(mostCurrent.activityBA)));
_c = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_c.setObject((android.widget.CheckBox)(_ch.getTag()));
// Sets the partner box to the opposite state; Android raises a change only when the state really
// changes, so the exchange ends after one bounce.
_c.setChecked(Common.Not(_ch.getChecked()));
return "";
}
/**
 * Hands the menu to activity_createmenu wrapped for the AppCompat library, and returns false when
 * no such sub exists.
 */
public boolean _onCreateOptionsMenu(android.view.Menu menu) {
        if (processBA.subExists("activity_createmenu")) {
            processBA.raiseEvent2(null, true, "activity_createmenu",
                false, new de.amberhome.objects.appcompat.ACMenuWrapper(menu));
        } else {
            return false;
        }
        return true;
    }
}
