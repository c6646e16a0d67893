/*
 * Tells the Android data binding runtime which binding class to build for each of this app's
 * fourteen layouts. layoutIds turns a layout resource id into a local constant from 1 to 14.
 * getDataBinder switches on that constant and checks the root view's tag before constructing the
 * binding. layoutTags and getLayoutId map a tag back to its resource id. collectDependencies adds
 * the base adapters mapper, so the runtime can also look up layouts this class does not list.
 */
package com.selnozo.quavonia;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ChipListBinding;
import app.binding.CoinDialogBinding;
import app.binding.DashboardScoreboardBinding;
import app.binding.DashboardScoreboardCompactBinding;
import app.binding.GameTableBinding;
import app.binding.PrivateTableBinding;
import app.binding.ProfileBindingImpl;
import app.binding.ProfileDataBindingImpl;
import app.binding.ScoreboardBindingImpl;
import app.binding.ScoreboardDataBindingImpl;
import app.binding.ScratchCardDialogBinding;
import app.binding.SettingsBindingImpl;
import app.binding.StoreItemBindingImpl;
import app.binding.WinnerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Returns a one-element list holding the library's base adapters mapper; the initial capacity of
   * 1 matches that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Local layout constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * can stand for an unknown layout.
   */
  private static final int LAYOUT_DASHBOARD = 1;

  private static final int LAYOUT_PLAYING = 2;

  private static final int LAYOUT_PRIVATETABLE = 3;

  private static final int LAYOUT_PROFILE = 4;

  private static final int LAYOUT_SCOREBOARD = 5;

  private static final int LAYOUT_SCOREBOARDSOLOBIDWHIST = 6;

  private static final int LAYOUT_SCOREBOARDSOLOWHIST = 7;

  private static final int LAYOUT_SCRATCHCARD = 8;

  private static final int LAYOUT_SCRATCHWON = 9;

  private static final int LAYOUT_STORE = 10;

  private static final int LAYOUT_STORELIST = 11;

  private static final int LAYOUT_WINNER = 12;

  private static final int LAYOUT_WINNERSOLO = 13;

  private static final int LAYOUT_WINNERSOLOADAPTER = 14;

  /**
   * Resource id to local constant, sized for its fourteen entries.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(14);

  static {
    // Each put links a layout resource id to its local constant. A layout added here also needs a
    // case in getDataBinder and a tag in layoutTags, otherwise getDataBinder falls out of the
    // switch and returns null for it.
    layoutIds.put(R.layout.dashboard, LAYOUT_DASHBOARD);
    layoutIds.put(R.layout.playing, LAYOUT_PLAYING);
    layoutIds.put(R.layout.privatetable, LAYOUT_PRIVATETABLE);
    layoutIds.put(R.layout.profile, LAYOUT_PROFILE);
    layoutIds.put(R.layout.scoreboard, LAYOUT_SCOREBOARD);
    layoutIds.put(R.layout.scoreboardsolobidwhist, LAYOUT_SCOREBOARDSOLOBIDWHIST);
    layoutIds.put(R.layout.scoreboardsolowhist, LAYOUT_SCOREBOARDSOLOWHIST);
    layoutIds.put(R.layout.scratchcard, LAYOUT_SCRATCHCARD);
    layoutIds.put(R.layout.scratchwon, LAYOUT_SCRATCHWON);
    layoutIds.put(R.layout.store, LAYOUT_STORE);
    layoutIds.put(R.layout.store_list, LAYOUT_STORELIST);
    layoutIds.put(R.layout.winner, LAYOUT_WINNER);
    layoutIds.put(R.layout.winnersolo, LAYOUT_WINNERSOLO);
    layoutIds.put(R.layout.winnersoloadapter, LAYOUT_WINNERSOLOADAPTER);
  }

  /**
   * Looks up the local constant for layoutId. For a known layout the root view's tag must equal
   * "layout/<name>_0", and the matching binding is built from the given component and view. A
   * layout missing from layoutIds gets 0 from the lookup, fails the check below and returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with an untagged root fails with a RuntimeException, while a tag naming
      // another layout fails in its case with an IllegalArgumentException that quotes the received
      // tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // The binding class is chosen only by this switch, and its name need not echo the layout:
        // dashboard builds SettingsBindingImpl and winnersoloadapter builds ProfileBindingImpl.
        case  LAYOUT_DASHBOARD: {
          // equals is called on the literal, so the tag is compared as an object and a non-String
          // tag simply fails the match.
          if ("layout/dashboard_0".equals(tag)) {
            return new SettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYING: {
          if ("layout/playing_0".equals(tag)) {
            return new GameTableBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for playing is invalid. Received: " + tag);
        }
        case  LAYOUT_PRIVATETABLE: {
          if ("layout/privatetable_0".equals(tag)) {
            return new PrivateTableBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for privatetable is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILE: {
          if ("layout/profile_0".equals(tag)) {
            return new ProfileDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile is invalid. Received: " + tag);
        }
        case  LAYOUT_SCOREBOARD: {
          if ("layout/scoreboard_0".equals(tag)) {
            return new ScoreboardDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scoreboard is invalid. Received: " + tag);
        }
        case  LAYOUT_SCOREBOARDSOLOBIDWHIST: {
          if ("layout/scoreboardsolobidwhist_0".equals(tag)) {
            return new DashboardScoreboardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for scoreboardsolobidwhist is invalid. Received: " + tag);
        }
        case  LAYOUT_SCOREBOARDSOLOWHIST: {
          if ("layout/scoreboardsolowhist_0".equals(tag)) {
            return new DashboardScoreboardCompactBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for scoreboardsolowhist is invalid. Received: " + tag);
        }
        case  LAYOUT_SCRATCHCARD: {
          if ("layout/scratchcard_0".equals(tag)) {
            return new ScratchCardDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for scratchcard is invalid. Received: " + tag);
        }
        case  LAYOUT_SCRATCHWON: {
          if ("layout/scratchwon_0".equals(tag)) {
            return new CoinDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for scratchwon is invalid. Received: " + tag);
        }
        case  LAYOUT_STORE: {
          if ("layout/store_0".equals(tag)) {
            return new ChipListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for store is invalid. Received: " + tag);
        }
        case  LAYOUT_STORELIST: {
          if ("layout/store_list_0".equals(tag)) {
            return new StoreItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for store_list is invalid. Received: " + tag);
        }
        case  LAYOUT_WINNER: {
          if ("layout/winner_0".equals(tag)) {
            return new ScoreboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for winner is invalid. Received: " + tag);
        }
        case  LAYOUT_WINNERSOLO: {
          if ("layout/winnersolo_0".equals(tag)) {
            return new WinnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for winnersolo is invalid. Received: " + tag);
        }
        case  LAYOUT_WINNERSOLOADAPTER: {
          if ("layout/winnersoloadapter_0".equals(tag)) {
            return new ProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for winnersoloadapter is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in layoutIds; every known layout returns or throws in its
    // case.
    return null;
  }

  /**
   * Multi-root version: it returns null for a null or empty array and otherwise only checks the
   * tag on views[0], so every path ends in null or an exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // The reverse of the root tags: "layout/<name>_0" to the layout's resource id, 0 if unknown.
    if (tag == null) {
      return 0;
    }
    // The ternary keeps null from being unboxed, since HashMap.get returns null for any tag not
    // put below.
    Integer layoutId = layoutTags.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The app has no BR class; only id 0, "every property", has a name.
    return localId == 0 ? "_all" : null;
  }

  /**
   * Tag to layout resource id, the inverse of the pairing that getDataBinder checks. Each key uses
   * the same "layout/<name>_0" spelling as the switch, so a tag renamed in one place must be
   * renamed in both.
   */
  public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(14);

  static {
    layoutTags.put("layout/dashboard_0", R.layout.dashboard);
    layoutTags.put("layout/playing_0", R.layout.playing);
    layoutTags.put("layout/privatetable_0", R.layout.privatetable);
    layoutTags.put("layout/profile_0", R.layout.profile);
    layoutTags.put("layout/scoreboard_0", R.layout.scoreboard);
    layoutTags.put("layout/scoreboardsolobidwhist_0", R.layout.scoreboardsolobidwhist);
    layoutTags.put("layout/scoreboardsolowhist_0", R.layout.scoreboardsolowhist);
    layoutTags.put("layout/scratchcard_0", R.layout.scratchcard);
    layoutTags.put("layout/scratchwon_0", R.layout.scratchwon);
    layoutTags.put("layout/store_0", R.layout.store);
    layoutTags.put("layout/store_list_0", R.layout.store_list);
    layoutTags.put("layout/winner_0", R.layout.winner);
    layoutTags.put("layout/winnersolo_0", R.layout.winnersolo);
    layoutTags.put("layout/winnersoloadapter_0", R.layout.winnersoloadapter);
  }
}
