/*
 * Inflates each generated view binding with the app theme and checks by reflection that every
 * public instance field is filled; then binds a root lacking the views and expects an error naming
 * the missing id.
 */
package com.belravel.nba.mobileapp.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;

import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
  /**
   * Inflating through AppTheme lets the layouts' theme attributes resolve.
   */
  private final LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
      RuntimeEnvironment.getApplication(), R.style.AppTheme));

  @Test
  public void everyBindingInflatesItsLayoutWithAllViews() throws Exception {
    Object[] bindings = {
        HeaderWithSwitchBinding.inflate(inflater), InjuryCategoryHeaderBinding.inflate(inflater),
        InjuryPlayerHolderBinding.inflate(inflater), InjuryWeekdayHeaderBinding.inflate(inflater),
        LegacyUpNextLayoutBinding.inflate(inflater), LfpLeagueAppRatingBinding.inflate(inflater),
        RecyclerviewFragmentBinding.inflate(inflater), CustomInjuryFragmentBinding.inflate(inflater)};
    for (Object binding : bindings) {
      for (Field field : binding.getClass().getFields()) {
        // getFields lists public fields, inherited ones too; static ones are skipped.
        if (!Modifier.isStatic(field.getModifiers())) {
          // The message names binding and field, pointing at the missing view.
          assertNotNull(binding.getClass().getSimpleName() + "." + field.getName(), field.get(binding));
        }
      }
    }
  }

  @Test
  public void aMissingViewIsNamedById() {
    try {
      // An empty LinearLayout has none of the layout's views, so bind must throw.
      InjuryPlayerHolderBinding.bind(new LinearLayout(RuntimeEnvironment.getApplication()));
      fail();
    } catch (NullPointerException e) {
      assertTrue(e.getMessage(), e.getMessage().startsWith("Missing required view with ID: "));
      // The message ends with the resource name, id/border here; the package part before it is not
      // checked.
      assertTrue(e.getMessage(), e.getMessage().endsWith("id/border"));
    }
  }
}
