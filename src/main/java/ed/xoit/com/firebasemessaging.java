/*
 * Runs as an Android service that receives push messages and posts them as notifications. A
 * receiver forwards broadcasts with the original intent as an extra, onCreate sets up the process
 * context once, and starts go to service_start. _process_globals creates the messaging wrapper.
 * _service_create initializes it with the event prefix fm, which matches _fm_messagearrived, and
 * _subscribetotopics subscribes to the topic general.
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

public class firebasemessaging extends Service{
	public static class firebasemessaging_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Intent in = new Intent(context, firebasemessaging.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    static firebasemessaging mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return firebasemessaging.class;
	}
	@Override
	public void onCreate() {
        mostCurrent = this;
   		// Only the first creation in the process builds processBA, runs main's process globals and
   		// loads the sub table; a failed lookup of main aborts with a RuntimeException.
   		if (processBA == null) {
			processBA = new BA(this, null, null, "ed.xoit.com", "ed.xoit.com.firebasemessaging");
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
			processBA.raiseEvent2(null, true, "CREATE", true, "ed.xoit.com.firebasemessaging", processBA, _service, Common.Density);		
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("** Service (firebasemessaging) Create **");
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
    	BA.LogInfo("** Service (firebasemessaging) Start **");
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// A service_start handler with a parameter gets the intent wrapped, unwrapped from the
    		// receiver's extra if present; without an intent the wrapper stays empty.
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
        BA.LogInfo("** Service (firebasemessaging) Destroy **");
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

public Common __c = null;
public static anywheresoftware.b4a.objects.FirebaseMessagingWrapper _fm = null;
public static String  _process_globals() throws Exception{
_fm = new anywheresoftware.b4a.objects.FirebaseMessagingWrapper();
return "";
}
public static String  _service_create() throws Exception{
_fm.Initialize(processBA,"fm");
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _subscribetotopics() throws Exception{
_fm.SubscribeToTopic("general");
return "";
}
public static String  _fm_messagearrived(anywheresoftware.b4a.objects.FirebaseMessagingWrapper.RemoteMessageWrapper _message) throws Exception{
android.app.NotificationManager _nm = null;
Intent _open = null;
android.app.Notification.Builder _n = null;
String _body = "";
// The body and the title both come from the message's data payload, not from a notification
// payload.
_body = BA.ObjectToString(_message.GetData().Get((Object)("body")));
_nm = (android.app.NotificationManager)(BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE));
// Creating a channel whose id already exists leaves that channel unchanged, so this runs on every
// message.
_nm.createNotificationChannel(new android.app.NotificationChannel("messaggi","Messaggi",android.app.NotificationManager.IMPORTANCE_DEFAULT));
// a tap opens main with the message in its Notification_Tag extra
_open = new Intent(BA.applicationContext,main.class);
_open.putExtra("Notification_Tag",_body);
_n = new android.app.Notification.Builder(BA.applicationContext,"messaggi");
_n.setSmallIcon(BA.applicationContext.getApplicationInfo().icon);
_n.setContentTitle(BA.ObjectToString(_message.GetData().Get((Object)("title"))));
_n.setContentText(_body);
// Tapping the notification also dismisses it.
_n.setAutoCancel(Common.True);
// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and updates its extras, so a
// tap delivers the latest body; FLAG_IMMUTABLE stops other apps from changing the intent.
_n.setContentIntent(android.app.PendingIntent.getActivity(BA.applicationContext,0,_open,android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_IMMUTABLE));
// The fixed id 1 makes each message replace the previous notification instead of adding another.
_nm.notify(1,_n.build());
return "";
}
}
