package model;

import androidx.databinding.BaseObservable;

/**
 * The dashboard's bound sound and notification switches; their values come from PreferenceManager.
 */
public class PreferenceViewModel extends BaseObservable {
    /**
     * The shared instance stays null until something assigns it, because nothing here creates it.
     */
    public static PreferenceViewModel instance;
}
