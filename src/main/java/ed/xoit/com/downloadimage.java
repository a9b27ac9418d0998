/*
 * Runs as an Android service that downloads a wallpaper image into a panel. Its receiver starts
 * the service with any broadcast attached as an extra. onCreate builds the shared process context
 * once, and each start passes the unwrapped intent to service_start when a handler takes one.
 * _download shows a spinner on the panel and starts a job tagged with that panel. _jobdone either
 * hands the panel and bitmap to wallpaper's Remove or removes the spinner and shows a toast.
 */
package ed.xoit.com;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.reflect.Method;

public class downloadimage extends Service{
	public static class downloadimage_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Intent in = new Intent(context, downloadimage.class);
			// The original intent travels as the b4a_internal_intent extra so handleStart can
			// unwrap it.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    static downloadimage mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return downloadimage.class;
	}
	@Override
	public void onCreate() {
        mostCurrent = this;
   		// Only the first creation in the process builds processBA, runs main's process globals and
   		// loads the sub table; a failed lookup of main aborts with a RuntimeException.
   		if (processBA == null) {
			processBA = new BA(this, null, null, "ed.xoit.com", "ed.xoit.com.downloadimage");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);		
			}
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "ed.xoit.com.downloadimage", processBA, _service, Common.Density);		
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("** Service (downloadimage) Create **");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
	}
		@Override
	public void onStart(Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
		handleStart(intent);
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// With START_NOT_STICKY the system does not restart the service after killing it.
		return Service.START_NOT_STICKY;
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (downloadimage) Start **");
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// A service_start handler with a parameter gets the intent wrapped; without an intent
    		// the wrapper stays empty.
    		if (startEvent.getParameterTypes().length > 0) {
    			IntentWrapper iw = new IntentWrapper();
    			if (intent != null) {
    				if (intent.hasExtra("b4a_internal_intent"))
    					iw.setObject((Intent) intent.getParcelableExtra("b4a_internal_intent"));
    				else
    					iw.setObject(intent);
    			}
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onDestroy() {
        BA.LogInfo("** Service (downloadimage) Destroy **");
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		// Clearing mostCurrent and processBA.service marks the service as gone before the destroy
		// hook runs.
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

public Common __c = null;
public static String  _process_globals() throws Exception{
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _download(anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
anywheresoftware.b4a.objects.ProgressBarWrapper _bar = null;
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
// the progress bar is the panel's last view while the download runs
_bar = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_bar.Initialize(processBA,"");
_bar.setIndeterminate(Common.True);
// Centres a 48 dip bar, with its left edge at half the width minus 24 dip; a 300 px wide panel at
// density 1 gives a left edge of 126, so the bar spans 126 to 174.
_panel.AddView((android.view.View)(_bar.getObject()),(int) (_panel.getWidth()/(double)2-Common.DipToCurrent((int) (24))),(int) (_panel.getHeight()/(double)2-Common.DipToCurrent((int) (24))),Common.DipToCurrent((int) (48)),Common.DipToCurrent((int) (48)));
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
_job._initialize(processBA,"Download",getObject());
_job._tag = (Object)(_panel);
// The panel's tag holds the download address.
_job._download(BA.ObjectToString(_panel.getTag()));
return "";
}
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
_panel = (anywheresoftware.b4a.objects.PanelWrapper)(_job._tag);
if (_job._success) { 
Common.CallSubDelayed3(processBA,wallpaper.getObject(),"Remove",(Object)(_panel),(Object)(_job._getbitmap()));
 }else {
Common.Log(_job._errormessage);
// On failure the spinner, as the last view added, is removed and a toast shown; the job is
// released in both cases.
_panel.RemoveViewAt((int) (_panel.getNumberOfViews()-1));
Common.ToastMessageShow("Impossibile scaricare lo sfondo al momento, riprova più tardi",Common.False);
 };
_job._release();
return "";
}
}
