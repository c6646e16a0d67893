/*
 * Inflates each listed layout through DataBindingUtil and checks three things per row. The binding
 * is an instance of the class paired with it, the binding is registered on its root view, and
 * every public View field of that class was filled in. A row pairs a layout with the class a
 * screen casts its binding to, which need not match the layout's name.
 */
package app.binding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnozo.quavonia.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void eachBoundLayoutInflatesIntoTheBindingItsScreenCastsToWithEveryViewSet() throws Exception {
        // Each row is {layout id, expected binding class}; a layout with no row here goes
        // unchecked.
        Object[][] layouts = {
            {R.layout.dashboard, SettingsBinding.class},
            {R.layout.playing, MainLayoutBinding.class},
            {R.layout.privatetable, PrivateTableBindingBase.class},
            {R.layout.profile, ProfileDataBinding.class},
            {R.layout.scoreboard, ScoreboardDataBinding.class},
            {R.layout.scoreboardsolobidwhist, RoundDataBinding.class},
            {R.layout.scoreboardsolowhist, DashboardScoreboardBase.class},
            {R.layout.scratchcard, ScratchCardDialogBase.class},
            {R.layout.scratchwon, CoinDialogBase.class},
            {R.layout.store, HistoryListBase.class},
            {R.layout.store_list, StoreItemBinding.class},
            {R.layout.winner, ScoreboardBinding.class},
            {R.layout.winnersolo, WinnerBinding.class},
            {R.layout.winnersoloadapter, ProfileBinding.class},
        };
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        for (Object[] row : layouts) {
            Class<?> cast = (Class<?>) row[1];
            // Inflated with no parent and not attached, so only the layout itself is built. The
            // check below uses isInstance, so the paired class may be a supertype of the generated
            // binding.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, (Integer) row[0], null, false);
            assertTrue(cast.getSimpleName(), cast.isInstance(binding));
            // getBinding on the root returns this same object only if inflation tagged the root
            // with this binding.
            assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
            // getFields lists public fields, inherited ones included, so View fields declared on a
            // base binding class are checked too. Non-View fields are skipped, and the failure
            // message names the class and field of the unset view.
            for (Field field : cast.getFields()) {
                if (View.class.isAssignableFrom(field.getType())) {
                    assertNotNull(cast.getSimpleName() + "." + field.getName(), field.get(binding));
                }
            }
        }
    }
}
