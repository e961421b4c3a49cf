/*
 * Dispatches handler messages to a LauncherPlugin by their what code: codes 1 and 2 call methods
 * on the plugin instance, while 3, 4 and any other code call static LauncherPlugin methods.
 */
package mobi.ralvoto.launchercommon.plugin;

import android.os.Message;

import cn.belrotor.ioslikeui.util.WeakHandler;

final class LauncherPluginHandler extends WeakHandler {

    LauncherPluginHandler(LauncherPlugin launcherPlugin) {
        super(launcherPlugin);
    }

 	@Override
 	public final void handleMessage(Message msg) {
 		LauncherPlugin launcherPlugin = (LauncherPlugin)getReference();
 		 // When the base class returns no plugin, every message is dropped, including those that
 		 // would go to static methods.
 		 if(launcherPlugin != null){
 			 switch (msg.what) {
             case 1:
            	 launcherPlugin.onFirstMessage();
                 break;

             case 2:
            	 launcherPlugin.onSecondMessage();
                 break;

             case 3:
            	 LauncherPlugin.onThirdMessage();
                 break;

             case 4:
            	 LauncherPlugin.onFourthMessage();
                 break;
             default:
            	 LauncherPlugin.onOtherMessage();
             break;
 			 }
 		 }

 	}

}
