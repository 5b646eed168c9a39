/*
 * Test helper: gives every test a fresh database (StaticDataAccess keeps one handle per process)
 * and starts the app as the launcher does, through the MAIN/LAUNCHER intent of the manifest.
 */
package com.quadanex.shoppinglist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quadanex.shoppinglist.dataaccess.ListDataAccess;
import com.quadanex.shoppinglist.dataaccess.TaskDataAccess;
import com.quadanex.shoppinglist.dataaccess.base.StaticDataAccess;
import com.quadanex.shoppinglist.domain.ListDomain;
import com.quadanex.shoppinglist.domain.TaskDomain;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * The database handle and FileProvider's cached roots are process-wide statics, while
     * Robolectric gives each test new app folders.
     */
    @Before
    @After
    public void resetStatics() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Field db = StaticDataAccess.class.getDeclaredField("sqLiteDatabase");
        db.setAccessible(true);
        SQLiteDatabase open = (SQLiteDatabase) db.get(null);
        if (open != null) {
            open.close();
        }
        db.set(null, null);
        Field helper = StaticDataAccess.class.getDeclaredField("helperDataBase");
        helper.setAccessible(true);
        helper.set(null, null);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> startLauncher() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        Class<T> launcher = (Class<T>) Class.forName(found.get(0).activityInfo.name);
        ActivityController<T> controller = Robolectric.buildActivity(launcher, main).setup().visible();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /**
     * Starts the screen that the parent last asked for with startActivityForResult, as the
     * system would.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T openChild(Activity parent, Class<T> expected) {
        Intent started = shadowOf(parent).peekNextStartedActivityForResult().intent;
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(expected, started).setup().visible().get();
    }

    /** Hands the finished child's result back to the parent that started it. */
    public static void returnResult(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        Intent started = shadowOf(parent).getNextStartedActivityForResult().intent;
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Lays the list out so that its rows exist as child views. */
    public static ListView layout(ListView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The shown row of the list listSelect whose taskTextView reads the title. */
    public static View row(Activity activity, String title) {
        ListView list = layout((ListView) activity.findViewById(R.id.listSelect));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.taskTextView)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The stored task with this title. */
    public static TaskDomain task(Context context, String title) {
        return new TaskDataAccess(context).getItem("TA_TITLE = '" + title + "'");
    }

    /** The stored list 1, the one the app shows. */
    public static ListDomain listOne(Context context) {
        ListDomain one = new ListDomain();
        one.id = 1;
        return new ListDataAccess(context).getItem(one);
    }
}
