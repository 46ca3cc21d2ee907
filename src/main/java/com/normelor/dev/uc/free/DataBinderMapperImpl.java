/*
 * Resolves layout ids and view tags to binding objects for one layout, fragment_daily_reward. A
 * layout id is first turned into a local code by the internal table. The view's tag is then
 * checked against the expected tag string, and only then is a FragmentDailyRewardBindingImpl
 * built. Two holder classes, loaded on first use, serve the reverse lookups from tag to layout id
 * and from numeric id to name, and one dependency mapper is reported.
 */
package com.normelor.dev.uc.free;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normelor.dev.uc.free.databinding.FragmentDailyRewardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTDAILYREWARD = 1;

  /**
   * Maps the layout resource id to a local code; absent keys read back as 0, which getDataBinder
   * treats as an unknown layout and answers with null.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.normelor.dev.uc.free.R.layout.fragment_daily_reward, LAYOUT_FRAGMENTDAILYREWARD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTDAILYREWARD: {
          // For the one known layout, a tag other than this exact string is rejected with an
          // exception instead of returning null.
          if ("layout/fragment_daily_reward_0".equals(tag)) {
            return new FragmentDailyRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_daily_reward is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so for the known layout a tagged view array still yields null; only a
      // null tag on the first view throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is stored, so every other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/fragment_daily_reward_0", com.normelor.dev.uc.free.R.layout.fragment_daily_reward);
    }
  }
}
