/*
 * The README's start command: `mvn -B test -Dtest=StartApp` starts the app in its host here,
 * Robolectric, as the launcher does, prints the screen's title, rows and totals, and writes a
 * PNG of the window to target/start-screen.png. Not part of the test run (no Test suffix).
 */
package com.quadanex.shoppinglist;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.quadanex.shoppinglist.business.ListaActivity;
import com.quadanex.shoppinglist.domain.TaskDomain;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        ListaActivity activity = AppTestBase.<ListaActivity>startLauncher().get();
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        ListView list = activity.findViewById(R.id.listSelect);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TaskDomain task = (TaskDomain) list.getAdapter().getItem(i);
            System.out.println("Row: " + task.title + "  " + task.units + " x " + task.unit_price
                    + (task.done > 0 ? "  (done)" : ""));
        }
        System.out.println("Units: " + text(activity, R.id.unitsTotalTextView)
                + " (" + text(activity, R.id.unitsPartTextView) + ")  Price: "
                + text(activity, R.id.priceTotalTextView)
                + " (" + text(activity, R.id.totalPartPartTextView) + ")");
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/start-screen.png");
    }
}
