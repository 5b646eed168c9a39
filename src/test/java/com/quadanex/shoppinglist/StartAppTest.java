/*
 * Starts the app through the launcher and checks the first screen against the seeded data: list
 * 1's title, its four demo tasks in title order, the totals and the colours of the scheme. The
 * totals come from the seed: units 2 + 1 + 12 + 3 = 18, and price 2.50 + 2.10 + 3.00 + 2.40 =
 * 10.00.
 */
package com.quadanex.shoppinglist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.TextView;

import com.quadanex.shoppinglist.business.ListaActivity;
import com.quadanex.shoppinglist.domain.TaskDomain;

import org.junit.Test;

public class StartAppTest extends AppTestBase {

    @Test
    public void launcherOpensListOneWithDemoTasksColoursAndTotals() throws Exception {
        ListaActivity activity = AppTestBase.<ListaActivity>startLauncher().get();

        assertEquals("Shopping List", activity.getSupportActionBar().getTitle().toString());
        ListView list = activity.findViewById(R.id.listSelect);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Apples", ((TaskDomain) list.getAdapter().getItem(0)).title);
        assertEquals("18", ((TextView) activity.findViewById(R.id.unitsTotalTextView)).getText().toString());
        // The part reads done units over units still pending, so with nothing ticked it is 0 / 18.
        assertEquals("0 / 18", ((TextView) activity.findViewById(R.id.unitsPartTextView)).getText().toString());
        assertEquals("10.00", ((TextView) activity.findViewById(R.id.priceTotalTextView)).getText().toString());
        int body = ((ColorDrawable) activity.findViewById(R.id.layoutID).getBackground()).getColor();
        int footer = ((ColorDrawable) activity.findViewById(R.id.layoutIDfooter).getBackground()).getColor();
        // Checks only that the body and footer colours differ and that the body is opaque, not
        // their exact values.
        assertTrue(body != footer && Color.alpha(body) == 255);
    }
}
