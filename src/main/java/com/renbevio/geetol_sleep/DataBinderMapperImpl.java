/*
 * Turns layout resource ids and root views into generated binding objects for eighteen layouts.
 * getDataBinder looks up an R.layout id in INTERNAL_LAYOUT_ID_LOOKUP to get a private index from 1
 * to 18. It checks that the view's tag equals that layout's "layout/<name>_0" string, then builds
 * the matching *BindingImpl. getLayoutId goes the other way, turning such a tag back into its
 * R.layout id, and convertBrIdToString turns variable ids into names. The two nested lookup
 * classes hold those reverse tables, and collectDependencies supplies the base adapters mapper as
 * this mapper's single dependency.
 */
package com.renbevio.geetol_sleep;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.renbevio.geetol_sleep.databinding.ActivitySplashBindingImpl;
import com.renbevio.geetol_sleep.databinding.AllmusicLayoutTwoBindingImpl;
import com.renbevio.geetol_sleep.databinding.BottomToTopActivityBindingImpl;
import com.renbevio.geetol_sleep.databinding.FragmentNaturalLayoutTwoBindingImpl;
import com.renbevio.geetol_sleep.databinding.FragmentVideoPlayBindingImpl;
import com.renbevio.geetol_sleep.databinding.ImgItemBindingImpl;
import com.renbevio.geetol_sleep.databinding.ImgLayBindingImpl;
import com.renbevio.geetol_sleep.databinding.ImgLayoutBindingImpl;
import com.renbevio.geetol_sleep.databinding.ItemMusicBindingImpl;
import com.renbevio.geetol_sleep.databinding.ItemMusicLayoutTwoBindingImpl;
import com.renbevio.geetol_sleep.databinding.LazySleepFragmentBindingImpl;
import com.renbevio.geetol_sleep.databinding.ShowImgActivityBindingImpl;
import com.renbevio.geetol_sleep.databinding.SuItemImageChooseLayoutBindingImpl;
import com.renbevio.geetol_sleep.databinding.SuItemLayoutBindingImpl;
import com.renbevio.geetol_sleep.databinding.SuItemReplyRightLayoutBindingImpl;
import com.renbevio.geetol_sleep.databinding.SuItemTypelayoutBindingImpl;
import com.renbevio.geetol_sleep.databinding.WebActivityBindingImpl;
import com.renbevio.geetol_sleep.databinding.WxAliDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private indices 1 to 18 used only inside this class as switch labels. They start at 1 because
   * SparseIntArray.get returns 0 for a missing key, so 0 can only mean that a layout id is not one
   * of these eighteen.
   */
  private static final int LAYOUT_ACTIVITYSPLASH = 1;

  private static final int LAYOUT_ALLMUSICLAYOUTTWO = 2;

  private static final int LAYOUT_BOTTOMTOTOPACTIVITY = 3;

  private static final int LAYOUT_FRAGMENTNATURALLAYOUTTWO = 4;

  private static final int LAYOUT_FRAGMENTVIDEOPLAY = 5;

  private static final int LAYOUT_IMGITEM = 6;

  private static final int LAYOUT_IMGLAY = 7;

  private static final int LAYOUT_IMGLAYOUT = 8;

  private static final int LAYOUT_ITEMMUSIC = 9;

  private static final int LAYOUT_ITEMMUSICLAYOUTTWO = 10;

  private static final int LAYOUT_LAZYSLEEPFRAGMENT = 11;

  private static final int LAYOUT_SHOWIMGACTIVITY = 12;

  private static final int LAYOUT_SUITEMIMAGECHOOSELAYOUT = 13;

  private static final int LAYOUT_SUITEMLAYOUT = 14;

  private static final int LAYOUT_SUITEMREPLYRIGHTLAYOUT = 15;

  private static final int LAYOUT_SUITEMTYPELAYOUT = 16;

  private static final int LAYOUT_WEBACTIVITY = 17;

  private static final int LAYOUT_WXALIDIALOG = 18;

  /**
   * Maps each R.layout id to one of the private indices above. It is sized for exactly the
   * eighteen entries added below and is filled once when the class loads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // This field is declared before the static block, so in Java's class-initialization order it
    // already exists when these puts run.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.allmusic_layout_two, LAYOUT_ALLMUSICLAYOUTTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_to_top_activity, LAYOUT_BOTTOMTOTOPACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_natural_layout_two, LAYOUT_FRAGMENTNATURALLAYOUTTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_play, LAYOUT_FRAGMENTVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.img_item, LAYOUT_IMGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.img_lay, LAYOUT_IMGLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.img_layout, LAYOUT_IMGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_music, LAYOUT_ITEMMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_music_layout_two, LAYOUT_ITEMMUSICLAYOUTTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lazy_sleep_fragment, LAYOUT_LAZYSLEEPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.show_img_activity, LAYOUT_SHOWIMGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.su_item_image_choose_layout, LAYOUT_SUITEMIMAGECHOOSELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.su_item_layout, LAYOUT_SUITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.su_item_reply_right_layout, LAYOUT_SUITEMREPLYRIGHTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.su_item_typelayout, LAYOUT_SUITEMTYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_activity, LAYOUT_WEBACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wx_ali_dialog, LAYOUT_WXALIDIALOG);
  }

  /**
   * Builds the binding for a single root view. It translates the resource id into a private index,
   * then requires that the view's tag name the same layout before calling the matching
   * constructor. For example, R.layout.img_item gives index 6, case LAYOUT_IMGITEM, and expects
   * the tag "layout/img_item_0". An unknown layout id skips all checks and yields null. A known id
   * with a missing or mismatched tag throws instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Gives 0 when layoutId was never added, which the next test treats as not handled here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so an untagged view whose layout belongs to
      // another mapper still falls through to null rather than throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the "_0" tag for its own layout. A view from web_activity whose tag
      // reads "layout/img_item_0" therefore lands in LAYOUT_WEBACTIVITY and throws, because the
      // two do not agree.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSPLASH: {
          // The literal is the receiver of equals, so a tag that is not a String simply fails the
          // comparison and reaches the throw, whose message includes the tag's string form.
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          // Thrown when a known layout's root carries some other tag, so a binding is never built
          // for a view whose tag does not name that layout.
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ALLMUSICLAYOUTTWO: {
          if ("layout/allmusic_layout_two_0".equals(tag)) {
            return new AllmusicLayoutTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for allmusic_layout_two is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMTOTOPACTIVITY: {
          if ("layout/bottom_to_top_activity_0".equals(tag)) {
            return new BottomToTopActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_to_top_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNATURALLAYOUTTWO: {
          if ("layout/fragment_natural_layout_two_0".equals(tag)) {
            return new FragmentNaturalLayoutTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_natural_layout_two is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOPLAY: {
          if ("layout/fragment_video_play_0".equals(tag)) {
            return new FragmentVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_play is invalid. Received: " + tag);
        }
        case  LAYOUT_IMGITEM: {
          if ("layout/img_item_0".equals(tag)) {
            return new ImgItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for img_item is invalid. Received: " + tag);
        }
        case  LAYOUT_IMGLAY: {
          if ("layout/img_lay_0".equals(tag)) {
            return new ImgLayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for img_lay is invalid. Received: " + tag);
        }
        case  LAYOUT_IMGLAYOUT: {
          if ("layout/img_layout_0".equals(tag)) {
            return new ImgLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for img_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMUSIC: {
          if ("layout/item_music_0".equals(tag)) {
            return new ItemMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_music is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMUSICLAYOUTTWO: {
          if ("layout/item_music_layout_two_0".equals(tag)) {
            return new ItemMusicLayoutTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_music_layout_two is invalid. Received: " + tag);
        }
        case  LAYOUT_LAZYSLEEPFRAGMENT: {
          if ("layout/lazy_sleep_fragment_0".equals(tag)) {
            return new LazySleepFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lazy_sleep_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOWIMGACTIVITY: {
          if ("layout/show_img_activity_0".equals(tag)) {
            return new ShowImgActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for show_img_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SUITEMIMAGECHOOSELAYOUT: {
          if ("layout/su_item_image_choose_layout_0".equals(tag)) {
            return new SuItemImageChooseLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for su_item_image_choose_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SUITEMLAYOUT: {
          if ("layout/su_item_layout_0".equals(tag)) {
            return new SuItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for su_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SUITEMREPLYRIGHTLAYOUT: {
          if ("layout/su_item_reply_right_layout_0".equals(tag)) {
            return new SuItemReplyRightLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for su_item_reply_right_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SUITEMTYPELAYOUT: {
          if ("layout/su_item_typelayout_0".equals(tag)) {
            return new SuItemTypelayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for su_item_typelayout is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBACTIVITY: {
          if ("layout/web_activity_0".equals(tag)) {
            return new WebActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_activity is invalid. Received: " + tag);
        }
        // Last of the eighteen cases. Adding a layout takes a new constant, a put in
        // INTERNAL_LAYOUT_ID_LOOKUP, a put in InnerLayoutIdLookup and a case here, all with the
        // same tag string.
        case  LAYOUT_WXALIDIALOG: {
          if ("layout/wx_ali_dialog_0".equals(tag)) {
            return new WxAliDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wx_ali_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, since every case either returns or throws.
    return null;
  }

  /**
   * Multi-root variant. It returns null whether or not the layout is known. For a known layout id,
   * its one other effect is to throw when the first view has no tag. No binding object is
   * constructed here for any of the eighteen layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] from being
    // read out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other elements of the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown ids, and also for known ids whose first view is tagged.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder. It turns a tag string such as
   * "layout/web_activity_0" into R.layout.web_activity, using 0 as the not-found result. A null
   * tag returns 0 before the map is touched.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The unboxing happens only after the null test; any tag not among the eighteen keys, for
    // example "layout/web_activity_1", comes back as 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a binding variable id. Only 0 is registered, so 0 gives "_all" and
   * SparseArray.get returns null for every other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds a new one-element list on each call that holds a fresh base adapters mapper, so no list
   * or mapper instance is shared between callers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class that is initialized the first time sKeys is read, so convertBrIdToString
   * fills its table only when it is first called. Its single entry matches BR._all.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-layout table used only by getLayoutId. Because it sits in a nested class, it is built
   * on that method's first call rather than when the outer class loads. Its keys must match the
   * string literals in getDataBinder exactly.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      // Every key follows the pattern "layout/" + resource name + "_0", the same form checked in
      // each switch case.
      sKeys.put("layout/activity_splash_0", com.renbevio.geetol_sleep.R.layout.activity_splash);
      sKeys.put("layout/allmusic_layout_two_0", com.renbevio.geetol_sleep.R.layout.allmusic_layout_two);
      sKeys.put("layout/bottom_to_top_activity_0", com.renbevio.geetol_sleep.R.layout.bottom_to_top_activity);
      sKeys.put("layout/fragment_natural_layout_two_0", com.renbevio.geetol_sleep.R.layout.fragment_natural_layout_two);
      sKeys.put("layout/fragment_video_play_0", com.renbevio.geetol_sleep.R.layout.fragment_video_play);
      sKeys.put("layout/img_item_0", com.renbevio.geetol_sleep.R.layout.img_item);
      sKeys.put("layout/img_lay_0", com.renbevio.geetol_sleep.R.layout.img_lay);
      sKeys.put("layout/img_layout_0", com.renbevio.geetol_sleep.R.layout.img_layout);
      sKeys.put("layout/item_music_0", com.renbevio.geetol_sleep.R.layout.item_music);
      sKeys.put("layout/item_music_layout_two_0", com.renbevio.geetol_sleep.R.layout.item_music_layout_two);
      sKeys.put("layout/lazy_sleep_fragment_0", com.renbevio.geetol_sleep.R.layout.lazy_sleep_fragment);
      sKeys.put("layout/show_img_activity_0", com.renbevio.geetol_sleep.R.layout.show_img_activity);
      sKeys.put("layout/su_item_image_choose_layout_0", com.renbevio.geetol_sleep.R.layout.su_item_image_choose_layout);
      sKeys.put("layout/su_item_layout_0", com.renbevio.geetol_sleep.R.layout.su_item_layout);
      sKeys.put("layout/su_item_reply_right_layout_0", com.renbevio.geetol_sleep.R.layout.su_item_reply_right_layout);
      sKeys.put("layout/su_item_typelayout_0", com.renbevio.geetol_sleep.R.layout.su_item_typelayout);
      sKeys.put("layout/web_activity_0", com.renbevio.geetol_sleep.R.layout.web_activity);
      sKeys.put("layout/wx_ali_dialog_0", com.renbevio.geetol_sleep.R.layout.wx_ali_dialog);
    }
  }
}
