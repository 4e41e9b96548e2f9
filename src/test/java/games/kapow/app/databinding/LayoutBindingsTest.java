/*
 * Runs one test for each layout that has a generated binding class. The class name is formed from
 * the layout's resource name, and the test class loader is probed for its .class file in two
 * databinding packages. Each case inflates the layout into an attached FrameLayout through
 * DataBindingUtil. It then checks the binding's exact class, that its root is the parent's first
 * child, and that every public final instance field is non-null.
 */
package games.kapow.app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import games.kapow.app.R;

/**
 * Every layout with a binding class (named after the layout, as the generator names it) inflates
 * through DataBindingUtil, and so through DataBinderMapper, into that class with every public view
 * field set.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LayoutBindingsTest {

    /**
     * Package-private so BindingVariablesTest inflates with the same AppTheme wrapper around the
     * application.
     */
    static Context themed() {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    /**
     * The name pattern {0} labels each case with the layout's resource name.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> layouts() throws IllegalAccessException {
        List<Object[]> layouts = new ArrayList<>();
        for (Field field : R.layout.class.getFields()) {
            StringBuilder name = new StringBuilder();
            // This turns snake case into Pascal case: 'bar_live_status' becomes 'BarLiveStatus',
            // and below 'BarLiveStatusBinding'.
            for (String word : field.getName().split("_")) {
                name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
            for (String pkg : new String[] {"games.kapow.app", "games.kapow.utils"}) {
                String binding = pkg + ".databinding." + name + "Binding";
                // Probing with getResource neither loads the class nor throws when it is absent. A
                // layout with no binding in either package gives no case, and one with a binding
                // in both packages gives two.
                if (LayoutBindingsTest.class.getClassLoader().getResource(binding.replace('.', '/') + ".class") != null) {
                    layouts.add(new Object[] {field.getName(), field.getInt(null), binding});
                }
            }
        }
        return layouts;
    }

    private final int layoutId;
    private final String bindingClass;

    /**
     * The layout name is the first parameter only so that it appears in the case's display name;
     * it is not stored.
     */
    public LayoutBindingsTest(String layout, int layoutId, String bindingClass) {
        this.layoutId = layoutId;
        this.bindingClass = bindingClass;
    }

    @Test
    public void inflatesIntoItsBindingWithEveryViewSet() throws Exception {
        Context context = themed();
        FrameLayout parent = new FrameLayout(context);
        // Attached, so that the layouts with a merge root inflate as well.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, parent, true);

        assertNotNull("DataBinderMapper has no binding for the layout", binding);
        // assertSame on the class objects requires the exact binding class, not a subclass.
        assertSame(Class.forName(bindingClass), binding.getClass());
        assertEquals(parent.getChildAt(0), binding.getRoot());
        for (Field field : binding.getClass().getFields()) {
            // Static finals are skipped. Each remaining public final field must be set, and its
            // name is the failure message.
            if (Modifier.isFinal(field.getModifiers()) && !Modifier.isStatic(field.getModifiers())) {
                assertNotNull(field.getName(), field.get(binding));
            }
        }
    }
}
