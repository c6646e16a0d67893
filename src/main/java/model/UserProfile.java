package model;

import androidx.databinding.BaseObservable;

/**
 * The profile screen's bound user; its values come from PreferenceManager.
 */
public class UserProfile extends BaseObservable {
    /**
     * The shared instance stays null until something assigns it, because nothing here creates it.
     */
    public static UserProfile instance;
}
