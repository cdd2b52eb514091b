package com.ralteto.cardui.databinding;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class ScratchAllBindingsTest {
  @Test
  public void everyBindingInflates() throws Exception {
    Activity a = Robolectric.buildActivity(Activity.class).setup().get();
    a.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
    LayoutInflater inf = LayoutInflater.from(a);
    List<String> fails = new ArrayList<>();
    int ok = 0;
    File dir = new File("/work/main/src/main/java/com/ralteto/cardui/databinding");
    for (String f : dir.list()) {
      if (!f.endsWith("Binding.java")) continue;
      String cn = "com.ralteto.cardui.databinding." + f.substring(0, f.length() - 5);
      try {
        Class<?> c = Class.forName(cn);
        Object b;
        FrameLayout parent = new FrameLayout(a);
        if (ViewDataBinding.class.isAssignableFrom(c)) {
          String layout = null;
          // find R.layout via the Impl's tag: use getIdentifier on snake name from static inflate
          java.lang.reflect.Method m = c.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class);
          try {
            b = m.invoke(null, inf, parent, false);
          } catch (java.lang.reflect.InvocationTargetException e) {
            // merge layouts need attachToRoot
            b = m.invoke(null, inf, parent, true);
          }
        } else {
          java.lang.reflect.Method m = c.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class);
          b = m.invoke(null, inf, parent, false);
        }
        assertNotNull(cn, b);
        if (parent.getChildCount() == 0) {
          android.view.View r = (b instanceof ViewDataBinding) ? ((ViewDataBinding) b).getRoot() : ((ViewBinding) b).getRoot();
          parent.addView(r);
        }
        parent.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1080, 1920);
        for (Field fl : c.getFields()) {
          if (Modifier.isStatic(fl.getModifiers())) continue;
          if (fl.get(b) == null) fails.add(cn + "." + fl.getName() + " null");
        }
        ok++;
      } catch (Throwable t) {
        Throwable r = t;
        while (r.getCause() != null) r = r.getCause();
        fails.add(cn + ": " + r);
      }
    }
    System.out.println("OK " + ok + " FAILS " + fails.size());
    for (String s : fails) System.out.println("FAIL " + s);
    assertTrue("fails " + fails.size(), fails.isEmpty());
  }
}
