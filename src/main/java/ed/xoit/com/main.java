/*
 * Runs the launcher activity of a B4A-style runtime: Android lifecycle callbacks are forwarded to
 * a process-wide BA object, which raises named events that reach the static underscore subs
 * further down. onCreate builds processBA on first launch and installs a BALayout; WaitForLayout
 * then polls until the layout has a size, and afterFirstLayout builds activityBA, runs process and
 * activity globals, and raises activity_create and activity_resume in that order. The static field
 * mostCurrent holds the instance in front and is cleared on pause, and every static sub reaches
 * views and modules through it. The subs build a toolbar, a left sliding drawer of eight rows, a
 * bottom ad banner, a welcome text and a feedback label. They also route drawer taps to other
 * activities or links and send feedback text as a query through the utility module.
 */
package ed.xoit.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.Menu;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the runtime can register menu items through addMenuItem before the
 * options menu is built.
 */
public class main extends ActionBarActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and set to null in onPause, so it is non-null only while an
	 * instance is in front; WaitForLayout, ResumeMessage and isAnyActivityVisible read it to
	 * decide whether to act.
	 */
	public static main mostCurrent;
	/**
	 * Reset to false on every onCreate and set to true once WaitForLayout sees a measured layout;
	 * a later poll that finds it true does nothing.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first afterFirstLayout has raised activity_create; it picks the branch in
	 * onCreate that builds processBA and is passed to activity_create as the first-time flag.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the module _process_globals calls run once per process,
     * even when the activity is created again.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Static and built from the application context, so one BA serves every instance of this
	 * activity for the life of the process.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem and only read in onCreateOptionsMenu; it stays null when no
     * item was added.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; a later onCreate finishes that
     * instance, so at most one old copy is kept alive, and the weak reference does not hold it in
     * memory.
     */
    public static WeakReference<Activity> previousOne;

	/**
	 * Returns the class token that StartActivity and CallSubDelayed2 use to target this activity.
	 */
	public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Null until the first key event, then caching whether the key subs exist, so subExists runs
     * once per instance rather than on every key press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On the first creation in the process the shared BA is built; on later creations the else
		// branch below handles a leftover instance instead.
		if (isFirst) {

			// Built with the application context and no layout, so it does not hold the activity;
			// the activity-bound BA is built later in afterFirstLayout.
			processBA = new BA(this.getApplicationContext(), null, null, "ed.xoit.com", "ed.xoit.com.main");
			processBA.loadHtSubs(this.getClass());
	        // Stores the screen density globally so BALayout can turn dip values into pixels.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The identity check keeps a recreated instance from finishing itself when the weak
			// reference still points at it.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		
		mostCurrent = this;
        // Drops the weak link to the previous activity BA at once, so nothing reaches the old
        // activity while the new layout is still waiting for its size.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// WaitForLayout is created on every creation; the starter helper receives it too, and it
		// is posted here after 5 ms only when startFromActivity returns true.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout is measured, then runs afterFirstLayout on the current
	 * instance once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Makes extra posts harmless: after the first success every further run returns at
			// once.
			if (afterFirstLayout)
				return;
			// mostCurrent is null after onPause, so a poll that fires after the activity left the
			// front stops without scheduling another.
			if (mostCurrent == null)
				return;
            
			// Width 0 means the layout has not been measured yet; the runnable posts itself again
			// and tries 5 ms later.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured pixel size, so views added later with
			// absolute positions use a fixed frame.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-activity runtime and raises create and resume; it runs only once the layout
	 * has a size, because the create sub places views by screen size.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while the layout wait ran; then this stale
        // instance does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ed.xoit.com", "ed.xoit.com.main");
        
		// The process BA keeps only a weak reference, so it does not keep a finished activity in
		// memory.
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the view id counter for the views this instance will create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime is told about the new activity by CREATE, with SHELL only on
        // the first creation, and the wrapper is then rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ed.xoit.com.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: process globals first, then _globals, which creates the UI wrappers, and
        // only then activity_create, which uses those wrappers; raising create earlier would leave
        // them null.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after activity_create, so later recreations skip building processBA and pass
		// false as the first-time flag.
		isFirst = false;
		// activity_create runs arbitrary event code; if another instance became current meanwhile,
		// this one does not raise resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on API 11 and above so the menu is rebuilt
        // with the items added during create; failures are printed and ignored.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Lazy creation means no list exists until a first item arrives, which onCreateOptionsMenu
		// treats as "no menu".
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled by reflection only when an activity_actionbarhomeclick
            // sub exists; any reflection failure is printed and the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
            } catch (Exception e) {
            e.printStackTrace();
            }
		// A hook that returns true takes over the whole menu and skips the items below.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// Returning false when no items were added tells Android not to show a menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // Items flagged addToBar are shown in the action bar if room allows, set by
                    // reflection on API 11 and above.
                    if (bmi.addToBar) {
					android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The listener keeps a lowercased event name; for eventName "Settings" a click raises
			// "settings_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) { 
    // The home button raises activity_actionbarhomeclick and consumes the click; any other item
    // goes to the base class.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    // The hook may change the menu, and true is returned in any case so the menu stays shown.
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
	public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when the sub exists, so the event system is not called for
       // nothing.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	/**
	 * Raises eventName plus "_click" with the item title as sender, and always reports the click
	 * as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
	/**
	 * Hands the AppCompat menu to activity_createmenu wrapped in ACMenuWrapper; it returns true
	 * only when that sub exists, which here it does.
	 */
	public boolean _onCreateOptionsMenu(Menu menu) {
        if (processBA.subExists("activity_createmenu")) {
            processBA.raiseEvent2(null, true, "activity_createmenu", false, new de.amberhome.objects.appcompat.ACMenuWrapper(menu));
            return true;
        }
        else
            return false;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The existence check runs once and its result is cached in the Boolean field.
        if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // the back key event is posted so that it is handled after the system dispatch
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // The key code travels in the kc field because the Runnable runs later with no
                // arguments.
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Other keys are handled at once; a false result falls through to the default key
                // handling.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
		return super.onKeyDown(keyCode, event);
	}
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        /**
         * A null or true result from activity_keypress consumes the key; false for the back key
         * finishes the activity. For example, _activity_keypress returns false when the user
         * confirms the exit dialog, and then finish is called here.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // Same rule as key presses: null or true consumes the key; only an explicit false lets
            // the base class handle it.
            Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so GetStartingIntent returns the newest intent rather than
		// the one that first created the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when afterFirstLayout never ran, and then no pause event is raised,
        // which keeps pause paired with create.
        if (_activity == null)
            return;
        // Closes any open message box before the pause event, so no dialog is left attached to a
        // leaving window.
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // isFinishing is passed as UserClosed: true when the activity is ending, false when it
        // only goes to the background.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // Clearing mostCurrent stops pending WaitForLayout and ResumeMessage runs from acting, and
        // makes isAnyActivityVisible report this activity as hidden.
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so onCreate can finish it if a new
        // instance appears.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance must not be finished again by the next onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Set before posting, so ResumeMessage can check that this same instance is still current
        // when it runs.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is null on the first resume after onCreate; afterFirstLayout raises
        // activity_resume itself then, so resume is not raised twice.
        if (activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume later, only if the instance it was made for is still mostCurrent; the
     * weak reference keeps it from holding the activity in memory.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// The result goes to processBA first; the hook receives only the request and result codes,
		// not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, which reaches _globals and builds fresh UI wrappers for the new
	 * instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        Object[] o;
        // Only the first permission of the request is reported; an empty array becomes ("",
        // false).
        if (permissions.length > 0)
            o = new Object[] {permissions[0], grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        else
            o = new Object[] {"", false};
        // Raised through raiseEventFromDifferentThread rather than a direct raise.
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
    }
    /**
     * Per-instance fields: the UI wrappers are filled by _globals and by the "Main" layout, and
     * the static subs reach them through mostCurrent.
     */
    public anywheresoftware.b4a.keywords.Common __c = null;
    public de.amberhome.objects.appcompat.AppCompatBase _appcompat = null;
    public de.amberhome.objects.appcompat.ACToolbarDarkWrapper _actionbar = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pcontent = null;
    public de.amberhome.objects.appcompat.ACActionBar _acactionbar = null;
    public anywheresoftware.b4a.objects.SlidingMenuWrapper _slidingmenu = null;
    public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview = null;
    public anywheresoftware.b4a.samples.httputils2.httputils2service _httpservice = null;
    public ed.xoit.com.utility _utilitymodule = null;
    public ed.xoit.com.starter _starter = null;
    public ed.xoit.com.administrator _administratormodule = null;
    public ed.xoit.com.firebasemessaging _firebasemessagingmodule = null;
    public ed.xoit.com.wallpaper _wallpapermodule = null;
    public ed.xoit.com.downloadimage _downloadimagemodule = null;
    public ed.xoit.com.opzioni _optionsmodule = null;
    public ed.xoit.com.gruppilist _grouplistmodule = null;
    public ed.xoit.com.market _marketmodule = null;
    public ed.xoit.com.retrocompatibili _retrocompatiblemodule = null;
/**
 * ORs the mostCurrent field of seven activities, so it is true when any of them is currently in
 * front.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (administrator.mostCurrent != null);
vis = vis | (wallpaper.mostCurrent != null);
vis = vis | (opzioni.mostCurrent != null);
vis = vis | (gruppilist.mostCurrent != null);
vis = vis | (market.mostCurrent != null);
vis = vis | (retrocompatibili.mostCurrent != null);
return vis;}
/**
 * Opens the administrator activity for any toolbar menu item; _activity_createmenu adds a single
 * item, and only on listed devices.
 */
public static String  _actionbar_menuitemclick(de.amberhome.objects.appcompat.ACMenuItemWrapper _item) throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(administrator.getObject()));
return "";
}
/**
 * The toolbar navigation button opens the drawer built in _initslidingmenu.
 */
public static String  _actionbar_navigationitemclick() throws Exception{
mostCurrent._slidingmenu.ShowMenu();
return "";
}
/**
 * Runs on every creation: shows any notification text, builds the toolbar and drawer, then places
 * the banner, welcome text and feedback label relative to the banner height.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _welcome = null;
String _message = "";
anywheresoftware.b4a.objects.LabelWrapper _feedbackbutton = null;
int _bannerheight = 0;
// a notification extra shows its message text
if (mostCurrent._activity.GetStartingIntent().ExtrasToString().contains("Notification_Tag")) {
// Takes the text after the last '=' and drops the last two characters; for extras ending
// "…=Ciao}]" it shows "Ciao". A message that itself contains '=' is cut after its own last '='.
_message = mostCurrent._activity.GetStartingIntent().ExtrasToString();
anywheresoftware.b4a.keywords.Common.Msgbox(_message.substring((int) (_message.lastIndexOf("=")+1),(int) (_message.length()-2)),"Messaggio",mostCurrent.activityBA);
 };
// The toolbar must come first: it loads the "Main" layout, and _initslidingmenu sizes the drawer
// from the toolbar height.
_initactionbar();
_initslidingmenu();
mostCurrent._utilitymodule.setBackgroundImage(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._adview.Initialize2(mostCurrent.activityBA,"BannerAd","ca-app-pub-0000000000000000/0000000000",mostCurrent._adview.SIZE_SMART_BANNER);
// Banner height: screens under 6 inches get 32 dip in landscape (width above height) and 50 dip in
// portrait; larger screens get 90 dip.
_bannerheight = 0;
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
_bannerheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
 }else {
_bannerheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 };
 }else {
_bannerheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
// The banner sits at the bottom edge, its top at 100%y minus the banner height, spanning the full
// width.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_bannerheight),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_bannerheight);
mostCurrent._adview.LoadAd();
_welcome = new anywheresoftware.b4a.objects.LabelWrapper();
_welcome.Initialize(mostCurrent.activityBA,"");
// The welcome label is inset 16 dip on each side, so its width is 100%x minus 32 dip, and it
// starts at the top of _pcontent.
mostCurrent._pcontent.AddView((android.view.View)(_welcome.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),(int) (mostCurrent._pcontent.getHeight()-_bannerheight));
_welcome.setText("Bevenuti in xoi official, l'applicazione dedicata al gruppo di Xbox One Italia Official. All'interno di essa troverete news, gruppi, offerte e tantissime novità dal mondo della console targata microsoft!".toUpperCase());
_welcome.setTypeface((android.graphics.Typeface)(mostCurrent._utilitymodule.getProximaNovaBold(mostCurrent.activityBA).getObject()));
_welcome.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_welcome.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (240),(int) (240),(int) (240)));
// The text size comes from getScaledSize on a base of 23.
_welcome.setTextSize((float) (mostCurrent._utilitymodule.getScaledSize(mostCurrent.activityBA,(int) (23))));
_feedbackbutton = new anywheresoftware.b4a.objects.LabelWrapper();
// The event prefix "FeedbackButton" makes taps on this label reach _feedbackbutton_click.
_feedbackbutton.Initialize(mostCurrent.activityBA,"FeedbackButton");
// The label sits 8%y above the banner; a height of -2 is the Android wrap-content value, so it
// fits its text.
mostCurrent._activity.AddView((android.view.View)(_feedbackbutton.getObject()),(int) (0),(int) (mostCurrent._activity.getHeight()-_bannerheight-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (-2));
_feedbackbutton.setText("rilascia feedback".toUpperCase());
_feedbackbutton.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (240),(int) (240),(int) (240)));
_feedbackbutton.setTextSize((float) (18));
_feedbackbutton.setTypeface((android.graphics.Typeface)(mostCurrent._utilitymodule.getProximaNovaBold(mostCurrent.activityBA).getObject()));
_feedbackbutton.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
return "";
}
/**
 * Adds an announcement icon only when this device's Android id is in the utility module's items
 * list; the item has id and order 3, no title, is always shown, and its click goes to
 * _actionbar_menuitemclick.
 */
public static String  _activity_createmenu(de.amberhome.objects.appcompat.ACMenuWrapper _menu) throws Exception{
de.amberhome.objects.appcompat.ACMenuItemWrapper _item = null;
com.maximussoft.msmaterialdrawer.IconicDrawable _ics = null;
if (mostCurrent._utilitymodule.items.IndexOf((Object)(mostCurrent._utilitymodule.getAndroidId(mostCurrent.activityBA)))!=-1) { 
_ics = new com.maximussoft.msmaterialdrawer.IconicDrawable();
_ics.Initialize(processBA,"gmd_announcement");
_ics.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_ics.sizeDp(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)));
_ics.paddingDp(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_item = new de.amberhome.objects.appcompat.ACMenuItemWrapper();
_item = _menu.Add2((int) (3),(int) (3),"",(android.graphics.drawable.Drawable)(_ics.getDrawable()));
_item.setShowAsAction(_item.SHOW_AS_ACTION_ALWAYS);
 };
return "";
}
/**
 * Only the back key shows the exit dialog; the key counts as consumed unless the user answers
 * positively, and any other key returns false for default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
boolean _consumed = false;
_consumed = anywheresoftware.b4a.keywords.Common.False;
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_consumed = anywheresoftware.b4a.keywords.Common.Msgbox2("Sei sicuro di voler uscire?","Esci","Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE;};
return _consumed;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Builds the drawer: a scroll view holds a header image, one row panel per title with icon and
 * text, and a panel on which the divider lines are drawn.
 */
public static String  _initslidingmenu() throws Exception{
com.maximussoft.msmaterialdrawer.IconicDrawable _ics = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _menusv = null;
anywheresoftware.b4a.objects.ImageViewWrapper _header = null;
String[] _menuicons = null;
String[] _titles = null;
int[] _positions = null;
int _item = 0;
anywheresoftware.b4a.objects.PanelWrapper _drawerevent = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
com.maximussoft.msmaterialdrawer.IconicDrawable _icd = null;
anywheresoftware.b4a.objects.LabelWrapper _drawereventtitle = null;
anywheresoftware.b4a.objects.PanelWrapper _dividerpanel = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cnv = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
_ics = new com.maximussoft.msmaterialdrawer.IconicDrawable();
_ics.Initialize(processBA,"gmd_menu");
_ics.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_ics.sizeDp((int) (18));
// The white menu icon replaces the up arrow so the navigation button looks like a drawer toggle.
mostCurrent._acactionbar.setUpIndicatorDrawable((android.graphics.drawable.Drawable)(_ics.getDrawable()));
mostCurrent._acactionbar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._actionbar.InitMenuListener();
mostCurrent._slidingmenu.Initialize(mostCurrent.activityBA,"sm");
// The behind offset equals the toolbar height, so that much of the content stays visible while the
// drawer is open.
mostCurrent._slidingmenu.setBehindOffset(mostCurrent._actionbar.getHeight());
mostCurrent._slidingmenu.setMode(mostCurrent._slidingmenu.LEFT);
_menusv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_menusv.Initialize(mostCurrent.activityBA,(int) (0));
// -1 is the Android match-parent value, so the scroll view fills the whole drawer.
mostCurrent._slidingmenu.getMenu().AddView((android.view.View)(_menusv.getObject()),(int) (0),(int) (0),(int) (-1),(int) (-1));
mostCurrent._slidingmenu.getMenu().setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (65),(int) (65),(int) (65)));
_header = new anywheresoftware.b4a.objects.ImageViewWrapper();
_header.Initialize(mostCurrent.activityBA,"");
_header.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"header.jpg").getObject()));
// Header height is the drawer width divided by 1.77; with an activity 1080 px wide and a 168 px
// toolbar, (1080-168)/1.77 ≈ 515 px.
_menusv.getPanel().AddView((android.view.View)(_header.getObject()),(int) (0),(int) (0),(int) (-1),(int) ((mostCurrent._activity.getWidth()-mostCurrent._actionbar.getHeight())/(double)1.77));
_header.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// Icons, titles and positions are parallel arrays read by the same index; positions has more
// entries than titles, but the loop uses only the first eight.
_menuicons = new String[]{"gmd_games","gmd_list","gmd_people","gmd_shopping_cart","gmd_home","gmd_photo_library","gmd_assignment","gmd_settings"};
_titles = new String[]{"Gruppi di gioco","Giochi retrocompatibili","Trova giocatori","Market e offerte","Gruppo principale","Sfondi","Beta test","Opzioni e info"};
// The 16 dip gaps after 144 and after 304 leave room for the divider lines drawn at 152 and 312.
_positions = new int[]{(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (96)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (160)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (208)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (256)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (320)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (368)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (416)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (464)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (512))};
{
final int step = 1;
final int limit = (int) (_titles.length-1);
_item = (int) (0) ;
// The loop runs _item from 0 to titles.length-1, which is 7 here, once for each of the eight
// titles.
for (;(step > 0 && _item <= limit) || (step < 0 && _item >= limit) ;_item = ((int)(0 + _item + step))  ) {
_drawerevent = new anywheresoftware.b4a.objects.PanelWrapper();
_drawerevent.Initialize(mostCurrent.activityBA,"DrawerEvent");
// Each row is placed at its position plus the header height, so the rows start below the header
// image.
_menusv.getPanel().AddView((android.view.View)(_drawerevent.getObject()),(int) (0),(int) (_positions[_item]+(_header.getHeight())),_menusv.getPanel().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.Initialize(mostCurrent.activityBA,"");
_drawerevent.AddView((android.view.View)(_iv.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)));
// the tag is the menu index read by DrawerEvent_Click
_drawerevent.setTag((Object)(_item));
// Names containing "gmd" are built as icon drawables; any other name is loaded as a bitmap from
// assets. All eight names here take the icon branch.
if (_menuicons[_item].contains("gmd")) { 
_icd = new com.maximussoft.msmaterialdrawer.IconicDrawable();
_icd.Initialize(processBA,_menuicons[_item]);
_icd.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (166),(int) (81)));
_icd.sizeDp((int) (18));
_icd.paddingDp((int) (2));
_iv.setBackground((android.graphics.drawable.Drawable)(_icd.getDrawable()));
 }else {
_iv.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_menuicons[_item]).getObject()));
_iv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 };
_drawereventtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_drawereventtitle.Initialize(mostCurrent.activityBA,"");
// Titles start 72 dip from the left, after the icon; their width is the drawer width (activity
// width minus toolbar height) less 16 dip.
_drawerevent.AddView((android.view.View)(_drawereventtitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),(int) (mostCurrent._activity.getWidth()-mostCurrent._actionbar.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)));
_drawereventtitle.setText(_titles[_item]);
_drawereventtitle.setTextSize((float) (14));
_drawereventtitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (240),(int) (240),(int) (240)));
_drawereventtitle.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_drawereventtitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((Object)(_drawereventtitle.getObject()));
// setSingleLine and setEllipsize are called by reflection so long titles stay on one line and end
// in an ellipsis.
_jo.RunMethod("setSingleLine",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
_jo.RunMethod("setEllipsize",new Object[]{(Object)("END")});
 }
};
_dividerpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_dividerpanel.Initialize(mostCurrent.activityBA,"");
// The divider panel covers a screen-sized area from the top of the scroll panel, and the canvas
// draws on that panel.
_menusv.getPanel().AddView((android.view.View)(_dividerpanel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_cnv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cnv.Initialize((android.view.View)(_dividerpanel.getObject()));
// Lines are drawn at header height plus 152 and 312 dip, inside the gaps between rows; the 1000
// dip end point runs past the drawer edge.
_cnv.DrawLine((float) (0),(float) (_header.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (152))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))),(float) (_header.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (152))),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (176),(int) (176),(int) (176)),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
_cnv.DrawLine((float) (0),(float) (_header.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (312))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))),(float) (_header.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (312))),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (176),(int) (176),(int) (176)),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
_dividerpanel.Invalidate();
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(mostCurrent._slidingmenu.getObject());
// Open and close listeners are created through JavaObject, so events named Open and Close are
// raised through processBA.
_jo.RunMethod("setOnOpenListener",new Object[]{(Object)(_jo.CreateEventFromUI(processBA,"com.jeremyfeinstein.slidingmenu.lib.SlidingMenu$OnOpenListener","Open",anywheresoftware.b4a.keywords.Common.Null))});
_jo.RunMethod("setOnCloseListener",new Object[]{(Object)(_jo.CreateEventFromUI(processBA,"com.jeremyfeinstein.slidingmenu.lib.SlidingMenu$OnCloseListener","Close",anywheresoftware.b4a.keywords.Common.Null))});
_jo.RunMethod("setFadeDegree",new Object[]{(Object)(0.5f)});
_jo.RunMethod("setFadeEnabled",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
// A drag starting within 40% of the screen width can open the drawer.
_jo.RunMethod("setTouchmodeMarginThreshold",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA))});
// Sets the scroll content height to a fixed 592 dip once all rows and lines are in place.
_menusv.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (592)));
return "";
}
/**
 * Loading the "Main" layout fills the layout-bound fields such as _actionbar and _pcontent; the
 * toolbar then becomes the action bar with an 8 dip elevation and a white title.
 */
public static String  _initactionbar() throws Exception{
mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
mostCurrent._actionbar.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._actionbar.setTitle("XOI Official");
mostCurrent._acactionbar.Initialize(mostCurrent.activityBA);
mostCurrent._appcompat.SetElevation((android.view.View)(mostCurrent._actionbar.getObject()),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))));
mostCurrent._actionbar.InitMenuListener();
mostCurrent._actionbar.setTitleTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
return "";
}
/**
 * The tapped row panel is found through Sender, and its tag, set in _initslidingmenu, selects the
 * action.
 */
public static String  _drawerevent_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _drawerevent = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _services = null;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
anywheresoftware.b4a.objects.IntentWrapper _launcher = null;
_drawerevent = new anywheresoftware.b4a.objects.PanelWrapper();
_drawerevent.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// switchObjectToInt maps the tag to the case whose value matches, so tags 0 to 7 reach cases 0 to
// 7; any other tag does nothing.
switch (BA.switchObjectToInt(_drawerevent.getTag(),(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7))) {
case 0: {
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(gruppilist.getObject()));
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(retrocompatibili.getObject()));
 break; }
case 2: {
_services = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_i = new anywheresoftware.b4a.objects.IntentWrapper();
// Looks up the launch intent of another installed package; the intent is not initialized when that
// package is missing.
_i = _services.GetApplicationIntent("ed.gametracker.com");
// open the installed app, otherwise its store page
if (_i.IsInitialized()) { 
_i.PutExtra("FromXOI",(Object)(anywheresoftware.b4a.keywords.Common.True));
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,_i.getObject());
 }else {
_launcher = new anywheresoftware.b4a.objects.IntentWrapper();
_launcher.Initialize(_launcher.ACTION_VIEW,"market://details?id=ed.gametracker.com");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_launcher.getObject()));
 };
 break; }
case 3: {
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(market.getObject()));
 break; }
case 4: {
// The URL goes to _scelta through CallSubDelayed2, so the choice dialog opens after this click
// event has returned.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(mostCurrent.activityBA,main.getObject(),"Scelta","https://www.facebook.com/groups/0000000000000000/");
 break; }
case 5: {
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(wallpaper.getObject()));
 break; }
case 6: {
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize(_i.ACTION_VIEW,"https://play.google.com/apps/testing/ed.xoit.com");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
 break; }
case 7: {
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(opzioni.getObject()));
 break; }
}
;
return "";
}
/**
 * Runs through initializeGlobals on every creation, so each instance gets new wrapper objects
 * rather than those of a previous instance.
 */
public static String  _globals() throws Exception{
mostCurrent._appcompat = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._actionbar = new de.amberhome.objects.appcompat.ACToolbarDarkWrapper();
mostCurrent._pcontent = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._acactionbar = new de.amberhome.objects.appcompat.ACActionBar();
mostCurrent._slidingmenu = new anywheresoftware.b4a.objects.SlidingMenuWrapper();
mostCurrent._adview = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
return "";
}
/**
 * Shows a list of feedback topics, then an input dialog for the chosen one, and sends non-empty
 * text with the topic as its type.
 */
public static String  _feedbackbutton_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _options = null;
int _sel = 0;
String[] _hints = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog _input = null;
_options = new anywheresoftware.b4a.objects.collections.List();
// Options and hints are parallel arrays; the selected index picks both the dialog title and its
// hint.
_options = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Vota la grafica","Segnalazioni","Vota la sezione gruppi","Vota la sezione giochi retrocompatibili","Vota la sezione Market","Vota la sezione Sfondi"});
_hints = new String[]{"Dacci un parere sulla grafica dell'app scrivendo un voto da 1 a 10","Suggeriscici una nuova sezione, dacci un idea, esprimi un tuo parere sul lavoro fatto fin ora o segnalaci un bug","Dacci un parere sull'utilità della sezione gruppi scrivendo un voto da 1 a 10","Pensi che la lista dei giochi retrocompatibili sia utile, o vorresti migliorare qualcosa? Esprimi un voto da 1 a 10","Pensi che la sezione market sia utile? Esprimi un giudio da 1 a 10. Ricorda che è una beta","Facci sapere cosa ne pensi sulla nuova sezione sfondi, condivisi per voi dal nostro staff"};
// InputList returns a negative value when nothing is chosen, and the range check then skips the
// dialog.
_sel = anywheresoftware.b4a.keywords.Common.InputList(_options,"Feedback",(int) (-1),mostCurrent.activityBA);
if (_sel>-1 && _sel<_options.getSize()) { 
_input = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
// only the free-text entry accepts text, the ratings take numbers
if (anywheresoftware.b4a.keywords.Common.Not(_sel==1)) { 
_input.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);}
else {
_input.setInputType(android.text.InputType.TYPE_CLASS_TEXT);};
_input.Show(_hints[_sel],BA.ObjectToString(_options.Get(_sel)),"Invia","","Annulla",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
// Only the positive "Invia" button sends; an empty answer shows a toast instead of sending.
if (_input.getResponse()==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (anywheresoftware.b4a.keywords.Common.Not(_input.getInput().equals(""))) { 
_sendfeedback(BA.ObjectToString(_options.Get(_sel)),_input.getInput());
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Devi scrivere qualcosa per inviare un feedback",anywheresoftware.b4a.keywords.Common.False);
 };
 };
 };
return "";
}
/**
 * Encodes both the text and the type as Base64 of their UTF-8 bytes and passes the insert query to
 * the utility module as a "SendFeedback" request.
 */
public static String  _sendfeedback(String _type,String _feed) throws Exception{
anywheresoftware.b4a.objects.StringUtils _encoder = null;
String _query = "";
_encoder = new anywheresoftware.b4a.objects.StringUtils();
// values are Base64 encoded before being placed in the query
_query = "INSERT INTO FeedBack(Feed, Tipo) VALUES ('"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_encoder.EncodeBase64(_feed.getBytes("UTF8"))))+"','"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_encoder.EncodeBase64(_type.getBytes("UTF8"))))+"')";
mostCurrent._utilitymodule.downloadFromServer(mostCurrent.activityBA,new Object[]{(Object)("SendFeedback"),(Object)(_query)});
return "";
}
/**
 * Runs every module's _process_globals once per process, with httputils2service first; the flag is
 * set before the calls, so a repeated call returns even if one of them throws, and any exception
 * is rethrown as a RuntimeException.
 */
public static void  initializeProcessGlobals() {
   
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        httputils2service._process_globals();
main._process_globals();
utility._process_globals();
starter._process_globals();
administrator._process_globals();
firebasemessaging._process_globals();
wallpaper._process_globals();
downloadimage._process_globals();
opzioni._process_globals();
gruppilist._process_globals();
market._process_globals();
retrocompatibili._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * The saved opening choice decides how the link opens: "Scegli" shows a dialog, while the other
 * two stored values open it at once, with the openLink flag true or false.
 */
public static String  _scelta(String _url) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _y = 0;
String[] _txt = null;
int _i = 0;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _ch = null;
int _sel = 0;
com.datasteam.b4a.xtraviews.DialogView _mydlg = null;
com.datasteam.b4a.xtraviews.DialogViewLayout _dl = null;
switch (BA.switchObjectToInt(mostCurrent._utilitymodule.getOpeningScreen(mostCurrent.activityBA),"Scegli","Facebook","Browser")) {
case 0: {
_mydlg = new com.datasteam.b4a.xtraviews.DialogView();
_dl = new com.datasteam.b4a.xtraviews.DialogViewLayout();
_mydlg.getOptions().Animation =BA.NumberToString(0);
_dl = _mydlg.LoadLayout(mostCurrent.activityBA,"Apertura");
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(_mydlg.getViews().Get((Object)("Panel1"))));
_p.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (104)));
_txt = new String[]{"Facebook","Browser"};
{
final int step = 1;
final int limit = (int) (1);
_i = (int) (0) ;
for (;(step > 0 && _i <= limit) || (step < 0 && _i >= limit) ;_i = ((int)(0 + _i + step))  ) {
// Rows are 48 dip apart from a 4 dip top margin: i=0 gives y=4 dip, i=1 gives y=52 dip.
_y = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48))*_i+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_ch = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
// The "SceltaApp" prefix makes every check change reach _sceltaapp_checkedchange.
_ch.Initialize(mostCurrent.activityBA,"SceltaApp");
_p.AddView((android.view.View)(_ch.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),_y,(int) (-1),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_ch.setText(_txt[_i].toUpperCase());
_ch.setTextSize((float) (17));
_ch.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (49),(int) (49),(int) (49)));
_ch.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
 }
};
// each check box keeps the other one in its tag so that they act as a pair
{
final int step = 1;
final int limit = (int) (1);
_i = (int) (0) ;
for (;(step > 0 && _i <= limit) || (step < 0 && _i >= limit) ;_i = ((int)(0 + _i + step))  ) {
_ch = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
// GetView assumes the two check boxes are the first two children of Panel1, in the order they were
// added.
_ch.setObject((android.widget.CheckBox)(_p.GetView(_i).getObject()));
if (_i==0) { 
_ch.setTag(_p.GetView((int) (1)).getObject());
 }else {
_ch.setTag(_p.GetView((int) (0)).getObject());
 };
 }
};
// After the loop _ch is the second box, "Browser"; checking it fires _sceltaapp_checkedchange,
// which leaves the first box unchecked, so Browser is the default.
_ch.setChecked(anywheresoftware.b4a.keywords.Common.True);
// Positive is "Sempre", negative is "Solo una volta", and there is no cancel button, so canceling
// comes only from dismissing the dialog.
_sel = _dl.Show("Apri con","Sempre","","Solo una volta",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_sel==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// Only "Sempre" saves the choice: an unchecked Browser box stores "Facebook", a checked one stores
// "Browser".
if (anywheresoftware.b4a.keywords.Common.Not(_ch.getChecked())) { 
mostCurrent._utilitymodule.saveOpeningScreen(mostCurrent.activityBA,"Facebook");}
else {
mostCurrent._utilitymodule.saveOpeningScreen(mostCurrent.activityBA,"Browser");};
 };
// Any answer other than cancel opens the link, passing true for the first choice and false for
// Browser, the same flags used in cases 1 and 2.
if (anywheresoftware.b4a.keywords.Common.Not(_sel==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL)) { 
if (anywheresoftware.b4a.keywords.Common.Not(_ch.getChecked())) { 
mostCurrent._utilitymodule.openLink(mostCurrent.activityBA,_url,anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._utilitymodule.openLink(mostCurrent.activityBA,_url,anywheresoftware.b4a.keywords.Common.False);
 };
 };
 break; }
case 1: {
mostCurrent._utilitymodule.openLink(mostCurrent.activityBA,_url,anywheresoftware.b4a.keywords.Common.True);
 break; }
case 2: {
mostCurrent._utilitymodule.openLink(mostCurrent.activityBA,_url,anywheresoftware.b4a.keywords.Common.False);
 break; }
}
;
return "";
}
/**
 * Sets the partner box stored in the tag to the opposite state. Checking one box unchecks the
 * other; that change fires this sub again and sets the first box to true, which it already is, so
 * the chain stops.
 */
public static String  _sceltaapp_checkedchange(boolean _checked) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _ch = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _c = null;
_ch = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_ch.setObject((android.widget.CheckBox)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_c = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_c.setObject((android.widget.CheckBox)(_ch.getTag()));
_c.setChecked(anywheresoftware.b4a.keywords.Common.Not(_ch.getChecked()));
return "";
}
/**
 * Shows a toast for "FeedSuccess" or "FeedError"; any other message is ignored.
 */
public static String  _updateui(String _message) throws Exception{
switch (BA.switchObjectToInt(_message,"FeedSuccess","FeedError")) {
case 0: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Feedback inviato con successo, grazie mille!",anywheresoftware.b4a.keywords.Common.False);
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Impossibile inviare il feedback attualmente",anywheresoftware.b4a.keywords.Common.False);
 break; }
}
;
return "";
}
}
