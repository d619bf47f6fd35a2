/*
 * Robolectric test that builds an activity, then inflates every layout found by reflection on
 * R.layout's fields and names any layout that fails.
 */
package cn.evladex.live;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import static org.junit.Assert.assertNotNull;

public class LayoutsTest extends LiveTestBase {

    /** Every layout of the app inflates, custom views included, inside an activity of the app's theme. */
    @Test
    public void everyLayoutInflates() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Each field's int value is a layout ID; getInt(null) works because the fields are static.
        for (Field field : R.layout.class.getFields()) {
            try {
                // The FrameLayout parent supplies layout params without being attached to, since
                // attachToRoot is false.
                assertNotNull(inflater.inflate(field.getInt(null), new FrameLayout(activity), false));
            } catch (RuntimeException e) {
                throw new AssertionError("layout " + field.getName(), e);
            }
        }
    }
}
