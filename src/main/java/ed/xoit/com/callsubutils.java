/*
 * Posts calls to named subs after a delay on the main handler, passing the whole argument array as
 * one argument. _initialize must run before either method so that ba exists. The sub table is
 * loaded once and shared through the static htSubs.
 */
package ed.xoit.com;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class callsubutils extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
	private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ed.xoit.com.callsubutils");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", callsubutils.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;

public String  _class_globals() throws Exception{
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Calls the sub directly when the delay elapses; callSubDelayedWithArgs instead queues it through
 * CallSubDelayed2 after the delay.
 */
public void callSubAfterDelay(final Object _module,final String _sub,int _delay,final Object[] _args) {
BA.handler.postDelayed(new Runnable() {
public void run() {
Common.CallSub2(ba,_module,_sub,(Object)(_args));
}
},_delay);
}
public void callSubDelayedWithArgs(final Object _module,final String _sub,int _delay,final Object[] _args) {
BA.handler.postDelayed(new Runnable() {
public void run() {
Common.CallSubDelayed2(ba,_module,_sub,(Object)(_args));
}
},_delay);
}
/**
 * Records the sender and reports every name as not found.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
