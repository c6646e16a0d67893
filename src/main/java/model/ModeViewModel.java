package model;

import androidx.databinding.BaseObservable;

/**
 * PrivateTable's bound choices. Property ids: 1 bet, 19 mode.
 */
public class ModeViewModel extends BaseObservable {

    /** "bidwhistmode" or "whistmode"; the bid whist radio starts checked. */
    public String mode = "bidwhistmode";
    /** The bet shown above the seek bar. */
    public String bet;
    /** Texts of the five point buttons (points 4 to 8) in each mode. */
    public String[] bidValues = {"4", "5", "6", "7", "8"};
    /**
     * Same values as bidValues; each index matches one of the five buttons.
     */
    public String[] quavoniaValues = {"4", "5", "6", "7", "8"};
}
