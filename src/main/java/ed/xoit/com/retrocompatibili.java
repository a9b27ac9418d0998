/*
 * Shows the retro-compatible games as a scrolling list grouped under letter headings, on the B4A
 * runtime. onCreate sets up a layout, and WaitForLayout polls until that layout has a size.
 * afterFirstLayout then builds the activity BA, runs the globals and _activity_create, and raises
 * the first resume. _activity_create asks the utility module to download game names and covers.
 * _add_group adds one game per call and schedules the next, recording each letter heading's y in
 * the static _letters map so _setselection can scroll there. The statics mostCurrent, processBA
 * and previousOne tie the lifecycle callbacks to whichever instance is in front.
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

public class retrocompatibili extends ActionBarActivity implements B4AActivity{
	/**
	 * The instance in front: set in onCreate and onResume, cleared in onPause, so runnables and
	 * the static subs check it before touching views.
	 */
	public static retrocompatibili mostCurrent;
	/**
	 * Becomes true once WaitForLayout sees a sized layout; each onCreate resets it, so a recreated
	 * instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process; it decides whether onCreate builds
	 * processBA and is passed to activity_create as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing; the next onCreate finishes
     * it, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    @Override
	public void addMenuItem(B4AMenuItem item) {
		// The list exists only after the first item is added; while it is null,
		// onCreateOptionsMenu shows no menu.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // processBA is built only on the first create of the process; later creates reuse it.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "ed.xoit.com", "ed.xoit.com.retrocompatibili");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (retrocompatibili).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		mostCurrent = this;
        // Cleared here and set again in afterFirstLayout once the new activity BA exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so a true value left by an earlier instance cannot skip this instance's wait for
		// layout.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The poll is posted here only when startFromActivity returns true; in the other case it
        // is left to the helper, which was given wl.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
        
	}
	/**
	 * Retries every 5 ms while the layout width is 0. Once the layout is sized, it writes the
	 * measured size into the layout params and calls afterFirstLayout a single time.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			// Stops polling when the work is already done or no instance is in front.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A runnable left over from an instance that is no longer in front does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ed.xoit.com", "ed.xoit.com.retrocompatibili");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ed.xoit.com.retrocompatibili", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are initialised through main before this screen's globals and before
        // activity_create runs.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (retrocompatibili) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create runs app code; if this instance is no longer in front afterwards, the
		// resume below is skipped and left to onResume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (retrocompatibili) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is invalidated through reflection, so it is rebuilt
        // after create.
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
            // The home button is enabled only when the app handles activity_actionbarhomeclick,
            // the event that onOptionsItemSelected raises.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook that returns true takes over the whole menu.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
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
            // The event name is lowercased with BA.cul. For example, an item named Refresh raises
            // refresh_click with the item's title as sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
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
    // Returns true in every case, so the menu is shown whatever the hook does.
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
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return retrocompatibili.class;
	}
    /**
     * Null means not yet checked; each instance asks subExists only once and caches the answer.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (onKeySubExist == null) 
            onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // From API 18, Back is consumed at once and the event is raised in a later message; if
            // the app then returns false, runDirectly finishes the activity.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Other keys raise the event directly and fall through to default handling only
                // when it is not consumed.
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
            // A null or true result consumes the key. False on Back finishes the activity and
            // still consumes it; false on any other key returns false.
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
			// Same rule for key up: a null or true result consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent, so getIntent returns it from now on.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means afterFirstLayout never ran, so this instance raises no pause
        // event.
        if (_activity == null)
            return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        // UserClosed is isFinishing: true when the activity is finishing, false when it is only
        // going to the background.
        BA.LogInfo("** Activity (retrocompatibili) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that stays alive is remembered, for the next onCreate to finish.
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
        // A null activityBA means the first layout is still pending; afterFirstLayout raises that
        // first resume itself, so posting here would raise it twice.
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Keeps only a weak reference, and raises activity_resume only if that activity is still
     * mostCurrent when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (retrocompatibili) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
            
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// processBA handles the result first; the hook then receives only the request and result
		// codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
        // Only the first permission and its grant are reported; empty arrays report an empty name
        // and false.
        if (permissions.length > 0) {
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, 
                new Object[] {permissions[0], grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED});
        }
        else
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true,  new Object[] {"", false});
	}
	public static void initializeProcessGlobals() {
		try {
			// Calls the static initializeProcessGlobals of the package's main class by reflection;
			// any failure is rethrown unchecked.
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
public ed.xoit.com.indexedtable _indexedtable1 = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
/**
 * Maps each heading letter to the y of its heading inside the scroll view's panel.
 */
public static anywheresoftware.b4a.objects.collections.Map _letters = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputilsservice = null;
public ed.xoit.com.main _main = null;
public ed.xoit.com.utility _utility = null;
public ed.xoit.com.starter _starter = null;
public static String  _process_globals() throws Exception{
return "";
}
public static String  _globals() throws Exception{
// Every create gives mostCurrent new wrappers. _letters gets a new Map that activity_create
// initialises.
mostCurrent._appcompat = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._actionbar = new de.amberhome.objects.appcompat.ACToolbarDarkWrapper();
mostCurrent._pcontent = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._acactionbar = new de.amberhome.objects.appcompat.ACActionBar();
mostCurrent._indexedtable1 = new ed.xoit.com.indexedtable();
mostCurrent._scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_letters = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("retro",mostCurrent.activityBA);
mostCurrent._actionbar.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._actionbar.setTitle("Giochi retrocompatibili");
mostCurrent._acactionbar.Initialize(mostCurrent.activityBA);
mostCurrent._acactionbar.setShowUpIndicator(Common.True);
// Toolbar elevation is 8 dip, converted to pixels for the current density.
mostCurrent._appcompat.SetElevation(mostCurrent._actionbar.getObject(),Common.DipToCurrent((int) (8)));
mostCurrent._actionbar.InitMenuListener();
mostCurrent._actionbar.setTitleTextColor(Common.Colors.White);
// the retro layout starts with the action bar, so the content panel takes the background colour alone
mostCurrent._pcontent.setColor((int) (0xff424242));
// The inner panel starts with height 0 and grows as _add_group adds rows.
mostCurrent._scrollview.Initialize(mostCurrent.activityBA,(int) (0));
// A width of -1 is MATCH_PARENT; the height is the content panel's height at this point.
mostCurrent._pcontent.AddView((android.view.View)(mostCurrent._scrollview.getObject()),(int) (0),(int) (0),(int) (-1),mostCurrent._pcontent.getHeight());
// the first game of each letter keeps its position here, for SetSelection
_letters.Initialize();
// Sorting by Gioco keeps games with the same initial together, so each letter's heading comes
// right before its games.
mostCurrent._utility.downloadFromServer(mostCurrent.activityBA,new Object[]{"GetRetrocompatibili","SELECT Gioco, Cover FROM Giochi ORDER BY Gioco"});
return "";
}
/**
 * The toolbar's navigation button closes this screen.
 */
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
/**
 * Density 1, empty panel, first game Halo: y=0, heading H at 0–32, y=32, cover at 40, title row
 * 32–96, panel height 96. Next game Halo 3: y=96, no heading, cover at 104, panel height 160.
 */
public static String  _add_group(Object[] _args) throws Exception{
int _counter = 0;
anywheresoftware.b4a.objects.collections.List _games = null;
Object[] _game = null;
String _letter = "";
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
anywheresoftware.b4a.objects.ImageViewWrapper _cover = null;
int _y = 0;
// _args holds the list of {Gioco, Cover} and the index of the game to add
_counter = (int) (BA.ObjectToNumber(_args[1]));
_games = new anywheresoftware.b4a.objects.collections.List();
_games.setObject((java.util.List)(_args[0]));
// Recursion stops when the counter reaches the list size; an empty list adds nothing.
if (_counter<_games.getSize()) { 
_game = (Object[]) _games.Get(_counter);
_panel = mostCurrent._scrollview.getPanel();
// y is the bottom of the rows added so far.
_y = _panel.getHeight();
// Uppercased, so halo and Halo share one heading.
_letter = BA.ObjectToString(_game[0]).substring(0,1).toUpperCase();
// a heading where the first letter changes
if (Common.Not(_letters.ContainsKey((Object)(_letter)))) { 
// Stores the heading's top before y moves past it; this is where _setselection scrolls.
_letters.Put((Object)(_letter),(Object)(_y));
mostCurrent._utility.createLabel(mostCurrent.activityBA,new Object[]{_panel.getObject(),Common.DipToCurrent((int) (16)),_y,Common.DipToCurrent((int) (200)),Common.DipToCurrent((int) (32)),Common.Null,_letter,19,Common.Gravity.CENTER_VERTICAL,-16734639,Common.Null,mostCurrent._utility.getProximaNovaBold(mostCurrent.activityBA).getObject()});
_y = (int) (_y+Common.DipToCurrent((int) (32)));
 };
_cover = new anywheresoftware.b4a.objects.ImageViewWrapper();
_cover.Initialize(mostCurrent.activityBA,"");
_cover.setColor((int) (-12434878));
// The cover is 48 dip square at x 16 dip and 8 dip below y, which centres it in the 64 dip row.
_panel.AddView((android.view.View)(_cover.getObject()),Common.DipToCurrent((int) (16)),(int) (_y+Common.DipToCurrent((int) (8))),Common.DipToCurrent((int) (48)),Common.DipToCurrent((int) (48)));
// With an empty cover string nothing is loaded, and the cover keeps the background colour set
// above.
if (Common.Not(BA.ObjectToString(_game[1]).equals(""))) { 
// Picasso loads the cover, resizes it to the ImageView's size and puts it into that view.
_getpicasso().RunMethodJO("load",new Object[]{_game[1]}).RunMethodJO("resize",new Object[]{(Object)(_cover.getWidth()),(Object)(_cover.getHeight())}).RunMethodJO("into",new Object[]{_cover.getObject()});
 };
// The title starts at 80 dip and spans the full width less 120 dip.
mostCurrent._utility.createLabel(mostCurrent.activityBA,new Object[]{_panel.getObject(),Common.DipToCurrent((int) (80)),_y,Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (120)),Common.DipToCurrent((int) (64)),Common.Null,_game[0],17,Common.Gravity.CENTER_VERTICAL,-986896,Common.Null,mostCurrent._utility.getProximaNovaBold(mostCurrent.activityBA).getObject()});
// The panel grows by one 64 dip row; the next call reads this height as its y.
_panel.setHeight((int) (_y+Common.DipToCurrent((int) (64))));
// Schedules itself with counter+1, so each delayed call adds one game.
Common.CallSubDelayed2(mostCurrent.activityBA,getObject(),"Add_Group",(Object)(new Object[]{(Object)(_games.getObject()),(Object)(_counter+1)}));
 };
return "";
}
/**
 * The character must match a stored uppercase letter; an unknown letter leaves the scroll position
 * as it is.
 */
public static String  _setselection(char _letter) throws Exception{
if (_letters.ContainsKey((Object)(String.valueOf(_letter)))) { 
mostCurrent._scrollview.setScrollPosition((int) (BA.ObjectToNumber(_letters.Get((Object)(String.valueOf(_letter))))));
 };
return "";
}
/**
 * Gets Picasso.with(applicationContext) through its static method, wrapped as a JavaObject so
 * callers can chain RunMethodJO.
 */
public static anywheresoftware.b4j.object.JavaObject  _getpicasso() throws Exception{
anywheresoftware.b4j.object.JavaObject _p = null;
_p = new anywheresoftware.b4j.object.JavaObject();
return (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _p.InitializeStatic("com.squareup.picasso.Picasso").RunMethod("with",new Object[]{(Object)(BA.applicationContext)}));
}
/**
 * Raises activity_createmenu with an ACMenuWrapper and returns true when the sub exists; otherwise
 * returns false.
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
