/*
 * Checks the generated data binding mapper against the app's layouts. The first test inflates each
 * listed layout, expects the generated class named after it, and expects the mapper to turn its
 * "layout/<name>_0" tag back into the same id. The second test covers the mapper's error and
 * lookup paths: a wrong tag, a missing tag, layouts it does not know, null tags and BR ids.
 */
package com.renbevio.geetol_sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The data binding mapper: a binding for each of its layouts, its tag checks and lookups. */
public class BindingTest extends AppTest {
    /**
     * Layouts are inflated through a context carrying the app theme, so the theme attributes they
     * refer to can resolve.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    @Test
    public void eachLayoutOfTheMapperGetsItsOwnBinding() throws Exception {
        String[] names = {"activity_splash", "allmusic_layout_two", "bottom_to_top_activity", "fragment_natural_layout_two",
                "fragment_video_play", "img_item", "img_lay", "img_layout", "item_music", "item_music_layout_two",
                "lazy_sleep_fragment", "show_img_activity", "su_item_image_choose_layout", "su_item_layout",
                "su_item_reply_right_layout", "su_item_typelayout", "web_activity", "wx_ali_dialog"};
        for (String name : names) {
            // A name with no matching R.layout field throws NoSuchFieldException, which fails the
            // test rather than skipping that layout.
            int id = R.layout.class.getField(name).getInt(null);
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), id, null, false);
            // Builds the expected class name by upper-casing the first letter and the letter after
            // each underscore. For example, "img_item" becomes "ImgItem", and
            // "su_item_reply_right_layout" becomes "SuItemReplyRightLayout".
            String camel = Character.toUpperCase(name.charAt(0)) + name.substring(1);
            while (camel.contains("_")) {
                int i = camel.indexOf('_');
                camel = camel.substring(0, i) + Character.toUpperCase(camel.charAt(i + 1)) + camel.substring(i + 2);
            }
            // The layout name is the assertion message, so a failure shows which layout broke.
            assertEquals(name, "com.renbevio.geetol_sleep.databinding." + camel + "BindingImpl", binding.getClass().getName());
            assertEquals(id, mapper.getLayoutId("layout/" + name + "_0"));
        }
    }

    @Test
    public void tagsAreCheckedAndUnknownsGiveNothing() {
        // The view carries item_music's tag but is handed over as su_item_layout, so the mapper
        // must reject it and name the layout it expected.
        View wrong = new View(context);
        wrong.setTag("layout/item_music_0");
        try {
            mapper.getDataBinder(null, wrong, R.layout.su_item_layout);
            fail("a wrong tag must throw");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("su_item_layout"));
        }
        try {
            // An untagged view fails with its own message, which is separate from the mismatch
            // case.
            mapper.getDataBinder(null, new View(context), R.layout.su_item_layout);
            fail("a missing tag must throw");
        } catch (RuntimeException expected) {
            assertEquals("view must have a tag", expected.getMessage());
        }
        // item_audio has no entry in the mapper, so both the single-view form and the view-array
        // form return null rather than throwing.
        assertNull(mapper.getDataBinder(null, wrong, R.layout.item_audio));
        assertNull(mapper.getDataBinder(null, new View[]{wrong}, R.layout.item_music));
        // Both a null tag and an unknown tag map to 0, not to an exception.
        assertEquals(0, mapper.getLayoutId(null));
        assertEquals(0, mapper.getLayoutId("layout/item_audio_0"));
        // BR id 0 maps to "_all", and id 1 has no name in the mapper.
        assertEquals("_all", mapper.convertBrIdToString(0));
        assertNull(mapper.convertBrIdToString(1));
    }
}
