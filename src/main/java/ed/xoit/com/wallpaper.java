/*
 * Runs a wallpaper-browsing screen on Android. The lifecycle methods in the first half turn
 * Android callbacks into named events such as "activity_create", "activity_resume",
 * "activity_keypress" and menu clicks, and raise them through the shared processBA. The
 * underscore-prefixed static methods in the second half handle those events. Once the first layout
 * pass finishes, the screen builds an action bar, an ad banner, two theme panels that slide in
 * from opposite sides and a request label. Tapping a panel slides both panels away, shows a scroll
 * view and asks the utility module to fetch a wallpaper list. Thumbnails are then added one per
 * delayed call, each call chaining to the next index. All handlers reach views through the static
 * mostCurrent, so they assume it points at the live, laid-out instance.
 */
package ed.xoit.com;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.samples.httputils2.httputils2service;
import anywheresoftware.b4j.object.JavaObject;

import com.maximussoft.msmaterialdrawer.IconicDrawable;

import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACMenuItemWrapper;
import de.amberhome.objects.appcompat.ACMenuWrapper;
import de.amberhome.objects.appcompat.ACToolbarDarkWrapper;
import de.amberhome.objects.appcompat.AppCompatBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class wallpaper extends ActionBarActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. The static handlers read every view
	 * through it, and WaitForLayout and ResumeMessage compare against it to drop work meant for a
	 * replaced instance.
	 */
	public static wallpaper mostCurrent;
	/**
	 * Reset to false by each onCreate, so every new instance waits for its own first measured
	 * layout before activity_create is raised.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised. It decides
	 * whether processBA is built and supplies the firstTime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher. It is created only on the first onCreate and reused by later
	 * instances, and every event in this class is raised through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance dispatcher that exists only after afterFirstLayout has run. onResume uses its
	 * null value to tell a fresh create apart from a real resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem and turned into real menu entries in onCreateOptionsMenu. Null
     * means no items were ever added.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing. A later onCreate finishes
     * that instance, so at most one copy of this screen stays alive; onDestroy clears the
     * reference.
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
        // Only the first creation in the process builds processBA, loads its subs and sets the
        // device scale. Later creations reuse processBA and finish any older instance left in
        // previousOne, unless that instance is this one.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "ed.xoit.com", "ed.xoit.com.wallpaper");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (wallpaper).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		mostCurrent = this;
        // Drops the weak link to the old per-activity BA until afterFirstLayout installs a new
        // one, so events raised in between cannot reach a stale instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is posted after 5 ms only when startFromActivity returns true. The same
        // runnable is also passed into that call.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
        
	}
	/**
	 * Polls every 5 ms until the root layout has a width. It then fixes the layout size and calls
	 * afterFirstLayout exactly once per creation. It stops early if a layout already completed or
	 * if no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of zero means the view has not been measured yet, so the check is re-posted
			// instead of building views against a zero-sized screen.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout params, turning them into fixed
			// pixel sizes before any child views are added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-activity BA and the activity wrapper, then raises the events in a fixed
	 * order: process globals, then globals, then activity_create, then activity_resume. Views
	 * created by _globals must exist before _activity_create uses them.
	 */
	private void afterFirstLayout() {
        // Another instance may have become current while the layout poll was waiting; the stale
        // one then does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ed.xoit.com", "ed.xoit.com.wallpaper");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for this instance before its layout is loaded.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ed.xoit.com.wallpaper", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // initializeGlobals raises "globals", which replaces every view wrapper with a fresh,
        // uninitialized one. It has to run before activity_create fills those wrappers in.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (wallpaper) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after the create event, so every later instance in this process receives
		// firstTime = false.
		isFirst = false;
		// The create handler may have finished this instance or let another take over. In that
		// case the resume event is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (wallpaper) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks the framework to rebuild the options menu through reflection, so items added during
        // activity_create appear. Exceptions are only printed.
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
            // Enables the framework action bar's home button through reflection, and only when a
            // handler for the home click exists. Any failure, for example when no framework action
            // bar is present, is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook that returns true takes over menu building, and the local items are not added.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// Returning false when no items were registered means no options menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // setShowAsAction is reached through reflection and only on API 11 and above. Items
            // flagged addToBar are placed in the bar when there is room.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lower-cased with BA.cul so that "<name>_click" matches the
            // lower-case sub names that processBA looks up.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home/up button raises activity_actionbarhomeclick and is consumed here. Every other item
    // goes to the default handling.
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
    // Always returns true, so the menu is shown whatever the hook does.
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
	/**
	 * Raises "<eventName>_click" with the item's title as the sender and always reports the click
	 * as handled.
	 */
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
    /**
     * The class object is used as the target of the delayed sub calls below. getProcessBAObject
     * also uses its string form to find the processBA field.
     */
    public static Class<?> getObject() {
		return wallpaper.class;
	}
    /**
     * Cached results of the sub lookups: null means not checked yet, and after the first key press
     * the answer is reused.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (onKeySubExist == null) 
            onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and above, Back is consumed at once and the handler runs from a posted
            // runnable. Because of that, the runnable finishes the activity itself when the
            // handler declines. Other keys are handled synchronously, and their result decides
            // whether the default handling runs.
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
            // A null result counts as handled, the same as true. A false result on Back finishes
            // the activity, and a false result on any other key returns false so the key falls
            // through to the default handling.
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
			// A key-up handler that returns true, or returns no value, consumes the event. Only an
			// explicit false falls through to the default handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Storing the new intent makes later getIntent() calls return it instead of the one that
		// first started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that arrives before the first layout has no activity wrapper yet, and
        // activity_create never ran. The pause events are therefore skipped entirely.
        if (_activity == null)
            return;
        // Any open message box is dismissed before the pause event is raised.
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (wallpaper) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes any pending ResumeMessage, and any chained handler that
        // checks it, stand down while paused.
        mostCurrent = null;
        // Only an instance that is paused but not finishing is remembered, so a later onCreate can
        // finish it and keep a single instance alive.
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
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised here, so it runs after onResume
        	// returns. On a fresh create, afterFirstLayout raises the first resume instead.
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
			// The message is dropped if the activity paused again or another instance became
			// current before it ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (wallpaper) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
            
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result is handed to processBA first so it can deliver pending result callbacks. The
		// hook then receives only the request and result codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the "globals" event, which runs _globals and creates fresh wrappers for this
		// instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
        // Only the first permission and its grant state are reported. An empty array, as with a
        // cancelled request, is reported as an empty name and false.
        if (permissions.length > 0) {
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, 
                new Object[] {permissions[0], grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED});
        }
        else
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true,  new Object[] {"", false});
	}
	/**
	 * Delegates to the package's main class through reflection. Any failure, including a missing
	 * method, is rethrown unchecked and aborts creation.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
    
public Common __c = null;
public AppCompatBase _appcompat = null;
public ACToolbarDarkWrapper _actionbar = null;
public PanelWrapper _pcontent = null;
public ACActionBar _acactionbar = null;
public AdViewWrapper _adview = null;
public ScrollViewWrapper _scrollview = null;
/**
 * Screen height divided by width, set in _activity_create and reset to 0 by _globals. It sets the
 * thumbnail height in _create_image; on a 1080 x 1920 portrait screen it is about 1.78.
 */
public static float _screenratio = 0f;
/**
 * The two theme panels rest with their left edge at 8dip. The back, navigation and
 * thumbnail-chaining code all test that position to tell the home view from the list view.
 */
public PanelWrapper _mobilepanel = null;
public PanelWrapper _xboxpanel = null;
/**
 * Replaced in _activity_create by the label that createLabel returns. Its click event name is
 * "Request".
 */
public LabelWrapper _requestbutton = null;
public httputils2service _httputilsservice = null;
public ed.xoit.com.main _main = null;
public ed.xoit.com.utility _utility = null;
public ed.xoit.com.starter _starter = null;
public ed.xoit.com.administrator _administrator = null;
public ed.xoit.com.firebasemessaging _firebasemessaging = null;
public ed.xoit.com.downloadimage _downloadimage = null;
public ed.xoit.com.opzioni _opzioni = null;
public ed.xoit.com.gruppilist _gruppilist = null;
public ed.xoit.com.market _market = null;
public ed.xoit.com.retrocompatibili _retrocompatibili = null;
/**
 * Opens the external "XOI Official" folder with a VIEW intent whose type is "resource/folder". The
 * clicked item is not checked, because _activity_createmenu adds only one item. On any failure the
 * exception is stored and logged, and a toast is shown; the result is always "".
 */
public static String  _actionbar_menuitemclick(ACMenuItemWrapper _item) throws Exception{
try {
// Opens the folder where the downloaded wallpapers are stored
IntentWrapper _folder = new IntentWrapper();
_folder.Initialize("android.intent.action.VIEW","file://"+Common.File.getDirRootExternal()+"/XOI Official/");
_folder.SetType("resource/folder");
Common.StartActivity(mostCurrent.activityBA,(Object)(_folder.getObject()));
} 
       catch (Exception e35) {
			processBA.setLastException(e35);
Common.Log(BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
Common.ToastMessageShow("Impossibile eseguire l'azione al momento",anywheresoftware.b4a.keywords.Common.False);
 }
return "";
}
public static String  _actionbar_navigationitemclick() throws Exception{
// The xbox panel being away from its 8dip resting position means the list view is showing. The
// panels then animate back, the request label fades in and the grid is emptied. Otherwise the
// activity finishes.
if (Common.Not(mostCurrent._xboxpanel.getLeft()==Common.DipToCurrent((int) (8)))) { 
mostCurrent._scrollview.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._requestbutton.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mobilepanel.SetLayoutAnimated((int) (500),Common.DipToCurrent((int) (8)),mostCurrent._mobilepanel.getTop(),mostCurrent._mobilepanel.getWidth(),mostCurrent._mobilepanel.getHeight());
mostCurrent._xboxpanel.SetLayoutAnimated((int) (500),Common.DipToCurrent((int) (8)),mostCurrent._xboxpanel.getTop(),mostCurrent._xboxpanel.getWidth(),mostCurrent._xboxpanel.getHeight());
// Removing the thumbnails and resetting the height to 0 lets the next list start at the top,
// because new thumbnails are placed at the scroll panel's current height.
mostCurrent._scrollview.getPanel().RemoveAllViews();
mostCurrent._scrollview.getPanel().setHeight((int) (0));
 }else {
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
int _adheight = 0;
// Screen aspect ratio, used to size the wallpaper thumbnails
_screenratio = (float) (((double)(Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height)/(double)Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width));
// Views from the layout and the action bar must exist before the title label and panels read the
// action bar height.
_initializeviews();
mostCurrent._utility.setBackgroundImage(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._scrollview.Initialize(mostCurrent.activityBA,0);
mostCurrent._adview.Initialize2(mostCurrent.activityBA,"BannerAd","ca-app-pub-0000000000000000/0000000000",mostCurrent._adview.SIZE_SMART_BANNER);
_adheight = 0;
// Sets the banner height: below 6 inches it is 32dip in landscape (width greater than height) and
// 50dip in portrait; at 6 inches and above it is 90dip. A 5-inch portrait phone at density 3 gets
// 150 px.
if (Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
if (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
_adheight = Common.DipToCurrent((int) (32));
 }else {
_adheight = Common.DipToCurrent((int) (50));
 };
 }else {
_adheight = Common.DipToCurrent((int) (90));
 };
// Places the banner across the full width with its top at 100%y minus the banner height, so it
// sits on the bottom edge.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview.getObject()),Common.DipToCurrent((int) (0)),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_adheight),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_adheight);
mostCurrent._adview.LoadAd();
// Places a centered title label at the top of the content panel, as tall as the scaled action bar
// height.
mostCurrent._utility.createLabel(mostCurrent.activityBA,new Object[]{mostCurrent._pcontent.getObject(),0,0,Common.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent._utility.scaleHeight(mostCurrent.activityBA,mostCurrent._actionbar.getHeight()),Common.Null,"Sfondi".toUpperCase(),mostCurrent._utility.getScaledSize(mostCurrent.activityBA,(int) (21)),Common.Gravity.CENTER,-986896,Common.Null,mostCurrent._utility.getProximaNovaBold(mostCurrent.activityBA).getObject()});
// The xbox panel has to come first, because _showmobiletheme places the mobile panel below it
// using the xbox panel's height.
_showxboxtheme();
_showmobiletheme();
// The request label is placed 16dip (scaled) below the bottom of the mobile panel, so this must
// follow _showmobiletheme. A height of -2 lets the label wrap its text.
mostCurrent._requestbutton = mostCurrent._utility.createLabel(mostCurrent.activityBA,new Object[]{mostCurrent._pcontent.getObject(),0,(float) (mostCurrent._mobilepanel.getHeight()+mostCurrent._mobilepanel.getTop())+mostCurrent._utility.scaleHeight(mostCurrent.activityBA,Common.DipToCurrent((int) (16))),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),-2,"Request","richiedi sfondo".toUpperCase(),mostCurrent._utility.getScaledSize(mostCurrent.activityBA,(int) (19)),Common.Gravity.CENTER,-986896,Common.Null,mostCurrent._utility.getProximaNovaBold(mostCurrent.activityBA).getObject()});
// The scroll view starts under the action bar, fills the width (-1) and takes the content height
// minus the banner and bar heights, so it ends just above the ad.
mostCurrent._pcontent.AddView((android.view.View)(mostCurrent._scrollview.getObject()),(int) (0),(int) (mostCurrent._utility.scaleHeight(mostCurrent.activityBA,mostCurrent._actionbar.getHeight())),(int) (-1),(int) (mostCurrent._pcontent.getHeight()-_adheight-mostCurrent._utility.scaleHeight(mostCurrent.activityBA,mostCurrent._actionbar.getHeight())));
// Kept hidden until a theme panel is tapped.
mostCurrent._scrollview.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Adds one icon-only item, a white 18dip folder icon with an empty title, that is always shown in
 * the bar. Its click opens the download folder.
 */
public static String  _activity_createmenu(ACMenuWrapper _menu) throws Exception{
ACMenuItemWrapper _mi = null;
IconicDrawable _icon = null;
_icon = new IconicDrawable();
_icon.Initialize(processBA,"gmd_folder");
_icon.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_icon.sizeDp(Common.DipToCurrent((int) (18)));
_icon.paddingDp(Common.DipToCurrent((int) (1)));
_mi = new ACMenuItemWrapper();
_mi = _menu.Add2((int) (3),(int) (3),"",_icon.getDrawable());
_mi.setShowAsAction(_mi.SHOW_AS_ACTION_ALWAYS);
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Only Back is handled. The return value True consumes it; other keys return False and fall
// through to the default handling.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
// Same branch as the navigation click: when the panels are slid out they come back and the grid is
// cleared, otherwise the activity finishes.
if (Common.Not(mostCurrent._xboxpanel.getLeft()==Common.DipToCurrent((int) (8)))) { 
mostCurrent._scrollview.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._requestbutton.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mobilepanel.SetLayoutAnimated((int) (500),Common.DipToCurrent((int) (8)),mostCurrent._mobilepanel.getTop(),mostCurrent._mobilepanel.getWidth(),mostCurrent._mobilepanel.getHeight());
mostCurrent._xboxpanel.SetLayoutAnimated((int) (500),Common.DipToCurrent((int) (8)),mostCurrent._xboxpanel.getTop(),mostCurrent._xboxpanel.getWidth(),mostCurrent._xboxpanel.getHeight());
mostCurrent._scrollview.getPanel().RemoveAllViews();
mostCurrent._scrollview.getPanel().setHeight((int) (0));
 }else {
mostCurrent._activity.Finish();
 };
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Creates the mobile panel off-screen to the left at -(100%x + 16dip), then animates it to 8dip
 * over 600 ms. Its width is 100%x minus a scaled 16dip gap and its height is half that. With a 48
 * px gap on a 1080 px screen it is 1032 x 516 px, placed below the xbox panel and the action bar.
 */
public static String  _showmobiletheme() throws Exception{
ImageViewWrapper _mobileimg = null;
LabelWrapper _mobilelbl = null;
ImageViewWrapper _info = null;
IconicDrawable _infoicon = null;
CanvasWrapper _cvs = null;
CanvasWrapper.PathWrapper _mobilecvs = null;
mostCurrent._mobilepanel.Initialize(mostCurrent.activityBA,"Mobile");
mostCurrent._pcontent.AddView((android.view.View)(mostCurrent._mobilepanel.getObject()),(int) ((-Common.PerXToCurrent((float) (100),mostCurrent.activityBA))-Common.DipToCurrent((int) (16))),(int) (mostCurrent._xboxpanel.getHeight()+mostCurrent._utility.scaleHeight(mostCurrent.activityBA,Common.DipToCurrent((int) (16)))+mostCurrent._utility.scaleHeight(mostCurrent.activityBA,mostCurrent._actionbar.getHeight())),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._utility.scaleWidth(mostCurrent.activityBA,Common.DipToCurrent((int) (16)))),(int) ((Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._utility.scaleWidth(mostCurrent.activityBA,Common.DipToCurrent((int) (16))))/(double)2));
_mobileimg = new ImageViewWrapper();
_mobileimg.Initialize(mostCurrent.activityBA,"");
_mobileimg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"mobile.png").getObject()));
// The 90-unit icon is centered horizontally, with its top 65 units above the panel's middle. The
// label added below starts 35 units under the middle, so it sits beneath the icon.
mostCurrent._mobilepanel.AddView((android.view.View)(_mobileimg.getObject()),(int) (mostCurrent._mobilepanel.getWidth()/(double)2-mostCurrent._utility.scaleWidth(mostCurrent.activityBA,Common.DipToCurrent((int) (45)))),(int) (mostCurrent._mobilepanel.getHeight()/(double)2-mostCurrent._utility.scaleHeight(mostCurrent.activityBA,Common.DipToCurrent((int) (65)))),(int) (mostCurrent._utility.scaleWidth(mostCurrent.activityBA,Common.DipToCurrent((int) (90)))),(int) (mostCurrent._utility.scaleHeight(mostCurrent.activityBA,Common.DipToCurrent((int) (90)))));
_mobileimg.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The panel has to be added and sized before this call, because _setpanelbackground draws to the
// panel's current width and height.
_setpanelbackground(mostCurrent._mobilepanel,"mobiletheme.png");
_mobilelbl = mostCurrent._utility.createLabel(mostCurrent.activityBA,new Object[]{mostCurrent._mobilepanel.getObject(),0,mostCurrent._mobilepanel.getHeight()/(double)2+mostCurrent._utility.scaleHeight(mostCurrent.activityBA,Common.DipToCurrent((int) (35))),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),-2,Common.Null,"mobile theme".toUpperCase(),mostCurrent._utility.getScaledSize(mostCurrent.activityBA,(int) (25)),Common.Gravity.CENTER,-986896});
_mobilelbl.setTypeface((android.graphics.Typeface)(mostCurrent._utility.getProximaNovaBold(mostCurrent.activityBA).getObject()));
_info = new ImageViewWrapper();
_info.Initialize(mostCurrent.activityBA,"Info");
// Tag 1 tells _info_click to show the mobile text.
_info.setTag((Object)(1));
_infoicon = new IconicDrawable();
_infoicon.Initialize(processBA,"gmd_info_outline");
_infoicon.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_info.setBackground((android.graphics.drawable.Drawable)(_infoicon.getDrawable()));
// Puts a 24-unit info icon 40 units in from the right edge and 16 units from the top.
mostCurrent._mobilepanel.AddView((android.view.View)(_info.getObject()),(int) (mostCurrent._mobilepanel.getWidth()-mostCurrent._utility.scaleWidth(mostCurrent.activityBA,Common.DipToCurrent((int) (40)))),(int) (mostCurrent._utility.scaleHeight(mostCurrent.activityBA,Common.DipToCurrent((int) (16)))),(int) (mostCurrent._utility.scaleWidth(mostCurrent.activityBA,Common.DipToCurrent((int) (24)))),(int) (mostCurrent._utility.scaleHeight(mostCurrent.activityBA,Common.DipToCurrent((int) (24)))));
// White border around the panel
_cvs = new CanvasWrapper();
// The border is drawn on the panel's canvas after the background, as a 3dip unfilled stroke along
// the four edges at the panel's current size.
_cvs.Initialize((android.view.View)(mostCurrent._mobilepanel.getObject()));
_mobilecvs = new CanvasWrapper.PathWrapper();
_mobilecvs.Initialize((float) (0),(float) (0));
_mobilecvs.LineTo((float) (mostCurrent._mobilepanel.getWidth()),(float) (0));
_mobilecvs.LineTo((float) (mostCurrent._mobilepanel.getWidth()),(float) (mostCurrent._mobilepanel.getHeight()));
_mobilecvs.LineTo((float) (0),(float) (mostCurrent._mobilepanel.getHeight()));
_mobilecvs.LineTo((float) (0),(float) (0));
_cvs.DrawPath((android.graphics.Path)(_mobilecvs.getObject()),anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.False,Common.DipToCurrent((int) (3)));
mostCurrent._mobilepanel.Invalidate();
// Slides the panel in from its off-screen start over 600 ms.
mostCurrent._mobilepanel.SetLayoutAnimated((int) (600),Common.DipToCurrent((int) (8)),mostCurrent._mobilepanel.getTop(),mostCurrent._mobilepanel.getWidth(),mostCurrent._mobilepanel.getHeight());
return "";
}
/**
 * Mirrors _showmobiletheme for the xbox panel. It starts at left = 100%x, just past the right
 * edge, directly under the action bar, with width 100%x - 16dip (unscaled) and height half that,
 * then slides to 8dip over 600 ms.
 */
public static String  _showxboxtheme() throws Exception{
ImageViewWrapper _xboximg = null;
LabelWrapper _xboxlbl = null;
ImageViewWrapper _info = null;
IconicDrawable _infoicon = null;
CanvasWrapper _cvs = null;
CanvasWrapper.PathWrapper _xboxcvs = null;
mostCurrent._xboxpanel.Initialize(mostCurrent.activityBA,"Xbox");
mostCurrent._pcontent.AddView((android.view.View)(mostCurrent._xboxpanel.getObject()),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (mostCurrent._utility.scaleHeight(mostCurrent.activityBA,mostCurrent._actionbar.getHeight())),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (16))),(int) ((Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (16)))/(double)2));
_xboximg = new ImageViewWrapper();
_xboximg.Initialize(mostCurrent.activityBA,"");
_xboximg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"xbox.png").getObject()));
// Places a 120-unit icon centered horizontally, with its top 75 units above the middle. The label
// starts 25 units below the middle.
mostCurrent._xboxpanel.AddView((android.view.View)(_xboximg.getObject()),(int) (mostCurrent._xboxpanel.getWidth()/(double)2-mostCurrent._utility.scaleWidth(mostCurrent.activityBA,Common.DipToCurrent((int) (60)))),(int) (mostCurrent._xboxpanel.getHeight()/(double)2-mostCurrent._utility.scaleHeight(mostCurrent.activityBA,Common.DipToCurrent((int) (75)))),(int) (mostCurrent._utility.scaleWidth(mostCurrent.activityBA,Common.DipToCurrent((int) (120)))),(int) (mostCurrent._utility.scaleHeight(mostCurrent.activityBA,Common.DipToCurrent((int) (120)))));
_xboximg.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_setpanelbackground(mostCurrent._xboxpanel,"imgtheme.png");
_xboxlbl = mostCurrent._utility.createLabel(mostCurrent.activityBA,new Object[]{mostCurrent._xboxpanel.getObject(),0,mostCurrent._xboxpanel.getHeight()/(double)2+mostCurrent._utility.scaleHeight(mostCurrent.activityBA,Common.DipToCurrent((int) (25))),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),-2,Common.Null,"xbox one theme".toUpperCase(),mostCurrent._utility.getScaledSize(mostCurrent.activityBA,(int) (25)),Common.Gravity.CENTER,-986896});
_xboxlbl.setTypeface((android.graphics.Typeface)(mostCurrent._utility.getProximaNovaBold(mostCurrent.activityBA).getObject()));
_info = new ImageViewWrapper();
_info.Initialize(mostCurrent.activityBA,"Info");
// Tag 0 tells _info_click to show the xbox text.
_info.setTag((Object)(0));
_infoicon = new IconicDrawable();
_infoicon.Initialize(processBA,"gmd_info_outline");
_infoicon.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_info.setBackground((android.graphics.drawable.Drawable)(_infoicon.getDrawable()));
mostCurrent._xboxpanel.AddView((android.view.View)(_info.getObject()),(int) (mostCurrent._xboxpanel.getWidth()-mostCurrent._utility.scaleWidth(mostCurrent.activityBA,Common.DipToCurrent((int) (40)))),(int) (mostCurrent._utility.scaleHeight(mostCurrent.activityBA,Common.DipToCurrent((int) (16)))),(int) (mostCurrent._utility.scaleWidth(mostCurrent.activityBA,Common.DipToCurrent((int) (24)))),(int) (mostCurrent._utility.scaleHeight(mostCurrent.activityBA,Common.DipToCurrent((int) (24)))));
// White border around the panel
_cvs = new CanvasWrapper();
_cvs.Initialize((android.view.View)(mostCurrent._xboxpanel.getObject()));
_xboxcvs = new CanvasWrapper.PathWrapper();
_xboxcvs.Initialize((float) (0),(float) (0));
_xboxcvs.LineTo((float) (mostCurrent._xboxpanel.getWidth()),(float) (0));
_xboxcvs.LineTo((float) (mostCurrent._xboxpanel.getWidth()),(float) (mostCurrent._xboxpanel.getHeight()));
_xboxcvs.LineTo((float) (0),(float) (mostCurrent._xboxpanel.getHeight()));
_xboxcvs.LineTo((float) (0),(float) (0));
_cvs.DrawPath((android.graphics.Path)(_xboxcvs.getObject()),anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.False,Common.DipToCurrent((int) (3)));
mostCurrent._xboxpanel.Invalidate();
mostCurrent._xboxpanel.SetLayoutAnimated((int) (600),Common.DipToCurrent((int) (8)),mostCurrent._xboxpanel.getTop(),mostCurrent._xboxpanel.getWidth(),mostCurrent._xboxpanel.getHeight());
return "";
}
/**
 * Paints the panel dark gray (ARGB 255, 33, 33, 33), then draws the named asset stretched over the
 * panel's current bounds at low opacity. A panel that is not yet sized would get a zero-sized
 * image.
 */
public static String  _setpanelbackground(PanelWrapper _pnl,String _path) throws Exception{
BitmapDrawable _bmpback = null;
Reflection _bmpreflector = null;
CanvasWrapper _canvas = null;
CanvasWrapper.RectWrapper _r = null;
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (33),(int) (33),(int) (33)));
_bmpback = new BitmapDrawable();
_bmpback.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_path).getObject()));
// Faded background image
_bmpreflector = new Reflection();
_bmpreflector.Target = (Object)(_bmpback.getObject());
// An alpha of 60 out of 255 draws the image at about 24% opacity over the gray fill. setAlpha is
// called through reflection with an int argument.
_bmpreflector.RunMethod2("setAlpha",BA.NumberToString(60),"java.lang.int");
_canvas = new CanvasWrapper();
_canvas.Initialize((android.view.View)(_pnl.getObject()));
_r = new CanvasWrapper.RectWrapper();
_r.Initialize((int) (0),(int) (0),_pnl.getWidth(),_pnl.getHeight());
// A rotation of 0 draws the drawable unrotated and stretched to the rectangle.
_canvas.DrawDrawableRotate((android.graphics.drawable.Drawable)(_bmpback.getObject()),(android.graphics.Rect)(_r.getObject()),(float) (0));
_pnl.Invalidate();
return "";
}
public static String  _create_image(Object[] _args) throws Exception{
int _counter = 0;
List _imgs = null;
ImageViewWrapper _img = null;
PanelWrapper _p = null;
IconicDrawable _i = null;
ImageViewWrapper _downloadicon = null;
String _url = "";
String _localpath = "";
// _args holds the list of image URLs and the index of the image to add
_counter = (int) (BA.ObjectToNumber(_args[1]));
_imgs = new List();
_imgs.setObject((java.util.List)(_args[0]));
// The chain continues only while the index is inside the list and the mobile panel is away from
// its 8dip home position. Bringing the panels back, or reaching the end of the list, ends the
// chain.
if (_counter<_imgs.getSize() && Common.Not(mostCurrent._mobilepanel.getLeft()==Common.DipToCurrent((int) (8)))) { 
_img = new ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"Image");
// Placeholder color shown until the image loads.
_img.setColor((int) (-13553359));
// Two thumbnails per row
if (_counter%2==0) { 
// Even indexes go in the left column at 16dip and odd ones at 50%x + 8dip. Both are 50%x - 24dip
// wide and that width times _screenratio tall, with their top at the panel's current height. At
// 1080 px and density 3 they are 468 px wide and about 832 px tall.
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_img.getObject()),Common.DipToCurrent((int) (16)),mostCurrent._scrollview.getPanel().getHeight(),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2-Common.DipToCurrent((int) (24))),(int) ((Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2-Common.DipToCurrent((int) (24)))*_screenratio));
 }else {
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_img.getObject()),(int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)+Common.DipToCurrent((int) (8))),mostCurrent._scrollview.getPanel().getHeight(),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2-Common.DipToCurrent((int) (24))),(int) ((Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2-Common.DipToCurrent((int) (24)))*_screenratio));
 };
_url = BA.ObjectToString(_imgs.Get(_counter));
_p = new PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"DownloadNew");
_p.setTag((Object)(_url));
// The local file name is the URL from its last "/" onward, slash included. For example,
// ".../walls/a.jpg" is looked up as "/a.jpg" inside "/XOI Official" under the external root.
if (Common.Not(Common.File.Exists(Common.File.getDirRootExternal()+"/XOI Official",_url.substring(_url.lastIndexOf("/"),_url.length())))) { 
// Not downloaded yet: dark overlay with a download icon
_p.setColor((int) (0x75000000));
_i = new IconicDrawable();
_i.Initialize(processBA,"gmd_file_download");
_i.setColor((int) (-986896));
_downloadicon = new ImageViewWrapper();
_downloadicon.Initialize(mostCurrent.activityBA,"");
_downloadicon.setBackground((android.graphics.drawable.Drawable)(_i.getDrawable()));
// The overlay panel covers the thumbnail exactly and is added after it, so it receives the taps.
// It raises DownloadNew and carries the URL in its tag.
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_p.getObject()),_img.getLeft(),_img.getTop(),_img.getWidth(),_img.getHeight());
// Centers a 42dip download icon in the overlay: offset half the overlay size minus 21dip.
_p.AddView((android.view.View)(_downloadicon.getObject()),(int) (_p.getWidth()/(double)2-Common.DipToCurrent((int) (21))),(int) (_p.getHeight()/(double)2-Common.DipToCurrent((int) (21))),Common.DipToCurrent((int) (42)),Common.DipToCurrent((int) (42)));
_img.setColor((int) (-12434878));
// Picasso loads the remote URL, resizes it to the thumbnail's pixel size and sets it into the
// image view asynchronously.
_getpicasso().RunMethodJO("load",new Object[]{_imgs.Get(_counter)}).RunMethodJO("resize",new Object[]{(Object)(_img.getWidth()),(Object)(_img.getHeight())}).RunMethodJO("into",new Object[]{_img.getObject()});
 }else {
// A transparent overlay with no children marks the image as downloaded. _downloadnew_click treats
// zero child views as "open the file".
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_localpath = Common.File.Combine(Common.File.getDirRootExternal()+"/XOI Official",_url.substring(_url.lastIndexOf("/"),_url.length()));
// The local copy is loaded by the same Picasso chain, with a "file:" prefix on the combined path.
_getpicasso().RunMethodJO("load",new Object[]{(Object)("file:"+_localpath)}).RunMethodJO("resize",new Object[]{(Object)(_img.getWidth()),(Object)(_img.getHeight())}).RunMethodJO("into",new Object[]{_img.getObject()});
// The dir/file map in the tag is what _image_click reads to open the saved file.
_img.setTag(Common.createMap(new Object[]{"dir",(Object)(Common.File.getDirRootExternal()+"/XOI Official"),"file",(Object)(_url.substring(_url.lastIndexOf("/"),_url.length()))}).getObject());
 };
// The panel grows by one row (thumbnail height + 16dip) after each right-hand item and after the
// last item. A list of 5 grows after indexes 1, 3 and 4, giving 3 rows.
if ((_counter%2==1) || (_imgs.getSize()-1==_counter)) { 
mostCurrent._scrollview.getPanel().setHeight((int) (mostCurrent._scrollview.getPanel().getHeight()+(Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2-Common.DipToCurrent((int) (24)))*_screenratio+Common.DipToCurrent((int) (16))));
 };
// Each next thumbnail is created in its own delayed call with index + 1, so the message loop runs
// between items instead of building the whole list at once.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(mostCurrent.activityBA,getObject(),"Create_Image",(Object)(new Object[]{(Object)(_imgs.getObject()),(Object)(_counter+1)}));
 };
return "";
}
/**
 * Same chain as _create_image but one thumbnail per row. It checks the same mobile panel position
 * to decide whether to continue.
 */
public static String  _create_image_xbox(Object[] _args) throws Exception{
int _counter = 0;
List _imgs = null;
ImageViewWrapper _img = null;
PanelWrapper _p = null;
IconicDrawable _i = null;
ImageViewWrapper _downloadicon = null;
String _url = "";
String _localpath = "";
_counter = (int) (BA.ObjectToNumber(_args[1]));
_imgs = new List();
_imgs.setObject((java.util.List)(_args[0]));
if (_counter<_imgs.getSize() && Common.Not(mostCurrent._mobilepanel.getLeft()==Common.DipToCurrent((int) (8)))) { 
_img = new ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"Image");
_img.setColor((int) (-13553359));
// One 16:9 thumbnail per row
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_img.getObject()),Common.DipToCurrent((int) (16)),mostCurrent._scrollview.getPanel().getHeight(),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (32))),(int) ((Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (32)))/(double)1.77777));
_url = BA.ObjectToString(_imgs.Get(_counter));
_p = new PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"DownloadNew");
_p.setTag((Object)(_url));
if (Common.Not(Common.File.Exists(Common.File.getDirRootExternal()+"/XOI Official",_url.substring(_url.lastIndexOf("/"),_url.length())))) { 
// Not downloaded yet: dark overlay with a download icon
_p.setColor((int) (0x75000000));
_i = new IconicDrawable();
_i.Initialize(processBA,"gmd_file_download");
_i.setColor((int) (-986896));
_downloadicon = new ImageViewWrapper();
_downloadicon.Initialize(mostCurrent.activityBA,"");
_downloadicon.setBackground((android.graphics.drawable.Drawable)(_i.getDrawable()));
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_p.getObject()),_img.getLeft(),_img.getTop(),_img.getWidth(),_img.getHeight());
_p.AddView((android.view.View)(_downloadicon.getObject()),(int) (_p.getWidth()/(double)2-Common.DipToCurrent((int) (21))),(int) (_p.getHeight()/(double)2-Common.DipToCurrent((int) (21))),Common.DipToCurrent((int) (42)),Common.DipToCurrent((int) (42)));
_img.setColor((int) (-12434878));
_getpicasso().RunMethodJO("load",new Object[]{_imgs.Get(_counter)}).RunMethodJO("resize",new Object[]{(Object)(_img.getWidth()),(Object)(_img.getHeight())}).RunMethodJO("into",new Object[]{_img.getObject()});
 }else {
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_localpath = Common.File.Combine(Common.File.getDirRootExternal()+"/XOI Official",_url.substring(_url.lastIndexOf("/"),_url.length()));
_getpicasso().RunMethodJO("load",new Object[]{(Object)("file:"+_localpath)}).RunMethodJO("resize",new Object[]{(Object)(_img.getWidth()),(Object)(_img.getHeight())}).RunMethodJO("into",new Object[]{_img.getObject()});
_img.setTag(Common.createMap(new Object[]{"dir",(Object)(Common.File.getDirRootExternal()+"/XOI Official"),"file",(Object)(_url.substring(_url.lastIndexOf("/"),_url.length()))}).getObject());
 };
// Every item adds its own height plus 16dip, because each row holds a single thumbnail.
mostCurrent._scrollview.getPanel().setHeight((int) (mostCurrent._scrollview.getPanel().getHeight()+_img.getHeight()+Common.DipToCurrent((int) (16))));
// The next item is scheduled 25 ms later through the utility helper instead of through
// CallSubDelayed2.
mostCurrent._utility.callSubUtils.callSubDelayedWithArgs(getObject(),"Create_Image_Xbox",(int) (25),new Object[]{(Object)(_imgs.getObject()),(Object)(_counter+1)});
 };
return "";
}
public static String  _initializeviews() throws Exception{
// _actionbar and _pcontent are used after this without being initialized here, so they rely on
// views from the "Main" layout.
mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
mostCurrent._actionbar.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._actionbar.setTitle("XOI Official");
mostCurrent._acactionbar.Initialize(mostCurrent.activityBA);
mostCurrent._acactionbar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._appcompat.SetElevation(mostCurrent._actionbar.getObject(),Common.DipToCurrent((int) (8)));
// Enables menu item click events on the toolbar; _activity_createmenu adds the only item.
mostCurrent._actionbar.InitMenuListener();
mostCurrent._actionbar.setTitleTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
return "";
}
public static String  _downloadnew_click() throws Exception{
PanelWrapper _sn = null;
String _url = "";
ConcreteViewWrapper _dp = null;
_sn = new PanelWrapper();
_sn.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// No overlay views left means the image is already downloaded
if (_sn.getNumberOfViews()==0) { 
// The URL in the tag gives the file name, from its last "/" onward, that _openimage opens from the
// download folder.
_url = BA.ObjectToString(_sn.getTag());
_openimage(Common.File.getDirRootExternal()+"/XOI Official",_url.substring(_url.lastIndexOf("/"),_url.length()));
 }else {
_dp = new ConcreteViewWrapper();
// Only the last child of the overlay is inspected. Normally it is the download icon added in
// _create_image.
_dp = _sn.GetView((int) (_sn.getNumberOfViews()-1));
// Skip if a download is already in progress
if (Common.Not(_dp.getObjectOrNull() instanceof android.widget.ProgressBar)) { 
// Passes the overlay panel itself to the downloadimage module's "Download" sub as a delayed call.
// _remove later empties the panel and turns it transparent.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(mostCurrent.activityBA,(Object)(mostCurrent._downloadimage.getObject()),"Download",(Object)(_sn));
 };
 };
return "";
}
public static String  _get_wdelay(Object[] _datas) throws Exception{
// Index 0 is the job name and index 1 is the query text. This runs 400 ms after _mobile_click or
// _xbox_click schedules it.
mostCurrent._utility.downloadFromServer(mostCurrent.activityBA,new Object[]{_datas[0],_datas[1]});
return "";
}
public static JavaObject  getProcessBAObject() throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
// The class's string form is "class ed.xoit.com.wallpaper"; removing the "class " prefix leaves
// the name whose static processBA field is read.
_jo.InitializeStatic(BA.ObjectToString(getObject()).substring("class ".length()));
return _jo.GetFieldJO("processBA");
}
public static JavaObject  getContextObject() throws Exception{
// Returns the context field of processBA wrapped as a JavaObject, for use as Picasso's context.
return (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), getProcessBAObject().GetField("context"));
}
public static JavaObject  _getpicasso() throws Exception{
JavaObject _p = null;
// Picasso is used through reflection
_p = new JavaObject();
// Calls Picasso's static with(context) and wraps the returned instance, so callers can chain load,
// resize and into.
return (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _p.InitializeStatic("com.squareup.picasso.Picasso").RunMethod("with",new Object[]{(Object)(getContextObject().getObject())}));
}
public static String  _globals() throws Exception{
// Runs on every creation, so each instance starts with new, uninitialized wrappers and none of the
// previous instance's views. _screenratio is reset as well.
mostCurrent._appcompat = new AppCompatBase();
mostCurrent._actionbar = new ACToolbarDarkWrapper();
mostCurrent._pcontent = new PanelWrapper();
mostCurrent._acactionbar = new ACActionBar();
mostCurrent._adview = new AdViewWrapper();
mostCurrent._scrollview = new ScrollViewWrapper();
_screenratio = (float) (0);
mostCurrent._mobilepanel = new PanelWrapper();
mostCurrent._xboxpanel = new PanelWrapper();
mostCurrent._requestbutton = new LabelWrapper();
return "";
}
public static String  _image_click() throws Exception{
ImageViewWrapper _im = null;
Map _dir = null;
_im = new ImageViewWrapper();
_im.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_dir = new Map();
// The tag holds the dir/file map set in _create_image for images found on disk.
_dir.setObject((Map.MyMap)(_im.getTag()));
_openimage(BA.ObjectToString(_dir.Get((Object)("dir"))),BA.ObjectToString(_dir.Get((Object)("file"))));
return "";
}
public static String  _info_click() throws Exception{
ImageViewWrapper _info = null;
_info = new ImageViewWrapper();
_info.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// Tag 0 shows the xbox text and tag 1 the mobile text; any other tag shows nothing. Msgbox blocks
// until the dialog closes.
switch (BA.switchObjectToInt(_info.getTag(),(Object)(0),(Object)(1))) {
case 0: {
anywheresoftware.b4a.keywords.Common.Msgbox("Gli sfondi per Xbox One sono tutti in risoluzione Full HD 1920 x 1080. Non è possibile inserire automaticamente uno sfondo nella One tramite applicazione, una volta eseguito un download lo sfondo verrà salvato all'interno della cartella XOI Official del vostro cellulare. Potrete inserire gli sfondi nella console tramite una chiavetta USB, dopo averli estratti dal dispositivo."+anywheresoftware.b4a.keywords.Common.CRLF+"Se sono presenti rallentamenti o bug si prega di contattarci tramite il modulo di feedback, o tramite l'invio di un email","Info e disclaimer",mostCurrent.activityBA);
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.Msgbox("Gli sfondi per mobile sono tutti in risoluzione Full HD 1080 x 1920. Una volta eseguito il download dello sfondo basterà cliccare sopra per aprirlo in galleria, in modo da poterlo impostare a vostro piacimento."+anywheresoftware.b4a.keywords.Common.CRLF+"Se sono presenti rallentamenti o bug si prega di contattarci tramite il modulo di feedback, o tramite l'invio di un email","Info e disclaimer",mostCurrent.activityBA);
 break; }
}
;
return "";
}
public static String  _sendfeedback(String _type,String _feed) throws Exception{
StringUtils _encoder = null;
String _q = "";
_encoder = new StringUtils();
// Values are Base64 encoded before being put in the query
_q = ("INSERT INTO FeedBack(Feed, Tipo) VALUES ('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_encoder.EncodeBase64(_feed.getBytes("UTF8"))))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_encoder.EncodeBase64(_type.getBytes("UTF8"))))+"')");
// The statement is sent under the job name "SendSfondo". _updateui handles the "FeedSuccess" and
// "FeedError" outcomes.
mostCurrent._utility.downloadFromServer(mostCurrent.activityBA,new Object[]{(Object)("SendSfondo"),(Object)(_q)});
return "";
}
public static String  _mobile_click() throws Exception{
// Hides the request label and moves the mobile panel to -100%x and the xbox panel to +100%x, both
// off-screen, over 500 ms. The scroll view fades in over 800 ms.
mostCurrent._requestbutton.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mobilepanel.SetLayoutAnimated((int) (500),(int) (-Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),mostCurrent._mobilepanel.getTop(),mostCurrent._mobilepanel.getWidth(),mostCurrent._mobilepanel.getHeight());
mostCurrent._xboxpanel.SetLayoutAnimated((int) (500),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),mostCurrent._xboxpanel.getTop(),mostCurrent._xboxpanel.getWidth(),mostCurrent._xboxpanel.getHeight());
mostCurrent._scrollview.SetVisibleAnimated((int) (800),anywheresoftware.b4a.keywords.Common.True);
// After 400 ms, Get_WDelay sends the "GetWall" job with a query for the Wallpaper table ordered by
// Categoria.
mostCurrent._utility.callSubUtils.callSubAfterDelay(getObject(),"Get_WDelay",(int) (400),new Object[]{(Object)("GetWall"),(Object)("Select * From Wallpaper order By Categoria")});
return "";
}
public static String  _openimage(String _dir,String _file) throws Exception{
Phone _p = null;
IntentWrapper _ii = null;
IntentWrapper _i = null;
JavaObject _ctx = null;
JavaObject _jo = null;
_p = new Phone();
// Makes the file visible to the gallery before opening it
if (_p.getSdkVersion()<19) { 
_ii = new IntentWrapper();
_ii.Initialize("android.intent.action.MEDIA_MOUNTED","file://"+anywheresoftware.b4a.keywords.Common.File.Combine(_dir,_file));
_p.SendBroadcastIntent((android.content.Intent)(_ii.getObject()));
 }else {
_ctx = new JavaObject();
// The application context is read from BA's static applicationContext field.
_ctx.setObject(_ctx.InitializeStatic("anywheresoftware.b4a.BA").GetField("applicationContext"));
_jo = new JavaObject();
_jo.InitializeStatic("android.media.MediaScannerConnection");
_jo.RunMethod("scanFile",new Object[]{(Object)(_ctx.getObject()),(Object)(new String[]{anywheresoftware.b4a.keywords.Common.File.Combine(_dir,_file)}),(Object)(anywheresoftware.b4a.keywords.Common.Null),(Object)(anywheresoftware.b4a.keywords.Common.Null)});
 };
_i = new IntentWrapper();
_i.Initialize("android.intent.action.VIEW","file://"+anywheresoftware.b4a.keywords.Common.File.Combine(_dir,_file));
_i.SetType("image/*");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _remove(PanelWrapper _pnl,CanvasWrapper.BitmapWrapper _bmp) throws Exception{
String _url = "";
// Removing all children and making the overlay transparent leaves it empty, so the next tap on it
// opens the saved image instead of starting a download.
_pnl.RemoveAllViews();
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_url = BA.ObjectToString(_pnl.getTag());
// Posts "Save" with the bitmap and the file name taken from the panel's URL tag, from the last "/"
// onward, so the saved name matches the one _create_image checks.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(mostCurrent.activityBA,getObject(),"Save",(Object)(_bmp),(Object)(_url.substring(_url.lastIndexOf("/"),_url.length())));
return "";
}
public static String  _request_click() throws Exception{
InputDialog _dialog = null;
_dialog = new InputDialog();
_dialog.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
// Shows a modal text dialog with "Richiedi" and "Annulla" buttons; the code below runs after it
// closes.
_dialog.Show("Non trovi uno sfondo che ti piace o semplicemente vorresti altri sfondi per il tuo film / gioco preferito? Inviaci una richiesta, cercheremo di acconternarti il prima possibile!","Richiedi sfondo","Richiedi","","Annulla",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
// Only the positive button sends anything. Empty input shows a toast instead, and cancel does
// nothing.
if (_dialog.getResponse()==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (Common.Not(_dialog.getInput().equals(""))) { 
_sendfeedback("Richiedi sfondo",_dialog.getInput());
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Devi scrivere qualcosa per inviare un feedback",anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
public static String  _save(CanvasWrapper.BitmapWrapper _bmp,String _filename) throws Exception{
File.OutputStreamWrapper _out = null;
// Creates "XOI Official" under the external root if it is missing, before opening the output file.
if (Common.Not(Common.File.Exists(Common.File.getDirRootExternal(),"XOI Official"))) { 
Common.File.MakeDir(Common.File.getDirRootExternal(),"XOI Official");
 };
_out = new File.OutputStreamWrapper();
// Append is false, so an existing file with the same name is overwritten.
_out = Common.File.OpenOutput(Common.File.getDirRootExternal()+"/XOI Official",_filename,anywheresoftware.b4a.keywords.Common.False);
try {
// Writes the bitmap as PNG; the quality value of 100 does not matter for the lossless PNG format.
// The finally block closes the stream even when the write throws.
_bmp.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
} finally {
_out.Close();
}
return "";
}
public static String  _updateui(String _incomingevent) throws Exception{
// "FeedSuccess" and "FeedError" each show a toast; any other event name is ignored.
switch (BA.switchObjectToInt(_incomingevent,"FeedSuccess","FeedError")) {
case 0: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Richiesta inviata con successo, ti accontenteremo il prima possibile!",anywheresoftware.b4a.keywords.Common.False);
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Impossibile inviare la richiesta attualmente",anywheresoftware.b4a.keywords.Common.False);
 break; }
}
;
return "";
}
public static String  _xbox_click() throws Exception{
mostCurrent._requestbutton.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mobilepanel.SetLayoutAnimated((int) (500),(int) (-Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),mostCurrent._mobilepanel.getTop(),mostCurrent._mobilepanel.getWidth(),mostCurrent._mobilepanel.getHeight());
mostCurrent._xboxpanel.SetLayoutAnimated((int) (500),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),mostCurrent._xboxpanel.getTop(),mostCurrent._xboxpanel.getWidth(),mostCurrent._xboxpanel.getHeight());
mostCurrent._scrollview.SetVisibleAnimated((int) (800),anywheresoftware.b4a.keywords.Common.True);
// Same as _mobile_click but schedules the "GetWallXbox" job with a query for the WallpaperPC
// table.
mostCurrent._utility.callSubUtils.callSubAfterDelay(getObject(),"Get_WDelay",(int) (400),new Object[]{(Object)("GetWallXbox"),(Object)("Select * From WallpaperPC order By Categoria")});
return "";
}
/**
 * Raises activity_createmenu with the menu wrapped in an ACMenuWrapper when that sub exists and
 * returns true. Otherwise it returns false.
 */
public boolean _onCreateOptionsMenu(android.view.Menu menu) {
        if (processBA.subExists("activity_createmenu")) {
            processBA.raiseEvent2(null, true, "activity_createmenu",
                false, new ACMenuWrapper(menu));
        } else {
            return false;
        }
        return true;
    }
}
