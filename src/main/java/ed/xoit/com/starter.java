/*
 * Runs as the app's starter service: it sets up the shared runtime context once per process,
 * forwards start and destroy events to script subs, and handles every finished HTTP job. A
 * broadcast receiver restarts the service with the received intent wrapped as an extra, and
 * handleStart unwraps it before raising service_start. _jobdone picks a branch by job name, but
 * only when the module that should get the result is not paused. Each branch parses the JSON reply
 * and hands the result or an error value back through CallSubDelayed2. The job is released
 * afterwards.
 */
package ed.xoit.com;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.samples.httputils2.httpjob;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import java.lang.reflect.Method;

public class starter extends Service{
	/**
	 * Stores the received intent under "b4a_internal_intent" rather than forwarding it directly,
	 * so handleStart can tell a broadcast start from a direct one and pass the original intent on.
	 */
	public static class starter_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Intent in = new Intent(context, starter.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; the static handlers below reach the other modules
     * through it.
     */
    static starter mostCurrent;
	/**
	 * Static, so one context is shared by every instance for the life of the process; the null
	 * check in onCreate keeps it from being built twice.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
        mostCurrent = this;
   		if (processBA == null) {
			processBA = new BA(this, null, null, "ed.xoit.com", "ed.xoit.com.starter");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);		
			}
            try {
                // Process globals are set up by reflection on the package's main class before the
                // subs are loaded. Any failure here is rethrown unchecked, so the service cannot
                // be created without them.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills htSubs, which handleStart reads to find service_start and its parameter count.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "ed.xoit.com.starter", processBA, _service, Common.Density);		
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("** Service (starter) Create **");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        // Runs a start that onStartCommand had to defer, now that creation has finished.
        if (ServiceHelper.StarterHelper.waitForLayout != null)
            BA.handler.post(ServiceHelper.StarterHelper.waitForLayout);
	}
		@Override
	public void onStart(Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	// When the helper says the service cannot start yet, the start is saved as a runnable that
    	// raises service_create and then handleStart once onCreate posts it.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA)) {
			handleStart(intent);
        } else {
			ServiceHelper.StarterHelper.waitForLayout = new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                }
            };
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The system will not recreate this service on its own after killing it.
		return Service.START_NOT_STICKY;
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The sub is called with an IntentWrapper only if it declares a parameter. With a null
    		// intent the wrapper is passed without being given an intent.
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
        BA.LogInfo("** Service (starter) Destroy **");
    	// Raised before the service and mostCurrent are cleared, so the sub can still reach both.
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

/**
 * Module references that the handlers below reach through mostCurrent, by calling getObject on
 * them for CallSubDelayed2 and IsPaused.
 */
public Common __c = null;
public httputils2service _httputilsservice = null;
public main _main = null;
public utility _utility = null;
public administrator _administrator = null;
public firebasemessaging _firebasemessaging = null;
public wallpaper _wallpaper = null;
public downloadimage _downloadimage = null;
public opzioni _opzioni = null;
public gruppilist _gruppilist = null;
public market _market = null;
public retrocompatibili _retrocompatibili = null;
/**
 * Always returns true, without looking at the error or stack trace.
 */
public static boolean  _application_error(B4AException _error,String _stacktrace) throws Exception{
return true;
}
public static String  _jobdone(httpjob _job) throws Exception{
// Select Case True: each entry tells whether the job matched and its target module is running
Object[] switchCases = new Object[11];
switchCases[0] = _job._jobname.equals("Prova");
switchCases[1] = _job._jobname.equals("GetWall") && Common.Not(Common.IsPaused(processBA, mostCurrent._wallpaper.getObject()));
switchCases[2] = _job._jobname.equals("GetWallXbox") && Common.Not(Common.IsPaused(processBA, mostCurrent._wallpaper.getObject()));
switchCases[3] = _job._jobname.equals("SendFeedback") && Common.Not(Common.IsPaused(processBA, mostCurrent._main.getObject()));
switchCases[4] = _job._jobname.equals("SendSfondo") && Common.Not(Common.IsPaused(processBA, mostCurrent._wallpaper.getObject()));
switchCases[5] = _job._jobname.equals("Inserisci_giochi");
switchCases[6] = _job._jobname.equals("Get_Gioco");
switchCases[7] = _job._jobname.equals("GetRetrocompatibili") && Common.Not(Common.IsPaused(processBA, mostCurrent._retrocompatibili.getObject()));
switchCases[8] = _job._jobname.equals("GetFeed") && Common.Not(Common.IsPaused(processBA, mostCurrent._administrator.getObject()));
switchCases[9] = _job._jobname.equals("GetRichiesteSfondi") && Common.Not(Common.IsPaused(processBA, mostCurrent._administrator.getObject()));
switchCases[10] = _job._jobname.equals("GetVoti") && Common.Not(Common.IsPaused(processBA, mostCurrent._administrator.getObject()));

// Picks the index of the first entry equal to true. A job with an unknown name, or one whose
// module is paused, gives no match and reaches default, so its result is dropped but the job is
// still released.
switch (BA.switchObjectToInt(true, switchCases)) {
case 0: {
// The reply body is read and thrown away.
_job._getstring();
break;
}
case 1: {
if (_job._success) {
JSONParser _parser = new JSONParser();
_parser.Initialize(_job._getstring());
List _valori = new List();
_valori.Initialize();
BA.IterableList _items = _parser.NextArray();
Map _line = new Map();
int _count = _items.getSize();
// One Map wrapper is pointed at each array element in turn, and only its "Link" value is
// collected. Three elements give a list of three links, passed to Create_Image with 0.
for (int i = 0; i < _count; i++) {
_line.setObject((Map.MyMap) _items.Get(i));
_valori.Add(_line.Get("Link"));
}
Common.CallSubDelayed2(processBA, mostCurrent._wallpaper.getObject(), "Create_Image", new Object[]{_valori.getObject(), 0});
break;
}
// Reached only when the job failed, because the success path breaks first.
Common.ToastMessageShow("Impossibile caricare la lista al momento, potresti avere la connessione debole o assente, o potrebbe esserci un problema temporaneo del server. Riprova più tardi", true);
break;
}
case 2: {
Common.Log("Sono entrato");
if (_job._success) {
JSONParser _parser = new JSONParser();
_parser.Initialize(_job._getstring());
List _valori = new List();
_valori.Initialize();
BA.IterableList _items = _parser.NextArray();
Map _line = new Map();
int _count = _items.getSize();
for (int i = 0; i < _count; i++) {
_line.setObject((Map.MyMap) _items.Get(i));
_valori.Add(_line.Get("Link"));
}
Common.CallSubDelayed2(processBA, mostCurrent._wallpaper.getObject(), "Create_Image_Xbox", new Object[]{_valori.getObject(), 0});
break;
}
Common.ToastMessageShow("Impossibile caricare la lista al momento, potresti avere la connessione debole o assente, o potrebbe esserci un problema temporaneo del server. Riprova più tardi", true);
break;
}
case 3: {
if (_job._success) {
Common.CallSubDelayed2(processBA, mostCurrent._main.getObject(), "UpdateUI", "FeedSuccess");
break;
}
Common.CallSubDelayed2(processBA, mostCurrent._main.getObject(), "UpdateUI", "FeedError");
break;
}
case 4: {
if (_job._success) {
Common.CallSubDelayed2(processBA, mostCurrent._wallpaper.getObject(), "UpdateUI", "FeedSuccess");
break;
}
Common.CallSubDelayed2(processBA, mostCurrent._wallpaper.getObject(), "UpdateUI", "FeedError");
break;
}
case 5: {
if (_job._success) {
Common.CallSubDelayed2(processBA, mostCurrent._administrator.getObject(), "GetAddGioco", true);
break;
}
Common.CallSubDelayed2(processBA, mostCurrent._administrator.getObject(), "GetAddGioco", false);
break;
}
case 6: {
if (_job._success) {
JSONParser _parser = new JSONParser();
_parser.Initialize(_job._getstring());
// A non-empty reply means the game already exists, so it is reported as not added. An empty reply
// leads to the insert below.
if (_parser.NextArray().getSize() > 0) {
Common.CallSubDelayed2(processBA, mostCurrent._administrator.getObject(), "GetAddGioco", false);
break;
}
// the game name is quoted as an SQL literal, so single quotes are doubled
String _query = "INSERT INTO Giochi (Gioco, Piattaforma, Cover) VALUES ('"
        + Common.SmartStringFormatter("", _job._tag).replace("'", "''") + "','Xbox One','')";
// The insert is sent as a new job named "Inserisci_giochi", and its result comes back through case
// 5.
mostCurrent._utility.downloadFromServer(processBA, new Object[]{"Inserisci_giochi", _query});
break;
}
// A failed lookup is reported the same way as an existing game.
Common.CallSubDelayed2(processBA, mostCurrent._administrator.getObject(), "GetAddGioco", false);
break;
}
case 7: {
if (_job._success) {
JSONParser _parser = new JSONParser();
_parser.Initialize(_job._getstring());
List _getlist = _parser.NextArray();
List _valori = new List();
_valori.Initialize();
Map _line = new Map();
int _count = _getlist.getSize();
for (int i = 0; i < _count; i++) {
_line.setObject((Map.MyMap) _getlist.Get(i));
// Each element becomes a two-item array {Gioco, Cover}.
_valori.Add(new Object[]{_line.Get("Gioco"), _line.Get("Cover")});
}
Common.Log(BA.NumberToString(_valori.getSize()));
Common.Log(BA.NumberToString(_getlist.getSize()));
Common.CallSubDelayed2(processBA, mostCurrent._retrocompatibili.getObject(), "Add_Group", new Object[]{_valori.getObject(), 0});
break;
}
Common.Log(_job._errormessage);
List _valori = new List();
_valori.Initialize();
// On failure an empty list is still sent, so the module always gets an Add_Group call.
Common.CallSubDelayed2(processBA, mostCurrent._retrocompatibili.getObject(), "Add_Group", new Object[]{_valori.getObject(), 0});
break;
}
case 8: {
if (_job._success) {
JSONParser _parser = new JSONParser();
_parser.Initialize(_job._getstring());
BA.IterableList _getlist = _parser.NextArray();
StringUtils _decoder = new StringUtils();
Map _dettagli = new Map();
int _count = _getlist.getSize();
String _stringa = "";
for (int i = 0; i < _count; i++) {
_dettagli.setObject((Map.MyMap) _getlist.Get(i));
// Both fields are Base64 text decoded as UTF-8, and line feeds are turned into spaces so each
// value stays on one line.
byte[] _decodestring = _decoder.DecodeBase64(BA.ObjectToString(_dettagli.Get("Tipo")));
String _tipo = Common.BytesToString(_decodestring, 0, _decodestring.length, "UTF-8")
        .replace(BA.ObjectToString(Common.Chr(10)), " ");
byte[] _decodestring2 = _decoder.DecodeBase64(BA.ObjectToString(_dettagli.Get("Feed")));
String _feed = "\n" + Common.BytesToString(_decodestring2, 0, _decodestring2.length, "UTF-8")
        .replace(BA.ObjectToString(Common.Chr(10)), " ") + _stringa;
String _entry = "\n" + _tipo + ":" + _feed;
// Each pass puts its entry in front of the text built so far, so the last element comes first.
// Elements A then B give separator, B's type and feed, then separator, A's type and feed.
_stringa = "\n---------------------" + _entry;
}
Common.CallSubDelayed2(processBA, mostCurrent._administrator.getObject(), "GetFeed", _stringa);
break;
}
Common.Log(_job._errormessage);
// A failed job sends an empty string so the administrator still gets its callback.
Common.CallSubDelayed2(processBA, mostCurrent._administrator.getObject(), "GetFeed", "");
break;
}
case 9: {
if (_job._success) {
JSONParser _parser = new JSONParser();
_parser.Initialize(_job._getstring());
List _getlist = _parser.NextArray();
// The parsed array is passed on unchanged.
Common.CallSubDelayed2(processBA, mostCurrent._administrator.getObject(), "GetRichieste", _getlist);
break;
}
Common.Log(_job._errormessage);
List _valori = new List();
_valori.Initialize();
Common.CallSubDelayed2(processBA, mostCurrent._administrator.getObject(), "GetRichieste", _valori);
break;
}
case 10: {
if (_job._success) {
JSONParser _parser = new JSONParser();
_parser.Initialize(_job._getstring());
BA.IterableList _getlist = _parser.NextArray();
Map _votipertipo = new Map();
_votipertipo.Initialize();
StringUtils _decoder = new StringUtils();
Map _dettagli = new Map();
int _count = _getlist.getSize();
for (int i = 0; i < _count; i++) {
_dettagli.setObject((Map.MyMap) _getlist.Get(i));
byte[] _decodestring = _decoder.DecodeBase64(BA.ObjectToString(_dettagli.Get("Tipo")));
String _tipo = Common.BytesToString(_decodestring, 0, _decodestring.length, "UTF-8")
        .replace(BA.ObjectToString(Common.Chr(10)), " ");
byte[] _decodestring2 = _decoder.DecodeBase64(BA.ObjectToString(_dettagli.Get("Feed")));
String _feed = Common.BytesToString(_decodestring2, 0, _decodestring2.length, "UTF-8")
        .replace(BA.ObjectToString(Common.Chr(10)), " ");
// each entry holds {sum of votes, number of votes}
if (_votipertipo.Get(_tipo) == null) {
// The first vote for a type stores the decoded text itself with count 1. Later votes parse it as a
// number, so votes "4" then "5" give {9.0, 2.0}.
_votipertipo.Put(_tipo, new Object[]{_feed, 1});
} else {
Object[] _voto = (Object[]) _votipertipo.Get(_tipo);
// Adds this vote's parsed value to the running sum and 1 to the count.
_votipertipo.Put(_tipo, new Object[]{BA.ObjectToNumber(_voto[0]) + Double.parseDouble(_feed), BA.ObjectToNumber(_voto[1]) + 1.0});
}
}
Common.CallSubDelayed2(processBA, mostCurrent._administrator.getObject(), "GetVoti", _votipertipo);
break;
}
Map _votipertipo = new Map();
_votipertipo.Initialize();
// A failed job sends an empty map, so GetVoti is always called.
Common.CallSubDelayed2(processBA, mostCurrent._administrator.getObject(), "GetVoti", _votipertipo);
break;
}
default:
break;
}
// Every case ends with break rather than return, so each job reaching this handler is released
// here.
_job._release();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _service_create() throws Exception{
// Runs when onCreate raises service_create. It sets up the utility module's helper and fills its
// items list with two fixed strings.
mostCurrent._utility.callSubUtils._initialize(processBA);
mostCurrent._utility.items = Common.ArrayToList(new String[]{"ALLOWED_DEVICE_ID_1","ALLOWED_DEVICE_ID_2"});
// Topic subscription is queued through CallSubDelayed and runs later in the messaging module, not
// inside this call.
Common.CallSubDelayed(processBA, mostCurrent._firebasemessaging.getObject(), "SubscribeToTopics");
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
return "";
}
}
