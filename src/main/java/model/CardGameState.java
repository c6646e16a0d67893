package model;

import androidx.databinding.BaseObservable;

/**
 * The one bound state of the player's name, chips and picture, shared by the screens. Property
 * ids: 4 chips, 7 editing, 9 name, 23 picture.
 */
public class CardGameState extends BaseObservable {

    /**
     * getInstance creates it on the first call and returns that same object after.
     */
    public static CardGameState instance;

    /** The name as typed in Profile's name field. */
    public String name = "";
    public boolean editing;

    public static CardGameState getInstance() {
        if (instance == null) {
            instance = new CardGameState();
        }
        return instance;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
        // 7 is the id of editing, so views bound to it refresh.
        notifyPropertyChanged(7);
    }
}
