/*
 * Keeps a private-table setup screen in step with a game-mode choice and a target-point choice,
 * both handled by this one listener. A mode button writes the mode string into the tableSettings
 * ModeViewModel and raises a property-change notification. A point button sets
 * PrivateTable.targetPoints to a value from 4 to 8. Whatever was checked, the model is then set on
 * the screen's binding again.
 */
package app.quavonia.callbacks;

import android.widget.RadioGroup;

import com.selnozo.quavonia.PrivateTable;
import com.selnozo.quavonia.R;

import java.util.Objects;

import model.ModeViewModel;

public final class PrivateTableModeListener implements RadioGroup.OnCheckedChangeListener {
    public final PrivateTable privateTable;

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        PrivateTable privateTable2 = this.privateTable;
        switch (checkedId) {
            case R.id.modebidbhistinprivatatable:
                ModeViewModel modeViewModel = privateTable2.tableSettings;
                // Only checks that gameManager is not null; a null one throws before the mode
                // changes.
                Objects.requireNonNull(privateTable2.gameManager);
                // bidwhistmode leaves targetPoints as it was, unlike whistmode.
                modeViewModel.mode = "bidwhistmode";
                modeViewModel.notifyPropertyChanged(19);
                break;
            case R.id.modewhistinprivatatable:
                // Quavonia mode resets the point count to 7 and checks the matching radio button so
                // the two stay in step.
                privateTable2.targetPoints = 7;
                privateTable2.binding.pointRadio7.setChecked(true);
                ModeViewModel modeViewModel2 = privateTable2.tableSettings;
                Objects.requireNonNull(privateTable2.gameManager);
                modeViewModel2.mode = "whistmode";
                modeViewModel2.notifyPropertyChanged(19);
                break;
            default:
                // Any id not in the mode group is treated as a point choice; an unknown id leaves
                // targetPoints unchanged.
                switch (checkedId) {
                    case R.id.privatetablepoint4:
                        privateTable2.targetPoints = 4;
                        break;
                    case R.id.privatetablepoint5:
                        privateTable2.targetPoints = 5;
                        break;
                    case R.id.privatetablepoint6:
                        privateTable2.targetPoints = 6;
                        break;
                    case R.id.privatetablepoint7:
                        privateTable2.targetPoints = 7;
                        break;
                    case R.id.privatetablepoint8:
                        privateTable2.targetPoints = 8;
                        break;
                }
        }
        // Rebinding runs for every id, mode or point, so the view shows the latest tableSettings.
        privateTable2.binding.setModel(privateTable2.tableSettings);
    }

    public PrivateTableModeListener(PrivateTable privateTable) {
        this.privateTable = privateTable;
    }
}
