package ed.xoit.com;

import android.graphics.Typeface;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.samples.httputils2.httpjob;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

/**
 * Static helper module. All state is static, so getObject always throws.
 */
public class utility {
	
	//Delcarazioni
	private static utility mostCurrent = new utility();
	public static callsubutils callSubUtils=null;
	public static List items=null;
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
	public Common common= null; 
	public httputils2service httpUtils2ServiceModule; 
	public main mainModule; 
	public starter starterModule; 
	public administrator administratorModule; 
	public firebasemessaging firebaseMessagingModule; 
	public wallpaper wallpaperModule; 
	public downloadimage downloadImageModule; 
	public opzioni optionsModule; 
	public gruppilist groupsListModule; 
	public market marketModule; 
	public retrocompatibili retroCompatibleModule; 
	
	/*	Ottiene la schermata di apertura
	 */
	
	public static String getOpeningScreen(BA ba) throws Exception{
		//Dichiarazioni
		PackageManagerWrapper pmw;
		// The result is "Browser" when the com.facebook.katana package has no launch intent.
		// Otherwise it is the stored "Apertura" option, or "Scegli" when Opzioni.dat does not
		// exist.
		String strScreen;
		
		//Inzializzazioni
		pmw=new PackageManagerWrapper();
		//Controlla se è installata Facebook
		if (Common.Not(pmw.GetApplicationIntent("com.facebook.katana").IsInitialized())) {
			//Se non è installata l'unica opzione disponibile è il browser
			strScreen="Browser";
		}else {
			//Capisci se esiste un preferenza impostata
			if(Common.File.Exists(Common.File.getDirInternal(), "Opzioni.dat")){
				// This map is replaced by the one ReadMap returns.
				Map mapOptions = new Map();
				//Legge il contenuto del file
				mapOptions=Common.File.ReadMap(Common.File.getDirInternal(), "Opzioni.dat");
				//Ottiene l'opzione di apertura
				strScreen=BA.ObjectToString(mapOptions.Get("Apertura"));
			}else {
				//Se non esiste, deve farla scegliere tra il browser o l'app di Facebook
				strScreen="Scegli";
			}
		}
		
		return strScreen;
	}
//Imposta lo sfondo
public static String setBackgroundImage(BA ba,ActivityWrapper activity) throws Exception{
	//Dichiara
	PanelWrapper pan;
	BitmapDrawable bitDrawable=null;	
	Reflection reflect=null;
	
	CanvasWrapper canv=null;
	CanvasWrapper.RectWrapper rect=null;
	
	//Inizializza
	pan=new PanelWrapper();
	// The activity's first view must exist and be a ViewGroup, or the cast fails.
	pan.setObject((ViewGroup)activity.GetView(0).getObject());
	//Imposta il background
	pan.setColor(0xff424242);
	
	bitDrawable=new BitmapDrawable();
	bitDrawable.Initialize((Common.LoadBitmap(Common.File.getDirAssets(),"13931585_10209971977926337_101344174_o.jpg")).getObject());
	
	reflect=new Reflection();
	reflect.Target=bitDrawable.getObject();
	// Alpha 150 of 255 lets the 0xff424242 background show through the image.
	reflect.RunMethod2("setAlpha", BA.NumberToString(150), "java.lang.int");
	
	canv=new CanvasWrapper();
    canv.Initialize(pan.getObject());
    rect=new CanvasWrapper.RectWrapper();
    // The image is stretched over the panel's size at this moment, with no rotation.
    rect.Initialize(0, 0, pan.getWidth(), pan.getHeight());
    canv.DrawDrawableRotate(bitDrawable.getObject(), rect.getObject(), 0f);
    // Needed so the drawing on the panel's canvas becomes visible.
    pan.Invalidate();
    
	
	
	return "";
}
/*	Crea un'etichetta
 */	
	public static LabelWrapper createLabel(BA ba,Object[]args) throws Exception{
		//Dichiarazioni
		PanelWrapper pan;
		LabelWrapper label=null;
		
		//Inizializzazioni
		pan=new PanelWrapper();
		// args: 0 is the parent ViewGroup and 1-4 are left, top, width and height; all are
		// required. 5 is the event name, 6 the text, 7 the size, 8 the gravity, 9 the color, 10
		// the tag and 11 a Typeface. These may be null or cut off from the end.
		pan.setObject((ViewGroup)args[0]);
		
        label = new LabelWrapper();
        //Controlla se l'etichetta ha un nome evento
        if ((args.length > 5) && (args[5] != null)) {
        	// An absent event name falls back to "".
        	label.Initialize(ba, BA.ObjectToString(args[5]));
	    }else {
	    	label.Initialize(ba,"");
	    }
        //Aggiunge l'etichetta al panel
        pan.AddView(label.getObject(), (int)BA.ObjectToNumber(args[1]), (int)BA.ObjectToNumber(args[2]), (int)BA.ObjectToNumber(args[3]), (int)BA.ObjectToNumber(args[4]));
        //Se è dichiarato un testo lo mette
        if ((args.length > 6) && (args[6] != null)) {
        	label.setText(args[6]);
	    }
        //Se la dimensione del testo è dichiarata la mette
        if ((args.length > 7) && (args[7] != null)) {
        	label.setTextSize((float)BA.ObjectToNumber(args[7]));
	    }
        //Se la gravità del testo è dichiarata la mette
        if ((args.length > 8) && (args[8] != null)) {
        	label.setGravity((int)BA.ObjectToNumber(args[8]));
	    }
        //Se il colore del testo è dichiarato lo mette
        if ((args.length > 9) && (args[9] != null)) {
        	label.setTextColor((int)BA.ObjectToNumber(args[9]));
	    }
        //Se il tag è dichiarato lo mette
        if ((args.length > 10) && (args[10] != null)) {
        	label.setTag(args[10]);
	    }
        //Se il carattere è dichiarato lo mette
        if ((args.length > 11) && (args[11] != null)) {
        	label.setTypeface((Typeface)args[11]);
	    }
		
		return label;
	}
	
	/*Scarica dal Server
	*/	
	public static String downloadFromServer(BA ba,Object[]args) throws Exception{
		//Dichiarazioni
		httpjob httpJob=null;
		//Inizializzazioni
		httpJob=new httpjob();
		//Imposta il callBack della richiesta
		httpJob._initialize(ba.processBA != null ? ba.processBA : ba,BA.ObjectToString(args[0]) , starter.getObject());
		//Se il tag è dichiarato lo mette
        if (args.length > 2) {
        	// args[0] is the job name and args[1] the query sent to the server. A third element
        	// becomes the tag even when null. The response goes to the starter module.
        	httpJob._tag = args[2];
		}
        //Invia il link al php
        httpJob._download2(System.getProperty("xoi.server.url", "http://server.example/ConnectSecure.php"), new String[] { "Password", "YOUR_PASSWORD_HERE", "Query", BA.ObjectToString(args[1]) });
		return "";
	}
	
	/*Ottiene l'Android ID
	*/
	public static String getAndroidId(BA ba) throws Exception{
		//Dichiarazioni
		Phone phone;
		//Inizializzazioni
		phone=new Phone();
		
		// Reads the android_id value from the device settings.
		return phone.GetSettings("android_id");
	}
	
	/*Ritorna il tipo di carattere: Proxima Nova Bold
	 */	
	public static TypefaceWrapper getProximaNovaBold(BA ba) throws Exception {
		//Ritorna l'oggetto
	  return (TypefaceWrapper)AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),  Common.Typeface.LoadFromAssets("Mark Simonson - Proxima Nova Bold.otf"));
	}
	
	/**
	 * Scales linearly with the approximate screen size. A screen of exactly 4.589389937671455
	 * returns initialSize unchanged. Abs makes the result non-negative.
	 */
	public static int getScaledSize(BA ba,int initialSize) throws Exception {
        LayoutValues devValues = Common.GetDeviceLayoutValues(ba);
        double screenSize = devValues.getApproximateScreenSize();
        return Common.Abs((int)(initialSize * screenSize / 4.589389937671455));
    }
	
	/**
	 * Scales against a 360 dp-wide reference. With Width 1080 and Scale 3, 100 stays 100.
	 */
	public static float scaleWidth(BA ba,int initialSize) throws Exception {
        LayoutValues devValues = Common.GetDeviceLayoutValues(ba);
        return (float)(initialSize * devValues.Width / (double)(360 * devValues.Scale));
    }
	/**
	 * Scales against a 640 dp-high reference. With Height 1920 and Scale 3, 100 stays 100.
	 */
	public static float scaleHeight(BA ba,int initialSize) throws Exception {
        LayoutValues devValues = Common.GetDeviceLayoutValues(ba);
        return (float)(initialSize * devValues.Height  / (double)(640 * devValues.Scale));
    }
	
	/*Ritorna un colore Random
	 */
	public static int randomColor(BA ba) throws Exception{
		// Alpha is always 255, so the color is opaque.
		return Colors.ARGB (255, Common.Rnd (0,255), Common.Rnd (0, 255), Common.Rnd (0,255));
	}
	
	/*Salva la schermata di apertura di default
	*/
	public static String saveOpeningScreen(BA ba, String screen) throws Exception{
		// Rewrites the existing map so that other stored options survive.
		if (Common.File.Exists(Common.File.getDirInternal(), "Opzioni.dat")) {
		    Map mapOptions = new Map();
		    mapOptions = Common.File.ReadMap(Common.File.getDirInternal(), "Opzioni.dat");
		    mapOptions.Put("Apertura", screen);
		    //Elimina il file e lo riscrive nuovo
		    Common.File.Delete(Common.File.getDirInternal() , "Opzioni.dat");
		    Common.File.WriteMap(Common.File.getDirInternal(), "Opzioni.dat", mapOptions);
			}else {
		    Map mapOptions = new Map();
		    // A new Map must be initialized before Put. ReadMap already returns a usable map.
		    mapOptions.Initialize();
		    mapOptions.Put("Apertura", screen);
		    //Inizializza il file
		    Common.File.WriteMap(Common.File.getDirInternal() , "Opzioni.dat", mapOptions);
			}

		return "";
	}
	
	/*Apri un link, se facebookApp è true apre in Facebook, se è false apre nel web browser
	 */
	public static String openLink(BA ba,String link, boolean facebookApp) throws Exception{
		if(facebookApp) {
			IntentWrapper intWrapper = new IntentWrapper();
			intWrapper.Initialize("android.intent.action.VIEW", "fb://facewebmodal/f?href=" + Common.SmartStringFormatter("", link));
			Common.StartActivity(ba, intWrapper.getObject());
		}else {
	    	Phone.PhoneIntents phoneIntent=new Phone.PhoneIntents();
	    	Common.StartActivity(ba, phoneIntent.OpenBrowser(link));
  		}
		return "";
	}
	
	//Globals
	public static String _process_globals() throws Exception
	{
		
		// callSubUtils and items stay null until this runs.
		callSubUtils=new callsubutils();
		items= new List();
		
		
		return "";
	}
	


}
