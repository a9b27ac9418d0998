/*
 * Shows an options screen with the current link-opening choice and the app version, and lets the
 * user change that choice from a list. Lifecycle callbacks drive a BA event runtime in the same
 * order as the other screens: onCreate builds the process-wide BA once, WaitForLayout waits until
 * the root layout has a size, and afterFirstLayout raises globals, activity_create and
 * activity_resume. _globals must fill the mostCurrent fields before _activity_create adds labels
 * to them. Tapping the choice label runs _apertura_click, which saves the picked value and shows
 * it again as the utility module reads it back.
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
 * Static fields are shared by every instance in the process; the subs always act on the instance
 * in mostCurrent.
 */
public class opzioni extends ActionBarActivity implements B4AActivity{
	/**
	 * Null between onPause and the next onCreate or onResume; the posted runnables stop when they
	 * find it null.
	 */
	public static opzioni mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * Set to false right after the first activity_create, whose firsttime argument it supplies.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built once per process on the first onCreate; every callback depends on it.
	 */
	public static BA processBA;
	/**
	 * Null until afterFirstLayout, which lets onResume detect the first resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Holds the last instance that paused without finishing, weakly, so onCreate can close it.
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
        // The first instance creates the runtime; a later one finishes any older instance still
        // held in previousOne.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "ed.xoit.com", "ed.xoit.com.opzioni");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (opzioni).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		mostCurrent = this;
        // Cleared so no code uses the previous screen's BA until afterFirstLayout sets a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl goes to the starter helper; this method posts it only when that call returns true.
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
            
			// The view is not measured while its width is 0, so the check repeats every 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout params to the measured pixel size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Only the instance still in mostCurrent creates its runtime.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ed.xoit.com", "ed.xoit.com.opzioni");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ed.xoit.com.opzioni", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Both global initialisers run before activity_create so its sub finds its fields set.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (opzioni) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Skips resume if the create event replaced the current instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (opzioni) Resume **");
        processBA.raiseEvent(null, "activity_resume");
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
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A true hook result means the hook built the menu.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// False here means Android shows no options menu.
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
		return opzioni.class;
	}
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (onKeySubExist == null) 
            onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // Back on API 18 and later is consumed at once and handled on a posted message.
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
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // null or true from the key sub means the key was consumed.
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
        // No pause event when create never completed.
        if (_activity == null)
            return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (opzioni) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Pending runnables see null and do nothing.
        mostCurrent = null;
        // Only an instance left alive is remembered for the next onCreate to finish.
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
        // The first resume is raised by afterFirstLayout; only later ones go through
        // ResumeMessage.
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
			// Drops the event if this instance is no longer current.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (opzioni) Resume **");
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
        // Reports the first permission only, or an empty name and false when none came back.
        if (permissions.length > 0) {
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, 
                new Object[] {permissions[0], grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED});
        }
        else
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true,  new Object[] {"", false});
	}
	public static void initializeProcessGlobals() {
		try {
			// Reflective call into the main class; errors become a RuntimeException.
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
public anywheresoftware.b4a.objects.LabelWrapper _apertura = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputilsservice = null;
public ed.xoit.com.main _main = null;
public ed.xoit.com.utility _utility = null;
public ed.xoit.com.starter _starter = null;
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Each create gets fresh wrappers, including the choice label.
 */
public static String  _globals() throws Exception{
mostCurrent._appcompat = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._actionbar = new de.amberhome.objects.appcompat.ACToolbarDarkWrapper();
mostCurrent._pcontent = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._acactionbar = new de.amberhome.objects.appcompat.ACActionBar();
mostCurrent._apertura = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
// Loads the layout and toolbar before labels are added to _pcontent.
_initactionbar();
mostCurrent._utility.setBackgroundImage(mostCurrent.activityBA,mostCurrent._activity);
// Caption at 16 dip from the top, full width less 16 dip on each side.
mostCurrent._utility.createLabel(mostCurrent.activityBA,new Object[]{mostCurrent._pcontent.getObject(),Common.DipToCurrent((int) (16)),Common.DipToCurrent((int) (16)),Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (32)),Common.DipToCurrent((int) (24)),Common.Null,"Apri i link con".toUpperCase(),15,Common.Gravity.CENTER_VERTICAL,-5197648,Common.Null,mostCurrent._utility.getProximaNovaBold(mostCurrent.activityBA).getObject()});
// the current choice: a tap offers the others
mostCurrent._apertura = mostCurrent._utility.createLabel(mostCurrent.activityBA,new Object[]{mostCurrent._pcontent.getObject(),Common.DipToCurrent((int) (16)),Common.DipToCurrent((int) (40)),Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (32)),Common.DipToCurrent((int) (48)),"Apertura",mostCurrent._utility.getOpeningScreen(mostCurrent.activityBA),19,Common.Gravity.CENTER_VERTICAL,-986896,Common.Null,mostCurrent._utility.getProximaNovaBold(mostCurrent.activityBA).getObject()});
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
// Version row at 104 dip, under the 48 dip choice row that starts at 40 dip; the name comes from
// the package manager for this app's own package.
mostCurrent._utility.createLabel(mostCurrent.activityBA,new Object[]{mostCurrent._pcontent.getObject(),Common.DipToCurrent((int) (16)),Common.DipToCurrent((int) (104)),Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (32)),Common.DipToCurrent((int) (48)),Common.Null,"Versione "+_pm.GetVersionName(BA.applicationContext.getPackageName()),15,Common.Gravity.CENTER_VERTICAL,-5197648,Common.Null,mostCurrent._utility.getProximaNovaBold(mostCurrent.activityBA).getObject()});
return "";
}
public static String  _initactionbar() throws Exception{
mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
mostCurrent._actionbar.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._actionbar.setTitle("Opzioni e info");
mostCurrent._acactionbar.Initialize(mostCurrent.activityBA);
// The up arrow's taps reach _actionbar_navigationitemclick, which finishes the screen.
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
/**
 * Runs when the Apertura label is tapped.
 */
public static String  _apertura_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _options = null;
int _sel = 0;
_options = Common.ArrayToList(new String[]{"Scegli","Facebook","Browser"});
// Preselects the current value; IndexOf gives -1 when the label text is none of the options, and
// then no item is preselected.
_sel = Common.InputList(_options,"Apri i link con",_options.IndexOf((Object)(mostCurrent._apertura.getText())),mostCurrent.activityBA);
// A cancelled list returns a negative value, and then nothing is saved.
if (_sel>-1) { 
mostCurrent._utility.saveOpeningScreen(mostCurrent.activityBA,BA.ObjectToString(_options.Get(_sel)));
// Shows the value as the utility module reads it back rather than the picked item itself.
mostCurrent._apertura.setText(mostCurrent._utility.getOpeningScreen(mostCurrent.activityBA));
 };
return "";
}
/**
 * Raises activity_createmenu with the menu wrapped for the AppCompat library; returns false when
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
