/*
 * Lets a TabActivity's tabs host real child activities in tests. The four empty classes leave the
 * real platform code running. Lam takes over LocalActivityManager and keeps one ActivityController
 * per tab id. startActivity builds a child the first time an id is seen and reuses it afterwards.
 * The dispatch methods pass the host's resume, pause, stop and destroy on to the children.
 */
package com.dorritix.mossp.userclient.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TabHost;
import java.util.LinkedHashMap;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets a TabActivity run under Robolectric (the app's host here): Robolectric's own TabHost and
 * TabActivity shadows only record the tabs, and LocalActivityManager cannot launch children. These
 * leave TabHost, TabSpec, TabActivity and ActivityGroup real, and launch each tab's activity with an
 * ActivityController whose parent is the host, as the platform does.
 */
public class TabHostShadows {
  @Implements(TabHost.class) public static class RealTabHost extends ShadowViewGroup {}
  @Implements(TabHost.TabSpec.class) public static class RealTabSpec {}
  @Implements(TabActivity.class) public static class RealTabActivity extends ShadowActivity {}
  @Implements(ActivityGroup.class) public static class RealActivityGroup extends ShadowActivity {}

  @Implements(LocalActivityManager.class)
  public static class Lam {
    private Activity parent;
    /**
     * Children are kept in launch order, which is the order stop and destroy run in.
     */
    private final Map<String, ActivityController<? extends Activity>> children = new LinkedHashMap<>();
    private String currentId;
    /**
     * Set between dispatchResume and dispatchPause. A tab started before the host resumes stays
     * created and started until dispatchResume.
     */
    private boolean resumed;

    /**
     * singleMode is ignored, so every started id keeps its own child.
     */
    @Implementation protected void __constructor__(Activity parent, boolean singleMode) { this.parent = parent; }

    @Implementation protected Window startActivity(String id, Intent intent) {
      ActivityController<? extends Activity> c = children.get(id);
      // Switching tabs pauses the previous child first, but only if it is a different controller
      // and the host is resumed.
      ActivityController<? extends Activity> cur = currentId == null ? null : children.get(currentId);
      if (cur != null && cur != c && resumed) cur.pause();
      if (c == null) {
        Class<? extends Activity> cls;
        // Needs an explicit component on the intent. An unknown class name surfaces as a
        // RuntimeException.
        try { cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class); }
        catch (ClassNotFoundException e) { throw new RuntimeException(e); }
        c = Robolectric.buildActivity(cls, intent);
        // The parent is set before create, so getParent() already returns the host during the
        // child's onCreate.
        shadowOf(c.get()).setParent(parent);
        c.create().start().postCreate(null);
        children.put(id, c);
      }
      currentId = id;
      if (resumed) c.resume();
      // TabHost shows this window's content as the tab.
      return c.get().getWindow();
    }
    @Implementation protected Activity getCurrentActivity() { return currentId == null ? null : children.get(currentId).get(); }
    @Implementation protected String getCurrentId() { return currentId; }
    @Implementation protected Activity getActivity(String id) { ActivityController<? extends Activity> c = children.get(id); return c == null ? null : c.get(); }
    @Implementation protected void dispatchCreate(Bundle state) {}
    @Implementation protected Bundle saveInstanceState() { return null; }
    @Implementation protected void dispatchResume() { resumed = true; if (currentId != null) children.get(currentId).resume(); }
    /**
     * A second dispatchPause does nothing, and the flag is cleared either way.
     */
    @Implementation protected void dispatchPause(boolean finishing) { if (resumed && currentId != null) children.get(currentId).pause(); resumed = false; }
    @Implementation protected void dispatchStop() { for (ActivityController<? extends Activity> c : children.values()) c.stop(); }
    /**
     * Destroys every child, not only the current one, so a later startActivity builds fresh ones.
     */
    @Implementation protected void dispatchDestroy(boolean finishing) { for (ActivityController<? extends Activity> c : children.values()) c.destroy(); children.clear(); currentId = null; }
    @Implementation protected void removeAllActivities() { dispatchDestroy(true); }
  }
}
